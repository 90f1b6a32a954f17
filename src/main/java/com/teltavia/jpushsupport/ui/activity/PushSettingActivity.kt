/*
 * Shows a two-level list of push categories loaded from the server, and keeps each category's
 * switch in step with JPush tags and stored boolean flags. initPushSetting fetches the list, and
 * reSetData restores each code's open state from XHLSPUtils and seeds the shared tag set `set`.
 * Toggling a switch goes through setSlideSwitchType. Opening may first ask for privacy consent,
 * then dealOpenSwitch adds codes and sends the tags after 1500 ms; closing removes codes and sends
 * them at once. The JPush result comes back through the EventBus subscriber Event, which rewrites
 * every flag from `set` on success, refreshes the list and dismisses the loading dialog.
 */
package com.teltavia.jpushsupport.ui.activity

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.customview.slideswitch.SlideSwitch
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.utils.XHLSPUtils
import com.teltavia.jpushsupport.R
import com.teltavia.jpushsupport.helper.Configs
import com.teltavia.jpushsupport.http.Request
import com.teltavia.jpushsupport.ui.data.PushSettingDataClass
import com.teltavia.jpushsupport.ui.dialog.WaitLoadingDialog
import com.teltavia.privacypolicydialog.fragment.PrivacyJPushDialogFragment

import kotlinx.android.synthetic.main.activity_push_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Response

class PushSettingActivity : BaseActivity() {

    /**
     * Top-level adapter, created in initView; it is lateinit, so initView must run before any
     * refresh or network result touches it.
     */
    lateinit var mPushSettingAdapter: PushSettingAdapter
    private var mPushSettingData: MutableList<PushSettingDataClass> = mutableListOf()
    /**
     * Holds only the most recently bound nested adapter, because each convert call for a parent
     * with children replaces it.
     */
    lateinit var mItemPushSettingAdapter: PushSettingAdapter  //内
    /**
     * Codes currently requested as JPush tags, shared by reSetData, dealOpenSwitch, close and
     * Event; on a successful callback it alone decides which switches end up on.
     */
    var set: MutableSet<String> = mutableSetOf()

    /**
     * Consent flag, which stays true when "KET_JPUSH2" has never been stored.
     */
    var isOpenJPush: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_setting)
        EventBus.getDefault().register(this)
        // Read before initPushSetting so that reSetData sees the stored consent.
        isOpenJPush = XHLSPUtils.getInstance().getBoolean("KET_JPUSH2", isOpenJPush)
        initView()
        initPushSetting()
    }


    private fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        mPushSettingAdapter = PushSettingAdapter(R.layout.item_pushsetting_list, mPushSettingData, false)
        recyclerView.adapter = mPushSettingAdapter
    }

    var mIsPush: Int = 0

    /**
     * 设置极光推送消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(jPushMessage: JPushMessage) {
        // Subscribed on the main thread, so the list and dialog below can be touched directly.
        val tags = jPushMessage.tags

        // An empty tag list clears every switch and its stored flag, then sends
        // the "CQ" placeholder so the tag set sent to JPush is never empty.
        if (tags.isEmpty()) {
            for (i in 0 until mPushSettingData.size) {
                mPushSettingData[i].isOpen = false
                XHLSPUtils.getInstance().put(mPushSettingData[i].code, false)
                for (ii in 0 until mPushSettingData[i].datalist!!.size) {
                    mPushSettingData[i].datalist[ii].isOpen = false
                    XHLSPUtils.getInstance().put(mPushSettingData[i].datalist[ii].code, false)
                }
            }

            var set = hashSetOf<String>()
            set.add("CQ")
            JPushInterface.setTags(this, Configs.JPUSHTAGCODE, set)
        }

        var tagList = tags.toList()

        for (i in 0 until mPushSettingData.size) {
            // If the only tag left is a parent code that has children, it is replaced by the "CQ"
            // placeholder. The same sequence number, JPUSHTAGCODE, is used for every setTags call
            // here.
            if (tagList.size == 1 && mPushSettingData[i].code == tagList[0] && mPushSettingData[i].datalist.size != 0) {
                var set = hashSetOf<String>()
                set.add("CQ")
                JPushInterface.setTags(this, Configs.JPUSHTAGCODE, set)

            }
        }

        // 返回错误码，0 表示 tag 设置成功
        if (jPushMessage.errorCode == 0) {
            // Every flag is first reset to false, and then only codes in the local `set` are
            // switched back on, so the returned tags do not decide the result. Example: set = {A,
            // A1}, where A1 is a child of A, leaves A and A1 open and every other code stored as
            // false.
            for (i in 0 until mPushSettingData.size) {
                mPushSettingData[i].isOpen = false
                XHLSPUtils.getInstance().put(mPushSettingData[i].code, false)
                for (ii in 0 until mPushSettingData[i].datalist!!.size) {
                    mPushSettingData[i].datalist[ii].isOpen = false
                    XHLSPUtils.getInstance().put(mPushSettingData[i].datalist[ii].code, false)
                }
            }

            set.forEach {
                for (i in 0 until mPushSettingData.size) {
                    if (it == mPushSettingData[i].code) {
                        mPushSettingData[i].isOpen = true
                        XHLSPUtils.getInstance().put(mPushSettingData[i].code, true)
                    }
                    for (ii in 0 until mPushSettingData[i].datalist!!.size) {
                        if (it == mPushSettingData[i].datalist!![ii].code) {
                            mPushSettingData[i].datalist!![ii].isOpen = true
                            XHLSPUtils.getInstance().put(mPushSettingData[i].datalist!![ii].code, true)
                        }
                    }
                }
            }

        } else if (jPushMessage.errorCode != 6001) {
            // Any nonzero code other than 6001 shows a toast; in both failure cases the flags are
            // left as they were, but the list is still refreshed below.
            ToastUtils.showShort("推送权限设置失败")
        }
        notifyRecycleView()

        //关闭loading
        WaitLoadingDialog.get().disMiss()
    }


    /**
     * 刷新列表
     */
    private fun notifyRecycleView() {
        // Only top-level isOpen values are collected, and child flags are not consulted here.
        var mPushCommon = arrayListOf<Boolean>()
        for (mOneLayerLayer in mPushSettingData) {
            mPushCommon.add(mOneLayerLayer.isOpen)
        }
        // With no top-level item open, push is stopped entirely; dealOpenSwitch calls resumePush
        // before sending tags again.
        if (!mPushCommon.contains(true)) {
            JPushInterface.stopPush(this)
        }

        // Posting defers setNewData until after the current layout pass, because RecyclerView
        // throws if notified while computing a layout.
        if (recyclerView.isComputingLayout) {
            recyclerView.post {
                mPushSettingAdapter.setNewData(mPushSettingData)
            }

        } else {
            mPushSettingAdapter.setNewData(mPushSettingData)
        }
    }


    /**
     * 初始化推送设置列表
     */
    private fun initPushSetting() {
        // A failed request is ignored, so the list simply stays empty.
        RetrofitUtil.post(RetrofitUtil.createRequest(Request::class.java).requestJPush(), object : HttpCallBack<CustomResponse<List<PushSettingDataClass>>>() {
            override fun onSuccess(response: Response<CustomResponse<List<PushSettingDataClass>>>?) {
                val data: List<PushSettingDataClass>? = response!!.body()!!.data
                if (data != null) {
                    // The list is cleared before refilling so that a repeated call adds no
                    // duplicate rows; it is the same list object the adapter holds.
                    if (mPushSettingData.size > 0) {
                        mPushSettingData.clear()
                    }
                    // reSetData also rebuilds `set` from the stored flags, so it must run before
                    // any switch is toggled.
                    mPushSettingData.addAll(reSetData(data)) //重新配置数据
                    mPushSettingAdapter.setNewData(mPushSettingData)

                }
            }

            override fun onFailed(failedMsg: String?) {
            }
        })
    }


    /**
     * 设置开关状态
     */
    fun setSlideSwitchType(slideSwitch: SlideSwitch, item: PushSettingDataClass) {
        // The listener is replaced on every bind, so a recycled row's switch always acts on the
        // item it currently shows.
        slideSwitch.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                // Re-read on each open because the consent dialog may have changed the stored
                // value.
                isOpenJPush = XHLSPUtils.getInstance().getBoolean("KET_JPUSH2")
                if (!isOpenJPush) {
                    // The first lambda runs on agreement and continues the open; the second runs
                    // on refusal, puts the switch back off and sends no tags.
                    PrivacyJPushDialogFragment.show({ //同意
                        slideSwitch.setState(true, false)
                        XHLSPUtils.getInstance().put("KEY_PRIVACY_JPUSH_IS_SHOWED", true)//弹出框是否曾经显示过
                        XHLSPUtils.getInstance().put("KET_JPUSH2", true)//用户是否同意隐私政策
                        dealOpenSwitch(item)
                    }, {
                        slideSwitch.setState(false, false)
                        XHLSPUtils.getInstance().put("KEY_PRIVACY_JPUSH_IS_SHOWED", true)//弹出框是否曾经显示过
                        XHLSPUtils.getInstance().put("KET_JPUSH2", false)//用户是否同意隐私政策
                    })

                    // Returning here means dealOpenSwitch runs only from the agreement callback.
                    return
                }
                dealOpenSwitch(item)
            }

            override fun close() {

                //开启loading
                if (!WaitLoadingDialog.get().isShowing) {
                    WaitLoadingDialog.get().showDialog()
                }

                // Removes the item and all its children; closing a child leaves its parent's code
                // in the set.
                set.remove(item.code)
                if (item.datalist != null && item.datalist.size > 0) {
                    for (i in 0 until item.datalist.size) {
                        set.remove(item.datalist[i].code)
                    }
                }
                //如果标签set集合里面为空需要加一个字段进去
                if (set.size == 0) {
                    set.add("CQ")
                    JPushInterface.setTags(this@PushSettingActivity, Configs.JPUSHTAGCODE, set)
                } else {
                    JPushInterface.setTags(this@PushSettingActivity, Configs.JPUSHTAGCODE, set)
                }
            }
        })

        // The state comes from isOpen first and may then be overridden by the children below.
        if (item.isOpen) {
            slideSwitch.setState(true, false)
        } else {
            slideSwitch.setState(false, false)
        }
        var isSonOpen: Boolean = false  //标识是否需要打开按钮

        // Each child overwrites the state in turn, so the loop ends on the last child's state;
        // isSonOpen then forces the switch on if any child was open. Example: children [on, off]
        // end the loop off, and the line after the loop turns it back on.
        if (item.datalist != null && item.datalist.size > 0) {
            for (i in 0 until item.datalist.size) {
                if (item.datalist[i].isOpen) {
                    slideSwitch.setState(true, false)
                    isSonOpen = true
                } else {
                    slideSwitch.setState(false, false)
                }
            }
        }

        if (isSonOpen) slideSwitch.setState(true, false)

    }


    /**
     * 处理开启开关
     */
    fun dealOpenSwitch(item: PushSettingDataClass) {
        //开启loading
        if (!WaitLoadingDialog.get().isShowing) {
            WaitLoadingDialog.get().showDialog()
        }

        // Push is resumed before tags are set, since notifyRecycleView may have stopped it when
        // everything was closed.
        JPushInterface.resumePush(this) //先开启推送
        XHLSPUtils.getInstance().put("IS_OPEN_JUPSH", true)

        set.add(item.code)  //set 添加一个选中的code
        if (item.datalist != null && item.datalist.size > 0) {
            for (i in 0 until item.datalist.size) {
                set.add(item.datalist[i].code)  //添加内子项选择中的code
            }
        }

        // If the item is a child, its parent's code is added too. Example: opening A1 under A adds
        // both A1 and A.
        for (i in 0 until mPushSettingData.size) {
            for (ii in 0 until mPushSettingData[i].datalist!!.size) {
                if (item.code == mPushSettingData[i].datalist!![ii].code) {
                    set.add(mPushSettingData[i].code)//二级子项被选中则添加一级父项的code
                }
            }
        }

        // The Handler uses the main thread's looper here, and `set` is read when the delay ends,
        // so codes changed within the 1500 ms are included in that call.
        Handler().postDelayed(
                {
                    JPushInterface.setTags(this, Configs.JPUSHTAGCODE, set) //后设置标签
                }, 1500)

    }

    /**
     * A stored flag counts only while isOpenJPush is true; otherwise each code is forced off and
     * its stored flag overwritten with false. The passed objects are changed in place, and the
     * same list is returned.
     */
    fun reSetData(dataInfo: List<PushSettingDataClass>): List<PushSettingDataClass> {
        for (i in 0 until dataInfo.size) {
            if (XHLSPUtils.getInstance().getBoolean(dataInfo[i].code) && isOpenJPush) {
                dataInfo[i].isOpen = true
                set.add(dataInfo[i].code)
                XHLSPUtils.getInstance().put(dataInfo[i].code, true)
            } else {
                dataInfo[i].isOpen = false
                set.remove(dataInfo[i].code)
                XHLSPUtils.getInstance().put(dataInfo[i].code, false)
            }
            if (dataInfo[i].datalist != null && dataInfo[i].datalist.size > 0) {
                for (ii in 0 until dataInfo[i].datalist.size) {
                    if (XHLSPUtils.getInstance().getBoolean(dataInfo[i].datalist[ii].code) && isOpenJPush) {
                        dataInfo[i].datalist[ii].isOpen = true
                        set.add(dataInfo[i].datalist[ii].code)
                        XHLSPUtils.getInstance().put(dataInfo[i].datalist[ii].code, true)
                    } else {
                        dataInfo[i].datalist[ii].isOpen = false
                        set.remove(dataInfo[i].datalist[ii].code)
                        XHLSPUtils.getInstance().put(dataInfo[i].datalist[ii].code, false)
                    }
                }
            }
        }
        return dataInfo
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inner class so that convert can reach setSlideSwitchType and the shared `set`; the same
     * adapter serves both levels, with isShowNarrowLine true only for nested rows.
     */
    inner class PushSettingAdapter(layoutResId: Int, data: MutableList<PushSettingDataClass>, private val isShowNarrowLine: Boolean) : BaseQuickAdapter<PushSettingDataClass, BaseViewHolder>(layoutResId, data) {

        init {
            mData = data
        }

        override fun convert(helper: BaseViewHolder, item: PushSettingDataClass) {

            if (isShowNarrowLine) {
                helper.setVisible(R.id.gray_line, false)
                helper.setVisible(R.id.gray_line_narrow, true)
            } else {
                helper.setVisible(R.id.gray_line, true)
                helper.setVisible(R.id.gray_line_narrow, false)
            }

            // The image view is hidden when img is empty, but Glide is still given the value
            // below.
            if (!TextUtils.isEmpty(item.img)) {
                helper.setVisible(R.id.iv_pushsetting_image, true)
            } else {
                helper.setVisible(R.id.iv_pushsetting_image, false)
            }
            Glide.with(mContext).load(item.img).into(helper.getView<ImageView>(R.id.iv_pushsetting_image))

            helper.setText(R.id.tv_pushsetting_name, item.name)
            if (item.datalist != null && item.datalist.size > 0) {
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_item_pushsetting)
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                // A new nested adapter is built on each bind over the child list itself, so isOpen
                // changes made on those objects show on the next refresh.
                mItemPushSettingAdapter = PushSettingAdapter(R.layout.item_pushsetting_list, item.datalist, true) //二级菜单
                recyclerView.adapter = mItemPushSettingAdapter
            }

            var set: MutableSet<String> = hashSetOf()
            if (!TextUtils.isEmpty(item.code)) {
                set.add(item.code)
            }

            val slideSwitch = helper.getView<SlideSwitch>(R.id.switch_push)

            // Binds the switch to this item; for a parent row, its children decide the initial
            // state.
            setSlideSwitchType(slideSwitch, item)

        }
    }


}
