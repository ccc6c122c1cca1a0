/*
 * Signs a user in by name alone. onClick trims the field, rejects an empty value with a toast and
 * otherwise calls login. login sends the name on an IO thread and handles the reply on the main
 * thread. A code of 1 fills App's static user and token before saving and moving on, while any
 * other code or a network error shows the same failure toast.
 */
package com.evvatix.lightningsleep.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.MainActivity;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.bean.net.LoginInfo;
import com.evvatix.lightningsleep.http.HttpApi2;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.sp.SP;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 登录：按用户名向服务器取用户信息，成功后保存到 "sp_user_data" 并进入主界面。
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_login)
    public void onClick(View v) {
        // Trimming first means a name made only of spaces counts as empty.
        String userName = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(getResources().getString(R.string.s_login_name_empty));
            return;
        }
        login(userName);
    }

    private void login(String userName) {
        Map<String, String> map = new HashMap<>();
        // 服务器以 "id" 接收用户名
        map.put("id", userName);
        // subscribeOn runs the request on the IO scheduler and observeOn returns the callbacks to
        // the main thread, so they can show toasts and start activities.
        HttpApi2.getApiService(1).getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginInfo>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for every item at once; without a request the source delivers
                        // nothing to this Subscriber.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        Log.e(TAG, "===login:" + loginInfo.toString());
                        // Only code 1 counts as success; a reply with any other code still arrives
                        // here, not in onError.
                        if (loginInfo.getCode() == 1) {
                            //保存用户信息
                            App.user = loginInfo.getData();
                            // The token is read from the user object just stored, so it matches
                            // the JSON saved next.
                            App.token = App.user.getToken();
                            new SP().save("sp_user_data", new Gson().toJson(loginInfo.getData()));
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            ToastUtil.showShort(getResources().getString(R.string.s_login_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(TAG, "===login_error:" + t.toString());
                        ToastUtil.showShort(getResources().getString(R.string.s_login_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
