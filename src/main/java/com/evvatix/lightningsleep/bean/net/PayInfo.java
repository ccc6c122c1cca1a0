/*
 * Gson target for the order-creation reply: data holds the order number used for the later query,
 * the Alipay order string and a nested object with the WeChat payment parameters. Gson fills each
 * field from the JSON key of the same name, except packageX.
 */
package com.evvatix.lightningsleep.bean.net;

import com.google.gson.annotations.SerializedName;

/**
 * getPay 的返回：订单号、支付宝订单串和微信支付参数。
 */
public class PayInfo {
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
        // Logs only the code and the order number, leaving out the Alipay string and the WeChat
        // signature fields; a missing data object prints as null.
        return "PayInfo{code=" + code + ", order=" + (data == null ? null : data.order) + "}";
    }

    public static class DataBean {
        /** 订单号 */
        private String order;
        /** 支付宝订单串 */
        private String result;
        /** 微信支付参数 */
        private DataWechat wechat;

        public String getOrder() {
            return order;
        }

        public String getResult() {
            return result;
        }

        public DataWechat getWechat() {
            return wechat;
        }

        public static class DataWechat {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * package is a Java keyword and cannot be a field name, so this annotation maps the
             * JSON key package onto packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
