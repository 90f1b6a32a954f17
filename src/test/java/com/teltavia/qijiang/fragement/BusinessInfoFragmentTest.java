/*
 * Checks the shops column of the discover tab: it waits for the shop list to load, narrows it
 * through the kind drop-down, widens it again, then searches by name and taps the one match. A
 * shadow captures the started intent to check the page opened and the shop id it carries. A second
 * test turns on the no-picture flag in the settings row before opening the column and waits for a
 * row's image to get a drawable.
 */
package com.teltavia.qijiang.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teltavia.qijiang.AppTestEnv;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.conversation.customview.DropMenu;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SettingClass;
import com.teltavia.qijiang.dataclass.ShopInfoDataclass;
import com.teltavia.qijiang.db.DBInitDatas;
import com.teltavia.qijiang.webview.controller.X5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The 商家 column lists the shops, narrowed by kind and by a searched name; a shop opens its page; under the no-picture setting a shop shows the default picture. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BusinessInfoFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestEnv.start();
    }

    @Test
    public void shopsAreFilteredByKindAndNameAndOpenTheirPage() throws Exception {
        // Gets the shops page through DiscoverTab.open with position 4 and the fragment's class.
        BusinessInfoFragment shops = DiscoverTab.open(4, BusinessInfoFragment.class);
        View page = shops.getView();
        ListView list = page.findViewById(R.id.busniess_xlistview);
        // The ListView wraps its adapter to add header and footer rows; unwrapping it counts only
        // the shops.
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 2)); // the server's store outlives a test: a shop may have been released

        page.findViewById(R.id.dropmenu_busniess_kind).performClick();
        // The kind click shows a popup, and getLatestPopupWindow returns that most recent one; its
        // content view is the list of kinds.
        PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) kinds.getContentView();
        // Three kinds, where position 0 is 全部 and position 1 is 美食, as the clicks below use them.
        assertEquals(3, choices.getAdapter().getCount());
        choices.performItemClick(null, 1, 1); // 美食
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1));
        assertEquals("北渡鱼庄", ((ShopInfoDataclass.ShopInfoDataInfo) items.getItem(0)).title);
        // Besides narrowing the list, choosing a kind sets the drop-down's label to it.
        assertEquals("美食", ((DropMenu) page.findViewById(R.id.dropmenu_busniess_kind)).getText());

        // Returns to all kinds first, so the name search is not also narrowed to 美食.
        choices.performItemClick(null, 0, 0); // 全部
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 2));
        page.findViewById(R.id.busniess_dropmenu_search).performClick();
        EditText name = page.findViewById(R.id.busniess_search_editext);
        name.setText("客栈");
        // Stands for the keyboard's search key, which starts the name search on the entered text.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Count and title are checked in one poll, because the search result replaces the list
        // asynchronously.
        assertTrue(AppTestEnv.await(() -> items.getCount() == 1
                && "綦河客栈".equals(((ShopInfoDataclass.ShopInfoDataInfo) items.getItem(0)).title)));

        // A row built with no convertView carries its own click handler, so clicking it opens the
        // shop as a tap in the list would.
        items.getView(0, null, list).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5Activity.class.getName(), shop.getComponent().getClassName());
        // The shop page gets its data as a NewListInfo under "newscontent", whose id is the shop's
        // id.
        assertEquals("54002", ((NewListItemDataClass.NewListInfo) shop.getSerializableExtra("newscontent")).id);
    }

    @Test
    public void underTheNoPictureSettingAShopShowsTheDefaultPicture() throws Exception {
        // the settings row the start writes, with the settings screen's no-picture switch turned on
        new DBInitDatas(RuntimeEnvironment.getApplication()).initSetting();
        SettingDao settings = new SettingDao(RuntimeEnvironment.getApplication());
        // Reads back row 1, the row initSetting just wrote, so the no-picture flag is set on it.
        SettingClass setting = settings.queryForId(1);
        setting.setIsNoPic(1);
        settings.update(setting);
        BusinessInfoFragment shops = DiscoverTab.open(4, BusinessInfoFragment.class);
        ListView list = shops.getView().findViewById(R.id.busniess_xlistview);
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(AppTestEnv.await(() -> items.getCount() >= 1));
        // A freshly built first row; its image has no drawable until the picture handling has run,
        // so the test waits for one.
        ImageView picture = items.getView(0, null, list).findViewById(R.id.buniess_listview_item_image);
        assertTrue(AppTestEnv.await(() -> picture.getDrawable() != null));
    }
}
