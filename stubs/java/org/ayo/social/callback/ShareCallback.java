/*
 * 替身：代替 ayo 库的 ShareCallback。
 */
package org.ayo.social.callback;

import org.ayo.social.model.SocialAccountInfo;

public interface ShareCallback {

    void onLoginSuccess(SocialAccountInfo info);

    void onSuccess();

    void onCancel();

    void onFail(Exception e, String message);
}
