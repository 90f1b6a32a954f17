package com.teltavia.qijiang.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.teltavia.basecomponet.service.shellcomponent.ShellService;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.webview.controller.X5Activity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The shell service that the other components reach through the router opens the app's web page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShellImplTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void aVideoItemsWebPageOpensInTheDetailScreen() throws Exception {
        FragmentActivity top = AppTestEnv.launch();
        ServiceManager.get(ShellService.class).newsItemJumpToH5("{\"isHideBottom\":true}",
                "{\"url\":\"http://localhost/h5/news/20001.html\",\"title\":\"t\"}");
        Intent page = shadowOf(top).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), page.getComponent().getClassName());
        NewListItemDataClass.NewListInfo info = (NewListItemDataClass.NewListInfo) page.getSerializableExtra("newscontent");
        assertEquals("http://localhost/h5/news/20001.html", info.url);
    }
}
