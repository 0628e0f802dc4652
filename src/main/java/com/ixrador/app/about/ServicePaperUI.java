package com.ixrador.app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bighole.app.AppUI;
import com.bighole.app.MyBaseActivity;
import com.mi.xiupai.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 服务协议界面
 */
public class ServicePaperUI extends MyBaseActivity implements View.OnClickListener {
	
	private static final String TAG = "ServicePaperActivity";
	
	/** 返回按钮 */
	LinearLayout btn_back;
	/** 内容 */
	TextView tv_service_paper;

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		AppUI.handleStatusBar(this);
		
		// Views must be bound before the text is set, because tv_service_paper is null until
		// setview runs.
		setview();
		tv_service_paper.setText(getString(getResources().openRawResource(R.raw.service_paper)));
	}
	
	 /**
	  * Reads the whole stream as UTF-8, one line at a time, and adds "\n" after every line. This
	  * turns "\r\n" endings into "\n" and leaves a trailing newline on any non-empty text. An
	  * empty stream gives "". An IOException partway through returns the text read up to that
	  * point. The stream is closed afterwards.
	  */
	 public static String getString(InputStream inputStream) {  
	        InputStreamReader inputStreamReader = null;  
	        try {  
	            inputStreamReader = new InputStreamReader(  
	                    inputStream, "utf-8");  
	        } catch (UnsupportedEncodingException e1) {  
	            e1.printStackTrace();  
	        }  
	        BufferedReader reader = new BufferedReader(inputStreamReader);  
	        StringBuffer sb = new StringBuffer("");  
	        String line;  
	        try {  
	            while ((line = reader.readLine()) != null) {  
	                sb.append(line);  
	                sb.append("\n");  
	            }  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        } finally {  
	            try {  
	                reader.close();  
	            } catch (IOException e) {  
	                e.printStackTrace();  
	            }  
	        }  
	        return sb.toString();  
	    }  
	
	
	private void setview() {
		btn_back = findViewById(R.id.btn_back);
		tv_service_paper = findViewById(R.id.tv_service_paper);
		
		btn_back.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {	
		case R.id.btn_back:
			//返回
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_paper;
	}
	
	

}
