// Stand-in for the Alipay SDK PayTask: a billing stand-in that never pays. payV2 always answers
// "6001" (user cancelled), never "9000"; only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** 返回支付宝约定的三个键：resultStatus / result / memo；总是未支付 */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
