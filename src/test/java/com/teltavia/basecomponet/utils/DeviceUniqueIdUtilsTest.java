/*
 * Clears the stored OAID, asks DeviceUniqueIdUtils for the device id, and after idle expects the
 * stored OAID to be "1". Setting it empty first keeps a value left by another test from passing
 * the check.
 */
package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.teltavia.basecomponet.config.Configs;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUniqueIdUtilsTest {

    /** On Android 10+ the id comes from the OAID SDK; a device it doesn't support gives "1". */
    @Test
    public void theDeviceIdComesFromTheOaidSdk() throws Exception {
        VideoShareTestSupport.start();
        Configs.setOaid("");
        DeviceUniqueIdUtils.INSTANCE.getDeviceUniqueId(false);
        // The value is read only after idle, since the lookup may complete in a callback rather
        // than within the call.
        VideoShareTestSupport.idle();
        assertEquals("1", Configs.getOaid());
    }
}
