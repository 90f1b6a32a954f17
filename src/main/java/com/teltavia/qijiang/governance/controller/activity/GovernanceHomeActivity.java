/*
 * Shows the governance_home_activity layout and nothing more; unlike the other screens here, it
 * extends plain Activity rather than BaseActivity.
 */
package com.teltavia.qijiang.governance.controller.activity;

import android.app.Activity;
import android.os.Bundle;

import com.teltavia.qijiang.R;

public class GovernanceHomeActivity extends Activity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.governance_home_activity );

    }
}
