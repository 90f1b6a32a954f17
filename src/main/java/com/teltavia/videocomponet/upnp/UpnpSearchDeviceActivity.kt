/*
 * Lists UPnP devices found on the network and passes the chosen one, with the video's URL, name
 * and play time, to a projection screen. onCreate reads those extras, starts the loading spinner,
 * empties the shared ClingDeviceList and binds ClingUpnpService. On connection, ClingManager
 * receives the service and a DeviceManager, the registry gets the browse listener, and a search
 * starts. Registry callbacks rebuild mDriverList on the UI thread from the shared list. A tapped
 * device becomes ClingManager's selected device before routing, and the projection screen's
 * progress is returned as this activity's result.
 */
package com.teltavia.videocomponet.upnp

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.upnp.entity.ClingDevice
import com.teltavia.videocomponet.upnp.entity.ClingDeviceList
import com.teltavia.videocomponet.upnp.entity.IDevice
import com.teltavia.videocomponet.upnp.listener.BrowseRegistryListener
import com.teltavia.videocomponet.upnp.listener.DeviceListChangedListener
import com.teltavia.videocomponet.upnp.service.ClingUpnpService
import com.teltavia.videocomponet.upnp.service.manager.ClingManager
import com.teltavia.videocomponet.upnp.service.manager.DeviceManager
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult

class UpnpSearchDeviceActivity : BaseActivity() {
    var clingUpnpServiceManager: ClingManager? = null
    var mUpnpSearchDriverAdapter: UpnpSearchDeviceAdapter? = null
    /**
     * Arrives as a Long extra defaulting to 0, is kept as Int, and is widened back to Long when
     * forwarded in showProjectionScreen.
     */
    var videoPlayTime = 0
    /**
     * The same list instance backs the adapter, so refreshDeviceList changes it in place and then
     * notifies.
     */
    var mDriverList = arrayListOf<ClingDevice>()
    val countDown = 10
    /**
     * Added to the registry in onServiceConnected; its device-change callbacks drive
     * refreshDeviceList.
     */
    private val mBrowseRegistryListener =
        BrowseRegistryListener()
    var videoName: String? = ""
    var videoUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upnp_search_driver)
        videoUrl = intent.getStringExtra("UpnpSearchDriverActivityVideoUrl")
        videoName = intent.getStringExtra("UpnpSearchDriverActivityVideoName")
        videoPlayTime = intent.getLongExtra("UpnpSearchDriverActivityPlayTime", 0).toInt()
        setClickListeners(findViewById<ImageView>(R.id.ivBack),
        findViewById<ConstraintLayout>(R.id.clNoDriver))
        // initView must run before initListeners: the adapter is created there, and initListeners
        // reaches it through a safe call that would skip the click handler if it were still null.
        initView()
        initListeners()
        bindServices()
    }

    private fun initView() {
        val operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate) //开始加载动画
        findViewById<ImageView>(R.id.ivLoading).startAnimation(operatingAnim)
        val instance = ClingDeviceList.getInstance()
        // Starting from an empty shared list means devices left from an earlier screen are not
        // shown.
        instance.clingDeviceList = ArrayList()
        mUpnpSearchDriverAdapter = UpnpSearchDeviceAdapter(R.layout.item_upnp_search_driver, mDriverList)
        findViewById<RecyclerView>(R.id.rvDriverList).adapter =  mUpnpSearchDriverAdapter

    }

    private fun bindServices() {
        bindService(
            Intent(this@UpnpSearchDeviceActivity, ClingUpnpService::class.java),
            mUpnpServiceConnection, Context.BIND_AUTO_CREATE
        )
    }

    private fun initListeners() {
        // A null entry returns without selecting or routing; a device whose device field is null
        // is selected, but no screen opens.
        mUpnpSearchDriverAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ClingDevice?
            if (item != null) {
                val manager = ClingManager.getInstance()
                manager.setSelectedDevice(item)
            } else {
                return@setOnItemClickListener
            }
            val detail = item.device
            detail?.let { showProjectionScreen(it.details.friendlyName) }
        }
        mBrowseRegistryListener.setOnDeviceListChangedListener(object : DeviceListChangedListener {
            override fun onDeviceAdded(device: IDevice<*>?) {
                // Added and removed events both rebuild the whole list; runOnUiThread keeps view
                // and adapter changes on the main thread.
                runOnUiThread { refreshDeviceList() }
            }

            override fun onDeviceRemoved(device: IDevice<*>?) {
                runOnUiThread { refreshDeviceList() }
            }
        })
    }

    fun refreshDeviceList() {
        // Full rebuild: with two devices shared and one then removed, mDriverList ends holding the
        // one left.
        mDriverList.clear()
        mDriverList.addAll(ClingDeviceList.getInstance().clingDeviceList as ArrayList<ClingDevice>)
        mUpnpSearchDriverAdapter?.notifyDataSetChanged()
        // With at least one device the spinner is hidden and stopped for good; dropping back to
        // zero only changes the title to searching.
        if (mDriverList.size > 0) {
            findViewById<ImageView>(R.id.ivLoading).visibility = View.GONE
            findViewById<ImageView>(R.id.ivLoading).clearAnimation()
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.upnp_dirver_choice)
        }else{
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.upnp_dirver_seraching)
        }
    }

    fun noDriver() {
        findViewById<Group>(R.id.groupNoDriver).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvDriverList).visibility = View.GONE
    }

    /**
     * Taps are matched by comparing the view with the result of findViewById.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == findViewById<ImageView>(R.id.ivBack)) {
            onBackPressed()
        } else if (v == findViewById<ConstraintLayout>(R.id.clNoDriver)) {
            findViewById<RecyclerView>(R.id.rvDriverList).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clNoDriver).visibility = View.GONE
            // Does nothing until the service connects, because clingUpnpServiceManager is still
            // null then.
            clingUpnpServiceManager?.searchDevices()
        }
    }


    /**
     * 显示投屏的全屏触摸界面
     */
    private fun showProjectionScreen(driverName: String) {
        // Forwards the same extra keys onCreate reads, adding the tapped device's friendly name,
        // and starts the screen for a result under a random request code.
        Router.with(this)
            .host("video")
            .path("UpnpProjectionScreenActivity")
            .putLong("UpnpSearchDriverActivityPlayTime",videoPlayTime.toLong())
            .putString("UpnpSearchDriverActivityVideoUrl",videoUrl)
            .putString("UpnpSearchDriverActivityClickDriverName",driverName)
            .putString("UpnpSearchDriverActivityVideoName",videoName)
            .requestCodeRandom()
            .forwardForIntent(object : BiCallback<Intent> {
                override fun onSuccess(result: RouterResult, data: Intent) {
                    //起到了搭桥的作用
                    val intent = Intent()
                    // Copies "palyProgress" from the projection result, defaulting to 0, so the
                    // caller of this screen receives it.
                    intent.putExtra(
                        "palyProgress",
                        data.getIntExtra(
                            "palyProgress",
                            0
                        )
                    )
                    // Setting the result before finish makes the progress reach this activity's
                    // caller.
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                    Log.e("devuser","UPNP_PROJECTION_SCREEN_ACTIVITY的onSuccess")
                }

                override fun onError(error: RouterErrorResult) {
                    // A routing error closes this screen without setting a result.
                    finish()
                }

                // A cancel is only logged, and this screen stays open.
                override fun onCancel(cancel: RouterRequest?) { Log.e("devuser","UPNP_PROJECTION_SCREEN_ACTIVITY的onCancel") }

            })
    }


    /**
     * 注意：这些Service一定要销毁。
     */
    override fun onDestroy() {
        super.onDestroy()
        val instance = ClingDeviceList.getInstance()
        // The shared device list and ClingManager are destroyed before the service is unbound.
        instance.destroy()
        ClingManager.getInstance().destroy()
        unbindService(mUpnpServiceConnection)
    }


    private val mUpnpServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.e(Config.TAG, "mUpnpServiceConnection onServiceConnected")
            // The cast assumes the bound service returns its LocalBinder.
            val binder =
                service as ClingUpnpService.LocalBinder
            val clingUpnpService: ClingUpnpService = binder.service
            clingUpnpServiceManager = ClingManager.getInstance()
            // The service and a new DeviceManager are set before the listener is registered and
            // the search starts; if registry is null, no listener is added and no device callbacks
            // arrive.
            clingUpnpServiceManager?.let { it.setUpnpService(clingUpnpService) }
            clingUpnpServiceManager?.let { it.setDeviceManager(DeviceManager()) }
            clingUpnpServiceManager?.let { it.registry?.addListener(mBrowseRegistryListener) }
            clingUpnpServiceManager?.let { it.searchDevices() }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.e(Config.TAG, "mUpnpServiceConnection onServiceDisconnected")
            // Only the manager's service is cleared; the listener and clingUpnpServiceManager
            // field stay as they are.
            ClingManager.getInstance().setUpnpService(null)
        }

    }
}
