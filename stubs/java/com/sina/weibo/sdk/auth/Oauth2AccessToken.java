/*
 * 替身：代替微博 SDK 的 Oauth2AccessToken。
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    final String uid;
    final String token;
    /** 过期时刻，毫秒 */
    final long expiresTime;

    public Oauth2AccessToken(String uid, String token, long expiresTime) {
        this.uid = uid;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty() && expiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }
}
