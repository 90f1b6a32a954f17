/*
 * Runs a bottom-sheet comment composer whose state lives in the nested ViewModel, bound to the
 * inflated layout through data binding so that each setter on it refreshes the views. Button
 * handlers, camera and album results, location results and speech recognition all write into that
 * ViewModel. The release button reads content, image path, location and the checkbox back out into
 * a CommentPack for sendClickCallback. Releasing sets operationEnabled to false, and only
 * enableOperation sets it back, so the host must call it once the send is handled. The binding,
 * ViewModel, popup window and recognizer are each created once and reused on later calls.
 */
package com.teltavia.qijiang.fragement

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.design.widget.BottomSheetDialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.alrilia.easyphotos.EasyPhotos
import com.alrilia.easyphotos.callback.SelectCallback
import com.alrilia.easyphotos.models.album.entity.Photo
import com.teltavia.basecomponet.config.GlideEngine
import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.basecomponet.permission.PermissionUtils
import com.teltavia.qijiang.BR
import com.teltavia.qijiang.R
import com.teltavia.qijiang.databinding.FragmentBottomCommentDialogBinding
import com.teltavia.qijiang.util.KeyboardUtil
import com.teltavia.qijiang.util.XHLVoiceRecognizer
import java.io.File

class BottomCommentDialogFragment : BottomSheetDialogFragment() {
    internal lateinit var mViewModel: ViewModel

    internal lateinit var mBinding: FragmentBottomCommentDialogBinding
    /**
     * Set just before the camera intent starts and copied into the ViewModel when
     * REQUEST_CODE_TAKE_PHOTO returns RESULT_OK.
     */
    private var mCameraPath = ""
    internal lateinit var mVoiceHelperWindow: PopupWindow
    private lateinit var mVoiceHelperLayout: View

    /**
     * Y of the last ACTION_DOWN on the hold-to-speak button, in that view's pixels; each
     * ACTION_MOVE measures its distance from here.
     */
    private var mStartPosY = 0f
    internal lateinit var mXHLVoiceRecognizer: XHLVoiceRecognizer

    /**
     * Invoked only from the release button; when null, releasing still sets operationEnabled to
     * false and leaves it that way.
     */
    var sendClickCallback: ((CommentPack) -> Unit)? = null

    companion object {
        /**
         * Both codes route results in onActivityResult; a location result is read from the
         * "location" string extra.
         */
        private const val REQUEST_CODE_TAKE_PHOTO = 3070
        internal const val REQUEST_CODE_CHOOSE_LOCATION = 3071
    }

    /**
     * Undoes the lock set by the release button, so showOperationMask goes back to GONE.
     */
    fun enableOperation() {
        mViewModel.operationEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation happens once per fragment instance, so text, image and location already
        // entered survive a dialog being shown again.
        if (!(::mBinding.isInitialized)) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_bottom_comment_dialog,
                container,
                false
            )
            mViewModel = ViewModel()
            mBinding.model = mViewModel

            initView()
        }

        (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)

        return mBinding.root
    }

    private fun initView() {
        mBinding.tvFragmentBottomCommentDialogCancel.setOnClickListener { dismiss() }

        mBinding.tvFragmentBottomCommentDialogRelease.setOnClickListener {
            // Locks the sheet before the callback runs, so a second tap cannot send the same
            // comment twice.
            mViewModel.operationEnabled = false

            sendClickCallback?.also {
                it(
                    CommentPack(
                        mViewModel.content,
                        mViewModel.commentImageFilePath,
                        mViewModel.chosenLocation,
                        mBinding.cbFragmentBottomCommentDialog.isChecked
                    )
                )
            }
        }

        // Focusing the text field leaves voice mode, which swaps the hold-to-speak button back
        // out.
        mBinding.etFragmentBottomCommentDialogContent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && mViewModel.showVoiceButton) {
                mViewModel.showVoiceButton = false
            }
        }

        mBinding.tvFragmentBottomCommentDialogRemoveCommentImage.setOnClickListener {
            // An empty path is the "no image" state: showCommentImage turns GONE and
            // showCommentImageSelectButton turns VISIBLE.
            mViewModel.commentImageFilePath = ""
        }

        mBinding.ivFragmentBottomCommentDialogTakePhoto.setOnClickListener {
            takePhoto()
        }

        mBinding.ivFragmentBottomCommentDialogSelectImage.setOnClickListener(
            SelectImageClickListener(this)
        )

        mBinding.vFragmentBottomCommentDialogLocationBg.setOnClickListener {
            startLocating()
        }

        mBinding.ivFragmentBottomCommentDialogRemoveLocation.setOnClickListener {
            mViewModel.chosenLocation = ""
        }

        mBinding.ivFragmentBottomCommentDialogToggleInputType.setOnClickListener {
            // showVoiceButton is still the old value here, so the keyboard is hidden only when
            // switching into voice mode.
            if (!mViewModel.showVoiceButton) {
                KeyboardUtil.hideKeyboard(mBinding.root)
            }

            mViewModel.toggleVoiceMode()
        }

        mBinding.tvFragmentBottomCommentDialogVoiceHelperComplete.setOnClickListener {
            mViewModel.showVoiceButton = false
            KeyboardUtil.hideKeyboard(mBinding.root)
        }

        setupVoiceIconTouchEvent()
    }

    private fun takePhoto() {
        // The camera setup runs only inside callBackSuccess; callBackError leaves the sheet
        // unchanged.
        PermissionUtils.getCameraPermission(object : PermissionCallBack {
            override fun callBackSuccess() {
                val intentPhoto = Intent(MediaStore.ACTION_IMAGE_CAPTURE) // 打开相机
                // Each shot gets a new file named by the current millisecond under a myimage
                // folder in external storage.
                mCameraPath =
                    Environment.getExternalStorageDirectory().toString() + "/myimage/" +
                            System.currentTimeMillis() + ".jpg"
                val file = File(mCameraPath)
                // A missing file gets its parent folders created; a file already at that path is
                // deleted first.
                if (!file.exists()) {
                    file.parentFile.mkdirs()
                } else if (file.exists()) {
                    file.delete()
                }
                val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentValues = ContentValues(1)
                    contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                    requireContext().contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                } else {
                    Uri.fromFile(file)
                }

                intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                // The file path is already in mCameraPath; onActivityResult only copies it on
                // RESULT_OK.
                startActivityForResult(intentPhoto, REQUEST_CODE_TAKE_PHOTO)
            }

            override fun callBackError() {

            }

        })
    }

    internal fun selectImage() {
        // Opens the album with a camera button, one selectable image and the puzzle and clean
        // menus turned off.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，配置Glide为图片加载引擎
            .setFileProviderAuthority(requireActivity().packageName + ".fileProvider")//参数说明：FileProvider的authority
            .setCount(1)//参数说明：最大选择图片数量
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(
                    photos: java.util.ArrayList<Photo>,
                    paths: java.util.ArrayList<String>,
                    isOriginal: Boolean
                ) {
                    // Only the first path is kept; an empty result clears any image chosen
                    // earlier.
                    if (paths.size > 0) {
                        mViewModel.commentImageFilePath = paths[0]
                    } else {
                        mViewModel.commentImageFilePath = ""
                    }
                }

                override fun onCancel() {
                    TODO("Not yet implemented")
                }
            })
    }

    private fun startLocating() {
        // Returns early while mLocating is true; this class only reads the flag.
        if (mLocating) return

        PermissionUtils.getLocationPermission(LocationPermissionCallBack(this))
    }

    internal var mLocating = false

    private fun showVoiceHelperWindow(iconResourceId: Int, messageResourceId: Int) {
        // The popup is built once as a 160dp square and reused for both hints.
        if (!(::mVoiceHelperWindow.isInitialized)) {
            mVoiceHelperLayout =
                View.inflate(context, R.layout.layout_popup_window_comment_voice_helper, null)
            mVoiceHelperWindow = PopupWindow(
                mVoiceHelperLayout,
                ConvertUtils.dp2px(160f),
                ConvertUtils.dp2px(160f)
            )

            // Not touchable, so the popup does not take the touch stream from the button while it
            // floats over it.
            mVoiceHelperWindow.isTouchable = false
        }

        // Icon and message are replaced on every call, so the one window flips between the
        // slide-up and finger-up hints.
        mVoiceHelperLayout.findViewById<ImageView>(R.id.iv_layout_toast_comment_voice_helper_icon)
            ?.apply {
                setImageResource(iconResourceId)
            }

        mVoiceHelperLayout.findViewById<TextView>(R.id.tv_layout_toast_comment_voice_helper_message)
            ?.apply {
                setText(messageResourceId)
            }

        // Showing only when hidden lets repeated ACTION_MOVE calls change the hint without
        // reopening the window.
        if (!mVoiceHelperWindow.isShowing) {
            mVoiceHelperWindow.showAtLocation(
                mBinding.root,
                Gravity.CENTER,
                0,
                0
            )
        }
    }

    private fun hideVoiceHelperWindow() {
        // Does nothing when the window was never built or is already hidden.
        if (::mVoiceHelperWindow.isInitialized && mVoiceHelperWindow.isShowing) {
            mVoiceHelperWindow.dismiss()
        }
    }

    private fun showSlideUpToCancelWindow() {
        showVoiceHelperWindow(
            R.drawable.ic_voice_sound_waves,
            R.string.slide_up_to_cancel
        )
    }

    private fun showFingerUpToCancelWindow() {
        showVoiceHelperWindow(
            R.drawable.ic_voice_sound_cancel,
            R.string.finger_up_to_cancel
        )
    }

    private fun startSpeechRecognizer() {
        // The recognizer is created and initialised with the context once; later presses only call
        // start.
        if (!(::mXHLVoiceRecognizer.isInitialized)) {
            mXHLVoiceRecognizer = XHLVoiceRecognizer().apply {
                successCallback = {
                    if (it.isEmpty()) {
                        // An empty result shows the retry tip, which also hides the hold-to-speak
                        // control through touchToSpeakVisibility.
                        mViewModel.showVoiceRetryTip = true
                    } else {
                        mViewModel.showVoiceRetryTip = false

                        // Recognised text is appended with a full-width comma: content "hello"
                        // plus result "world" gives "hello，world".
                        mViewModel.content =
                            if (mViewModel.content.isEmpty()) it else "${mViewModel.content}，$it"
                    }
                }

                failureCallback = {
                    mViewModel.showVoiceRetryTip = !it
                }
            }
            mXHLVoiceRecognizer.init(requireContext())
        }

        mXHLVoiceRecognizer.start()
    }

    private fun cancelSpeechRecognizer() {
        // Returns quietly when no recognition was ever started.
        if (!::mXHLVoiceRecognizer.isInitialized) return

        mXHLVoiceRecognizer.cancelRecord()
    }

    private fun stopSpeechRecognizer() {
        if (!::mXHLVoiceRecognizer.isInitialized) return

        mXHLVoiceRecognizer.stop()
    }

    private fun setupVoiceIconTouchEvent() {
        mBinding.ivFragmentBottomCommentDialogHoldToSpeakButton.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Starting a press records the origin, sets the recording state and clears any
                    // earlier retry tip before recognition begins.
                    mStartPosY = event.y
                    mViewModel.recording = true
                    mViewModel.showVoiceRetryTip = false

                    showSlideUpToCancelWindow()
                    startSpeechRecognizer()
                }

                MotionEvent.ACTION_MOVE -> {
                    val curPosY = event.y
                    // Only an upward move of more than 50 pixels counts; down at 300 and now at
                    // 240 gives -60, so recognition is cancelled.
                    if (curPosY - mStartPosY < 0 && Math.abs(curPosY - mStartPosY) > 50) {
                        mViewModel.slideUp = true
                        showFingerUpToCancelWindow()
                        // Runs on every move event past the threshold, not only the first one.
                        cancelSpeechRecognizer()
                    } else {
                        mViewModel.slideUp = false
                        showSlideUpToCancelWindow()
                    }
                }

                // ACTION_CANCEL, sent when a parent takes over the gesture, ends recording and
                // closes the popup just as ACTION_UP does, but discards the recognition.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mViewModel.recording = false
                    mViewModel.slideUp = false
                    mViewModel.showVoiceRetryTip = false

                    hideVoiceHelperWindow()
                    if (event.action == MotionEvent.ACTION_CANCEL) cancelSpeechRecognizer()
                    // Runs after a slide-up cancel as well, so stop is called for every ACTION_UP
                    // or ACTION_CANCEL.
                    stopSpeechRecognizer()
                }
            }
            // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this button after
            // ACTION_DOWN.
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled camera leaves the previous
        // image path in place.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_TAKE_PHOTO -> {
                    mViewModel.commentImageFilePath = mCameraPath
                }

                REQUEST_CODE_CHOOSE_LOCATION -> {
                    // A missing extra or null data clears the location to "".
                    val location = data?.getStringExtra("location") ?: ""
                    mViewModel.chosenLocation = location
                }
            }
        }
    }

    /**
     * Stored fields notify their own BR id from the setter; read-only getters derive visibility
     * and resource ids and pass each source id with their own id to addBackingPropertyObservable
     * on every read.
     */
    class ViewModel : ObservableBaseEntity() {
        @get:Bindable
        var operationEnabled = true
            set(value) {
                field = value
                notifyPropertyChanged(BR.operationEnabled)
            }

        @get:Bindable
        val showOperationMask: Int
            get() {
                addBackingPropertyObservable(BR.operationEnabled, BR.showOperationMask)

                return if (operationEnabled) View.GONE else View.VISIBLE
            }

        @get:Bindable
        var recording = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.recording)
            }

        @get:Bindable
        var showVoiceButton = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.showVoiceButton)
            }

        @get:Bindable
        var showVoiceRetryTip = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.showVoiceRetryTip)
            }

        @get:Bindable
        var slideUp = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.slideUp)
            }

        /**
         * Shows the keyboard icon while in voice mode, the voice icon otherwise.
         */
        @get:Bindable
        val voiceToggleButtonIconResource: Int
            get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.voiceToggleButtonIconResource)

                return if (showVoiceButton) R.drawable.ic_voice_assistant_keybord else R.drawable.ic_voice_assistant_voice
            }

        @get:Bindable
        val voiceButtonVisibility: Int
            get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.voiceButtonVisibility)

                return if (showVoiceButton) View.VISIBLE else View.GONE
            }

        @get:Bindable
        val touchToSpeakVisibility: Int
            get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.touchToSpeakVisibility)
                addBackingPropertyObservable(BR.showVoiceRetryTip, BR.touchToSpeakVisibility)

                return if (showVoiceButton && !showVoiceRetryTip) View.VISIBLE else View.GONE
            }

        @get:Bindable
        val voiceRetryVisibility: Int
            get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.voiceRetryVisibility)
                addBackingPropertyObservable(BR.showVoiceRetryTip, BR.voiceRetryVisibility)

                return if (showVoiceButton && showVoiceRetryTip) View.VISIBLE else View.GONE
            }

        @get:Bindable
        val voiceButtonIconResource: Int
            get() {
                addBackingPropertyObservable(BR.recording, BR.voiceButtonIconResource)

                return if (recording) R.drawable.ic_main_bottom_voice_gif else R.drawable.ic_main_bottom_voice
            }

        @get:Bindable
        val holdToSpeakTextResource: Int
            get() {
                addBackingPropertyObservable(BR.slideUp, BR.holdToSpeakTextResource)
                addBackingPropertyObservable(BR.recording, BR.holdToSpeakTextResource)

                return if (recording) {
                    if (slideUp) {
                        R.string.finger_up_to_cancel
                    } else {
                        R.string.finger_up_to_complete
                    }
                } else {
                    R.string.hold_to_speak
                }
            }

        @get:Bindable
        var commentImageFilePath = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.commentImageFilePath)
            }

        @get:Bindable
        val showCommentImageSelectButton: Int
            get() {
                addBackingPropertyObservable(BR.commentImageFilePath, BR.showCommentImageSelectButton)

                return if (commentImageFilePath.isEmpty()) View.VISIBLE else View.GONE
            }

        @get:Bindable
        val showCommentImage: Int
            get() {
                addBackingPropertyObservable(BR.commentImageFilePath, BR.showCommentImage)

                return if (commentImageFilePath.isEmpty()) View.GONE else View.VISIBLE
            }

        @get:Bindable
        var content = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.content)
            }

        @get:Bindable
        var chosenLocation = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.chosenLocation)
            }

        @get:Bindable
        val locationBind: String
            get() {
                addBackingPropertyObservable(BR.chosenLocation, BR.locationBind)

                return if (chosenLocation.isEmpty()) {
                    ActivityUtils.getTopActivity().getString(R.string.click_to_locate)
                } else {
                    chosenLocation
                }
            }

        @get:Bindable
        val locationIconResource: Int
            get() {
                addBackingPropertyObservable(BR.chosenLocation, BR.locationIconResource)

                return if (chosenLocation.isEmpty()) R.drawable.location_bg else R.drawable.comment_location
            }

        @get:Bindable
        val showRemoveChosenLocation: Int
            get() {
                addBackingPropertyObservable(BR.chosenLocation, BR.showRemoveChosenLocation)

                return if (chosenLocation.isEmpty()) View.GONE else View.VISIBLE
            }

        /**
         * Flips between typing and voice input; every derived voice visibility depends on this
         * flag.
         */
        fun toggleVoiceMode() {
            showVoiceButton = !showVoiceButton
        }
    }

    /**
     * Applies the BottomSheetDialogWithEdit style to the dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogWithEdit
    }

    /**
     * Values come straight from the ViewModel, so an absent image or location arrives as "" rather
     * than null.
     */
    data class CommentPack(
        var content: String,
        var imageFilePath: String? = null,
        var location: String? = null,
        var anonymous: Boolean = false
    )
}
