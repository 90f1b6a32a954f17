package com.teltavia.qijiang.conversation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.conversation.utils.JsonUtil;
import com.teltavia.qijiang.conversation.vo.SubjectTopListVo;
import com.teltavia.qijiang.dataclass.TopicInfoDetailDataClass;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The subject answers, read by the classes the subject screens parse them with. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SubjectAnswersTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    @Test
    public void theSubjectDetailGivesItsPicturesAndTypeNames() throws Exception {
        TopicInfoDetailDataClass detail = new TopicInfoDetailDataClass();
        detail.getDataClassFromStr(post("topicInfoDetail.html", "appId=17&id=52001"));

        assertEquals("0", detail.code);
        assertEquals("老城区停车难怎么办", detail.data.name);
        assertEquals("民生,教育", detail.data.types);
        String[] images = detail.data.imageUrls.split(",");
        assertEquals(2, images.length);
        assertTrue(images[1], images[1].startsWith(server.baseUrl()) && images[1].endsWith("img/subject/52001b.png"));

        TopicInfoDetailDataClass missing = new TopicInfoDetailDataClass();
        missing.getDataClassFromStr(post("topicInfoDetail.html", "appId=17&id=1"));
        assertNotEquals("0", missing.code);
    }

    @Test
    public void theListsGiveTheirPictureAndTheTypeMenusTheirRows() throws Exception {
        List<SubjectTopListVo> top = JsonUtil.getListObject(SubjectTopListVo.class,
                new JSONObject(post("topicInfoTop.html", "appId=17")).getJSONObject("data"), "dataList");
        assertEquals(52001, top.get(0).getId());
        assertTrue(top.get(0).getTopImageUrl().endsWith("52001a.png"));
        assertEquals(top.get(0).getTopImageUrl(), top.get(0).getListImageUrl());

        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        JsonUtil.getDictionaryListObject(ids, names,
                new JSONObject(post("topicInfoTypes.html", "appId=17")).getJSONObject("data"), "dataList");
        assertEquals(Arrays.asList("1", "2", "3"), ids);
        assertEquals(Arrays.asList("民生", "文旅", "教育"), names);

        // the forum's menu splits each row's text at ':' into the type and its name
        String row = new JSONObject(post("moments/topicInfoTypes.html", "appId=17"))
                .getJSONObject("data").getJSONArray("dataList").get(0).toString();
        assertArrayEquals(new String[]{"{\"1\"", "\"民生\"}"}, row.split(":"));
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }
}
