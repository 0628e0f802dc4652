/*
 * Shared base for Robolectric tests that talk to a local MockWebServer. Before each test, it
 * starts the server, points api.root and oss.root at it so that HttpSupport and OssUploader reach
 * it instead of their fixed roots, and logs out. Tests queue replies with reply, read what was
 * sent with taken, drive screens with follow, type and click, and pump the main looper with
 * waitUntil until background callbacks have arrived.
 */
package com.bighole.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bighole.app.account.UserCenter;
import com.ixrador.app.about.ZhangHaoUI;

import org.ayo.http.AyoRequest;
import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.http.callback.FailInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** 测试的共同部分：本机上的 MockWebServer 充当服务器与存储桶 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        // server.url ends with a slash, which is dropped so that root + "/xp/..." does not get a
        // double slash; for example, host:port/ becomes host:port.
        System.setProperty("api.root", root.substring(0, root.length() - 1));
        // The bucket root keeps the slash before "bucket", so OssUploader builds root/bucket/key.
        System.setProperty("oss.root", root + "bucket");
        // Clearing the shared token keeps a login from an earlier test from adding a token header.
        UserCenter.getDefault().notifyLogout();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    protected RecordedRequest taken() throws InterruptedException {
        // Waits at most five seconds for the next recorded request; null means nothing arrived,
        // and the test fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("服务器没有收到请求", request);
        return request;
    }

    /** 打开账号与安全界面，服务器先以 profile 回答它的资料请求 */
    protected ZhangHaoUI openAccount(String profile) throws InterruptedException {
        reply(profile);
        // setup runs the create, start and resume lifecycle, during which the screen requests its
        // profile, so the reply must already be queued.
        ZhangHaoUI ui = Robolectric.buildActivity(ZhangHaoUI.class).setup().get();
        assertEquals("/xp/user/profile/mine", taken().getPath());
        return ui;
    }

    /** 按界面发出的 Intent 打开下一个界面 */
    protected static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 让主线程处理消息，直到条件成立 */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Posted callbacks run only when the main looper is idled, so each pass sleeps 10 ms to
        // give worker threads time and then runs any pending main tasks. After 5000 ms, the
        // assertion fails.
        while (!done.getAsBoolean()) {
            assertTrue("等待超时", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T> Reply<T> await(Reply<T> reply) throws InterruptedException {
        waitUntil(() -> reply.done);
        return reply;
    }

    /** 记下回调收到的结果 */
    public static class Reply<T> extends BaseHttpCallback<T> {
        /**
         * done turns true when onFinish runs, and await polls it through waitUntil.
         */
        public boolean done;
        public boolean success;
        public FailInfo info;
        public T data;

        @Override
        public void onFinish(AyoRequest request, boolean success, FailInfo info, T data) {
            this.done = true;
            this.success = success;
            this.info = info;
            this.data = data;
        }
    }
}
