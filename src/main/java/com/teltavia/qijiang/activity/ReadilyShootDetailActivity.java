/*
 * Copies the post from "newsinfo" into "newscontent" before X5Activity's onCreate runs, so the web
 * container receives it under that key; an intent already carrying "newscontent" is left as it is.
 */
package com.teltavia.qijiang.activity;

import android.content.Intent;
import android.os.Bundle;

import com.teltavia.qijiang.webview.controller.X5Activity;

/**
 * A snapshot post's detail: the post's page in the app's web container, which carries its
 * comments, praise and share. The list hands the post over as "newsinfo".
 */
public class ReadilyShootDetailActivity extends X5Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra("newscontent")) {
            intent.putExtra("newscontent", intent.getSerializableExtra("newsinfo"));
        }
        super.onCreate(savedInstanceState);
    }
}
