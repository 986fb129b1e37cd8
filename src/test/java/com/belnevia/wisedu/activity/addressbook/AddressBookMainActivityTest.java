package com.belnevia.wisedu.activity.addressbook;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.whdx.R;
import com.belnevia.wisedu.activity.yellowpage.YellowpageSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import campus.ScreenTestBase;
import unnamed.DbCommandImp;
import unnamed.DepartmentEntity;
import unnamed.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressBookMainActivityTest extends ScreenTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Waits until the notice is hidden or shows something other than loading, which marks the end
     * of the download whether it worked or not.
     */
    private AddressBookMainActivity start(Intent intent) throws InterruptedException {
        final AddressBookMainActivity activity = Robolectric.buildActivity(AddressBookMainActivity.class, intent)
                .setup().get();
        final TextView state = (TextView) activity.findViewById(R.id.dynamicEmptyView);
        waitFor(() -> state.getVisibility() != View.VISIBLE || !state.getText().equals(app.getString(R.string.loading)));
        return activity;
    }

    private static List<String> rows(AddressBookMainActivity activity, int tab) {
        // Pager fragments are looked up by the android:switcher tag, built from the pager id and
        // the page position.
        ListAdapter adapter = ((ListFragment) activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.yellowpage_subscribe_list_pager + ":" + tab)).getListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void firstStartDownloadsAllDepartments() throws Exception {
        // A dept line holds name, px, isdelete and update time, matching the entities seeded in
        // the next test.
        serve("version=2", "dept.1=Bureau,1,0,100", "dept.2=Admissions,2,0,100");
        AddressBookMainActivity activity = start(new Intent());
        assertEquals(Arrays.asList("Bureau", "Admissions"), rows(activity, 0));
        assertEquals(Arrays.asList("Admissions", "Bureau"), rows(activity, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.dynamicEmptyView).getVisibility());
        // The server's version is expected to be stored under the key that the next test seeds.
        assertEquals(2, SharedPreferencesUtils.getLong(app, "yellow_page_version"));
    }

    @Test
    public void laterStartAppliesChangesSinceLocalUpdateTime() throws Exception {
        // Mimics a finished first start: version 2 is stored, and both departments are saved at
        // time 100 by the replace-all command 6.
        SharedPreferencesUtils.putLong(app, "yellow_page_version", 2);
        Request save = new Request(6);
        save.setData(Arrays.asList(new DepartmentEntity(1, "Bureau", 1, 0, 100),
                new DepartmentEntity(2, "Admissions", 2, 0, 100)));
        new DbCommandImp(app).execute(save);
        serve("version=2", "dept.1=Bureau,1,1,200", "dept.2=Renamed,2,0,100", "dept.3=Clinic,0,0,200");
        AddressBookMainActivity activity = start(new Intent());
        // Expected when only entries newer than the local time 100 apply. Bureau, flagged deleted
        // at 200, drops out. Renamed at 100 is not newer, so Admissions keeps its name. Clinic is
        // new with px 0 and leads.
        assertEquals(Arrays.asList("Clinic", "Admissions"), rows(activity, 0));
        assertEquals(Arrays.asList("Admissions", "Clinic"), rows(activity, 1));
    }

    @Test
    public void noServerShowsErrorAndNoDepartmentsShowEmptyNotice() throws Exception {
        // There is no serve call, so the connection is expected to fail with a toast and the error
        // notice.
        TextView state = (TextView) start(new Intent()).findViewById(R.id.dynamicEmptyView);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(app.getString(R.string.error), state.getText().toString());

        // A version but no departments: the download succeeds and leaves the tabs empty.
        serve("version=1");
        AddressBookMainActivity activity = start(new Intent());
        state = (TextView) activity.findViewById(R.id.dynamicEmptyView);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(app.getString(R.string.empty), state.getText().toString());
        assertEquals(0, rows(activity, 0).size());
    }

    @Test
    public void titleExtraAndSearchAction() throws Exception {
        AddressBookMainActivity activity = start(new Intent().putExtra("NATIVE_APP_NAME", "Yellow pages"));
        // Inside the content sits the vertical layout TitleBar builds; its first child is the bar,
        // with back, title and action at 0, 1 and 2.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        titleBar = (ViewGroup) titleBar.getChildAt(0);
        assertEquals("Yellow pages", ((TextView) titleBar.getChildAt(1)).getText().toString());
        titleBar.getChildAt(2).performClick();
        assertEquals(YellowpageSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
