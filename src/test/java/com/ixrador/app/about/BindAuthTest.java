/*
 * Checks binding outside accounts from the account screen. A row click starts an authorization
 * activity for result, and the test answers it through the Robolectric shadow. A bind POST and
 * then a profile reload must follow, while cancellations must send nothing.
 */
package com.ixrador.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bighole.app.ServerTest;
import com.mi.xiupai.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class BindAuthTest extends ServerTest {

    /**
     * Profile with only a phone number, so the rows tested here begin unbound.
     */
    static final String UNBOUND = "{\"code\":200,\"data\":{\"mobile\":\"13812345678\"}}";

    /** 点一行，授权界面以 result 回答，返回绑定请求 */
    private RecordedRequest bind(ZhangHaoUI ui, int row, int label, String profile, int resultCode, Intent result) throws Exception {
        click(ui, row);
        ShadowActivity shadow = shadowOf(ui);
        Intent authorize = shadow.getNextStartedActivityForResult().intent;
        // Replies are queued in the order the screen sends: the bind POST first, then the profile
        // reload whose data turns the label to bound.
        reply("{\"code\":200}");
        reply(profile);
        shadow.receiveResult(authorize, resultCode, result);
        waitUntil(() -> text(ui, label).equals("已绑定"));
        // Gives the bind request; the reload request is left for the caller to take next.
        return taken();
    }

    @Test
    public void weChatBindsAndReloads() throws Exception {
        ZhangHaoUI ui = openAccount(UNBOUND);
        RecordedRequest request = bind(ui, R.id.ll_bind_weixin, R.id.tv_bind_weixin,
                "{\"code\":200,\"data\":{\"authWX\":\"o1\"}}", Activity.RESULT_OK, new Intent().putExtra("openid", "o1"));
        assertEquals("POST /xp/user/bind/oauth", request.getMethod() + " " + request.getPath());
        assertEquals("platform=wx&openId=o1", request.getBody().readUtf8());
        assertEquals("/xp/user/profile/mine", taken().getPath());

        // Once bound, a click only toasts and starts no authorization.
        click(ui, R.id.ll_bind_weixin);
        assertEquals("已绑定！", toast());
        assertNull(shadowOf(ui).getNextStartedActivityForResult());
    }

    @Test
    public void weiboBindsWithUid() throws Exception {
        ZhangHaoUI ui = openAccount(UNBOUND);
        Intent token = new Intent().putExtra("uid", "u9").putExtra("access_token", "at").putExtra("expires_in", 3600L);
        RecordedRequest request = bind(ui, R.id.ll_bind_wb, R.id.tv_bind_wb,
                "{\"code\":200,\"data\":{\"authWB\":\"u9\"}}", Activity.RESULT_OK, token);
        // Weibo binds by the uid extra; access_token and expires_in are not sent.
        assertEquals("platform=wb&openId=u9", request.getBody().readUtf8());
    }

    @Test
    public void canceledAuthorizationSendsNothing() throws Exception {
        ZhangHaoUI ui = openAccount(UNBOUND);
        ShadowActivity shadow = shadowOf(ui);
        click(ui, R.id.ll_bind_qq);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("已取消", toast());
        click(ui, R.id.ll_bind_wb);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消登录", toast());
        // After the pause the only request counted is the profile load; QQ and Weibo cancellations
        // toast different messages.
        Thread.sleep(200);
        assertEquals(1, server.getRequestCount());
    }
}
