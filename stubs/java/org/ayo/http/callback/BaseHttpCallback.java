/*
 * 替身：代替 ayo 库的 BaseHttpCallback，请求结束时在主线程被调用。
 */
package org.ayo.http.callback;

import org.ayo.http.AyoRequest;

public abstract class BaseHttpCallback<T> {

    public abstract void onFinish(AyoRequest request, boolean success, FailInfo info, T t);
}
