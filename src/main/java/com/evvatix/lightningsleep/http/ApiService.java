package com.evvatix.lightningsleep.http;

import com.evvatix.lightningsleep.bean.net.LoginInfo;
import com.evvatix.lightningsleep.bean.net.OrderInfo;
import com.evvatix.lightningsleep.bean.net.PayInfo;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务器接口（表单 POST，路径相对于 Constant.HOST）。
 */
public interface ApiService {

    /** 用户信息：{id} */
    @FormUrlEncoded
    @POST("api/userinfo")
    Flowable<LoginInfo> getUserInfo(@FieldMap Map<String, String> map);

    /** 下单：{id, money, viptype, auto_fee, paytype} */
    @FormUrlEncoded
    @POST("api/pay")
    Flowable<PayInfo> getPay(@FieldMap Map<String, String> map);

    /** 查询订单：{id, order_number} */
    @FormUrlEncoded
    @POST("api/order")
    Flowable<OrderInfo> getOrder(@FieldMap Map<String, String> map);
}
