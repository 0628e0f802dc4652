/*
 * 替身：代替 ayo 库的 AyoRequest，只记下请求的各部分，由 HttpSupport 发出。
 */
package org.ayo.http;

import org.ayo.http.callback.BaseHttpCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class AyoRequest {

    public String method = "GET";
    public String url;
    public final Map<String, String> queryStrings = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
    public String stringEntity;
    public BaseHttpCallback<String> callback;

    public AyoRequest actionGet() {
        method = "GET";
        return this;
    }

    public AyoRequest actionPost() {
        method = "POST";
        return this;
    }

    public AyoRequest url(String url) {
        this.url = url;
        return this;
    }

    public AyoRequest queryString(String key, String value) {
        queryStrings.put(key, value);
        return this;
    }

    public AyoRequest param(String key, String value) {
        params.put(key, value);
        return this;
    }

    public AyoRequest stringEntity(String json) {
        stringEntity = json;
        return this;
    }

    public AyoRequest callback(BaseHttpCallback<String> callback) {
        this.callback = callback;
        return this;
    }
}
