/*
 * Checks that once the "videobase" host is started, ServiceManager returns a
 * VideoComponentService. It then checks that getVideoList delivers a non-empty news list through
 * its callback. The callback arrives asynchronously, so its data is stored in a one-element array
 * and polled with VideoShareTestSupport.await.
 */
package com.teltavia.videocomponet.interfaceimpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.service.videocomponent.VideoComponentService;
import com.teltavia.videocomponet.VideoShareTestSupport;
import com.teltavia.videocomponet.responseentity.ListNewsResponse;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoComponentServiceImplTest {

    @Test
    public void theVideoServiceListsAColumnsVideos() throws Exception {
        Application app = VideoShareTestSupport.start("videobase");
        VideoComponentService service = ServiceManager.get(VideoComponentService.class);
        // A null here means the host start did not register the service, and the rest of the test
        // would fail with a NullPointerException instead.
        assertNotNull("the videobase host registers the video service", service);
        // A one-element array lets the anonymous callback store the result, since inner classes
        // can only capture effectively final locals.
        final ListNewsResponse[] result = new ListNewsResponse[1];
        service.getVideoList("true", "1232", "", "", "", "4", "", "", new HttpCallBack<CustomResponse<ListNewsResponse>>() {
            @Override
            public void onSuccess(Response<CustomResponse<ListNewsResponse>> response) {
                // onFailed leaves the slot null, so a failed request shows up as the await
                // condition never holding and the assertTrue below failing.
                result[0] = response.body().data;
            }

            @Override
            public void onFailed(String ex) {
            }
        }, app);
        assertTrue(VideoShareTestSupport.await(() -> result[0] != null));
        assertFalse(result[0].getNews().isEmpty());
    }
}
