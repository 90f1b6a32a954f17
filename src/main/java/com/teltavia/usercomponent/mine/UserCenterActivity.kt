package com.teltavia.usercomponent.mine

import android.os.Bundle
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.usercomponent.R

/**
 * 个人中心 as a screen of its own: holds the user centre fragment.
 */
class UserCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainer, UserCenterFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }
}
