/*
 * Checks through Robolectric that the app's manifest registers JPushCommonService as a service.
 * The package manager resolves the component built from the app and the class, then reports the
 * class name back. A missing entry makes getServiceInfo throw NameNotFoundException, which fails
 * the test.
 */
package com.teltavia.jpushsupport.ui.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push service holder is declared in the app's manifest, so the push SDK can find and start it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPushCommonServiceTest {

    @Test
    public void theManifestDeclaresThePushServiceHolder() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Flags 0 asks for no extra metadata. Only the resolved name is compared.
        ServiceInfo info = app.getPackageManager()
                .getServiceInfo(new ComponentName(app, JPushCommonService.class), 0);
        assertEquals(JPushCommonService.class.getName(), info.name);
    }
}
