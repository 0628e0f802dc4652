/*
 * Menu screen for the payment password: back closes it, and the two rows open SettingPayCodeUI to
 * set a password or UpdatePayCodeUI to change it.
 */
package com.ixrador.app.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bighole.app.AppUI;
import com.bighole.app.MyBaseActivity;
import com.mi.xiupai.R;

/**
 * 支付密码：设置或修改
 */
public class PayPasswordUI extends MyBaseActivity implements View.OnClickListener {

	/** 设置成功后由 SettingPayCodeUI 关闭 */
	public static Activity mPayPasswordActivity;

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		AppUI.handleStatusBar(this);
		// Each new instance overwrites the static reference, so it always points at the most
		// recently created screen of this kind.
		mPayPasswordActivity = this;
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.ll_setting_pay_code).setOnClickListener(this);
		findViewById(R.id.ll_update_pay_code).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			//返回
			finish();
			break;
		case R.id.ll_setting_pay_code:
			startActivity(new Intent(this, SettingPayCodeUI.class));
			break;
		case R.id.ll_update_pay_code:
			startActivity(new Intent(this, UpdatePayCodeUI.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_password;
	}
}
