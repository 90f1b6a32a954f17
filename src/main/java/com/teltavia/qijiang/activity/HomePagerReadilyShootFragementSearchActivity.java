/*
 * Fills the content with HomePagerReadilyShootFragementSearch on a first start only; after
 * recreation the fragment manager restores the fragment it already had, so it is not replaced with
 * a new one.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;

import com.teltavia.qijiang.fragement.HomePagerReadilyShootFragementSearch;

/**
 * 随手拍：the home grid's screen that shows the forum list of the label saved as "getlabelId".
 */
public class HomePagerReadilyShootFragementSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HomePagerReadilyShootFragementSearch()).commit();
        }
    }
}
