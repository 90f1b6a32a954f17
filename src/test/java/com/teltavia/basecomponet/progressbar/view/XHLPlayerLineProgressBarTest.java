package com.teltavia.basecomponet.progressbar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XHLPlayerLineProgressBarTest {

    /** A percent set while the screen is set up, before the bar's first layout, does not stop the indicator. */
    @Test
    public void theIndicatorFollowsThePercentOnceTheBarIsLaidOut() {
        XHLPlayerLineProgressBar bar = new XHLPlayerLineProgressBar(RuntimeEnvironment.getApplication());
        bar.setPercent(0f);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        bar.setPercent(0.5f);
        assertTrue(String.valueOf(bar.getIndicatorAnchorX()), bar.getIndicatorAnchorX() > 0f);
    }

    /** In a time zone half an hour off the hour (India), a quarter of a two-minute video reads as 00:30 of 02:00. */
    @Test
    public void theTimesReadTheSameInAHalfHourTimeZone() {
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            XHLPlayerLineProgressBar bar = new XHLPlayerLineProgressBar(RuntimeEnvironment.getApplication());
            bar.setTotalTime(120000);
            bar.setPercent(0.25f);
            assertEquals("00:30/02:00", bar.getTipsOnIndicatorStr$qijiang());
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
