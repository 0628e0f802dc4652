/*
 * Screen where the user types a new payment password twice and submits it. onCreate2 records the
 * network state and binds the views. Tapping the finish view trims both entries and checks that
 * they are non-empty and equal. Only when netState is 1 does it show a progress dialog and post
 * payCode asynchronously. The reply comes back through handler, which parses it into
 * BindNewPhoneBean. Code 200 saves the set flag and closes both the PayPasswordUI instance and
 * this screen; any other code shows the server's message.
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

import com.bighole.app.MyBaseActivity;
import com.bighole.app.http.HttpSupport;
import com.ixrador.app.model.BindNewPhoneBean;
import com.ixrador.app.util.CheckNetworkStateUtil;
import com.ixrador.app.util.SharedPreferenceUtil;
import com.ixrador.app.util.Tools;
import com.google.gson.Gson;
import com.mi.xiupai.R;

/**
 * 重新设置支付密码
 */
@Deprecated
public class SettingPayCodeUI extends MyBaseActivity implements View.OnClickListener {
	
	private static final String TAG = "SettingPayCodeActivity";
	
	/** 返回按钮 */
	LinearLayout btn_back;
	/** 新密码 */
	EditText et_change_phone;
	/** 确认密码 */
	EditText et_change_code;
	/** 完成 */
	TextView tv_change_wc;
	
	/**
	 * Read once in onCreate2, and every tap uses this stored value, so a connection change after
	 * the screen opens is not seen here.
	 */
	int netState = 0 ;
	
	String mima;

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		netState = CheckNetworkStateUtil.checkNetworkState(this);
		setview();
	}
	
	private void setview() {
		btn_back = findViewById(R.id.btn_back);
		et_change_phone = findViewById(R.id.et_change_phone);
		et_change_code = findViewById(R.id.et_change_code);
		tv_change_wc = findViewById(R.id.tv_change_wc);
		
		
		tv_change_wc.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {	
		case R.id.tv_change_wc:
			//完成事件
			mima = et_change_phone.getText().toString().trim();
			String surepassword = et_change_code.getText().toString().trim();
			
			if(Tools.isNull(mima) || Tools.isNull(surepassword)){
				Tools.showInfo(this, "请输入两次支付密码");
				return;
			}
			// The comparison is on trimmed text, so "123456" and "123456 " count as equal.
			// "123456" and "654321" show the mismatch message and send nothing.
			if(mima.equals(surepassword)){
				//网络状态判断
				if(netState==1) {
					Tools.showProgressDialog(this, "获取中...");
					settingPayCode(mima);
					
				}else {
					Tools.showInfo(this, "请检查网络连接");
				}
			}else{
				Tools.showInfo(this, "两次输入密码不一致");
			}
			
			
			break;
		case R.id.btn_back:
			//返回
			finish();
			break;
		default:
			break;
		}
	}
	
	//设置支付密码
	private void settingPayCode(String paycode){
		HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
				.url("https://api.example/xp/user/paycode/set")
				.param("payCode", paycode)
				.callback(Tools.toHandler(this, handler)));
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			
			// Only a message whose what is 1 is parsed, and the progress dialog opened in onClick
			// is closed only in this branch.
			if(msg.what == 1){
				String response = msg.obj.toString();
				Log.i(TAG, "response="+response);
				Tools.closeProgressDialog();
				Gson gson = new Gson();
				BindNewPhoneBean change_paybean = gson.fromJson(response, BindNewPhoneBean.class);
					if(change_paybean.getCode()==200){
						Tools.showInfo(SettingPayCodeUI.this, "支付密码设置成功");
						// On code 200 it stores "1" as the set flag, then finishes the
						// PayPasswordUI screen through its static field before finishing this one.
						SharedPreferenceUtil.saveIsSettingCode(SettingPayCodeUI.this,"1");
						PayPasswordUI.mPayPasswordActivity.finish();
						finish();
					}else{
						Tools.showInfo(SettingPayCodeUI.this, change_paybean.getMessage());
					}
			}

		};
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting_pay_code;
	}
	
	
	
	
}
