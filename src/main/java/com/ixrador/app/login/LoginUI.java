/*
 * Login screen that uses a mobile number and a verification code. Every click first needs a
 * non-empty number. "Get code" asks AccountApi.getLoginCode to send a code. "Login" also requires
 * a code, shows the progress dialog and calls loginByCode. On success, the returned token goes
 * into UserCenter, so later HttpSupport requests carry it, and the screen opens ZhangHaoUI and
 * finishes; on failure, the reason is toasted.
 */
package com.ixrador.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bighole.app.AppUI;
import com.bighole.app.MyBaseActivity;
import com.bighole.app.Prompt;
import com.bighole.app.account.UserCenter;
import com.bighole.model.AuthTokenModel;
import com.ixrador.app.about.ZhangHaoUI;
import com.ixrador.app.api.AccountApi;
import com.mi.xiupai.R;

import org.ayo.core.Lang;
import org.ayo.http.AyoRequest;
import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.http.callback.FailInfo;
import org.ayo.prompt.Toaster;

/**
 * 登录界面：手机号与验证码登录
 */
public class LoginUI extends MyBaseActivity implements View.OnClickListener {

	/** 手机号 */
	EditText et_login_account;
	/** 验证码 */
	EditText et_login_code;

	/**
	 * @param from 从哪里来，如 "logout"
	 */
	public static Intent getStartIntent(Context context, String from) {
		return new Intent(context, LoginUI.class).putExtra("from", from);
	}

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		AppUI.handleStatusBar(this);
		et_login_account = findViewById(R.id.et_login_account);
		et_login_code = findViewById(R.id.et_login_code);
		findViewById(R.id.tv_get_code).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		String account = et_login_account.getText().toString().trim();
		// The number check comes before the switch, so both buttons toast the same message when
		// the number is blank.
		if (Lang.isEmpty(account)) {
			Toaster.toastLong("请输入手机号");
			return;
		}
		switch (view.getId()) {
		case R.id.tv_get_code:
			AccountApi.getLoginCode(account, new BaseHttpCallback<String>() {
				@Override
				public void onFinish(AyoRequest request, boolean success, FailInfo info, String s) {
					Toaster.toastLong(success ? "验证码已发送" : info.reason);
				}
			});
			break;
		case R.id.btn_login:
			String code = et_login_code.getText().toString().trim();
			if (Lang.isEmpty(code)) {
				Toaster.toastLong("请输入验证码");
				return;
			}
			Prompt.showProgressDialog(this);
			AccountApi.loginByCode(account, code, null, new BaseHttpCallback<AuthTokenModel>() {
				@Override
				public void onFinish(AyoRequest request, boolean success, FailInfo info, AuthTokenModel model) {
					// getActivity is used because this, inside the anonymous callback, is the
					// callback rather than the screen. The dialog is closed whatever the outcome.
					Prompt.dismissAllDialog(getActivity());
					if (success) {
						// The token is stored before ZhangHaoUI starts, so that screen's first
						// request already sends the token header.
						UserCenter.getDefault().notifyLogin(model.getToken());
						startActivity(ZhangHaoUI.getStartIntent(getActivity()));
						// finish removes the login screen, so going back from the account screen
						// does not return to it.
						finish();
					} else {
						Toaster.toastLong(info.reason);
					}
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}
}
