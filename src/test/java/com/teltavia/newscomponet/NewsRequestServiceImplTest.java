/*
 * Fetches a column's news list through the NewsComponentService that ServiceManager returns, and
 * checks the titles served by the test API server. The callback is asynchronous, so it writes into
 * a list and a one-slot array captured by the anonymous class. The test then polls
 * AppTestEnv.await until one of them is filled.
 */
package com.teltavia.newscomponet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.videocomponet.responseentity.ListNewsResponse;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import retrofit2.Response;

/** The news service that the other components reach through ServiceManager. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsRequestServiceImplTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void theServiceListsAColumnsNewsFromTheServer() throws Exception {
        NewsComponentService service = ServiceManager.get(NewsComponentService.class);
        assertNotNull("registered at start", service);
        List<String> titles = new ArrayList<>();
        // An anonymous class can only capture effectively final locals, so the failure message
        // goes into this one-element array.
        String[] failed = {null};
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", "1299");
        map.put("lastId", "");
        service.getNewsInfoList(map, new HttpCallBack<CustomResponse<ListNewsResponse>>() {
            @Override
            public void onSuccess(Response<CustomResponse<ListNewsResponse>> result) {
                for (NewsEntity n : result.body().data.getNews()) titles.add(n.getTitle());
            }

            @Override
            public void onFailed(String ex) {
                failed[0] = ex;
            }
        });
        // The wait ends on either success or failure. A failed request therefore shows up as a
        // failing title assertion rather than an endless wait.
        assertTrue(AppTestEnv.await(() -> !titles.isEmpty() || failed[0] != null));
        // On failure, each assertion prints the collected titles. The second one requires a title
        // to be absent from this column's response.
        assertTrue(titles.toString(), titles.contains("綦河水质持续向好"));
        assertTrue(titles.toString(), !titles.contains("綦江新闻客户端全新上线"));
    }
}
