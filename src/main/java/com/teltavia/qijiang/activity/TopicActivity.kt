/*
 * Sets up an XListView and loads the stored user on creation. initDataTopic builds the form fields
 * for a column's news request, including app id, session and token, and sends them through
 * Request.infoNews. On success it takes the news list from the response and serialises it to JSON
 * with GsonUtils.
 */
package com.teltavia.qijiang.activity

import android.os.Bundle

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.UserClass
import com.teltavia.qijiang.http.Request
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.view.XListView
import com.teltavia.videocomponet.responseentity.ListNewsResponse

import java.util.HashMap

import retrofit2.Response

class TopicActivity : BaseActivity() {
    private lateinit var xlistview: XListView
    private var user: UserClass? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_list)
        xlistview = findViewById(R.id.xlistview)
        // The user may be null, in which case sessionId and token are sent as empty strings.
        user = Configs.getUserInfo()

    }

    private fun initDataTopic(columnId: String) {
        val map = HashMap<String, String>()
        map["appId"] = Configs.appId
        map["sessionId"] = user?.sessionId ?: ""
        map["token"] = user?.token ?: ""
        map["isCarousel"] = "false"
        map["columnId"] = columnId
        map["lastId"] = ""
        map["lastSortNo"] = ""
        map["lastOnlineTime"] = ""
        map["v"] = "4"
        RetrofitUtil.getInstance(Net.URL).create(Request::class.java).infoNews(map).request(object : HttpCallBack<CustomResponse<ListNewsResponse>>() {

            override fun onSuccess(call: Response<CustomResponse<ListNewsResponse>>?) {
                // A null response, body or data ends the safe-call chain, so nothing is
                // serialised.
                val listNewsResponse = call?.body()?.data
                listNewsResponse?.news?.let { newsList->
                    val newsListStr = GsonUtils.toJson(newsList)
                }
            }

            override fun onFailed(failedMsg: String?) {

            }
        })
    }

}
