/*
 * 替身：代替 ayo 库的 Toaster，用应用启动时交来的 Context 弹出 Toast。
 */
package org.ayo.prompt;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void toastLong(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
