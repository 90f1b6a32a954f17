/*
 * Registers two fragment factories for the user host with FragmentManager, unregisters them in
 * onDestroy, and lists them in getFragmentNameSet. Both factories replace a null Bundle with an
 * empty one, but they differ in how they build the fragment.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import com.teltavia.usercomponent.messagebox.MessageBoxFragment;
import com.teltavia.usercomponent.mine.UserCenterFragment;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

public final class UserFragmentGenerated extends MuduleFragmentImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        FragmentManager.register("user.usercenterfragment", new Function1<Bundle, UserCenterFragment>() {
            @Override
            public UserCenterFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                // Unlike the other factory, this one hands the bundle to
                // UserCenterFragment.newInstance instead of setting it here, so that method
                // decides what ends up as the fragment's arguments.
                return UserCenterFragment.newInstance(t);

            }
        });
        FragmentManager.register("usermessage_box_fragment", new Function1<Bundle, MessageBoxFragment>() {
            @Override
            public MessageBoxFragment apply(Bundle t) {
                if (t == null) {
                    t = new Bundle();
                }
                // Built directly, with the bundle set as its arguments, so the fragment never
                // holds null arguments.
                MessageBoxFragment fragment = new MessageBoxFragment();
                fragment.setArguments(t);
                return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same two keys that onCreate registered.
        FragmentManager.unregister("user.usercenterfragment");
        FragmentManager.unregister("usermessage_box_fragment");
    }

    /**
     * 宿主名
     */
    @Override
    public String getHost() {
        return "user";
    }

    /**
     * 所有Fragment的url
     */
    @Override
    public HashSet<String> getFragmentNameSet() {
        HashSet<String> set = new HashSet<>();
        set.add("user.usercenterfragment");
        set.add("usermessage_box_fragment");
        return set;
    }

}
