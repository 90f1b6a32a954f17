package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;

import com.teltavia.qijiang.find.controller.activity.ReleasePostActivity;

/**
 * Writing a snapshot (随手拍) post: the community's post publisher for the snapshot board, unless
 * the caller names another board.
 */
public class ReleaseMessageActivity extends ReleasePostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra("find_type")) {
            intent.putExtra("find_type", "FIND_SHOOT_PLF");
        }
        super.onCreate(savedInstanceState);
    }
}
