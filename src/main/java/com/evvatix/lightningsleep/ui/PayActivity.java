/*
 * Runs the VIP purchase screen, where the user picks a yearly or monthly plan, auto-renewal and
 * WeChat Pay or Alipay, then pays. Row clicks set vipType, payType and money, and the checkbox
 * sets feeType; getPay sends these to the server and gets back an order number plus either WeChat
 * request fields or an Alipay order string. The WeChat path hands off through sendPayRequest, and
 * its result arrives later as an event bus message of type 302 in onEvent. The Alipay path runs
 * payRunnable on a worker thread and returns its result to mHandler on the main thread. Both
 * success paths call getOrder, which calls getUserInfo once the server reports the order paid;
 * getUserInfo refreshes and saves the user and closes the screen.
 */
package com.evvatix.lightningsleep.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.bean.net.LoginInfo;
import com.evvatix.lightningsleep.bean.net.OrderInfo;
import com.evvatix.lightningsleep.bean.net.PayInfo;
import com.evvatix.lightningsleep.bean.net.PayResult;
import com.evvatix.lightningsleep.bean.net.UserInfo;
import com.evvatix.lightningsleep.content.Constant;
import com.evvatix.lightningsleep.http.HttpApi2;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.utils.net.NetworkUtils;
import com.evvatix.lightningsleep.utils.sp.SP;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 描述：购买VIP的支付界面
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    /**
     * The year row views here and the month row views below are restyled together whenever the
     * chosen plan changes.
     */
    @BindView(R.id.tv_vip_year)
    TextView mTvVipYear;
    @BindView(R.id.tv_vip_year_unit)
    TextView mTvVipYearUnit;
    @BindView(R.id.tv_vip_year_money)
    TextView mTvVipYearMoney;
    @BindView(R.id.tv_vip_year_zero)
    TextView mTvVipYearZero;
    @BindView(R.id.lay_vip_year)
    LinearLayout mLayVipYear;
    @BindView(R.id.tv_vip_month)
    TextView mTvVipMonth;
    @BindView(R.id.tv_vip_month_unit)
    TextView mTvVipMonthUnit;
    @BindView(R.id.tv_vip_month_money)
    TextView mTvVipMonthMoney;
    @BindView(R.id.tv_vip_month_zero)
    TextView mTvVipMonthZero;
    @BindView(R.id.lay_vip_month)
    LinearLayout mLayVipMonth;
    @BindView(R.id.iv_wenhao)
    ImageView mIvWenhao;
    /**
     * Checked state drives feeType, which is sent as "auto_fee".
     */
    @BindView(R.id.rb_fee)
    CheckBox mRbFee;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    /**
     * The two radio buttons only show the chosen method; clicks on rl_wechat and rl_alipay set
     * them and payType.
     */
    @BindView(R.id.rb_wechat)
    RadioButton mRbWechat;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rb_ailpay)
    RadioButton mRbAilpay;
    /**
     * Shows the price and is also the source of money after a plan row is tapped.
     */
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_description)
    TextView mTvPayDescription;
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    /**
     * Created in initView and used by sendPayRequest to hand the signed request to WeChat.
     */
    private IWXAPI api;
    private static final String TAG = "PayActivity";
    /**
     * Sent as "viptype"; also saved for the WeChat path and used to pick the Alipay analytics
     * event.
     */
    private int vipType = 1;//1:年VIP，2:月VIP
    /**
     * Starts at 1 here, but becomes 2 when initView checks mRbFee.
     */
    private int feeType = 1;//1:单次，2:连续
    /**
     * Chooses which event the back button posts: 1 posts 601, 2 posts 602 with position, and any
     * other value posts nothing.
     */
    private int type;//从哪个界面跳转过来的
    private int position;//类型在哪个位置
    /**
     * Kept equal to the displayed price: "58" for the year plan and "6" for the month plan; sent
     * as "money".
     */
    private String money;//金额

    /**
     * Registers with the event bus so onEvent can receive the WeChat result; onDestroy
     * unregisters. Missing extras fall back to type 1 and position 2.
     */
    @Override
    public void initView() {
        EB.register(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);//来源界面
            position = getIntent().getIntExtra("position", 2);//类型在哪个位置
            Log.e(TAG, "===type:" + type + "|" + position);
        }
        //初始化微信支付
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        // Registers the app id with WeChat so later sendReq calls are accepted for it.
        api.registerApp(Constant.WX_APP_ID);

        //初始化控件
        mTvTitleText.setText(getResources().getString(R.string.s_buy_vip));
        mTvTitleRight.setVisibility(View.GONE);
        // Matches the year plan that vipType selects by default, so paying without tapping a plan
        // row sends "58".
        money = "58";

        // Disabling the radio buttons means only the row clicks can change them, keeping their
        // checked state and payType in step.
        mRbWechat.setClickable(false);
        mRbWechat.setEnabled(false);
        mRbWechat.setFocusable(false);

        mRbAilpay.setClickable(false);
        mRbAilpay.setEnabled(false);
        mRbAilpay.setFocusable(false);

        // The listener is set before setChecked(true) below so that the initial check runs it and
        // feeType becomes 2; the other way round, the box would show checked while feeType stayed
        // 1.
        mRbFee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    feeType = 2;
                } else {
                    feeType = 1;
                }
                Log.e(TAG, "===fee:" + feeType);
            }
        });
        mRbFee.setChecked(true);

        // Same value as the field initializer for payType.
        payType = 1; //默认选中是微信支付

    }

    @Override
    public void initData() {
        //友盟统计界面访问
        MobclickAgent.onEvent(this, "payment_id");
    }

    /**
     * Each time the screen shows, App.user and App.token are restored from the JSON saved under
     * "sp_user_data". An empty string leaves App.user unchanged, and the pay button checks
     * App.user for null.
     */
    @Override
    public void onResume() {
        super.onResume();
        SP sp = new SP();
        String userInfoString = sp.load("sp_user_data", "");
        if (!TextUtils.isEmpty(userInfoString)) {
            App.user = new Gson().fromJson(userInfoString, UserInfo.class);
            App.token = App.user.getToken();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered while the activity is being
        // torn down.
        EB.unregister(this);
        super.onDestroy();
    }

    /**
     * A single handler serves all listed views and branches on the view id.
     */
    @OnClick({R.id.iv_title_left, R.id.lay_vip_year, R.id.lay_vip_month, R.id.iv_wenhao, R.id.rl_wechat, R.id.rl_alipay, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left://返回
                if (type == 1) {
                    EB.post(new EbData(601));
                } else if (type == 2) {
                    EB.post(new EbData(602, position));
                }
                // The screen finishes after the back tap whatever type holds.
                finish();
                break;

            // Switches to the month plan: the year row gets the unselected background and #7972E1
            // text, and the month row gets the selected background and white text.
            case R.id.lay_vip_month://月VIP
                vipType = 2;
                mLayVipYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.pay_select_bg1));
                mTvVipYear.setTextColor(getResources().getColor(R.color.color_7972E1));//#7972E1
                mTvVipYearUnit.setTextColor(getResources().getColor(R.color.color_7972E1));
                mTvVipYearMoney.setTextColor(getResources().getColor(R.color.color_7972E1));
                mTvVipYearZero.setTextColor(getResources().getColor(R.color.color_7972E1));

                mLayVipMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_pay_bg_member_select));
                mTvVipMonth.setTextColor(getResources().getColor(R.color.color_ffffff));//#ffffff
                mTvVipMonthUnit.setTextColor(getResources().getColor(R.color.color_ffffff));
                mTvVipMonthMoney.setTextColor(getResources().getColor(R.color.color_ffffff));
                mTvVipMonthZero.setTextColor(getResources().getColor(R.color.color_ffffff));

                mRbFee.setText(getResources().getString(R.string.s_vip_month_description));
                mTvPayMoney.setText("6");
                mTvPayDescription.setText(getResources().getString(R.string.s_choose_vip_month));
                // money is read back from the view just set, so the amount sent always equals the
                // shown price.
                money = mTvPayMoney.getText().toString();
                break;

            case R.id.lay_vip_year://年VIP
                vipType = 1;
                mLayVipYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_pay_bg_member_select));
                mTvVipYear.setTextColor(getResources().getColor(R.color.color_ffffff));//#ffffff
                mTvVipYearUnit.setTextColor(getResources().getColor(R.color.color_ffffff));
                mTvVipYearMoney.setTextColor(getResources().getColor(R.color.color_ffffff));
                mTvVipYearZero.setTextColor(getResources().getColor(R.color.color_ffffff));

                mLayVipMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.pay_select_bg1));
                mTvVipMonth.setTextColor(getResources().getColor(R.color.color_7972E1));//#7972E1
                mTvVipMonthUnit.setTextColor(getResources().getColor(R.color.color_7972E1));
                mTvVipMonthMoney.setTextColor(getResources().getColor(R.color.color_7972E1));
                mTvVipMonthZero.setTextColor(getResources().getColor(R.color.color_7972E1));

                mRbFee.setText(getResources().getString(R.string.s_vip_year_description));
                mTvPayMoney.setText("58");
                mTvPayDescription.setText(getResources().getString(R.string.s_choose_vip_year));
                money = mTvPayMoney.getText().toString();
                break;

            case R.id.rl_wechat://微信支付
                payType = 1;
                mRbWechat.setChecked(true);
                mRbAilpay.setChecked(false);
                break;

            case R.id.rl_alipay://支付宝支付
                payType = 2;
                mRbWechat.setChecked(false);
                mRbAilpay.setChecked(true);
                break;

            // Without a loaded user, the login screen opens and this one finishes, so the purchase
            // has to be started again.
            case R.id.tv_pay://立即支付
                if (App.user != null) {
                    getPay();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * Only events of type 302 are acted on. The order number and plan are read from SP because
     * getPay saved them there when the WeChat request was sent; a stored plan other than "1" or
     * "2" logs no analytics event.
     */
    @Subscribe
    public void onEvent(final EbData eventbus) {
        if (eventbus.getType() == 302) {//微信支付成功
            SP sp = new SP();
            orderNumber = sp.load(Constant.WX_ORDER_NUM, "");
            Log.e("wechat", "=====:" + orderNumber);
            getOrder();//查询订单

            SP sp1 = new SP();
            String vip = sp1.load(Constant.WX_ORDER_VIPTYPE, "");
            if (vip.equals("1")) {//年VIP
                MobclickAgent.onEvent(this, "vipWechatYear");
            } else if (vip.equals("2")) {//月VIP
                MobclickAgent.onEvent(this, "vipWechatMonth");
            }
        }
    }

    //获取订单信息
    private void getPay() {
        Log.e(TAG, "=====userID:" + App.user.getUserName());
        if (NetworkUtils.isConnected(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", App.user.getUserName());
            map.put("money", money);
            map.put("viptype", vipType + "");//vip类型
            map.put("auto_fee", feeType + "");//auto_fee
            map.put("paytype", payType + "");

            // The request runs on an IO thread and its callbacks on the main thread, so onNext can
            // show toasts and post events.
            HttpApi2.getApiService(1).getPay(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PayInfo>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Asks for every item at once, with no backpressure limit.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(PayInfo info) {
                            Log.e(TAG, "===pay:" + info.toString());

                            // Only code 1 with non-null data starts a payment; any other response
                            // is logged and dropped.
                            if (info.getCode() == 1) {
                                if (info.getData() != null) {
                                    orderNumber = info.getData().getOrder();

                                    if (payType == 1) {//微信支付
                                        PayInfo.DataBean.DataWechat dataWechat = info.getData().getWechat();
                                        sendPayRequest(dataWechat);//发起微信支付

                                        //保存微信支付订单号，供别处用
                                        SP sp = new SP();
                                        // Saved because the WeChat result arrives separately in
                                        // onEvent, which reads these two keys.
                                        sp.save(Constant.WX_ORDER_NUM, orderNumber);

                                        SP sp1 = new SP();
                                        sp1.save(Constant.WX_ORDER_VIPTYPE, vipType + "");//1:年VIP，2:月VIP
                                    } else if (payType == 2) {//支付宝支付
                                        orderString = info.getData().getResult();
                                        Log.e(TAG, "=====orderString:" + orderString);
                                        // payV2 blocks until the Alipay flow ends, so it runs on
                                        // its own thread rather than the main thread.
                                        new Thread(payRunnable).start();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Failures are only logged; the user sees no message.
                            Log.e(TAG, "===pay_error:" + t.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
        }
    }

    //调起微信支付
    public void sendPayRequest(PayInfo.DataBean.DataWechat dataWechat) {
        PayReq req = new PayReq();
        req.appId = dataWechat.getAppid();
        req.partnerId = dataWechat.getPartnerid();
        req.prepayId = dataWechat.getPrepayid();
        req.nonceStr = dataWechat.getNoncestr();
        req.timeStamp = dataWechat.getTimestamp();
        req.packageValue = dataWechat.getPackageX();
        req.sign = dataWechat.getSign();
        api.sendReq(req);

        //支付开始之后发出通知
        EB.post(new EbData(501, vipType));//类型：1:年VIP，2:月VIP
    }

    /**
     * orderString is set in getPay before payRunnable starts and read inside it. orderNumber is
     * set by getPay or onEvent and read by getOrder.
     */
    private String orderString;
    private String orderNumber;

    // 在子线程中调起支付宝支付
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderString, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread, where views and toasts can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The detailed order text is read but not used further below.
                    String check = payResult.getResult();// 订单详细信息
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();// 返回参数，判断是否支付成功
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On "9000", the code posts event 301, shows a success toast, confirms the
                        // order with the server through getOrder, and logs an analytics event
                        // chosen by vipType.
                        Log.e(TAG, "=====pay_success:");
                        //支付成功后发出通知
                        EB.post(new EbData(301));
                        ToastUtil.showShort(getResources().getString(R.string.s_payment_success));
                        getOrder();//查询订单

                        if (vipType == 1) {//年VIP
                            MobclickAgent.onEvent(PayActivity.this, "vipAlipayYear");
                        } else if (vipType == 2) {//月VIP
                            MobclickAgent.onEvent(PayActivity.this, "vipAlipayMonth");
                        }
                    } else {
                        // On any other status, the failure toast appends the memo from the result.
                        ToastUtil.showShort(getResources().getString(R.string.s_payment_error) + payResult.getMemo());
                        Log.e(TAG, "=====pay_falure:");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the row clicks, the request map in getPay and the branch that chooses WeChat or
     * Alipay.
     */
    private int payType = 1;//1:微信支付，2:支付宝支付

    //获取订单信息
    private void getOrder() {
        if (NetworkUtils.isConnected(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", App.user.getUserName());
            map.put("order_number", orderNumber);

            HttpApi2.getApiService(1).getOrder(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<OrderInfo>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(OrderInfo info) {
                            Log.e(TAG, "===order:" + info.toString());

                            if (info.getCode() == 1) {
                                if (info.getData() != null) {
                                    if (info.getData().getStatuts() == 0) {
                                        Log.e(TAG, "====getStatuts:未支付");
                                    } else if (info.getData().getStatuts() == 1) {
                                        Log.e(TAG, "====getStatuts:支付成功");
                                        //查询用户信息，更新用户信息
                                        getUserInfo();
                                    } else if (info.getData().getStatuts() == 2) {
                                        Log.e(TAG, "====getStatuts:支付失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            Log.e(TAG, "===pay_error:" + t.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.showShort(getResources().getString(R.string.network_fial_message));
        }
    }

    /**
     * Fetches the user after a confirmed payment without checking the network. On code 1, it
     * replaces App.user and App.token, saves the JSON under the same key onResume reads, and then
     * closes the screen; other codes leave the screen open.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", App.user.getUserName());

        HttpApi2.getApiService(1).getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginInfo>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LoginInfo info) {
                        Log.e(TAG, "===userInfo:" + info.toString());

                        if (info.getCode() == 1) {
                            App.user = info.getData();
                            App.token = App.user.getToken();

                            SP sp = new SP();
                            sp.save("sp_user_data", new Gson().toJson(info.getData()));

                            // Finishing happens only here on the success path, after the new user
                            // data has been saved.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "===pay_error:" + t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }
}
