/*
 * Adds StandardMainFragment to the window's content view only on first creation; after recreation
 * the fragment manager restores the existing fragment, so checking savedInstanceState prevents a
 * duplicate.
 */
package com.teltavia.privacypolicydialog.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.teltavia.privacypolicydialog.fragment.StandardMainFragment

/**
 * 标准版主页，承载 StandardMainFragment
 */
class StandardMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, StandardMainFragment.newInstance())
                .commit()
        }
    }
}
