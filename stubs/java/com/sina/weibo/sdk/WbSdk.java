/*
 * 替身：代替微博 SDK 的 WbSdk，记下应用的授权信息，供 SsoHandler 使用。
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
