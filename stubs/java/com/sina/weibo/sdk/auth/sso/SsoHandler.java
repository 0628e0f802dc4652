/*
 * 替身：代替微博 SDK 的 SsoHandler。微博授权在此拿不到：authorizeClientSso 以 startActivityForResult
 * 发出授权请求，结果（RESULT_OK 带 uid、access_token、expires_in 秒数，或取消）经 authorizeCallBack 交给监听者。
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public static final int REQUEST_CODE = 0x5C02;
    public static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.AUTHORIZE";

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorizeClientSso(WbAuthListener listener) {
        this.listener = listener;
        // Unlike the Weibo SDK, which passes sign-in to the installed Weibo client, this stub only
        // starts an activity for its own action and needs WbSdk.install first.
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE)
                .putExtra("appKey", WbSdk.authInfo.appKey)
                .putExtra("redirectUrl", WbSdk.authInfo.redirectUrl)
                .putExtra("scope", WbSdk.authInfo.scope), REQUEST_CODE);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        WbAuthListener l = listener;
        if (requestCode != REQUEST_CODE || l == null) {
            return;
        }
        listener = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            long expiresIn = data.getLongExtra("expires_in", 0);
            l.onSuccess(new Oauth2AccessToken(data.getStringExtra("uid"), data.getStringExtra("access_token"),
                    System.currentTimeMillis() + expiresIn * 1000));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            l.cancel();
        } else {
            l.onFailure(new WbConnectErrorMessage("授权失败"));
        }
    }
}
