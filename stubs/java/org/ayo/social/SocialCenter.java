/*
 * 替身：代替 ayo 库的 SocialCenter（QQ、微信授权）。授权服务在此拿不到：login 以 startActivityForResult
 * 发出授权请求，结果（RESULT_OK 带 openid，或取消）经 tryToGetQQCallback 交给 ShareCallback。
 */
package org.ayo.social;

import android.app.Activity;
import android.content.Intent;

import org.ayo.social.callback.ShareCallback;
import org.ayo.social.model.SocialAccountInfo;

public class SocialCenter {

    public static final int REQUEST_CODE = 0x5C01;
    public static final String ACTION_AUTHORIZE = "org.ayo.social.AUTHORIZE";

    private static final SocialCenter instance = new SocialCenter();

    public String appIdWb;
    public String wbRedirectUrl;
    public String wbScope;

    private ShareCallback callback;

    public static SocialCenter getDefault() {
        return instance;
    }

    public void login(int platform, Activity activity, ShareCallback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE).putExtra("platform", platform), REQUEST_CODE);
    }

    public void tryToGetQQCallback(int requestCode, int resultCode, Intent data) {
        ShareCallback cb = callback;
        if (requestCode != REQUEST_CODE || cb == null) {
            return;
        }
        callback = null;
        String openid = data == null ? null : data.getStringExtra("openid");
        if (resultCode == Activity.RESULT_OK && openid != null) {
            SocialAccountInfo info = new SocialAccountInfo();
            info.openid = openid;
            cb.onLoginSuccess(info);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            cb.onCancel();
        } else {
            cb.onFail(null, "授权结果无效");
        }
    }
}
