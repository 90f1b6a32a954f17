/*
 * Fills the content with WeekendGoFragement on a first start only; after recreation the fragment
 * manager restores the existing fragment, so no new one is put in its place.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;

import com.teltavia.qijiang.fragement.WeekendGoFragement;

/**
 * 周末去哪：the home grid's screen that shows WeekendGoFragement.
 */
public class HomePagerFragementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new WeekendGoFragement()).commit();
        }
    }
}
