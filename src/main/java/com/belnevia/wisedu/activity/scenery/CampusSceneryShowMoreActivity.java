package com.belnevia.wisedu.activity.scenery;

import com.belnevia.sdk.android.AbsActivity;

/**
 * The campus scenery screen that the usage notice leads to.
 */
public class CampusSceneryShowMoreActivity extends AbsActivity {
}
