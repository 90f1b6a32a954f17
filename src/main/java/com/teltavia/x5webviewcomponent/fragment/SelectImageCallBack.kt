/*
 * Once permission is granted, opens an album picker limited to one photo, with the puzzle and
 * clean menus turned off. It uses the app's package name plus ".fileProvider" as the FileProvider
 * authority. The chosen path is stored in the dialog's view model as commentImageFilePath.
 * Cancelling the picker or a permission error leaves the stored path as it was.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.alrilia.easyphotos.EasyPhotos
import com.alrilia.easyphotos.callback.SelectCallback
import com.alrilia.easyphotos.models.album.entity.Photo
import com.teltavia.basecomponet.config.GlideEngine
import com.teltavia.basecomponet.permission.PermissionCallBack

class SelectImageCallBack(private val fragment: BottomCommentDialogFragment) : PermissionCallBack {
    override fun callBackSuccess() {
        EasyPhotos.createAlbum(fragment.activity, false, GlideEngine.getInstance())
            .setFileProviderAuthority(fragment.requireActivity().packageName + ".fileProvider")
            .setCount(
                1
            )
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(object :
                SelectCallback() {
                override fun onResult(
                    photos: java.util.ArrayList<Photo>,
                    paths: java.util.ArrayList<String>,
                    isOriginal: Boolean
                ) {
                    // Only the first path is kept because the count is 1. An empty result sets the
                    // path to an empty string rather than null.
                    if (paths.size > 0) {
                        fragment.mViewModel.commentImageFilePath = paths[0]
                    } else {
                        fragment.mViewModel.commentImageFilePath = ""
                    }
                }

                override fun onCancel() {}
            })
    }

    override fun callBackError() {

    }

}
