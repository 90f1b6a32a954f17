/*
 * Exercises the shell service that other components get from ServiceManager. The service is used
 * to open pages, to write settings that the settings screen then shows, to build generated columns
 * from the app's column table, to select a home tab, and to clear the cached database. Most tests
 * first enter through the welcome screen, so the main page and its cached columns exist. Then they
 * call one service method and check the resulting activity, view or table.
 */
package com.teltavia.qijiang.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alrilia.umengsharecomponent.share.provider.NightModeShareItemProvider;
import com.alrilia.umengsharecomponent.share.provider.NoImageShareItemProvider;
import com.teltavia.basecomponet.config.SettingType;
import com.teltavia.basecomponet.customview.slideswitch.SlideSwitch;
import com.teltavia.basecomponet.entity.ColumnsInfo;
import com.teltavia.basecomponet.entity.ShareDialogEntity;
import com.teltavia.basecomponet.fragmentgenerator.ChildLevelFragment;
import com.teltavia.basecomponet.fragmentgenerator.GeneratorFragmentActivity;
import com.teltavia.basecomponet.service.shellcomponent.ShellService;
import com.teltavia.jpushsupport.extension.JPushExtensionKt;
import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.SettingActivity;
import com.teltavia.qijiang.apiserver.ApiServer;
import com.teltavia.qijiang.dao.MenuDao;
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.db.DatabaseHelper;
import com.teltavia.qijiang.webview.controller.X5Activity;
import com.teltavia.qijiang.webview.controller.X5Fragment;
import com.teltavia.qijiang.webview.view.CommonWebView;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The shell service that the other components reach through the router: the app's pages, settings and columns. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShellImplTest {

    /**
     * Set before every test; its base URL is the prefix expected for the generated web column.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestEnv.start();
    }

    private static ShellService shell() {
        // Looked up on every call instead of being cached in a field.
        return ServiceManager.get(ShellService.class);
    }

    @Test
    public void aVideoItemsWebPageOpensInTheDetailScreen() throws Exception {
        FragmentActivity top = AppTestEnv.launch();
        // The first JSON argument holds display options and the second holds the item; its url
        // must arrive unchanged in the newscontent extra of the started detail screen.
        shell().newsItemJumpToH5("{\"isHideBottom\":true}",
                "{\"url\":\"http://localhost/h5/news/20001.html\",\"title\":\"t\"}");
        Intent page = shadowOf(top).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), page.getComponent().getClassName());
        NewListItemDataClass.NewListInfo info = (NewListItemDataClass.NewListInfo) page.getSerializableExtra("newscontent");
        assertEquals("http://localhost/h5/news/20001.html", info.url);
    }

    /** The share sheet's switches and the push switch land where the app's settings screen shows them. */
    @Test
    public void theComponentsSwitchesAreTheSettingsScreensSettings() throws Exception {
        FragmentActivity main = AppTestEnv.open(AppTestEnv.throughWelcome());
        ShareDialogEntity share = new ShareDialogEntity(new ShareDialogEntity.OtherParams(), new ShareDialogEntity.ShareParams());
        // Clicking the night-mode and no-image share items turns those settings on; the settings
        // screen later has to show both as on.
        new NightModeShareItemProvider(share, false).onItemClick();
        new NoImageShareItemProvider(share, false).onItemClick();
        // Font size value 3 is expected to show as 大 on the settings screen.
        shell().changeSettingValue(SettingType.FontSize, 3);
        // Turning push off here must leave the settings screen's push switch off.
        JPushExtensionKt.switchOffJPushInSetting(main);
        assertEquals("the web page reads night mode", true, shell().getSettingValue(SettingType.NightMode));

        // The settings screen is opened only after every change, so it reads the stored values.
        SettingActivity settings = (SettingActivity) AppTestEnv.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertTrue(((SlideSwitch) settings.findViewById(R.id.switch_night)).getState());
        assertTrue(((SlideSwitch) settings.findViewById(R.id.switch_noPic)).getState());
        assertFalse(((SlideSwitch) settings.findViewById(R.id.switch_push)).getState());
        assertEquals("大", ((TextView) settings.findViewById(R.id.tv_fontSize)).getText().toString());
    }

    /** The column generator's web and child-level columns come from the app's column table. */
    @Test
    public void theGeneratorsWebAndChildLevelColumnsAreBuiltFromTheAppsColumns() throws Exception {
        FragmentActivity main = AppTestEnv.open(AppTestEnv.throughWelcome());
        // A NOMAL_LINK column is expected to produce a web fragment that loads the server's
        // services page.
        Fragment web = generated(main, "0104", "服务", "NOMAL_LINK");
        assertTrue(web instanceof X5Fragment);
        CommonWebView page = web.getView().findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "h5/page/services.html",
                shadowOf((android.webkit.WebView) page.getWebview().getView()).getLastLoadedUrl());

        // A NEWS_CHILD_NOTOP_PLF column is expected to give two child pages, titled in this order.
        ChildLevelFragment child = (ChildLevelFragment) generated(main, "3420", "云上热点", "NEWS_CHILD_NOTOP_PLF");
        assertEquals(2, child.getFragments().size());
        assertEquals("政务", child.getTitles().get(0));
        assertEquals("镇街", child.getTitles().get(1));
    }

    /**
     * Builds a column from the code, name and template code, starts the generator from the given
     * activity, opens the intent it queued, and returns the fragment placed in the generator's
     * container.
     */
    private static Fragment generated(FragmentActivity from, String code, String name, String templetCode) throws Exception {
        ColumnsInfo column = new ColumnsInfo();
        column.setCode(code);
        column.setName(name);
        column.setTempletCode(templetCode);
        GeneratorFragmentActivity.Companion.start(from, column);
        FragmentActivity page = AppTestEnv.open(shadowOf(from).getNextStartedActivity());
        return page.getSupportFragmentManager().findFragmentById(com.teltavia.basecomponet.R.id.fragmentContainer);
    }

    /** A news row that jumps to a column selects that column's tab on the home page. */
    @Test
    public void focusingAColumnSelectsItsHomeTab() throws Exception {
        FragmentActivity main = AppTestEnv.open(AppTestEnv.throughWelcome());
        // The idle lets the tab change post before the pager is read; the page at index 4 is
        // expected.
        shell().focusColumnsPage("010105");
        AppTestEnv.idle();
        assertEquals("论坛", 4, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /** The environment page clears the columns, menus and app record cached from the old server. */
    @Test
    public void clearingTheShellDatabaseDropsTheCachedColumns() throws Exception {
        FragmentActivity main = AppTestEnv.open(AppTestEnv.throughWelcome());
        // After clearing, both the column table and the menu table must be empty.
        shell().clearShellDB();
        assertEquals(0, DatabaseHelper.getHelper(main).getDao(GetColumnRequestDataClass.ColumnsInfo.class).countOf());
        assertEquals(0, new MenuDao(main).queryForAll().size());
    }
}
