/*
 * Registers one fragment factory for the videobase host under a key written in Chinese characters,
 * and removes it again in onDestroy. getFragmentNameSet reports the same single key.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.teltavia.videocomponet.fragment.VideoListCardFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class VideobaseFragmentGenerated extends MuduleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("卡片视频页面", new Function1<Bundle, VideoListCardFragment>() {
            @Override
            public VideoListCardFragment apply(Bundle t) {
                // A null bundle becomes an empty one before it is set as the new
                // VideoListCardFragment's arguments.
                if (t == null) {
                    t = new Bundle();
                }
                VideoListCardFragment fragment = new VideoListCardFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentManager.unregister("卡片视频页面");
    }

    /**
     * 宿主名
     */
    @Override
    public String getHost() {
        return "videobase";
    }

    /**
     * 所有Fragment的url
     */
    @Override
    public HashSet<String> getFragmentNameSet() {
        // The key is a non-ASCII string, so it must be spelled identically here, in onCreate and
        // in onDestroy.
        HashSet<String> set = new HashSet<>();
        set.add("卡片视频页面");
        return set;
    }

}
