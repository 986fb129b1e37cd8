package com.belnevia.wisedu.activity.scenery;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.belnevia.whdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import campus.ScreenTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CampusSceneryTipTest extends ScreenTestBase {

    private static CampusSceneryTip start(Intent intent) {
        return Robolectric.buildActivity(CampusSceneryTip.class, intent).setup().get();
    }

    /**
     * Clicking agree must finish the screen; the result is the class of the screen it started, or
     * null when it started none.
     */
    private static String agree(CampusSceneryTip tip) {
        tip.agreeButton.performClick();
        assertTrue(tip.isFinishing());
        Intent next = shadowOf(tip).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tipSplitsIntoRowsWithImageOnLastOnly() throws Exception {
        // Three parts split at <br>, and only the last row is expected to show the image.
        serve("tip.tip=first<br>second<br>third");
        final CampusSceneryTip tip = start(new Intent());
        waitFor(() -> tip.tipListView.getAdapter() != null);
        ListAdapter rows = tip.tipListView.getAdapter();
        assertEquals(3, rows.getCount());
        FrameLayout parent = new FrameLayout(tip);
        View last = rows.getView(2, null, parent);
        assertEquals(View.VISIBLE, last.findViewById(R.id.campus_scenery_item_imageview).getVisibility());
        // Passing the last row as convertView checks that a recycled row hides the image again.
        assertEquals(View.GONE, rows.getView(1, last, parent).findViewById(R.id.campus_scenery_item_imageview).getVisibility());
    }

    @Test
    public void failedCallLeavesListEmptyAndAgreeWithoutUserOpensShowMore() throws Exception {
        serve("tip.other=text");
        CampusSceneryTip tip = start(new Intent());
        // With the text under another key than in the first test, the call fails; the only sign is
        // a line logged under tag myy, so the test waits for that.
        waitFor(() -> !ShadowLog.getLogsForTag("myy").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("myy").isEmpty());
        assertNull(tip.tipListView.getAdapter());
        assertEquals(CampusSceneryShowMoreActivity.class.getName(), agree(tip));
    }

    @Test
    public void agreeWithUserRecordsItThenFollowsMainExtra() {
        // Signs a user in through the preference key AccountManager reads, so that agreeing
        // records that user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("account_user_id", 42).commit();
        CampusSceneryTip tip = start(new Intent().putExtra("main", "main"));
        assertEquals(CampusSceneryShowMoreActivity.class.getName(), agree(tip));
        // Agreement is recorded under USER_ID plus the id, with the id stored as text.
        assertEquals("42", PreferenceManager.getDefaultSharedPreferences(tip).getString("USER_ID42", null));

        // main=splash starts nothing and sends the check_agreed_msg_info_action broadcast instead.
        assertNull(agree(start(new Intent().putExtra("main", "splash"))));
        assertEquals("check_agreed_msg_info_action",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // Any other main value starts nothing and sends no second broadcast, so the list still
        // holds one.
        assertNull(agree(start(new Intent().putExtra("main", "other"))));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void backKeyDoesNotLeave() {
        CampusSceneryTip tip = start(new Intent());
        // A full down and up back press must not finish the screen.
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(tip.isFinishing());
    }
}
