/*
 * Tests the phone-change screen reached from the account screen. It first requests a code for the
 * new number, then posts the number and code as a form, which finishes the screen with a success
 * toast.
 */
package com.ixrador.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.bighole.app.ServerTest;
import com.mi.xiupai.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePhoneTest extends ServerTest {

    @Test
    public void bindingPostsAndFinishes() throws Exception {
        ZhangHaoUI account = openAccount(AccountScreenTest.PROFILE);
        click(account, R.id.ll_bind_phone);
        ChangePhoneUI ui = follow(shadowOf(account).getNextStartedActivity());
        type(ui, R.id.et_change_phone, "13900000000");
        reply("{\"code\":200}");
        click(ui, R.id.tv_get_code);
        assertEquals("/xp/code/send?account=13900000000", taken().getPath());

        type(ui, R.id.et_change_code, "4321");
        reply("{\"code\":200,\"message\":\"ok\"}");
        click(ui, R.id.tv_change_wc);
        waitUntil(ui::isFinishing);
        RecordedRequest request = taken();
        assertEquals("POST /xp/user/bind/mobile", request.getMethod() + " " + request.getPath());
        // The form carries the newly typed number, not the one from PROFILE.
        assertEquals("mobile=13900000000&code=4321", request.getBody().readUtf8());
        assertEquals("绑定成功", toast());
    }

    @Test
    public void emptyCodeRefused() throws Exception {
        ChangePhoneUI ui = Robolectric.buildActivity(ChangePhoneUI.class).setup().get();
        type(ui, R.id.et_change_phone, "13900000000");
        // With a number but no code, the screen refuses with one combined message, sends nothing
        // and stays open.
        click(ui, R.id.tv_change_wc);
        assertEquals("请输入手机号和验证码", toast());
        assertEquals(0, server.getRequestCount());
        assertFalse(ui.isFinishing());
    }
}
