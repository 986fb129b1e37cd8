/*
 * Idles the main looper for about two seconds before printing, so that service answers from
 * background threads can post their callbacks; print skips views that are not visible and prints
 * the rows that adapters build.
 */
package campus;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belnevia.whdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the screen named by -Dscreen (a class name; the launcher activity when absent)
 * under Robolectric, with -Dextra.NAME=VALUE as intent extras and the campus server stand-in
 * running on stubs/campus.properties, then prints the texts and list rows that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CampusServer server = new CampusServer(new File("stubs/campus.properties"),
                RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.campus_server_port));
        try {
            Intent intent = new Intent();
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("extra.")) {
                    intent.putExtra(name.substring(6), System.getProperty(name));
                }
            }
            Class<?> screen = Class.forName(System.getProperty("screen",
                    "com.belnevia.wisedu.activity.addressbook.AddressBookMainActivity"));
            View content = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), intent)
                    .setup().get().findViewById(android.R.id.content);
            for (int i = 0; i < 40; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
            print(content);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.close();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                print(adapter.getView(i, null, (ViewGroup) view));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
    }
}
