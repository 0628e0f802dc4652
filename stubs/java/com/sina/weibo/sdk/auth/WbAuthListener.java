package com.sina.weibo.sdk.auth;

/**
 * 替身：代替微博 SDK 的 WbAuthListener。
 */
public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
