/*
 * Drives ClingPlayControl through ClingManager against renderers kept by AVTransportService, whose
 * state is cleared before each test. The selected ClingDevice decides which renderer gets each
 * command, and with no device selected, commands fail. Each ControlCallback outcome is appended to
 * results, so the tests check both the sequence of outcomes and the renderer's uri, state, volume
 * and position. The last test feeds a search over RegistryImpl's network devices into
 * ClingDeviceList through BrowseRegistryListener.
 */
package com.teltavia.videocomponet.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.teltavia.videocomponet.upnp.control.ClingPlayControl;
import com.teltavia.videocomponet.upnp.control.callback.ControlCallback;
import com.teltavia.videocomponet.upnp.control.callback.ControlReceiveCallback;
import com.teltavia.videocomponet.upnp.entity.ClingDevice;
import com.teltavia.videocomponet.upnp.entity.ClingDeviceList;
import com.teltavia.videocomponet.upnp.entity.IResponse;
import com.teltavia.videocomponet.upnp.listener.BrowseRegistryListener;
import com.teltavia.videocomponet.upnp.service.ClingUpnpService;
import com.teltavia.videocomponet.upnp.service.manager.ClingManager;
import com.teltavia.videocomponet.upnp.service.manager.DeviceManager;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.registry.RegistryImpl;
import org.fourthline.cling.support.avtransport.impl.AVTransportService;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClingPlayControlTest {
    /**
     * The one device every test selects or finds in a search; its details name it 客厅电视.
     */
    private final Device tv = new Device("uuid:tv", new DeviceDetails("客厅电视"));
    private final List<String> results = new ArrayList<>();
    /**
     * Records a success as "success" and a failure as "fail " plus the response body, in call
     * order.
     */
    private final ControlCallback<Object> record = new ControlCallback<Object>() {
        @Override
        public void success(IResponse<Object> response) {
            results.add("success");
        }

        @Override
        public void fail(IResponse<Object> response) {
            results.add("fail " + response.getResponse());
        }
    };

    @Before
    public void setUp() {
        // ClingManager, ClingPlayControl and AVTransportService hold state across tests, so the
        // renderer state is cleared and a fresh service and DeviceManager are installed each time.
        AVTransportService.reset();
        ClingManager.getInstance().setUpnpService(Robolectric.buildService(ClingUpnpService.class).create().get());
        ClingManager.getInstance().setDeviceManager(new DeviceManager());
    }

    @Test
    public void withoutAChosenDeviceEveryCommandFails() {
        ClingManager.getInstance().cleanSelectedDevice();
        ClingPlayControl.getInstance().play(record);
        ClingPlayControl.getInstance().seek(1000, record);
        // Each command adds one failure with the text No device, so two commands give two entries.
        assertEquals(Arrays.asList("fail No device", "fail No device"), results);
    }

    @Test
    public void theChosenRendererGetsTheUrlTheTimeAndTheVolume() {
        ClingManager.getInstance().setSelectedDevice(new ClingDevice(tv));
        AVTransportService renderer = AVTransportService.forDevice(tv);
        // A four-minute item, so the percentages below are taken out of 240 seconds.
        renderer.setMediaDuration("00:04:00");
        ClingPlayControl control = ClingPlayControl.getInstance();

        control.play(record);
        // Before playNew the renderer holds no media, so a plain play fails first.
        assertEquals("a renderer without media refuses to play", "fail No media", results.get(0));

        control.playNew("http://127.0.0.1:9/video/20015.mp4", record);
        // 60 000 ms is one minute, so the position becomes 00:01:00.
        control.seek(60_000, record);
        control.setVolume(45, record);
        // One-slot array so the anonymous callback can hand back the position it receives.
        final PositionInfo[] position = new PositionInfo[1];
        control.getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse response) {
                position[0] = (PositionInfo) response.getResponse();
            }

            @Override
            public void success(IResponse response) {
            }

            @Override
            public void fail(IResponse response) {
            }
        });
        assertEquals(Arrays.asList("fail No media", "success", "success", "success"), results);
        assertEquals("http://127.0.0.1:9/video/20015.mp4", renderer.getUri());
        assertEquals(TransportState.PLAYING, renderer.getState());
        assertEquals(45, renderer.getVolume());
        assertEquals("00:01:00", position[0].getRelTime());
        // 60 of 240 seconds elapsed gives 25 percent.
        assertEquals(25, position[0].getElapsedPercent());
    }

    @Test
    public void transportStatesAreAnnouncedToTheRemoteControl() {
        Application app = RuntimeEnvironment.getApplication();
        ClingManager.getInstance().setSelectedDevice(new ClingDevice(tv));
        ClingPlayControl.getInstance().playNew("http://127.0.0.1:9/video/20015.mp4", record);
        // Registration comes after playNew. The second-newest broadcast must still be the playing
        // state, and the newest must be the paused one from pause.
        ClingManager.getInstance().registerAVTransport(app);
        ClingPlayControl.getInstance().pause(record);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.teltavia.upnp.action.playing", sent.get(sent.size() - 2).getAction());
        assertEquals("com.teltavia.upnp.action.paused_playback", sent.get(sent.size() - 1).getAction());

        // destroy also drops the selected device.
        ClingManager.getInstance().destroy();
        assertNull(ClingManager.getInstance().getSelectedDevice());
    }

    @Test
    public void aSearchFillsAndEmptiesTheDeviceList() {
        // Empties the shared device list first, so the counts below start from zero.
        ClingDeviceList.getInstance().destroy();
        UpnpServiceImpl upnp = new UpnpServiceImpl();
        BrowseRegistryListener listener = new BrowseRegistryListener();
        upnp.getRegistry().addListener(listener);
        // The next search finds only tv. After the network list is set to null, a second search
        // must remove it again.
        RegistryImpl.setNetworkDevices(Arrays.asList(tv));
        upnp.getControlPoint().search();
        assertEquals(1, ClingDeviceList.getInstance().getClingDeviceList().size());
        RegistryImpl.setNetworkDevices(null);
        upnp.getControlPoint().search();
        assertTrue(ClingDeviceList.getInstance().getClingDeviceList().isEmpty());
    }
}
