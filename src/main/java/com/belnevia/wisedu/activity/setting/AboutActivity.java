/*
 * Shows the app's version on the about screen: onCreate binds the text view, then fills it from
 * the injected PackageInfo.
 */
package com.belnevia.wisedu.activity.setting;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.google.inject.Inject;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.whdx.R;
import com.belnevia.widget.titlebar.TitleBar;

import unnamed.ThemeUtils;

public class AboutActivity extends AbsFragmentActivity {

    private TextView versionView;
    @Inject
    PackageInfo packageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findView();
        fillView();
    }

    @Override
    public void initTitleBar(TitleBar bar) {
        bar.setMode(3);
        bar.setTitleName(R.string.about);
        bar.setBackgroundResource(ThemeUtils.getTitleBarBackgroundRes(this));
    }

    private void findView() {
        versionView = (TextView) findViewById(R.id.about_version);
    }

    private void fillView() {
        // The label and versionName are joined with no separator, so any space must come from the
        // app_version string.
        versionView.setText(getString(R.string.app_version) + packageInfo.versionName);
    }
}
