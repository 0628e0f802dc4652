/*
 * Writes the isSettingCode string into the private "xiupai" preferences file; apply saves it in
 * the background without blocking the caller.
 */
package com.ixrador.app.util;

import android.content.Context;

public class SharedPreferenceUtil {

    public static final String NAME = "xiupai";

    /** 是否已设置支付密码，"1" 为已设置 */
    public static void saveIsSettingCode(Context context, String isSettingCode) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString("isSettingCode", isSettingCode).apply();
    }
}
