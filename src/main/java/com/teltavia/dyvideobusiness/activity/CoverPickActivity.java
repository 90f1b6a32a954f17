/*
 * Cover picker screen that needs a "filePath" extra. When the extra is null or empty it shows a
 * long toast and finishes. Otherwise it hosts a CoverPickFragment in R.id.content, and that
 * fragment reads the same extra itself.
 */
package com.teltavia.dyvideobusiness.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.dyvideobusiness.fragment.CoverPickFragment;
import com.teltavia.videocomponet.R;

/**
 * 封面选择页面
 */
public class CoverPickActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String path = getIntent().getStringExtra("filePath");
        if(TextUtils.isEmpty(path)){
            ToastUtils.showLong("视频地址为空...");
            finish();
        }
        setContentView(R.layout.cover_pick_activity_layout);
        CoverPickFragment fragment = new CoverPickFragment();
        // The fragment is added only on first creation. After recreation the manager restores the
        // earlier fragment, so the new instance made above stays unused.
        if (savedInstanceState == null && getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment)
                    .commit();
        }
    }

}
