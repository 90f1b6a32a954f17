/*
 * Component application hook: onCreate runs the private openUmeng step, and onDestroy takes no
 * action.
 */
package com.alrilia.umengsharecomponent.impl;

import android.app.Application;

import com.xiaojinzi.component.application.IComponentApplication;

public class ShareApplicationImpl implements IComponentApplication {

    @Override
    public void onCreate(Application application) {
        openUmeng();
    }

    @Override
    public void onDestroy() {

    }

    private void openUmeng() {
    }
}
