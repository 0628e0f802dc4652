/*
 * Wraps a typed callback as the string callback that HttpSupport calls. When the transport
 * succeeds, it parses the body as a JSON envelope, and only a code of 200 counts as success; data
 * is then converted to the target type by fastjson. Every outcome is logged with the label and
 * forwarded once to the wrapped callback, with data left null on failure.
 */
package com.bighole.app.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bighole.app.Logs;

import org.ayo.http.AyoRequest;
import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.http.callback.FailInfo;

import java.lang.reflect.Type;

/**
 * 读服务端的返回外壳 {"code", "message", "data"}：code 为 200 时把 data 按 T 交给 callback，否则交出 FailInfo(code, message)。
 */
public class MyHttpCallback<T> extends BaseHttpCallback<String> {

    private final BaseHttpCallback<T> callback;
    /**
     * Target type for data: either a Class or a generic type taken from a TypeReference, such as a
     * List of some model.
     */
    private final Type type;
    private final String label;

    public MyHttpCallback(BaseHttpCallback<T> callback, Class<T> clazz) {
        this(callback, clazz, null);
    }

    public MyHttpCallback(BaseHttpCallback<T> callback, TypeReference<T> typeReference, String label) {
        this(callback, typeReference.getType(), label);
    }

    public MyHttpCallback(BaseHttpCallback<T> callback, Class<T> clazz, String label) {
        this(callback, (Type) clazz, label);
    }

    private MyHttpCallback(BaseHttpCallback<T> callback, Type type, String label) {
        this.callback = callback;
        this.type = type;
        this.label = label;
    }

    @Override
    public void onFinish(AyoRequest request, boolean success, FailInfo info, String body) {
        T data = null;
        if (success) {
            try {
                JSONObject envelope = JSON.parseObject(body);
                // A body that parses but has no code key, for example {"data":1}, becomes the
                // format failure with code -1.
                if (envelope == null || !envelope.containsKey("code")) {
                    info = new FailInfo(-1, "返回数据格式错误");
                } else if (envelope.getIntValue("code") != 200) {
                    info = new FailInfo(envelope.getIntValue("code"), envelope.getString("message"));
                } else {
                    // For String, the data field is handed over as its text without a second JSON
                    // parse; any other type is parsed from that text.
                    data = type == String.class ? (T) envelope.getString("data") : JSON.parseObject(envelope.getString("data"), type);
                }
            } catch (RuntimeException e) {
                // fastjson reports malformed input through runtime exceptions, and these map to
                // the same -1 format failure.
                info = new FailInfo(-1, "返回数据格式错误");
            }
        }
        Logs.logCommon(label + (info == null ? "：成功" : "：失败 " + info.code + " " + info.reason));
        callback.onFinish(request, info == null, info, data);
    }
}
