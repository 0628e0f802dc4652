/*
 * Static helpers that colour an activity's status bar with the title_bar colour resource and
 * attach a MyOnClickCallback as a view's click listener.
 */
package com.bighole.app;

import android.app.Activity;
import android.view.View;

import com.bighole.app.ui.MyOnClickCallback;
import com.mi.xiupai.R;

public class AppUI {

    /** 状态栏用标题栏的颜色 */
    public static void handleStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.title_bar, null));
    }

    public static void setOnClick(View view, MyOnClickCallback callback) {
        view.setOnClickListener(callback);
    }
}
