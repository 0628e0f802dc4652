/*
 * Reports connectivity as an int: 1 when ConnectivityManager has an active network that is
 * connected, and 0 when there is no active network or it is not connected.
 */
package com.ixrador.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkStateUtil {

    /** 有网络连接时返回 1，否则 0 */
    public static int checkNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }
}
