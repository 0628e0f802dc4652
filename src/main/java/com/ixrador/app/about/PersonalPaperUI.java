/*
 * Privacy policy screen that reuses the service agreement screen's setup, then retitles it and
 * fills tv_service_paper with the personal_paper raw resource text, read through the inherited
 * getString overload that takes a stream.
 */
package com.ixrador.app.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mi.xiupai.R;

/**
 * 隐私政策界面，与服务协议共用布局
 */
public class PersonalPaperUI extends ServicePaperUI {

	@Override
	protected void onCreate2(View contentView, Bundle savedInstanceState) {
		super.onCreate2(contentView, savedInstanceState);
		((TextView) findViewById(R.id.tv_title)).setText("隐私政策");
		tv_service_paper.setText(getString(getResources().openRawResource(R.raw.personal_paper)));
	}
}
