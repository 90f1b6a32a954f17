/*
 * Builds a screen holding a view with the theme top-bar id, stores a parsed ThemeConfigEntity for
 * prop id "7", and marks the fetch done and successful. It then runs themeCallBack and checks the
 * bar colour and tab colours. Turning the gray switch on must put the decor view on a hardware
 * layer. The @After hook resets the prop id and gray switch, which are set through static Configs
 * calls and would otherwise carry over.
 */
package com.teltavia.basecomponet.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.entity.ThemeConfigEntity;
import com.teltavia.videocomponet.VideoShareTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeConfigsUtilsJavaTest {

    @After
    public void plainAgain() {
        Configs.setPropId("");
        Configs.setIsShowGrayPage(false);
    }

    /**
     * A fetched theme (stored as the request's success stores it, since the theme host is a
     * fixed address) recolours the bars of the live screens and the bottom tabs; the gray switch
     * greys the top screen.
     */
    @Test
    public void aFetchedThemeColoursBarsAndTabsAndTheGraySwitchGreysThePage() throws Exception {
        VideoShareTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View bar = new View(activity);
        bar.setId(R.id.themeHomeTopBarParent);
        // The bar starts white, so a different colour afterwards shows the theme was applied.
        bar.setBackground(new ColorDrawable(Color.WHITE));
        root.addView(bar);
        activity.setContentView(root);

        // The same "7" is given to Configs and passed with the entity below.
        Configs.setPropId("7");
        ThemeConfigsUtilsJava theme = ThemeConfigsUtilsJava.getInstance();
        theme.setThemeConfigEntity(GsonUtils.fromJson("{\"themeTopNavBgcolor\":\"#D81E06\","
                + "\"themeBottomCheckedColor\":\"#D81E06\",\"themeBottomUncheckedColor\":\"#666666\"}",
                ThemeConfigEntity.class), "7");
        // done and success are set by hand because this test makes no theme request. themeCallBack
        // runs only after both are set.
        theme.setDone(true);
        theme.setSuccess(true);
        KtExtKt.themeCallBack(activity);

        // "#D81E06" parses to the opaque colour 0xFFD81E06, so the bar took themeTopNavBgcolor.
        assertEquals(0xFFD81E06, ((ColorDrawable) bar.getBackground()).getColor());
        // The theme's colours replace the defaults BLACK and GRAY: tabs[0] is the checked colour
        // and tabs[1] the unchecked one, 0xFF666666.
        int[] tabs = theme.initBottomTvColor(Color.BLACK, Color.GRAY);
        assertEquals(0xFFD81E06, tabs[0]);
        assertEquals(0xFF666666, tabs[1]);

        Configs.setIsShowGrayPage(true);
        // The gray effect is checked through the decor view's layer type, which must be hardware
        // once the switch is on.
        assertEquals(View.LAYER_TYPE_HARDWARE, activity.getWindow().getDecorView().getLayerType());
    }
}
