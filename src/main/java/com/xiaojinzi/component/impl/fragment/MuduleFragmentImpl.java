/*
 * Supplies a no-op onCreate and onDestroy and an empty fragment name set, so a generated subclass
 * overrides only what it needs.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;

import com.xiaojinzi.component.fragment.IComponentHostFragment;

import java.util.Collections;
import java.util.Set;

/**
 * 默认的实现
 */
abstract class MuduleFragmentImpl implements IComponentHostFragment {

    @Override
    public void onCreate( Application application) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Set<String> getFragmentNameSet() {
        return Collections.emptySet();
    }

}
