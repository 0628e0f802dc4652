/*
 * Drives the login screen, the account screen (ZhangHaoUI) and the screens it opens through
 * Robolectric, against the mock HTTP server from ServerTest. Each test queues a canned reply
 * before the click that sends a request. It then checks the recorded request, the toast, and which
 * activity is started or finishing. openAccount uses up one queued reply for the profile load, so
 * the request counts include that load.
 */
package com.ixrador.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.bighole.app.ServerTest;
import com.bighole.app.account.UserCenter;
import com.ixrador.app.login.LoginUI;
import com.mi.xiupai.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountScreenTest extends ServerTest {

    /**
     * Shared profile reply with a mobile number, an authQQ value, an empty authWB and no authWX
     * key; the other screen tests use it too.
     */
    static final String PROFILE = "{\"code\":200,\"data\":{\"mobile\":\"13812345678\",\"authQQ\":\"q1\",\"authWB\":\"\"}}";

    @Test
    public void loginOpensAccountScreen() throws Exception {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        type(login, R.id.et_login_account, "13812345678");
        // Queued before the click so the code request finds it; the number goes into the query
        // string, as the next line checks.
        reply("{\"code\":200,\"data\":null}");
        click(login, R.id.tv_get_code);
        assertEquals("/xp/code/send?account=13812345678", taken().getPath());
        waitUntil(() -> "验证码已发送".equals(toast()));

        type(login, R.id.et_login_code, "1234");
        reply("{\"code\":200,\"data\":{\"token\":\"t1\"}}");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // The login body holds only account and code; ApiTest shows an oauth2_id key when
        // loginByCode is given one.
        assertEquals("{\"account\":\"13812345678\",\"code\":\"1234\"}", taken().getBody().readUtf8());
        assertEquals("t1", UserCenter.getDefault().getToken());
        assertEquals(ZhangHaoUI.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsFailure() throws Exception {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_account, "13812345678");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        // The phone is checked before the code, and both refusals are immediate toasts that send
        // nothing.
        assertEquals(0, server.getRequestCount());

        type(login, R.id.et_login_code, "0000");
        reply("{\"code\":400,\"message\":\"验证码错误\"}");
        click(login, R.id.btn_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void accountShowsProfile() throws Exception {
        ZhangHaoUI ui = openAccount(PROFILE);
        // The number is masked, keeping the first three and last four digits: 13812345678 shows as
        // 138****5678.
        waitUntil(() -> text(ui, R.id.tv_bind_phone).equals("138****5678"));
        assertEquals("已绑定", text(ui, R.id.tv_bind_qq));
        assertEquals("未绑定", text(ui, R.id.tv_bind_weixin));
        // An empty authWB and an absent authWX both show as not bound.
        assertEquals("未绑定", text(ui, R.id.tv_bind_wb));
    }

    @Test
    public void accountShowsFailedLoad() throws Exception {
        ZhangHaoUI ui = openAccount("{\"code\":401,\"message\":\"请先登录\"}");
        waitUntil(() -> "请先登录".equals(toast()));
        assertEquals("未绑定", text(ui, R.id.tv_bind_phone));
    }

    /**
     * Runs a confirmed logout with the given response and checks what must hold whatever the
     * server answers: the dialog is closed, the token is cleared, the screen is finishing, and the
     * login screen is started with from=logout.
     */
    private ZhangHaoUI logout(MockResponse response) throws Exception {
        UserCenter.getDefault().notifyLogin("t1");
        ZhangHaoUI ui = openAccount(PROFILE);
        // Queued only after openAccount, so the profile load takes PROFILE and the logout request
        // takes this response.
        server.enqueue(response);
        click(ui, R.id.btn_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(ui::isFinishing);
        assertEquals("/xp/user/logout", taken().getPath());
        assertFalse(dialog.isShowing());
        assertNull(UserCenter.getDefault().getToken());
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), next.getComponent().getClassName());
        assertEquals("logout", next.getStringExtra("from"));
        return ui;
    }

    @Test
    public void logoutConfirmedOpensLogin() throws Exception {
        logout(new MockResponse().setBody("{\"code\":200}"));
    }

    @Test
    public void logoutGoesOnWhenRequestFails() throws Exception {
        logout(new MockResponse().setResponseCode(500));
        // An HTTP 500 still logs out locally and toasts its status text.
        assertEquals("Server Error", toast());
    }

    @Test
    public void logoutCanceledOnlyCloses() throws Exception {
        ZhangHaoUI ui = openAccount(PROFILE);
        click(ui, R.id.btn_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ui.isFinishing());
        Thread.sleep(200);
        // The pause lets any stray request arrive; the single request is the profile load, so
        // canceling sent no logout.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void agreementScreensShowTextsAndGoBack() throws Exception {
        ZhangHaoUI ui = openAccount(PROFILE);
        click(ui, R.id.tv_protocol_service);
        Activity service = follow(shadowOf(ui).getNextStartedActivity());
        click(ui, R.id.tv_protocol_privacy);
        Activity privacy = follow(shadowOf(ui).getNextStartedActivity());
        assertTrue(service instanceof ServicePaperUI);
        // Both agreement screens show their text in tv_service_paper, starting with the title and
        // a newline.
        assertTrue(text(service, R.id.tv_service_paper).startsWith("服务协议\n"));
        assertTrue(privacy instanceof PersonalPaperUI);
        assertTrue(text(privacy, R.id.tv_service_paper).startsWith("隐私政策\n"));
        for (Activity screen : new Activity[] {service, privacy, ui}) {
            click(screen, R.id.btn_back);
            assertTrue(screen.isFinishing());
        }
    }
}
