/*
 * Stores an int, a String and a boolean through SPreferencesmyy and reads them back with defaults
 * of the same types. It then reads the int straight from the SP_NAME preferences file, showing it
 * was stored there as an int.
 */
package com.teltavia.qijiang;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import com.teltavia.qijiang.util.SPreferencesmyy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPreferencesTest {

    @Test
    public void storedValuesKeepTheirTypeInTheAppsPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms that the app's own resources are loaded even under the plain Application set in
        // @Config.
        assertEquals("綦江", context.getString(R.string.app_name));
        SPreferencesmyy.setData(context, "count", 3);
        SPreferencesmyy.setData(context, "name", "qj");
        SPreferencesmyy.setData(context, "night", true);
        assertEquals(3, SPreferencesmyy.getData(context, "count", 0));
        assertEquals("qj", SPreferencesmyy.getData(context, "name", ""));
        assertEquals(true, SPreferencesmyy.getData(context, "night", false));
        assertEquals(3, context.getSharedPreferences(SPreferencesmyy.SP_NAME, Context.MODE_PRIVATE).getInt("count", 0));
    }
}
