/*
 * Tests the pay-password menu and its set and update screens, reached from the account screen.
 * Setting posts the code once both entries match, records isSettingCode in the app's
 * SharedPreferences and closes the menu too. Updating posts the old and new codes. The refusal
 * cases cover empty or unequal entries, server rejection, HTTP failure and no network.
 */
package com.ixrador.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bighole.app.ServerTest;
import com.ixrador.app.util.SharedPreferenceUtil;
import com.mi.xiupai.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PayPasswordTest extends ServerTest {

    /**
     * Opens the account screen with PROFILE, then the menu from its pay-password row.
     */
    private PayPasswordUI openPayPassword() throws Exception {
        ZhangHaoUI account = openAccount(AccountScreenTest.PROFILE);
        click(account, R.id.ll_pay_passWord);
        return follow(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void settingPayCodeClosesBothScreens() throws Exception {
        PayPasswordUI pay = openPayPassword();
        click(pay, R.id.ll_setting_pay_code);
        SettingPayCodeUI ui = follow(shadowOf(pay).getNextStartedActivity());
        // The two password entries use the ids et_change_phone and et_change_code; here both hold
        // the same code.
        type(ui, R.id.et_change_phone, "123456");
        type(ui, R.id.et_change_code, "123456");
        reply("{\"code\":200,\"message\":\"ok\"}");
        click(ui, R.id.tv_change_wc);
        waitUntil(ui::isFinishing);
        assertTrue(pay.isFinishing());
        RecordedRequest request = taken();
        assertEquals("POST /xp/user/paycode/set", request.getMethod() + " " + request.getPath());
        assertEquals("payCode=123456", request.getBody().readUtf8());
        assertEquals("1", ui.getSharedPreferences(SharedPreferenceUtil.NAME, Context.MODE_PRIVATE).getString("isSettingCode", null));
    }

    @Test
    public void updatingPayCodeSendsBoth() throws Exception {
        PayPasswordUI pay = openPayPassword();
        click(pay, R.id.ll_update_pay_code);
        UpdatePayCodeUI ui = follow(shadowOf(pay).getNextStartedActivity());
        // The first entry is sent as oldCode and the second as newCode.
        type(ui, R.id.et_change_phone, "111111");
        type(ui, R.id.et_change_code, "222222");
        reply("{\"code\":200}");
        click(ui, R.id.tv_change_wc);
        waitUntil(ui::isFinishing);
        RecordedRequest request = taken();
        assertEquals("POST /xp/user/paycode/update", request.getMethod() + " " + request.getPath());
        assertEquals("oldCode=111111&newCode=222222", request.getBody().readUtf8());
        click(pay, R.id.btn_back);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void settingPayCodeRefusals() throws Exception {
        SettingPayCodeUI ui = Robolectric.buildActivity(SettingPayCodeUI.class).setup().get();
        // These checks run before any request: both entries empty gives one message, differing
        // entries give another, and the count stays 0.
        click(ui, R.id.tv_change_wc);
        assertEquals("请输入两次支付密码", toast());
        type(ui, R.id.et_change_phone, "123456");
        type(ui, R.id.et_change_code, "654321");
        click(ui, R.id.tv_change_wc);
        assertEquals("两次输入密码不一致", toast());
        assertEquals(0, server.getRequestCount());

        // 服务端拒绝与请求失败：提示原因，界面留下
        type(ui, R.id.et_change_code, "123456");
        reply("{\"code\":400,\"message\":\"密码过于简单\"}");
        click(ui, R.id.tv_change_wc);
        waitUntil(() -> "密码过于简单".equals(toast()));
        // A bare HTTP 500 toasts its status text; neither failure closes the screen.
        server.enqueue(new MockResponse().setResponseCode(500));
        click(ui, R.id.tv_change_wc);
        waitUntil(() -> "Server Error".equals(toast()));
        assertFalse(ui.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the screen refuses before sending, so the count stays at the 2
        // requests from the 400 and 500 cases.
        shadowOf(cm).setActiveNetworkInfo(null);
        SettingPayCodeUI offline = Robolectric.buildActivity(SettingPayCodeUI.class).setup().get();
        type(offline, R.id.et_change_phone, "123456");
        type(offline, R.id.et_change_code, "123456");
        click(offline, R.id.tv_change_wc);
        assertEquals("请检查网络连接", toast());
        assertEquals(2, server.getRequestCount());
    }
}
