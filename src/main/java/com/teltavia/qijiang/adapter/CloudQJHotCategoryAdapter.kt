/*
 * Shows hot category entries through data binding. fromColumnsList turns column records into
 * ItemViewModel objects, and convert binds each one to its row and, on tap, opens the column list
 * screen with that item's id and name. name and imageUrl notify the binding when set, so a bound
 * row refreshes; id and defaultIconRes do not.
 */
package com.teltavia.qijiang.adapter

import android.databinding.DataBindingUtil
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.base.BaseRcAdapter
import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.qijiang.BR
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.CloudQiJiangColumnListActivity
import com.teltavia.qijiang.databinding.ItemCloudQjHotCategoryBinding
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import android.databinding.Bindable
import kotlin.jvm.JvmStatic

/**
 * @Description:    首页 - 综合广场 - 热门分类列表适配器
 */
class CloudQJHotCategoryAdapter(
    dataList: List<ItemViewModel>
) : BaseRcAdapter<CloudQJHotCategoryAdapter.ItemViewModel, BaseViewHolder>(R.layout.item_cloud_qj_hot_category, dataList) {

    override fun convert(holder: BaseViewHolder, item: ItemViewModel) {
        // bind returns null when the row has no binding layout; the row is then left without a
        // model and without a click listener.
        val binding = DataBindingUtil.bind<ItemCloudQjHotCategoryBinding>(holder.itemView)
        binding?.let { b ->
            b.model = item

            b.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CloudQiJiangColumnListActivity.start(mContext, item.id, item.name)
                }
            })
        }
    }


    class ItemViewModel: ObservableBaseEntity() {
        var id: String = ""


        @get:Bindable
        var name: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.name)
            }

        @get:Bindable
        var imageUrl: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.imageUrl)
            }

        /**
         * Fallback icon exposed to the binding; fromColumnsList overwrites it per column id.
         */
        var defaultIconRes: Int = R.drawable.icon_cloud_qj_gov_account
    }


    companion object {
        @JvmStatic
        fun fromColumnsList(columnsList: List<GetColumnRequestDataClass.ColumnsInfo>): CloudQJHotCategoryAdapter {
            val itemViewModels = mutableListOf<ItemViewModel>()
            for (c in columnsList) {
                val ivm = ItemViewModel()
                ivm.id = c.id
                ivm.name = c.name
                // The column's imageUrl gets "3.png" appended, e.g. "x/cat_" becomes
                // "x/cat_3.png"; an empty value yields just "3.png".
                ivm.imageUrl = c.imageUrl.plus("3.png")
                // Three known column ids get their own fallback icons; every other id gets the
                // generic default.
                ivm.defaultIconRes = when (c.id) {
                    "3421" -> R.drawable.icon_cloud_qj_gov_account  // 政务号
                    "27039" -> R.drawable.icon_cloud_qj_social_account  // 社会号
                    "1224" -> R.drawable.icon_cloud_qj_media_cloud  // 媒体云
                    else -> R.drawable.icon_default4x3  // 无图图片
                }
                itemViewModels.add(ivm)
            }

            // Input order is kept with one view model per column; an empty list yields an empty
            // adapter.
            return CloudQJHotCategoryAdapter(itemViewModels)
        }
    }
}
