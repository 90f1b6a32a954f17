/*
 * Binds each ShareBean to a row of item_primitive_share, showing its icon and app name. A click
 * calls the AdapterView.OnItemClickListener with a null parent, so the listener must not use its
 * parent argument.
 */
package com.teltavia.tailormadeprimitiveshare

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

/**
 * The apps that can receive a shared file, each with its icon and name; a tap reports its
 * position to the item click listener.
 */
class ShareAdapter(private val context: Context, private val shareBeans: List<ShareBean>) :
    RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

    private var onItemClickListener: AdapterView.OnItemClickListener? = null

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_primitive_share, parent, false)
        return ShareViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val bean = shareBeans[position]
        holder.icon.setImageDrawable(bean.icon)
        holder.name.text = bean.appName
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so it stays right after items move; it is
            // NO_POSITION (-1) while the holder is being removed. itemId is NO_ID because stable
            // ids are not used.
            onItemClickListener?.onItemClick(null, it, holder.adapterPosition, holder.itemId)
        }
    }

    override fun getItemCount() = shareBeans.size

    class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivPrimitiveShareIcon)
        val name: TextView = itemView.findViewById(R.id.tvPrimitiveShareName)
    }
}
