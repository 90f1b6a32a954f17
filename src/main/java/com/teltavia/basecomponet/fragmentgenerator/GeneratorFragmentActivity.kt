/*
 * Opens a page for a single column. The caller passes a ColumnsInfo under the "columnInfo" extra
 * through start. onCreate sets the top bar title to the column's name and adds the fragment that
 * ColumnsFragmentGenerator builds for that column. mColumns, currentFragment and
 * currentFragmentName form a lazy chain, each derived from the one before it, so the intent is
 * read and the fragment is built once per activity instance, on first access.
 */
package com.teltavia.basecomponet.fragmentgenerator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.customview.topbar.CommonTopBar
import com.teltavia.basecomponet.entity.ColumnsInfo

class GeneratorFragmentActivity : BaseActivity() {

    //当前Columns
    val mColumns by lazy {
        // If the extra is absent, mColumns stays null and onCreate sets up neither the title nor
        // the fragment. The toast shows only in debug builds and does not stop the cast below.
        intent.getSerializableExtra("columnInfo")?.let {
            if (AppUtils.isAppDebug()) {
                if (it !is ColumnsInfo) {
                    ToastUtils.showLong("传入的栏目对象是不是传入的壳子的, 要用组件的ColumnsInfo类哦")
                }
            }
            intent.getSerializableExtra("columnInfo") as ColumnsInfo
        }
    }

    //根据Columns生成的fragment
    val currentFragment by lazy {
        mColumns?.let {
            ColumnsFragmentGenerator.get(it)
        }
    }

    //当前Fragment名字
    val currentFragmentName by lazy {
        currentFragment?.javaClass?.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading this value forces the whole lazy chain, so the fragment is built from the intent
        // before super.onCreate runs.
        currentFragmentName

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generator_fragment_layout)

        mColumns?.let {
            //设置TopBar
            val newTopBar = findViewById<CommonTopBar>(R.id.topbar).run {
                // Takes the topbar's current config, sets the column name as its title and applies
                // it back to the same view.
                topBarConfig.run {
                    setShowTitle(it.name)
                    this
                }
            }.let { newConfig ->
                findViewById<CommonTopBar>(R.id.topbar)
                    .setTopBarConfig(newConfig)
            }

            //将加载的fragment add到容器里面
            currentFragment?.takeIf { savedInstanceState == null }?.let { fragment ->
                fragment.userVisibleHint = true
                // The fragment is added only on first creation; after recreation the
                // fragment manager restores the existing one.
                supportFragmentManager?.let { fragmentManger ->
                    fragmentManger
                        .beginTransaction()
                        ?.let { transition ->
                            transition.add(R.id.fragmentContainer, fragment)
                                ?.let {
                                    // The fragment is only added when savedInstanceState is null;
                                    // commit schedules the transaction rather than running it at
                                    // once.
                                    it.commit()
                                }
                        }
                }
            }
        }
    }

    companion object {

        /**
         * The extra key must match the one mColumns reads, "columnInfo".
         */
        fun start(context: Context, columns: ColumnsInfo) {
            Intent(context, GeneratorFragmentActivity::class.java).let {
                it.putExtra("columnInfo", columns)
                context.startActivity(it)
            }
        }

    }
}
