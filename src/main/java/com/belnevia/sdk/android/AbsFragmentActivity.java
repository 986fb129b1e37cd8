package com.belnevia.sdk.android;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.widget.titlebar.TitleBar;

import roboguice.activity.RoboFragmentActivity;
import unnamed.DbCommandImp;

/**
 * Base of the screens with fragments: as AbsActivity, and doCommand runs a request on the local
 * database at once, handing its response to onCommandSuccess.
 */
public class AbsFragmentActivity extends RoboFragmentActivity implements TitleBar.Owner {

    @Override
    public void setContentView(int layoutResID) {
        initTitleBar(new TitleBar(this, layoutResID));
    }

    public void doCommand(Request request) {
        onCommandSuccess(new DbCommandImp(this).execute(request));
    }

    public void onCommandSuccess(Response response) {
    }
}
