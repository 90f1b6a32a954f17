/*
 * Routes taps on the comment dialog's views to actions on one shared CommentDialogUtils. Cancel
 * and the blank area close and release the dialog, and the send button submits. The location row
 * opens a place picker through Router and writes the result into the request map. The picture
 * controls start choosing an image or discard the chosen one. All state lives on utils, including
 * mView, the dialog, the request map and the pending picture path, so this listener keeps none
 * itself. The location label text also marks whether a place is set.
 */
package com.teltavia.newscomponet

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mapapi.search.core.PoiInfo
import com.teltavia.basecomponet.utils.loadUrl
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

/**
 * Handles every tappable view of the comment dialog; state lives on the shared CommentDialogUtils,
 * so each branch only edits its view tree and request map.
 */
class CommentDialogClickListener(val utils: CommentDialogUtils) : View.OnClickListener{

    override fun onClick(v: View?) {
        // v is nullable, so a null view gives a null id, falls into the empty else branch and does
        // nothing.
        when(v?.id){
            R.id.blankView,R.id.tvcommentcancel -> {
                // Dismiss comes before release so the dialog is closed while its state still
                // exists.
                utils.mDialogView?.dismiss()
                utils.release()
            }
            R.id.btsendcomment -> utils.sendComment()
            R.id.lldellocation -> {
                // 设置为初始文字
                utils.mView?.findViewById<TextView>(R.id.tvplaceposition)?.text = utils.INIT_TIPS_STR
                utils.mView?.findViewById<ImageView>(R.id.ivlocation)?.loadUrl(R.drawable.location_bg)
                // The location label is reset and "place", "lat" and "lng" are dropped from the map.
                utils.map.remove("place")
                utils.map.remove("lat")
                utils.map.remove("lng")
                // Hiding the delete row itself means it comes back only when a named place is
                // picked in the llplaceposition branch below.
                v.visibility = View.GONE
            }
            R.id.llplaceposition -> {

                // The label's current text is sent as selectedAddress, so the picker gets either
                // the initial tips text or the name of the last chosen place.
                Router.with(v.context)
                        .host("governance")
                        .path("governance.location.list.activity")
                        .putString("selectedAddress",
                                utils.mView?.findViewById<TextView>(R.id.tvplaceposition)?.text.toString())
                        .requestCodeRandom()

                        .forwardForIntentAndResultCodeMatch(object:BiCallback.BiCallbackAdapter<Intent>(){

                            override fun onSuccess(result: RouterResult, intent: Intent) {
                                super.onSuccess(result, intent)
                                // The cast throws if the returned intent lacks a PoiInfo under
                                // this key.
                                var poiInfo = intent.getParcelableExtra("locationJsonString") as PoiInfo

                                // A null place name puts the initial tips text back, and the check
                                // below then treats that as no place chosen.
                                utils.mView?.findViewById<TextView>(R.id.tvplaceposition)?.text =
                                        poiInfo.name ?: utils.INIT_TIPS_STR

                                // Empty strings rather than null are stored, so a place without
                                // coordinates still sends "place", "lat" and "lng" keys.
                                utils.map["place"] = "${poiInfo.name ?: ""}"
                                // Example: a location with latitude 30.5 stores "30.5"; a null
                                // location stores "" for both lat and lng.
                                utils.map["lat"] = "${poiInfo.location?.latitude?.toString() ?: ""}"
                                utils.map["lng"] = "${poiInfo.location?.longitude?.toString() ?: ""}"

                                // Picking a place with no name falls back to the initial tips
                                // text, so the delete button is hidden and the default icon
                                // restored, just as in the delete branch.
                                if(!TextUtils.isEmpty(utils.mView?.findViewById<TextView>(R.id.tvplaceposition)?.text.toString())
                                        && utils.mView?.findViewById<TextView>(R.id.tvplaceposition)?.text.toString() == utils.INIT_TIPS_STR){
                                    utils.mView?.findViewById<View>(R.id.lldellocation)?.visibility = View.GONE
                                    utils.mView?.findViewById<ImageView>(R.id.ivlocation)?.loadUrl(R.drawable.location_bg)
                                }else{
                                    utils.mView?.findViewById<View>(R.id.lldellocation)?.visibility = View.VISIBLE
                                    utils.mView?.findViewById<ImageView>(R.id.ivlocation)?.loadUrl(R.drawable.comment_location)
                                }
                                }
                        }, -1)
            }
            R.id.ivCommentGallery -> {
                // Picking the picture is left to utils; this branch only starts it.
                utils.gotoChoosePic()
            }
            R.id.tvDeleteCommentPic -> {
                // Hiding the preview row is the only visual change here; nothing inside the row is
                // reset.
                utils.mView?.findViewById<View>(R.id.llAddCommentShowPic)?.visibility = View.GONE
                // Cleared to an empty string rather than removed, so the key remains in the
                // request map.
                utils.map["img"] = ""
                // An upload still running for the deleted picture no longer fills "img".
                utils.mPendingPicPath = null
            }
            else -> {
            }
        }
    }

}
