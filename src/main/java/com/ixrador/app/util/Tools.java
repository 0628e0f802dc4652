/*
 * UI helpers: an empty-string check, short toasts, and a single progress dialog kept in a static
 * field so any screen can close it. toHandler adapts an HTTP callback into a Handler message for
 * screens that parse replies themselves.
 */
package com.ixrador.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import org.ayo.core.Lang;
import org.ayo.http.AyoRequest;
import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.http.callback.FailInfo;

public class Tools {

    private static ProgressDialog progressDialog;

    public static boolean isNull(String s) {
        return Lang.isEmpty(s);
    }

    public static void showInfo(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context context, String text) {
        // Closing first keeps only one dialog tracked; otherwise the earlier dialog would lose its
        // reference and could no longer be dismissed here.
        closeProgressDialog();
        progressDialog = ProgressDialog.show(context, null, text);
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second close call do nothing.
            progressDialog = null;
        }
    }

    /** 原始返回体作为消息 1 交给 handler；请求失败时关闭进度框并提示原因 */
    public static BaseHttpCallback<String> toHandler(final Context context, final Handler handler) {
        return new BaseHttpCallback<String>() {
            @Override
            public void onFinish(AyoRequest request, boolean success, FailInfo info, String s) {
                if (success) {
                    handler.obtainMessage(1, s).sendToTarget();
                } else {
                    closeProgressDialog();
                    showInfo(context, info.reason);
                }
            }
        };
    }
}
