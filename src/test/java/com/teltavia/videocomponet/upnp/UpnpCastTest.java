/*
 * Walks the casting flow end to end. The search screen lists tv and opens the remote control for
 * it, and the remote control pushes, pauses and stops the video on the renderer, then hands the
 * progress back. setUp makes tv the only network device, binds a ClingUpnpService built by
 * Robolectric so that screens binding to it get its binder, and resets the renderer and the play
 * state; tearDown clears the static device list. Two more tests cover how play times are shown:
 * over an hour, and after a failed position query.
 */
package com.teltavia.videocomponet.upnp;

import static com.teltavia.videocomponet.VideoShareTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teltavia.videocomponet.R;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.videocomponet.upnp.control.ClingPlayControl;
import com.teltavia.videocomponet.upnp.entity.ClingDevice;
import com.teltavia.videocomponet.upnp.service.ClingUpnpService;
import com.teltavia.videocomponet.upnp.service.manager.ClingManager;
import com.teltavia.videocomponet.upnp.service.manager.DeviceManager;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.registry.RegistryImpl;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;
import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpnpCastTest {
    /**
     * The video every test casts; tv is the device every test selects.
     */
    private static final String URL = "http://127.0.0.1:9/video/20015.mp4";
    private final Device tv = new Device("uuid:living-room-tv", new DeviceDetails("客厅电视"));
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = VideoShareTestSupport.start("videobase");
        AVTransportService.reset();
        // The static network device list makes tv the one device a search finds; tearDown sets it
        // back to null.
        RegistryImpl.setNetworkDevices(Collections.singletonList(tv));
        ClingUpnpService service = Robolectric.buildService(ClingUpnpService.class).create().get();
        // From here on, binding to ClingUpnpService from the app returns this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClingUpnpService.class), service.onBind(null));
        ClingManager.getInstance().setUpnpService(service);
        // Each test starts from state 3; the remote-control test later expects 1 once the renderer
        // plays.
        ClingPlayControl.getInstance().setCurrentState(3);
    }

    @After
    public void tearDown() {
        RegistryImpl.setNetworkDevices(null);
    }

    /** The remote control screen's intent for the test video. */
    private Intent remoteControl() {
        return new Intent(app, UpnpProjectionScreenActivity.class).putExtra("UpnpSearchDriverActivityVideoUrl", URL);
    }

    /** Opens the remote control with the TV chosen. */
    private UpnpProjectionScreenActivity openRemoteControl(Intent intent) {
        // DeviceManager and the selected device are set before building, because setup takes the
        // activity through create and resume in one step.
        ClingManager.getInstance().setDeviceManager(new DeviceManager());
        ClingManager.getInstance().setSelectedDevice(new ClingDevice(tv));
        return Robolectric.buildActivity(UpnpProjectionScreenActivity.class, intent).setup().get();
    }

    @Test
    public void searchListsTheTvAndChoosingItOpensTheRemoteControl() {
        Intent intent = new Intent(app, UpnpSearchDeviceActivity.class)
                .putExtra("UpnpSearchDriverActivityVideoUrl", URL)
                .putExtra("UpnpSearchDriverActivityVideoName", "航拍綦江城")
                .putExtra("UpnpSearchDriverActivityPlayTime", 30000L);
        UpnpSearchDeviceActivity activity = Robolectric.buildActivity(UpnpSearchDeviceActivity.class, intent).setup().get();
        // Lets the search and the list update run before the list is read.
        idle();
        RecyclerView list = activity.findViewById(R.id.rvDriverList);
        // Lays the list out so its first row has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.upnp_dirver_choice),
                ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(tv, ((ClingDevice) ClingManager.getInstance().getSelectedDevice()).getDevice());
        // The next intent carries the url and play time on from the search screen's own intent,
        // and the device name from tv's details.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UpnpProjectionScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(URL, next.getStringExtra("UpnpSearchDriverActivityVideoUrl"));
        assertEquals("客厅电视", next.getStringExtra("UpnpSearchDriverActivityClickDriverName"));
        assertEquals(30000L, next.getLongExtra("UpnpSearchDriverActivityPlayTime", 0));
    }

    @Test
    public void theRemoteControlPushesTheVideoAndStopsWithTheProgress() {
        AVTransportService renderer = AVTransportService.forDevice(tv);
        // A two-minute item, so one minute in is 50 percent.
        renderer.setMediaDuration("00:02:00");
        UpnpProjectionScreenActivity activity = openRemoteControl(remoteControl()
                .putExtra("UpnpSearchDriverActivityClickDriverName", "客厅电视")
                .putExtra("UpnpSearchDriverActivityVideoName", "航拍綦江城"));
        // Lets the screen push the URL and start playback before the renderer is read.
        idle();
        assertEquals(URL, renderer.getUri());
        assertEquals(TransportState.PLAYING, renderer.getState());
        assertEquals("the renderer's playing state reaches the screen", 1, ClingPlayControl.getInstance().getCurrentState());

        activity.findViewById(R.id.ivPlayOrPause).performClick();
        idle();
        assertEquals(TransportState.PAUSED_PLAYBACK, renderer.getState());

        // The renderer is moved to one minute before leaving, so the progress handed back is 60 of
        // 120 seconds, which is 50.
        renderer.seek("00:01:00");
        activity.findViewById(R.id.tvOutProjectionScreen).performClick();
        idle();
        assertEquals(TransportState.STOPPED, renderer.getState());
        // The result goes back as RESULT_OK with the percentage under palyProgress, and the screen
        // then finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(50, shadowOf(activity).getResultIntent().getIntExtra("palyProgress", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playTimesOverAnHourDoNotDependOnTheTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Shanghai is eight hours ahead of UTC, so a duration formatted as a clock time in
        // the default zone would be off by that much. The default is global, so it is restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 3 900 000 ms is 3 900 s, or 65 minutes, shown as 01:05:00.
            UpnpProjectionScreenActivity activity = openRemoteControl(remoteControl()
                    .putExtra("UpnpSearchDriverActivityPlayTime", 3_900_000L));
            assertEquals("01:05:00", ((TextView) activity.findViewById(R.id.tvPlayTime)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theProgressKeepsUpdatingAfterAPositionQueryFails() {
        AVTransportService renderer = AVTransportService.forDevice(tv);
        renderer.setMediaDuration("00:02:00");
        UpnpProjectionScreenActivity activity = openRemoteControl(remoteControl());
        // With no device selected, the position queries during the first second fail.
        ClingManager.getInstance().cleanSelectedDevice();
        // idleFor advances the main looper's clock by one second and runs the updates due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        ClingManager.getInstance().setSelectedDevice(new ClingDevice(tv));
        renderer.seek("00:01:00");
        // One minute into the item, the next second's update must show 01:00, which means updates
        // continued after the failures; under an hour, the time shows as minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tvPlayTime)).getText().toString());
    }
}
