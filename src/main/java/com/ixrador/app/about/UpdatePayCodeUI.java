/*
 * Screen for changing the payment password, with the old code in the first field and the new one
 * in the second. onCreate2 adjusts the status bar, records the network state and binds the views.
 * Tapping the finish view needs both trimmed fields to be non-empty and netState to equal 1; it
 * then shows a progress dialog and posts oldCode and newCode asynchronously. handler parses the
 * reply into BindNewPhoneBean. On code 200 it shows a success message and closes the screen;
 * otherwise it shows the server's message.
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
import com.ixrador.app.model.BindNewPhoneBean;
import com.ixrador.app.util.CheckNetworkStateUtil;
import com.ixrador.app.util.Tools;
import com.google.gson.Gson;
import com.mi.xiupai.R;

/**
 * 修改支付密码
 */
@Deprecated
public class UpdatePayCodeUI extends MyBaseActivity implements View.OnClickListener {
	
	private static final String TAG = "UpdatePayCodeActivity";
	/** 返回按钮 */
	LinearLayout btn_back;
	/** 旧密码 */
	EditText et_change_phone;
	/** 新密码 */
	EditText et_change_code;
	/** 完成 */
	TextView tv_change_wc;
	
	/**
	 * Set only in onCreate2, so every tap checks the network state from when the screen opened.
	 */
	int netState = 0 ;
	
	String mima;

	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_update_pay_code;
	}

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		AppUI.handleStatusBar(this);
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
			String newpassword = et_change_code.getText().toString().trim();
			
			// The two entries are not compared with each other, since one is the old code and the
			// other the new one. An empty field stops here with a prompt, and nothing is sent.
			if(Tools.isNull(mima) || Tools.isNull(newpassword)){
				Tools.showInfo(this, "请输入支付密码");
				return;
			}
			//网络状态判断
			if(netState==1) {
				Tools.showProgressDialog(this, "获取中...");
				updatePayCode(mima,newpassword);
			}else {
				Tools.showInfo(this, "请检查网络连接");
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
	
	//重置支付密码
	private void updatePayCode(String oldcode,String newcode){
		HttpSupport.submitAnyRequestAsync(HttpSupport.getRequest().actionPost()
				.url("https://api.example/xp/user/paycode/update")
				.param("oldCode", oldcode)
				.param("newCode", newcode)
				.callback(Tools.toHandler(this, handler)));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){

			// Only a message whose what is 1 is handled, and only this branch closes the progress
			// dialog.
			if(msg.what == 1){
				String response = msg.obj.toString();
				Log.i(TAG, "response="+response);
				Tools.closeProgressDialog();
				Gson gson = new Gson();
				BindNewPhoneBean change_paybean = gson.fromJson(response, BindNewPhoneBean.class);
					if(change_paybean.getCode()==200){
						Tools.showInfo(UpdatePayCodeUI.this, "重置密码成功");
						finish();
					}else{
						Tools.showInfo(UpdatePayCodeUI.this, change_paybean.getMessage());
					}
			}

		};
	};
}
