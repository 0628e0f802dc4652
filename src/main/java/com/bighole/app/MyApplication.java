/*
 * At process start, gives Toaster the application context and fills the social login settings (app
 * id, redirect address, scope) on SocialCenter's shared instance before any activity is created.
 */
package com.bighole.app;

import android.app.Application;

import org.ayo.prompt.Toaster;
import org.ayo.social.SocialCenter;

/**
 * 应用的启动：给 Toaster 应用的 Context，给 SocialCenter 微博的设置。
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Toaster.init(this);
        // 应用自己的微博 key 不知道，这里是占位值
        SocialCenter.getDefault().appIdWb = "WEIBO_APP_KEY";
        SocialCenter.getDefault().wbRedirectUrl = "https://api.example/weibo/callback";
        SocialCenter.getDefault().wbScope = "all";
    }
}
