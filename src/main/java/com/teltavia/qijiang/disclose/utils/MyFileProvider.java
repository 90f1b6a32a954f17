package com.teltavia.qijiang.disclose.utils;

import android.support.v4.content.FileProvider;

// 采用provider的自定class
public class MyFileProvider extends FileProvider {

}
