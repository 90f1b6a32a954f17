/*
 * Checks that AllProviderMutiRcAdapter picks item providers by row type. With no component choice
 * it gathers providers from every running component's services plus the base ones. With a
 * ComponentEntity marked BASE it has only the base ones. Rows are bound to a laid-out RecyclerView
 * so real view holders report their view types.
 */
package com.teltavia.basecomponet.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.teltavia.basecomponet.entity.ComponentEntity;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AllProviderMutiRcAdapterTest {

    /** The all-module list takes its item providers from the components' services and the base, and renders each row by its type. */
    @Test
    public void rowsRenderWithTheProvidersTheServicesGive() throws Exception {
        // The news module must be started, or its providers would not be offered through its
        // service.
        VideoShareTestSupport.start("news");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<XHLMultiRcItemEntity> rows = new ArrayList<>();
        NewsEntity news = new NewsEntity();
        news.setId("20001");
        news.setTitle("綦江新闻");
        // With the flag set, the row's item type is derived from list view type 0. The holder at
        // position 0 reports type 1, so type 0 maps to 1.
        news.setListViewType(0);
        news.setGetRcItemTypeByListViewType(true);
        rows.add(news);
        NewsEntity jump = new NewsEntity();
        // The second row sets its item type 45 directly, and the base JumpToColumnFragmentProvider
        // serves it.
        jump.setRcItemType(45);
        rows.add(jump);
        AllProviderMutiRcAdapter<XHLMultiRcItemEntity> adapter = new AllProviderMutiRcAdapter<>(rows);
        RecyclerView list = show(activity, adapter);

        // The news provider's class is compared by simple name only, since the test does not
        // reference that class.
        assertEquals("NewsNoPicItemProvider", adapter.getItemProvider(1).getClass().getSimpleName());
        assertEquals(1, list.findViewHolderForAdapterPosition(0).getItemViewType());
        assertEquals(JumpToColumnFragmentProvider.class, adapter.getItemProvider(45).getClass());
        assertEquals(45, list.findViewHolderForAdapterPosition(1).getItemViewType());

        // a list that asks for the base providers alone has none of the news ones
        ComponentEntity baseOnly = new ComponentEntity();
        // With only BASE set, type 1 has no provider (null) while type 45 still has one.
        baseOnly.setBASE(true);
        AllProviderMutiRcAdapter<XHLMultiRcItemEntity> base = new AllProviderMutiRcAdapter<>(rows, baseOnly);
        assertNull(base.getItemProvider(1));
        assertNotNull(base.getItemProvider(45));
    }

    /** A row whose type has no provider in this list is left blank instead of crashing the list. */
    @Test
    public void aRowWithoutItsProviderDoesNotCrashTheList() throws Exception {
        // The same news row, type 1, is given to a base-only adapter that has no provider for it.
        VideoShareTestSupport.start("news");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<XHLMultiRcItemEntity> rows = new ArrayList<>();
        NewsEntity news = new NewsEntity();
        news.setTitle("綦江新闻");
        news.setListViewType(0);
        news.setGetRcItemTypeByListViewType(true);
        rows.add(news);
        ComponentEntity baseOnly = new ComponentEntity();
        baseOnly.setBASE(true);
        AllProviderMutiRcAdapter<XHLMultiRcItemEntity> adapter = new AllProviderMutiRcAdapter<>(rows, baseOnly);
        RecyclerView list = show(activity, adapter);

        // Layout still completes and the holder keeps type 1, so the missing provider leaves the
        // row blank rather than throwing.
        assertEquals(1, list.findViewHolderForAdapterPosition(0).getItemViewType());
    }

    /**
     * Makes the list the activity's content, binds the adapter to it, and lays it out at 1080x1920
     * so holders exist for both rows.
     */
    private static RecyclerView show(FragmentActivity activity, AllProviderMutiRcAdapter<XHLMultiRcItemEntity> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        adapter.bindToRecyclerView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
