/*
 * Sends an AyoRequest on a cached thread pool. open builds the final URL, adds the token header
 * and writes any body. For a 2xx status the response is read as UTF-8 text. The outcome is then
 * posted to the main looper, where the request's callback receives the success flag, a FailInfo
 * and the raw body. Non-2xx statuses fail with the HTTP status and message, and I/O errors fail
 * with code -1.
 */
package com.bighole.app.http;

import android.os.Handler;
import android.os.Looper;

import com.bighole.app.account.UserCenter;

import org.ayo.http.AyoRequest;
import org.ayo.http.callback.FailInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发出 AyoRequest：在后台线程用 HttpURLConnection 请求，原始返回体在主线程交给请求的 callback。
 * 系统属性 api.root 设置时替换 url 中的服务器根地址。
 */
public class HttpSupport {

    public static final String API_ROOT = "https://api.example";

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static AyoRequest getRequest() {
        return new AyoRequest();
    }

    public static void submitAnyRequestAsync(final AyoRequest request) {
        // A Handler bound to the main looper, so the callback always runs on the UI thread,
        // whichever worker made the request.
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String body = null;
            FailInfo info;
            try {
                HttpURLConnection conn = open(request);
                int status = conn.getResponseCode();
                // Integer division groups statuses by hundreds: 204 / 100 is 2 and succeeds, while
                // 302 / 100 is 3 and fails with 302 and the status message.
                info = status / 100 == 2 ? null : new FailInfo(status, conn.getResponseMessage());
                if (info == null) {
                    body = read(conn.getInputStream());
                }
                conn.disconnect();
            } catch (IOException e) {
                info = new FailInfo(-1, e.getMessage());
            }
            // These are copied into final locals because the posted lambda can capture only
            // effectively final variables, and body and info are reassigned above.
            final String result = body;
            final FailInfo fail = info;
            main.post(() -> {
                if (request.callback != null) {
                    request.callback.onFinish(request, fail == null, fail, result);
                }
            });
        });
    }

    private static HttpURLConnection open(AyoRequest request) throws IOException {
        String url = request.url;
        String root = System.getProperty("api.root");
        // When api.root is set, a url that starts with API_ROOT keeps only its path: API_ROOT +
        // "/xp/user/profile/mine" becomes root + "/xp/user/profile/mine". Any other url passes
        // through unchanged.
        if (root != null && url.startsWith(API_ROOT)) {
            url = root + url.substring(API_ROOT.length());
        }
        if (!request.queryStrings.isEmpty()) {
            // Query pairs are joined with & when the url already has a ?, and otherwise start one:
            // "a?x=1" plus {y: 2} gives "a?x=1&y=2".
            url += (url.contains("?") ? "&" : "?") + encode(request.queryStrings);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(request.method);
        String token = UserCenter.getDefault().getToken();
        // The token header is sent only while a user is logged in.
        if (token != null) {
            conn.setRequestProperty("token", token);
        }
        String body = null;
        // stringEntity takes precedence over params: it is sent as JSON, and params are then
        // ignored.
        if (request.stringEntity != null) {
            body = request.stringEntity;
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        } else if (!request.params.isEmpty()) {
            body = encode(request.params);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        }
        if (body != null) {
            conn.setDoOutput(true);
            // The body is written and its stream closed before returning, so the caller's
            // getResponseCode sends a complete request.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return conn;
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            // Bytes are decoded only after all of them are collected, so a multi-byte UTF-8
            // character split across two reads stays whole.
            return bytes.toString("UTF-8");
        }
    }

    private static String encode(Map<String, String> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : pairs.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are form-encoded in UTF-8, and pairs follow the map's iteration
            // order. A null value yields "key=" with nothing after the equals sign.
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
            if (e.getValue() != null) {
                sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
