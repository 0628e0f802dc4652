/*
 * Shows and closes the shared progress dialog held by Tools; the show method uses a fixed
 * please-wait message.
 */
package com.bighole.app;

import android.app.Activity;

import com.ixrador.app.util.Tools;

public class Prompt {

    public static void showProgressDialog(Activity activity) {
        Tools.showProgressDialog(activity, "请稍候...");
    }

    public static void dismissAllDialog(Activity activity) {
        Tools.closeProgressDialog();
    }
}
