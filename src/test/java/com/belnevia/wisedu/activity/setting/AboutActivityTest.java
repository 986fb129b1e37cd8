/*
 * Checks that the about screen shows the fixed version label joined directly to the version name,
 * with no space between them.
 */
package com.belnevia.wisedu.activity.setting;

import android.widget.TextView;

import com.belnevia.whdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionLabelAndVersionName() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label's colon is the full-width one, so an ASCII colon would fail the comparison.
        assertEquals("版本号：1.0.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
    }
}
