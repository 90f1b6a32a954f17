/*
 * One listener is built per topic item from the adapter and that item's data. On click it starts
 * an activity from adapter.fragment and passes the fragment's mInterfaceParameter as find_type in
 * both branches.
 */
package com.teltavia.qijiang.fragement

import android.content.Intent
import android.view.View

import com.teltavia.qijiang.activity.TopicDetailsActivity
import com.teltavia.qijiang.bean.MoreTopicDataClass
import com.teltavia.qijiang.find.controller.activity.TopicListActivity

/** 话题列表点击事件，id 为 -9999 时打开话题列表，否则打开话题详情
 */
internal class TopicItemClickListener(
    private val adapter: TeaClubFragment.TopicLisAdapter,
    private val topic: MoreTopicDataClass,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // -9999 marks the trailing "more" entry rather than a real topic, so it opens the full
        // list instead of a detail page.
        if (topic.id == -9999) {
            // The intent is built from the fragment's activity and started by the fragment itself.
            val intent = Intent(adapter.fragment.activity, TopicListActivity::class.java)
            // find_type is passed on so the list screen queries with the same interface parameter
            // as this fragment.
            intent.putExtra("find_type", adapter.fragment.mInterfaceParameter)
            adapter.fragment.startActivity(intent)
        } else {
            // Any other id is a real topic: id 42, for example, opens TopicDetailsActivity with
            // topicId "42".
            val intent = Intent(adapter.fragment.activity, TopicDetailsActivity::class.java)
            intent.putExtra("find_type", adapter.fragment.mInterfaceParameter)
            // The detail screen receives the topic id as a String, not as an Int.
            intent.putExtra("topicId", topic.id.toString())
            adapter.fragment.startActivity(intent)
        }
    }
}
