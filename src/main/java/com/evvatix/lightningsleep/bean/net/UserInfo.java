/*
 * Gson target holding the token, user name, VIP flag and remaining VIP days, read through getters.
 */
package com.evvatix.lightningsleep.bean.net;

/**
 * 用户信息（getUserInfo 的 data，同时以 Gson 形式存于 SP "sp_user_data"）。
 */
public class UserInfo {
    /** 令牌 */
    private String token;
    /** 用户名（请求里作为 id 发送） */
    private String userName;
    /** 是否会员：1是 */
    private int isVip;
    /** 会员剩余天数 */
    private int remainder;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getRemainder() {
        return remainder;
    }

    @Override
    public String toString() {
        // The token is left out, so logging a user does not print it.
        return "UserInfo{userName='" + userName + "', isVip=" + isVip + ", remainder=" + remainder + "}";
    }
}
