/*
 * Process-wide holder of the login token: notifyLogin stores it, notifyLogout resets it to null,
 * and getToken returns it, which is null while logged out.
 */
package com.bighole.app.account;

/**
 * 当前登录用户：保存登录 token，HttpSupport 把它放进请求头 "token"。
 */
public class UserCenter {

    private static final UserCenter instance = new UserCenter();

    private String token;

    public static UserCenter getDefault() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void notifyLogin(String token) {
        this.token = token;
    }

    public void notifyLogout() {
        token = null;
    }
}
