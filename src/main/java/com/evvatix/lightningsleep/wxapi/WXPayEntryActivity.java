/*
 * Receives WeChat SDK callbacks. onCreate builds the API object with the app id and passes the
 * launching intent to handleIntent, which calls back onReq or onResp on this activity. onNewIntent
 * does the same for any later intent. Only a pay response with errCode 0 posts an event, and every
 * response closes the activity.
 */
package com.evvatix.lightningsleep.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvatix.lightningsleep.content.Constant;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：支付成功时发出 EbData(302)，PayActivity 收到后查询订单。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent rather than the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            EB.post(new EbData(302));
        }
        // finish() runs whatever the result, so a cancelled or failed payment also closes this
        // screen.
        finish();
    }
}
