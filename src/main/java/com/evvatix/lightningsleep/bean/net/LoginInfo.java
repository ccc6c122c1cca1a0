/*
 * Gson fills code, msg and data from the reply's JSON keys of the same names, and toString prints
 * all three for logging.
 */
package com.evvatix.lightningsleep.bean.net;

/**
 * getUserInfo 的返回：code 为 1 时 data 是用户信息。
 */
public class LoginInfo {
    private int code;
    private String msg;
    private UserInfo data;

    public int getCode() {
        return code;
    }

    public UserInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LoginInfo{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
