/*
 * Shows one column's article list in a hosted fragment. start puts the column id and name into
 * intent extras, and onCreate reads them back, titles the screen, wires the back button and turns
 * the right button into an icon that opens a share dialog. initShareData chooses the share title,
 * text, image and URL from the column id and Net.NET_ENVIRONMENT. Unknown ids or environments
 * leave the bean's fields untouched.
 */
package com.teltavia.qijiang.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.teltavia.qijiang.R
import com.teltavia.qijiang.dataclass.ShareDialogBean
import com.teltavia.qijiang.fragement.CloudQiJiangColumnListFragment
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.BaseTools

/**
 *@describe 栏目存放对象文章列表
 */
class CloudQiJiangColumnListActivity : AppCompatActivity() {

    companion object {

        /**
         * These keys are written in start and read in onCreate, so both must use the same
         * constants.
         */
        private const val EXTRA_COLUMN_ID = "EXTRA_COLUMN_ID"
        private const val EXTRA_COLUMN_NAME = "EXTRA_COLUMN_NAME"

        @JvmStatic
        fun start(context: Context, columnId: String, columnName: String) {
            val intent = Intent(context, CloudQiJiangColumnListActivity::class.java)
            intent.putExtra(EXTRA_COLUMN_ID, columnId)
            intent.putExtra(EXTRA_COLUMN_NAME, columnName)
            // The context is used only to build the intent; ActivityUtils performs the launch.
            ActivityUtils.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_qijiang_column_list)
        // A missing extra becomes an empty string, so the fragment gets "" and the share button
        // finds no matching column.
        val columnId = intent.getStringExtra(EXTRA_COLUMN_ID) ?: ""
        val columnName = intent.getStringExtra(EXTRA_COLUMN_NAME) ?: ""
        val title = findViewById<TextView>(R.id.tv_top_title)
        title.text = columnName

        val rightBut = findViewById<TextView>(R.id.tv_right)
        val ll_back  = findViewById<LinearLayout>(R.id.ll_back)
        ll_back.setOnClickListener {
            finish()
        }

        rightBut.visibility = View.VISIBLE


        val mBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_more_white)
        val format = ImageSpan(this, mBitmap)
        val content = "icon"
        val builder2 = SpannableString(content)
        // The text "icon" is four characters long, so the span from 0 to 4 replaces the whole text
        // with the bitmap.
        builder2.setSpan(format, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        rightBut.text = builder2


        //点击打开分享
        rightBut.setOnClickListener {
            //列表分享
            val shareBean = ShareDialogBean()

            // Only the ids handled in initShareData fill the bean; any other id opens the dialog
            // with an unfilled ShareDialogBean.
            initShareData(shareBean,columnId)

            BaseTools.getInstance().openShareDialog(this, null, null, shareBean, null, 0, null, null, null)
        }

        // Added only on a fresh start; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.fl_activity_cloud_qijiang_column_list_content_container,
                CloudQiJiangColumnListFragment.newInstance(columnId)
            ).commit()
        }
    }

    /**
     * Matches the column id against three fixed ids; each branch sets title, text and image, then
     * picks the URL by environment. Example: id "1224" with environment 3 gives the mediaCloud URL
     * under the zwy path.
     */
    private fun initShareData(shareBean: ShareDialogBean,columnId : String) {
        when(columnId){
               "3421"->{//政务
                   shareBean.shareTitle = "云上綦江 | 政务号"
                   shareBean.shareContext = "云端发布 汇集精彩"
                   shareBean.shareImgUrl = "https://images.portal.example/images2/17/img/icon/zwh.png"
                   // Environments 1, 2 and 3 or 4 select different URL paths; any other value
                   // leaves shareUrl unset.
                   when (Net.NET_ENVIRONMENT) {
                       1 -> shareBean.shareUrl =
                           "http://h5.portal.example/zwytest/qjforum/#/media"
                       2 -> shareBean.shareUrl =
                           "https://h5.portal.example/zwyready/qjforum/#/media"
                       3, 4 -> shareBean.shareUrl =
                           "https://h5.portal.example/zwy/qjforum/#/media"
                   }
               }
                "27039"->{//社会号
                    shareBean.shareTitle = "云上綦江 | 社会号"
                    shareBean.shareContext = "我们包罗万象"
                    shareBean.shareImgUrl = "https://images.portal.example/images2/17/img/icon/shh.png"
                    when (Net.NET_ENVIRONMENT) {
                        1 -> shareBean.shareUrl =
                            "http://h5.portal.example/zwytest/qjforum/#/societyNo?showHead=0"
                        2 -> shareBean.shareUrl =
                            "http://h5.portal.example/zwyready/qjforum/#/societyNo?showHead=0"
                        3, 4 -> shareBean.shareUrl =
                            "http://h5.portal.example/zwy/qjforum/#/societyNo?showHead=0"
                    }
                }
            "1224"->{//媒体云

                shareBean.shareTitle = "云上綦江 | 媒体云"
                shareBean.shareContext = "看新闻 云分享"
                shareBean.shareImgUrl = "https://images.portal.example/images2/17/img/icon/mty.png"
                when (Net.NET_ENVIRONMENT) {
                    1 -> shareBean.shareUrl =
                        "http://h5.portal.example/zwytest/qjforum/#/mediaCloud?showHead=0"
                    2 -> shareBean.shareUrl =
                        "http://h5.portal.example/zwyready/qjforum/#/mediaCloud?showHead=0"
                    3, 4 -> shareBean.shareUrl =
                        "http://h5.portal.example/zwy/qjforum/#/mediaCloud?showHead=0"
                }
            }
        }
    }

}
