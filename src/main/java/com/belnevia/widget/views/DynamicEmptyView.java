package com.belnevia.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belnevia.whdx.R;

/**
 * Lies over the content and tells that it is loading, empty or failed; showContent uncovers it.
 */
public class DynamicEmptyView extends TextView {

    public DynamicEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(R.string.loading);
    }

    public void showEmpty() {
        show(R.string.empty);
    }

    public void showError() {
        show(R.string.error);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private void show(int resId) {
        setText(resId);
        setVisibility(VISIBLE);
    }
}
