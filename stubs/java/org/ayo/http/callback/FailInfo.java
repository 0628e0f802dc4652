/*
 * 替身：代替 ayo 库的 FailInfo。
 */
package org.ayo.http.callback;

public class FailInfo {

    public final int code;
    public final String reason;

    public FailInfo(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
