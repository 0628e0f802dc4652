/*
 * 替身：代替微博 SDK 的 AccessTokenKeeper，把 token 存进 SharedPreferences。
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenKeeper {

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        context.getSharedPreferences("weibo_access_token", Context.MODE_PRIVATE).edit()
                .putString("uid", token.uid)
                .putString("access_token", token.token)
                .putLong("expires_time", token.expiresTime)
                .apply();
    }
}
