/*
 * Lets the user pick a nearby place. It requests one location fix, reverse-geocodes it into a list
 * of POIs and shows them with the adapter's selection marker. Data flows from LocationUtils
 * through MyLocationListener into the GeoCoder, whose reverse result fills mPoiInfoList and sets
 * the initial focus. Tapping a row stores that PoiInfo in the activity's intent, and either the
 * more_rl view or the top bar action returns that intent with RESULT_OK.
 */
package com.teltavia.basecomponet.location

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.View
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.customview.universal.XHLTopBar
import com.teltavia.basecomponet.utils.LocationUtils

class LocationListActivity : BaseActivity(){
    private val mAdapter: LocationRcAdapter by lazy {
        LocationRcAdapter()
    }
    /**
     * Placeholder used when no selectedAddress extra is passed; while it is in effect, name
     * matching during focus selection is skipped.
     */
    private val INIT_LOCATION_TIPS = StringUtils.getString(R.string.base_get_location_str)
    private var selectedAddress = ""
    private val mPoiInfoList = mutableListOf<PoiInfo>()

    private var mSearch:GeoCoder?  = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_list_activity_layout)
        setClickListeners(R.id.more_rl)
        selectedAddress = intent.getStringExtra("selectedAddress") ?: INIT_LOCATION_TIPS
        initRc()
        initLocation()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.more_rl ->{
                onSelectionComplete()
            }
        }
    }
    private fun onSelectionComplete() {
        // Returns the launching intent itself, so it carries a PoiInfo under locationJsonString
        // only if a row was tapped, along with the extras it arrived with.
        setResult(RESULT_OK,intent)
        finish()
    }
    private fun initRc(){
        val tb = findViewById<XHLTopBar>(R.id.tb_topBar)
        tb?.operationClickCallback = {
            onSelectionComplete()
        }
        val rc = findViewById<RecyclerView>(R.id.mainRc)
        rc.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        mAdapter.bindToRecyclerView(findViewById(R.id.mainRc))
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // Ignores positions outside the current data.
                if(adapter.data == null || adapter.data.size<=position){
                    return
                }
                intent.putExtra("locationJsonString",adapter.data[position] as PoiInfo)
            }

        }
    }

    private val onGetGeoCoderResultListener = object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {
            if (geoCodeResult.error !== SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
            // Dismissed before the error check so the spinner also closes on failed lookups.
            dismissLoadingProgress()
            if (reverseGeoCodeResult.error === SearchResult.ERRORNO.NO_ERROR) {
                // When poiList is null, the previous entries stay in mPoiInfoList and are shown
                // again.
                if (null != reverseGeoCodeResult.poiList) {
                    mPoiInfoList.clear()
                    mPoiInfoList.addAll(reverseGeoCodeResult.poiList)
                }

                if (mPoiInfoList.size > 0) {
                    // Focus goes to the first POI whose name equals selectedAddress, otherwise to
                    // index 0; for example, a selected "B" in [A, B, C] focuses index 1.
                    mPoiInfoList.forEachIndexed { index, item ->
                        if (selectedAddress != INIT_LOCATION_TIPS && item.name == selectedAddress){
                            mAdapter.setNewData(mPoiInfoList)
                            mAdapter.setOnItemClick(null,index)
                            return
                        }
                    }
                    mAdapter.setNewData(mPoiInfoList)
                    mAdapter.setOnItemClick(null,0)//初始化焦点在第一个列表
                }

            }
        }
    }

    private fun initLocation(){
        SDKInitializer.initialize(applicationContext)

        // The listener is attached before location starts, so the reverse geocode requested by
        // MyLocationListener has a receiver; the spinner shown next is closed in
        // onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance()
        mSearch?.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener)
        LocationUtils.getInstance().startLocation(MyLocationListener(mSearch))
        showLoadingProgress()
    }
}
