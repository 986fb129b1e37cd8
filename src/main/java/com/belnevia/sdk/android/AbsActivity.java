package com.belnevia.sdk.android;

import com.belnevia.widget.titlebar.TitleBar;

import roboguice.activity.RoboActivity;

/**
 * Base of the plain screens: fields are injected by RoboGuice, and each layout gets the title bar
 * above it, handed to initTitleBar.
 */
public class AbsActivity extends RoboActivity implements TitleBar.Owner {

    @Override
    public void setContentView(int layoutResID) {
        initTitleBar(new TitleBar(this, layoutResID));
    }
}
