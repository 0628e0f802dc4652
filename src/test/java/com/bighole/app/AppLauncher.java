/*
 * Starts the app's launcher activity inside Robolectric and prints the texts on its screen. The
 * launch intent comes from the package manager for the app's own package. Its component class is
 * loaded and built through the full create, start and resume setup, and the view tree is then
 * walked from the window's decor view.
 */
package com.bighole.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 在 Robolectric（此处的 Android 宿主）里启动应用：按清单的启动 Intent 打开界面，打印界面上的文字。
 * 测试运行不包含它；启动：mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("启动界面：" + screen.getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Any TextView subclass, such as an EditText or Button, prints its class name and its
        // text, or its hint when the text is empty. ViewGroups are walked child by child, depth
        // first, and other views print nothing.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String kind = view.getClass().getSimpleName();
            System.out.println("[" + kind + "] " + (tv.getText().length() > 0 ? tv.getText() : "提示：" + tv.getHint()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
