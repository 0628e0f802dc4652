/*
 * Writes info-level log lines under one fixed tag, so the app's messages can be filtered together.
 */
package com.bighole.app;

import android.util.Log;

public class Logs {

    public static void logCommon(String msg) {
        Log.i("xiupai", msg);
    }
}
