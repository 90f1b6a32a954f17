/*
 * Maps four fragment keys to factories for the base host: onCreate registers each key with
 * FragmentManager, onDestroy unregisters the same keys, and getFragmentNameSet reports them. All
 * three places must name the same keys, so adding or renaming a fragment means editing each of
 * them. Every factory takes a Bundle, swaps a null one for an empty Bundle, builds a new fragment
 * and sets the bundle as its arguments, so a created fragment never has null arguments.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.teltavia.basecomponet.dialogfragment.VPTabDialogFragment;
import com.teltavia.basecomponet.fragmentgenerator.BlankFragment;
import com.teltavia.basecomponet.fragmentgenerator.ChildLevelFragment;
import com.teltavia.basecomponet.fragmentgenerator.HomeFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class BaseFragmentGenerated extends MuduleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("basevp_tab_dialog_fragment", new Function1<Bundle, VPTabDialogFragment>() {
            @Override
            public VPTabDialogFragment apply(Bundle t) {
                // A null bundle becomes an empty one, so getArguments on the fragment returns a
                // Bundle rather than null.
                if (t == null) {
                    t = new Bundle();
                }
                // A fresh instance is built on every call, and the factory keeps no fragment
                // between calls.
                VPTabDialogFragment fragment = new VPTabDialogFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("blank_with_template_code", new Function1<Bundle, BlankFragment>() {
            @Override
            public BlankFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                BlankFragment fragment = new BlankFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("child_level_fragment", new Function1<Bundle, ChildLevelFragment>() {
            @Override
            public ChildLevelFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                ChildLevelFragment fragment = new ChildLevelFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
        FragmentManager.register("aggregation_fragment", new Function1<Bundle, HomeFragment>() {
            @Override
            public HomeFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                HomeFragment fragment = new HomeFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters exactly the four keys registered in onCreate, after super.onDestroy.
        FragmentManager.unregister("basevp_tab_dialog_fragment");
        FragmentManager.unregister("blank_with_template_code");
        FragmentManager.unregister("child_level_fragment");
        FragmentManager.unregister("aggregation_fragment");
    }

    /**
     * 宿主名
     */
    @Override
    public String getHost() {
        return "base";
    }

    /**
     * 所有Fragment的url
     */
    @Override
    public HashSet<String> getFragmentNameSet() {
        // Builds a new HashSet on every call, so a caller may change the returned set without
        // affecting later calls. It holds the same four keys that onCreate registers.
        HashSet<String> set = new HashSet<>();
        set.add("basevp_tab_dialog_fragment");
        set.add("blank_with_template_code");
        set.add("child_level_fragment");
        set.add("aggregation_fragment");
        return set;
    }

}
