/*
 * Gson target for the order query: the status is read as getData().getStatuts(), and getData
 * returns null when the reply has no data object.
 */
package com.evvatix.lightningsleep.bean.net;

/**
 * getOrder 的返回：订单状态 statuts，0未支付，1支付成功，2支付失败。
 */
public class OrderInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // The null check lets logging run when data is absent.
        return "OrderInfo{code=" + code + ", statuts=" + (data == null ? null : data.statuts) + "}";
    }

    public static class DataBean {
        /** 订单状态 */
        private int statuts;

        public int getStatuts() {
            return statuts;
        }
    }
}
