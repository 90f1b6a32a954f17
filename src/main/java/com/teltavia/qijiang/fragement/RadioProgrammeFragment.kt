/*
 * Shows a list of radio programme columns. On the first view creation it inflates a data-bound
 * layout and reads the columns with one fixed parent code from the local database, sorted by
 * ascending sortid. It then hands those columns to a RadioProgrammeAdapter. The binding is kept in
 * a field, so later calls reuse the same view tree instead of querying again.
 */
package com.teltavia.qijiang.fragement

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltavia.qijiang.R
import com.teltavia.qijiang.adapter.RadioProgrammeAdapter
import com.teltavia.qijiang.databinding.FragmentRadioProgrammeBinding
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.teltavia.qijiang.db.DatabaseHelper
import java.sql.SQLException

class RadioProgrammeFragment : Fragment(){
    private lateinit var mBinding : FragmentRadioProgrammeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the first call inflates and loads. Later calls, such as after the fragment's view
        // is recreated, skip this block and return the cached root with its existing adapter.
        if (!::mBinding.isInitialized){
            mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_radio_programme,container,false)
            initView()
            loadColumnList()
        }
        // The cached root may still be attached to a previous parent; detach it before reuse
        when(mBinding.root.parent){
            is ViewGroup ->{
                (mBinding.root.parent as ViewGroup).removeView(mBinding.root)
            }

        }
        return mBinding.root
    }

    private fun getColumnsDataFromDb():ArrayList<GetColumnRequestDataClass.ColumnsInfo>{
        var preList=ArrayList<GetColumnRequestDataClass.ColumnsInfo>()
        try {
            val columnsInfoes=DatabaseHelper.
                    getHelper(activity).
                    getDao(GetColumnRequestDataClass.ColumnsInfo::class.java).
                    queryBuilder()
                    .orderBy("sortid",true)
                    .where()
                    .eq("parentCode","1220.1221.27021")
                    .query()
            // If the query throws SQLException, this assignment is skipped and the empty list
            // created above is returned, so the adapter shows zero columns.
            preList = columnsInfoes as ArrayList<GetColumnRequestDataClass.ColumnsInfo>
        }catch (e: SQLException){
            e.printStackTrace()
        }
        return preList;
    }
    private fun loadColumnList(){
        val columnsList=getColumnsDataFromDb()
        val adapter=RadioProgrammeAdapter(columnsList)
        mBinding.rvFragmentRadioProgramme.adapter=adapter
    }
    private fun initView(){

    }
}
