package org.ayo.social.callback;

import org.ayo.social.model.SocialAccountInfo;

/**
 * 替身：代替 ayo 库的 ShareCallback。
 */
public interface ShareCallback {

    void onLoginSuccess(SocialAccountInfo info);

    void onSuccess();

    void onCancel();

    void onFail(Exception e, String message);
}
