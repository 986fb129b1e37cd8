package com.belnevia.wisedu.activity.yellowpage;

import com.belnevia.sdk.android.AbsActivity;

/**
 * The yellow pages search, opened by the address book's search action.
 */
public class YellowpageSearchActivity extends AbsActivity {
}
