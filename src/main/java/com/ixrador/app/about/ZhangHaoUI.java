/*
 * Account and security screen that shows the masked bound phone and which social accounts are
 * bound. It also opens logout, phone change, payment password, the protocol pages and third-party
 * binding. onCreate2 binds the views and listeners, then calls loadData, which fills the labels
 * from the user info request. The qq and wx rows go through SocialCenter.login and then
 * bindThirdParty with the returned openid. The Weibo row uses the SDK's SsoHandler;
 * onActivityResult must pass the result back so that SelfWbAuthListener can call bindThirdParty. A
 * successful bind reloads the data, so the row's label reads 已绑定.
 */
package com.ixrador.app.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bighole.app.AppUI;
import com.bighole.app.Logs;
import com.bighole.app.MyAlertDialog;
import com.bighole.app.MyBaseActivity;
import com.bighole.app.Prompt;
import com.bighole.app.account.UserCenter;
import com.bighole.app.ui.MyOnClickCallback;
import com.bighole.model.UserInfo2Model;
import com.ixrador.app.api.AccountApi;
import com.ixrador.app.api.UserApi;
import com.ixrador.app.login.LoginUI;
import com.mi.xiupai.R;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.ayo.core.Lang;
import org.ayo.core.json.JsonUtils;
import org.ayo.http.AyoRequest;
import org.ayo.http.callback.BaseHttpCallback;
import org.ayo.http.callback.FailInfo;
import org.ayo.prompt.Toaster;
import org.ayo.social.SocialCenter;
import org.ayo.social.callback.ShareCallback;
import org.ayo.social.model.SocialAccountInfo;

/**
 * 账号与安全设置界面
 *
 */
public class ZhangHaoUI extends MyBaseActivity implements View.OnClickListener{
	
	private static final String TAG = "ZhangHaoActivity";
	
	/** 返回按钮 */
	LinearLayout btn_back;
	/** 退出登录 */
	Button btn_logout;
	/** 绑定手机号 */
	LinearLayout ll_bind_phone;
	/** 支付密码 */
	LinearLayout ll_pay_passWord;
	/** 绑定微信 */
	LinearLayout ll_bind_weixin;
	/** 绑定QQ */
	LinearLayout ll_bind_qq;
	/** 绑定微博 */
	LinearLayout ll_bind_wb;
	/** 手机号 */
	TextView tv_bind_phone;
	/** 重置支付密码 */
	TextView tv_pay_passWord;
	/** 微信 */
	TextView tv_bind_weixin;
	/** qq */
	TextView tv_bind_qq;
	/** 微博 */
	TextView tv_bind_wb;
	
	
	/**
	 * Created on each Weibo attempt in loginWB and stays non-null afterwards, which is what lets
	 * onActivityResult forward results to it.
	 */
	private SsoHandler mSsoHandler;
	/**
	 * Assigned on the UI thread from the Weibo success callback, and stored through
	 * AccessTokenKeeper when its session is valid.
	 */
	private Oauth2AccessToken mAccessToken;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, ZhangHaoUI.class);
	}

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		AppUI.handleStatusBar(this);
		
		btn_back = findViewById(R.id.btn_back);
		btn_logout = findViewById(R.id.btn_logout);
		
		ll_bind_phone = findViewById(R.id.ll_bind_phone);
		ll_pay_passWord = findViewById(R.id.ll_pay_passWord);
		ll_bind_qq = findViewById(R.id.ll_bind_qq);
		ll_bind_wb = findViewById(R.id.ll_bind_wb);
		ll_bind_weixin = findViewById(R.id.ll_bind_weixin);
		
		tv_bind_phone = findViewById(R.id.tv_bind_phone);
		tv_pay_passWord = findViewById(R.id.tv_pay_passWord);
		tv_bind_qq = findViewById(R.id.tv_bind_qq);
		tv_bind_weixin = findViewById(R.id.tv_bind_weixin);
		tv_bind_wb = findViewById(R.id.tv_bind_wb);
		
		ll_bind_phone.setOnClickListener(this);
		ll_pay_passWord.setOnClickListener(this);
		ll_bind_qq.setOnClickListener(this);
		ll_bind_wb.setOnClickListener(this);
		ll_bind_weixin.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_logout.setOnClickListener(this);

		AppUI.setOnClick(id(R.id.tv_protocol_service), new MyOnClickCallback() {
			@Override
			protected void onClick2(View v) {
				startActivity(new Intent(getActivity2(), ServicePaperUI.class));
			}
		});
		AppUI.setOnClick(id(R.id.tv_protocol_privacy), new MyOnClickCallback() {
			@Override
			protected void onClick2(View v) {
				startActivity(new Intent(getActivity2(), PersonalPaperUI.class));
			}
		});

		loadData();
	}

	/**
	 * The QQ, weixin and Weibo labels change to 已绑定 only when the matching auth field is
	 * non-empty; otherwise they keep their current text. onClick reads these labels to decide
	 * whether to start binding, so the text also serves as the bound state.
	 */
	private void loadData() {
		UserApi.getUserInfo(new BaseHttpCallback<UserInfo2Model>() {
			@Override
			public void onFinish(AyoRequest request, boolean success, FailInfo info, UserInfo2Model userInfo2Model) {
				if(success){
					if(Lang.isEmpty(userInfo2Model.getMobile())){
						tv_bind_phone.setText("未绑定");
					}else {
						// Masks the middle four digits: for 13812345678 the groups are 138 and
						// 5678, giving 138****5678. A value with no run of eleven digits does not
						// match and is shown unchanged.
						tv_bind_phone.setText(userInfo2Model.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
					}

					if(Lang.isNotEmpty(userInfo2Model.getAuthQQ())){
						tv_bind_qq.setText("已绑定");
					}

					if(Lang.isNotEmpty(userInfo2Model.getAuthWX())){
						tv_bind_weixin.setText("已绑定");
					}

					if(Lang.isNotEmpty(userInfo2Model.getAuthWB())){
						tv_bind_wb.setText("已绑定");
					}
				}else{
					Toaster.toastLong(info.reason);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			//返回
			finish();
			break;
		case R.id.btn_logout:
			MyAlertDialog.newDialog(getActivity2())
						 .title("提示")
						 .message("确定要登出账号吗", 14.0F, Gravity.CENTER)
						 .buttonLeft("取消")
						 .buttonRight("确定")
						 .callback(new MyAlertDialog.Callback() {
							 @Override
							 public boolean onRight() {
								 AccountApi.loginOut(new BaseHttpCallback<String>() {
									 @Override
									 public void onFinish(AyoRequest request, boolean success, FailInfo info, String s) {
										 // Logout goes ahead locally even when the request fails.
										 // The reason is shown, then UserCenter is notified, the
										 // login screen opens with "logout", and this screen
										 // finishes.
										 if(!success){
											 Toaster.toastLong(info.reason);
										 }

										 UserCenter.getDefault().notifyLogout();
										 startActivity(LoginUI.getStartIntent(getActivity(), "logout"));
										 finish();
									 }
								 });

								 return true;
							 }

							 @Override
							 public boolean onLeft() {
								 return true;
							 }
						 })
						 .show();
			break;
		case R.id.ll_bind_phone:
			startActivity(new Intent(this, ChangePhoneUI.class));
			break;
		case R.id.ll_pay_passWord:
			startActivity(new Intent(this, PayPasswordUI.class));
			break;
		case R.id.ll_bind_qq:{
			// The bound check relies on the label text from loadData. Until that request succeeds,
			// the label keeps the layout's text, so a tap starts binding.
			if(tv_bind_qq.getText().toString().equals("已绑定")){
				Toaster.toastLong("已绑定！");
			}else{
				loginByThirdParty("qq", 2);
			}
			break;
		}
		case R.id.ll_bind_wb:{
			//微博
			if(tv_bind_wb.getText().toString().equals("已绑定")){
				Toaster.toastLong("已绑定！");
			}else{
				loginWB("微博", 1);
			}
			break;
		}
		case R.id.ll_bind_weixin:{
			if(tv_bind_weixin.getText().toString().equals("已绑定")){
				Toaster.toastLong("已绑定！");
			}else{
				loginByThirdParty("wx", 4);
			}
			break;
		}
		default:
			break;
		}
		
	}
	/**
	 * Installs the Weibo SDK with the app id, redirect URL and scope held by SocialCenter, then
	 * starts client SSO. The outcome reaches SelfWbAuthListener only after onActivityResult
	 * forwards it.
	 */
	private void loginWB(final String name, int pos) {
		WbSdk.install(getActivity2(), new AuthInfo(getActivity2(), SocialCenter.getDefault().appIdWb, SocialCenter.getDefault().wbRedirectUrl, SocialCenter.getDefault().wbScope));
		mSsoHandler = new SsoHandler(getActivity2());
		mSsoHandler.authorizeClientSso(new SelfWbAuthListener());
	}

	private void loginByThirdParty(final String platform, int pos) {
		// On success the account info is logged as JSON and its openid is bound under the given
		// platform name. Cancel and failure only show a toast.
		SocialCenter.getDefault().login(pos, getActivity2(), new ShareCallback() {
			@Override
			public void onLoginSuccess(SocialAccountInfo info) {
				Logs.logCommon(JsonUtils.toJson(info));
				bindThirdParty(platform, info.openid);
			}

			@Override
			public void onSuccess() {
			}

			@Override
			public void onCancel() {
				Toaster.toastLong("已取消");
			}

			@Override
			public void onFail(Exception e, String s) {
				Toaster.toastLong("授权失败：" + s);
			}
		});
	}

	/**
	 * The callback dismisses all dialogs before anything else. On success it reruns loadData, so
	 * the row shows 已绑定 and later taps report that it is already bound.
	 */
	private void bindThirdParty(String platform, String openid) {
		Prompt.showProgressDialog(this);
		UserApi.bindAuth(platform, openid, new BaseHttpCallback<String>() {
			@Override
			public void onFinish(AyoRequest request, boolean success, FailInfo info, String s) {
				Prompt.dismissAllDialog(getActivity());
				if(success){
					loadData();
					Toaster.toastLong("绑定成功");
				}else {
					Toaster.toastLong(info.reason);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//qq
		SocialCenter.getDefault().tryToGetQQCallback(requestCode, resultCode, data);

		// 调用 SsoHandler 的 authorizeCallBack()
		if (mSsoHandler != null) {
			// Without this forward the SSO result never reaches SelfWbAuthListener. mSsoHandler is
			// null until loginWB has run.
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 微博认证授权回调类。
	 * SSO 授权时，需要在 onActivityResult 中调用 {@link SsoHandler#authorizeCallBack} 后，
	 * 该回调才会被执行。授权成功后保存 access_token 并绑定账号。
	 */
	private class SelfWbAuthListener implements WbAuthListener {
		@Override
		public void onSuccess(final Oauth2AccessToken token) {
			// The work switches to the UI thread because bindThirdParty shows a dialog. The token is
			// saved and bound only if its session is valid. The uid is sent as the openid under "wb".
			getActivity2().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAccessToken = token;
					if (mAccessToken.isSessionValid()) {
						AccessTokenKeeper.writeAccessToken(getActivity2(), mAccessToken);

						bindThirdParty("wb", mAccessToken.getUid());
					}
				}
			});
		}

		@Override
		public void cancel() {
			Toast.makeText(getActivity2(), "取消登录", Toast.LENGTH_LONG).show();
		}

		/**
		 * Shows the SDK's error text as it comes, and no bind is attempted.
		 */
		@Override
		public void onFailure(WbConnectErrorMessage errorMessage) {
			Toast.makeText(getActivity2(), errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zhang_hao;
	}
}
