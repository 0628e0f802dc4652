/*
 * Base class for screens: onCreate inflates the layout named by getLayoutId, sets it as the
 * content, and then calls onCreate2 with that view. Subclasses set up their views in onCreate2
 * instead of overriding onCreate.
 */
package com.bighole.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 界面基类：onCreate 设置 getLayoutId() 的布局，再调 onCreate2。
 */
public abstract class MyBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        onCreate2(contentView, savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void onCreate2(View contentView, Bundle savedInstanceState) {
    }

    /**
     * getActivity and getActivity2 both return this, which lets anonymous callbacks reach the
     * screen without a qualified this.
     */
    public Activity getActivity() {
        return this;
    }

    public Activity getActivity2() {
        return this;
    }

    public View id(int id) {
        return findViewById(id);
    }
}
