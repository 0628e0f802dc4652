/*
 * Screen that binds a new mobile number. Tapping "get code" asks AccountApi to send a verification
 * code to the typed number, and "done" posts the mobile and code as form params to the bind
 * endpoint. The raw reply travels through Tools.toHandler to this screen's handler as message 1,
 * where Gson reads the code and message; code 200 shows success and closes the screen. Transport
 * failures are handled inside toHandler, which closes the progress dialog and toasts the reason.
 */
package com.ixrador.app.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bighole.app.AppUI;
import com.bighole.app.MyBaseActivity;
import com.bighole.app.http.HttpSupport;
import com.google.gson.Gson;
import com.ixrador.app.api.AccountApi;
import com.ixrador.app.model.BindNewPhoneBean;
import com.ixrador.app.util.Tools;
import com.mi.xiupai.R;

import org.ayo.http.AyoRequest;
import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.http.callback.FailInfo;

/**
 * 绑定手机号
 */
public class ChangePhoneUI extends MyBaseActivity implements View.OnClickListener {

	private static final String TAG = "ChangePhoneActivity";

	/** 返回按钮 */
	LinearLayout btn_back;
	/** 新手机号 */
	EditText et_change_phone;
	/** 验证码 */
	EditText et_change_code;
	/** 获取验证码 */
	TextView tv_get_code;
	/** 完成 */
	TextView tv_change_wc;

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		AppUI.handleStatusBar(this);
		btn_back = findViewById(R.id.btn_back);
		et_change_phone = findViewById(R.id.et_change_phone);
		et_change_code = findViewById(R.id.et_change_code);
		tv_get_code = findViewById(R.id.tv_get_code);
		tv_change_wc = findViewById(R.id.tv_change_wc);

		btn_back.setOnClickListener(this);
		tv_get_code.setOnClickListener(this);
		tv_change_wc.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The phone is read once per click, including back, so both network branches see the same
		// trimmed value.
		String phone = et_change_phone.getText().toString().trim();
		switch (view.getId()) {
		case R.id.tv_get_code:
			// An entry that is blank after trimming is rejected before any request is made.
			if (Tools.isNull(phone)) {
				Tools.showInfo(this, "请输入手机号");
				return;
			}
			AccountApi.getCode(phone, new BaseHttpCallback<String>() {
				@Override
				public void onFinish(AyoRequest request, boolean success, FailInfo info, String s) {
					Tools.showInfo(ChangePhoneUI.this, success ? "验证码已发送" : info.reason);
				}
			});
			break;
		case R.id.tv_change_wc:
			//完成事件
			String code = et_change_code.getText().toString().trim();
			if (Tools.isNull(phone) || Tools.isNull(code)) {
				Tools.showInfo(this, "请输入手机号和验证码");
				return;
			}
			// The progress dialog opened here is closed either in handleMessage or, on a transport
			// failure, by toHandler.
			Tools.showProgressDialog(this, "绑定中...");
			HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
					.url("https://api.example/xp/user/bind/mobile")
					.param("mobile", phone)
					.param("code", code)
					.callback(Tools.toHandler(this, handler)));
			break;
		case R.id.btn_back:
			//返回
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled, which is the value toHandler uses for a successful reply.
			if (msg.what == 1) {
				String response = msg.obj.toString();
				Log.i(TAG, "response=" + response);
				// The dialog is closed before parsing, so it is gone even when the server reports
				// an error code.
				Tools.closeProgressDialog();
				BindNewPhoneBean bean = new Gson().fromJson(response, BindNewPhoneBean.class);
				// Success is decided by the envelope's code, not the HTTP status: 200 means bound,
				// and any other code toasts the server's message.
				if (bean.getCode() == 200) {
					Tools.showInfo(ChangePhoneUI.this, "绑定成功");
					finish();
				} else {
					Tools.showInfo(ChangePhoneUI.this, bean.getMessage());
				}
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_phone;
	}
}
