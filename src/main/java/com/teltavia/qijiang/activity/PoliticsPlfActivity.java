/*
 * Shows the activity_politics layout as its screen, with no further setup or listeners attached.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;

import com.teltavia.qijiang.R;

public class PoliticsPlfActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics);

    }
}
