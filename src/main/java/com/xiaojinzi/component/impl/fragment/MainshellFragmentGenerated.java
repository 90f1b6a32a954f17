/*
 * onCreate fills FragmentManager with four name-to-factory entries, onDestroy removes the same
 * names, and getFragmentNameSet reports them. All three lists must therefore change together when
 * a name is added or renamed. Each factory builds a fresh fragment per call and gives it the
 * caller's Bundle, or an empty one when the caller passes null. The find fragment instead starts
 * from the arguments its own factory makes.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.teltavia.qijiang.find.controller.fragment.FindFragment;
import com.teltavia.qijiang.fragement.RadioFragment;
import com.teltavia.qijiang.fragement.TvFragment;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceHomeFragement;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

/**
 * Maps fragment names that ColumnsFragmentGenerator asks for to the app's own fragments of the
 * same templates (TV_PLF, BROADCAST_PLF, POLITICS_PLF, FIND_PLF), as the app's column pages build
 * them.
 */
public final class MainshellFragmentGenerated extends MuduleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("radiotv.tvfragment", new Function1<Bundle, TvFragment>() {
            @Override
            public TvFragment apply(Bundle t) {
                // Using an empty Bundle instead of null means the fragment's arguments are never
                // null.
                if (t == null) {
                    t = new Bundle();
                }
                // A new fragment is built on every call, and nothing is cached.
                TvFragment fragment = new TvFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("radiotv.radiofragment", new Function1<Bundle, RadioFragment>() {
            @Override
            public RadioFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                RadioFragment fragment = new RadioFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("governance.homefragment", new Function1<Bundle, GovernanceHomeFragement>() {
            @Override
            public GovernanceHomeFragement apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                GovernanceHomeFragement fragment = new GovernanceHomeFragement();
                fragment.setArguments(t);
                return fragment;
            }
        });
        // The fragment's own factory sets its find_type argument to the FIND_PLF template.
        FragmentManager.register("津友圈首页fragment", new Function1<Bundle, FindFragment>() {
            @Override
            public FindFragment apply(Bundle t) {
                // The caller's keys are merged over getInstance's arguments, so a find_type in t
                // replaces the template value.
                FindFragment fragment = FindFragment.getInstance("FIND_PLF");
                if (t != null) {
                    fragment.getArguments().putAll(t);
                }
                return fragment;
            }
        });
    }

    /**
     * Unregisters the four names registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // These names must match the ones registered in onCreate exactly, or their entries stay in
        // FragmentManager.
        FragmentManager.unregister("radiotv.tvfragment");
        FragmentManager.unregister("radiotv.radiofragment");
        FragmentManager.unregister("governance.homefragment");
        FragmentManager.unregister("津友圈首页fragment");
    }

    /**
     * 宿主名
     */
    @Override
    public String getHost() {
        // MainshellServiceGenerated returns the same host name.
        return "mainshell";
    }

    /**
     * 所有Fragment的url
     */
    @Override
    public HashSet<String> getFragmentNameSet() {
        // A new set is built on each call, so callers never share or change one another's copy.
        HashSet<String> set = new HashSet<>();
        set.add("radiotv.tvfragment");
        set.add("radiotv.radiofragment");
        set.add("governance.homefragment");
        set.add("津友圈首页fragment");
        return set;
    }

}
