/*
 * Click listener base that forwards every click to onClick2, which subclasses implement.
 */
package com.bighole.app.ui;

import android.view.View;

public abstract class MyOnClickCallback implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onClick2(v);
    }

    protected abstract void onClick2(View v);
}
