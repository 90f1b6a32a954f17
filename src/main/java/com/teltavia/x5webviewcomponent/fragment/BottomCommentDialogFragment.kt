/*
 * Shows a bottom-sheet dialog for writing a comment with an optional photo, location, anonymous
 * flag and hold-to-speak voice input, and hands the result to a callback supplied by the caller.
 * newInstance puts the voice flag and UI options into the arguments. onCreateView builds the
 * binding once, and initView reads those arguments into the nested ViewModel, whose bindable
 * properties drive the layout through data binding. Clicks and picker callbacks write into the
 * ViewModel. The release button then locks input through operationEnabled and packs the ViewModel
 * fields, plus the coordinates held in Configs, into a CommentPack. Voice input is a touch gesture
 * on one button that starts, cancels or stops a recognizer created on first use, together with a
 * helper popup.
 */
package com.teltavia.x5webviewcomponent.fragment

import android.app.Activity
import android.content.Intent
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.design.widget.BottomSheetDialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.baidu.mapapi.search.core.PoiInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.basecomponet.permission.PermissionUtils
import com.teltavia.basecomponet.permission.PicUtilsCallBack
import com.teltavia.basecomponet.permission.PictureUtils
import com.teltavia.basecomponet.utils.XHLVoiceRecognizer
import com.teltavia.x5webviewcomponent.BR
import com.teltavia.x5webviewcomponent.R
import com.teltavia.x5webviewcomponent.databinding.FragmentBottomCommentDialogBinding
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult

import java.io.Serializable
import kotlin.math.abs

class BottomCommentDialogFragment : BottomSheetDialogFragment() {


    /**
     * Options for which extras the dialog shows. It is Serializable because newInstance puts it
     * into the arguments Bundle. An empty hint makes initView fall back to the default hint
     * string.
     */
    data class UiParams(
        var showAnonymous: Boolean = true,
        var showLocation: Boolean = true,
        var showImageChooser: Boolean = true,
        var hint: String = ""
    ) : Serializable

    /**
     * Value handed to sendClickCallback on release. Content, image path and location come from the
     * ViewModel, where an empty string means none. Lat and lng are read from Configs at the moment
     * of the click.
     */
    data class CommentPack(
        var content: String,
        var imageFilePath: String? = null,
        var location: String? = null,
        var lat: String? = null,
        var lng: String? = null,
        var anonymous: Boolean = false
    )

    /**
     * Receives the pack and this fragment, so the receiver can call enableOperation to lift the
     * mask or dismiss the dialog. newInstance sets it, and it lives only in this field, not in the
     * arguments.
     */
    var sendClickCallback: ((CommentPack, BottomCommentDialogFragment) -> Unit)? = null

    /**
     * Clears the mask that the release click sets. Release disables operation before invoking the
     * callback, so this call is how the user gets to edit again.
     */
    fun enableOperation() {
        mViewModel.operationEnabled = true
    }

    /**
     * Supplies the style used for the bottom sheet dialog window.
     */
    override fun getTheme(): Int {
        return R.style.Web_BottomCommentDialog
    }

    /**
     * Created on the first onCreateView and reused afterwards; the ViewModel and all listeners are
     * attached to it only at that time.
     */
    internal lateinit var mBinding: FragmentBottomCommentDialogBinding
    internal lateinit var mViewModel: ViewModel
    /**
     * Created when the hold-to-speak button is first pressed. The cancel and stop helpers check
     * isInitialized, so they do nothing before that.
     */
    internal lateinit var mXHLVoiceRecognizer: XHLVoiceRecognizer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Keeps the first binding, ViewModel and listeners when the view is requested again, so
        // typed text, image and location survive.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.web_fragment_bottom_comment_dialog, container, false)
            mViewModel = ViewModel()
            mBinding.model = mViewModel
            initView()
        }

        (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)

        // The reused root may still sit in an earlier container. It is detached just above because
        // Android will not add a view that already has a parent.
        return mBinding.root
    }

    private fun initView() {

        // Missing arguments or a missing key yield false, which hides the voice toggle through
        // voiceToggleButtonVisibility.
        mViewModel.enableVoiceInput = arguments?.getBoolean("webview.ENABLE_VOICE_INPUT_KEY") ?: false

        // A missing or differently typed value falls back to a default UiParams, which shows every
        // extra and uses the default hint.
        val uiParams = arguments?.getSerializable(EXTRA_UI_PATRAMS) as? UiParams ?: UiParams()

        mViewModel.showLocation = uiParams.showLocation

        mViewModel.showAnonymous = uiParams.showAnonymous

        mViewModel.showImageChooser = uiParams.showImageChooser

        // ifEmpty substitutes the resource hint only when the caller passed an empty string.
        mViewModel.hint = uiParams.hint.ifEmpty {
            getString(R.string.web_bottom_comment_dialog_comment_hint)
        }

        mBinding.tvFragmentBottomCommentDialogCancel.setOnClickListener {
            dismiss()
        }

        // Operation is disabled before the callback runs, so the mask blocks a second send while
        // the receiver works. Only enableOperation turns it back on. The anonymous flag comes
        // straight from the checkbox, not from the ViewModel.
        mBinding.tvFragmentBottomCommentDialogRelease.setOnClickListener {
            mViewModel.operationEnabled = false
            sendClickCallback?.invoke(
                CommentPack(
                    mViewModel.content,
                    mViewModel.commentImageFilePath,
                    mViewModel.chosenLocation,
                    Configs.getLat(),
                    Configs.getLng(),
                    mBinding.cbFragmentBottomCommentDialog.isChecked
                ), this
            )
        }

        // Focusing the text field leaves voice mode, so the text input is used instead of the
        // hold-to-speak button.
        mBinding.etFragmentBottomCommentDialogContent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (mViewModel.showVoiceButton) {
                    mViewModel.showVoiceButton = false
                }
            }
        }

        // An empty path is the no-image state: showCommentImage becomes GONE and a release sends
        // an empty string as the path.
        mBinding.tvFragmentBottomCommentDialogRemoveCommentImage.setOnClickListener {
            mViewModel.commentImageFilePath = ""
        }

        mBinding.ivFragmentBottomCommentDialogTakePhoto.setOnClickListener {
            takePhoto()
        }

        mBinding.ivFragmentBottomCommentDialogSelectImage.setOnClickListener {
            selectImage()
        }

        mBinding.vFragmentBottomCommentDialogLocationBg.setOnClickListener {
            startLocating()
        }

        // This empties only the place name. Coordinates already written to Configs stay there and
        // are still read on release.
        mBinding.ivFragmentBottomCommentDialogRemoveLocation.setOnClickListener {
            mViewModel.chosenLocation = ""
        }

        // The keyboard is hidden only when switching into voice mode, that is while
        // showVoiceButton is still false. Switching back leaves the keyboard as it is.
        mBinding.ivFragmentBottomCommentDialogToggleInputType.setOnClickListener {

            if (mViewModel.showVoiceButton.not()) {
                KeyboardUtils.hideSoftInput(mBinding.root)
            }
            mViewModel.toggleVoiceMode()
        }

        // Returns to text mode and hides the keyboard; any recognized text is already in content.
        mBinding.tvFragmentBottomCommentDialogVoiceHelperComplete.setOnClickListener {
            mViewModel.showVoiceButton = false
            KeyboardUtils.hideSoftInput(mBinding.root)
        }

        setupVoiceIconTouchEvent()
    }

    /**
     * Stores the photo path, which makes showCommentImage VISIBLE and is sent as imageFilePath on
     * release.
     */
    private fun takePhoto() {
        PictureUtils.takePhoto(object : PicUtilsCallBack {
            override fun takePhotoCallBack(picturePath: String) {
                mViewModel.commentImageFilePath = picturePath
            }
        })
    }

    /**
     * Storage permission is requested before picking. On denial nothing happens and no message is
     * shown, unlike startLocating.
     */
    private fun selectImage() {
        PermissionUtils.getStoragePermission(object : PermissionCallBack {
            override fun callBackError() {
            }

            override fun callBackSuccess() {
                PictureUtils.selectPhoto(object : PicUtilsCallBack {
                    override fun takePhotoCallBack(picturePath: String) {
                        mViewModel.commentImageFilePath = picturePath
                    }
                })
            }
        })
    }

    /**
     * Location permission gates the picker screen; a denial shows a short toast.
     */
    private fun startLocating() {

        PermissionUtils.getLocationPermission(object : PermissionCallBack {
            override fun callBackError() {
                ToastUtils.showShort(R.string.web_bottom_comment_dialog_location_permission_denied)
            }

            override fun callBackSuccess() {
                executeLocationIntent()
            }
        })

    }

    /**
     * Opens the location list screen through the Router with a random request code. onSuccess runs
     * only when the result code matches RESULT_OK, so leaving the picker without choosing changes
     * nothing.
     */
    private fun executeLocationIntent() {

        Router.with(requireActivity())
            .host("governance")
            .path("governance.location.list.activity")
            .requestCodeRandom()
            .forwardForIntentAndResultCodeMatch(object : BiCallback.BiCallbackAdapter<Intent>() {

                override fun onSuccess(result: RouterResult, data: Intent) {
                    super.onSuccess(result, data)

                    // The picked place arrives as a PoiInfo parcelable under this key, and a null
                    // extra leaves everything untouched. The name goes to the ViewModel, while the
                    // coordinates are stored in Configs as strings for the release click to read.
                    val poiInfo = data.getParcelableExtra<PoiInfo>("locationJsonString")
                    poiInfo?.let {
                        // A null name becomes an empty string, which the UI treats as no location
                        // chosen.
                        mViewModel.chosenLocation = poiInfo.name?: ""
                        Configs.setLat(poiInfo.location.latitude.toString())
                        Configs.setLng(poiInfo.location.longitude.toString())
                    }
                }
            }, Activity.RESULT_OK)

    }

    /**
     * Created once in showVoiceHelperWindow and reused for both helper messages.
     */
    internal lateinit var mVoiceHelperWindow: PopupWindow
    private lateinit var mVoiceHelperLayout: View

    /**
     * Builds a 160 dp square popup on first use, then swaps the icon and text on every call. It
     * shows the popup centered over the dialog only if it is not already showing, so moving the
     * finger changes the message without reopening the window.
     */
    private fun showVoiceHelperWindow(@DrawableRes iconId: Int, @StringRes messageId: Int) {

        if (!::mVoiceHelperWindow.isInitialized) {
            mVoiceHelperLayout = View.inflate(
                context,
                R.layout.layout_web_comment_popup_voice_helper,
                null
            )
            mVoiceHelperWindow = PopupWindow(
                mVoiceHelperLayout,
                ConvertUtils.dp2px(160f),
                ConvertUtils.dp2px(160f)
            )
            // A non-touchable popup takes no touch events itself.
            mVoiceHelperWindow.isTouchable = false
        }

        mVoiceHelperLayout.findViewById<ImageView>(R.id.iv_layout_toast_comment_voice_helper_icon)
            ?.setImageResource(iconId)

        mVoiceHelperLayout.findViewById<TextView>(R.id.tv_layout_toast_comment_voice_helper_message)
            ?.setText(messageId)

        if (mVoiceHelperWindow.isShowing.not()) {
            mVoiceHelperWindow.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Does nothing if the popup was never created or is already hidden.
     */
    private fun hideVoiceHelperWindow() {
        if (::mVoiceHelperWindow.isInitialized) {
            if (mVoiceHelperWindow.isShowing) {
                mVoiceHelperWindow.dismiss()
            }
        }
    }

    private fun showSlideUpToCancelWindow() {
        showVoiceHelperWindow(
            R.drawable.icon_web_bottom_comment_dialog_voice_wave,
            R.string.web_bottom_comment_dialog_voice_slide_up_to_cancel
        )
    }

    private fun showFingerUpToCancelWindow() {
        showVoiceHelperWindow(
            R.drawable.icon_web_bottom_comment_dialog_voice_cancel,
            R.string.web_bottom_comment_dialog_voice_finger_up_to_cancel
        )
    }

    /**
     * The recognizer and its callbacks are built and initialized only once; each later press just
     * calls start.
     */
    private fun startSpeechRecognizer() {

        if (!::mXHLVoiceRecognizer.isInitialized) {
            mXHLVoiceRecognizer = XHLVoiceRecognizer().apply {
                // An empty result shows the retry tip. Any other result is appended to the
                // existing content after a full-width comma: content "ok" plus result "go" gives
                // "ok，go". When content is empty, the result is used as is.
                successCallback = {
                    if (it.isEmpty()) {
                        mViewModel.showVoiceRetryTip = true
                    } else {
                        mViewModel.showVoiceRetryTip = false
                        mViewModel.content =
                            if (mViewModel.content.isNotEmpty()) mViewModel.content + "，" + it else it
                    }
                }

                // The Boolean received is inverted: false shows the retry tip and true hides it.
                failureCallback = {
                    mViewModel.showVoiceRetryTip = it.not()
                }

            }

            mXHLVoiceRecognizer.init(requireContext())
        }

        mXHLVoiceRecognizer.start()
    }

    private fun cancelSpeechRecognizer() {
        if (::mXHLVoiceRecognizer.isInitialized) {

            mXHLVoiceRecognizer.cancelRecord()
        }
    }

    private fun stopSpeechRecognizer() {
        if (::mXHLVoiceRecognizer.isInitialized) {
            mXHLVoiceRecognizer.stop()
        }
    }

    /**
     * Y position of the finger at ACTION_DOWN, in the button's own coordinates, compared against
     * every later move.
     */
    private var mStartPosY = 0f

    private fun setupVoiceIconTouchEvent() {

        mBinding.ivFragmentBottomCommentDialogHoldToSpeakButton.setOnTouchListener { v, event ->
            when (event.action) {
                // A press clears any old retry tip, shows the slide-up hint and starts
                // recognition.
                MotionEvent.ACTION_DOWN -> {
                    mStartPosY = event.y
                    mViewModel.recording = true
                    mViewModel.showVoiceRetryTip = false
                    showSlideUpToCancelWindow()
                    startSpeechRecognizer()
                }

                MotionEvent.ACTION_MOVE -> {

                    val endPosY = event.y

                    // Upward movement of more than 50 pixels counts as cancel. From a start y of
                    // 300, moving to 240 gives -60 and cancels, while 260 gives -40 and keeps
                    // recording. Each qualifying move calls cancelSpeechRecognizer again. Moving
                    // back within the threshold clears slideUp and restores the slide-up hint.
                    if (endPosY - mStartPosY < 0 && abs(endPosY - mStartPosY) > 50) {
                        mViewModel.slideUp = true
                        showFingerUpToCancelWindow()
                        cancelSpeechRecognizer()
                    } else {
                        mViewModel.slideUp = false
                        showSlideUpToCancelWindow()
                    }
                }

                // ACTION_CANCEL, sent when a parent takes over the gesture, ends recording and
                // closes the popup just as ACTION_UP does, but discards the recognition.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // All gesture flags go back to idle, so the button icon and label revert
                    // through their bindings.
                    mViewModel.recording = false
                    mViewModel.slideUp = false
                    mViewModel.showVoiceRetryTip = false

                    hideVoiceHelperWindow()
                    if (event.action == MotionEvent.ACTION_CANCEL) cancelSpeechRecognizer()
                    // On ACTION_UP only stop is called, ending the recording that started at
                    // ACTION_DOWN.
                    stopSpeechRecognizer()
                }
            }

            // Returning true consumes every event, which the button needs to keep receiving MOVE
            // and UP events after DOWN.
            true
        }
    }


    /**
     * Bindable state for the layout. Plain properties notify their own ID in the setter. Derived
     * properties compute from those, and each derived getter first pairs every source ID with its
     * own ID through addBackingPropertyObservable.
     */
    class ViewModel : ObservableBaseEntity() {

        var enableVoiceInput = false
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.enableVoiceInput)
            }

        var recording = false
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.recording)
            }

        var showVoiceButton = false
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.showVoiceButton)
            }

        //是否显示语音识别失败提示
        var showVoiceRetryTip = false
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.showVoiceRetryTip)
            }

        var slideUp = false
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.slideUp)
            }

        var content = ""
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.content)
            }

        var hint = ""
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.hint)
            }

        var commentImageFilePath = ""
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.commentImageFilePath)
            }

        /**
         * GONE while the path is empty, which is both the initial state and the state after the
         * remove click.
         */
        val showCommentImage: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.commentImageFilePath, BR.showCommentImage)
                return if (commentImageFilePath.isEmpty()) View.GONE else View.VISIBLE
            }

        var showImageChooser = true
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.showImageChooser)
            }

        val imageChooserVisibility: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.showImageChooser, BR.imageChooserVisibility)
                return if (showImageChooser) View.VISIBLE else View.GONE
            }

        var showLocation = true
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.showLocation)
            }

        val locationVisibility: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.showLocation, BR.locationVisibility)
                return if (showLocation) View.VISIBLE else View.GONE
            }

        var chosenLocation = ""
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.chosenLocation)
            }

        val locationBind: String
            @Bindable get() {
                addBackingPropertyObservable(BR.chosenLocation, BR.locationBind)
                // Shows a click-to-locate prompt while nothing is chosen. The string is looked up
                // through the current top activity rather than the fragment.
                return chosenLocation.ifEmpty {
                    ActivityUtils.getTopActivity()
                        .getString(R.string.web_bottom_comment_dialog_click_to_locate)
                }
            }

        val locationIconResource: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.chosenLocation, BR.locationIconResource)
                return if (chosenLocation.isEmpty()) R.drawable.icon_web_bottom_comment_dialog_location
                else R.drawable.icon_web_bottom_comment_dialog_location_located
            }

        val showRemoveChosenLocation: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.chosenLocation, BR.showRemoveChosenLocation)
                return if (chosenLocation.isEmpty()) View.GONE else View.VISIBLE
            }

        var showAnonymous = true
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.showAnonymous)
            }

        val anonymousVisibility: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.showAnonymous, BR.anonymousVisibility)
                return if (showAnonymous) View.VISIBLE else View.GONE
            }

        val voiceToggleButtonVisibility: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.enableVoiceInput, BR.voiceToggleButtonVisibility)
                return if (enableVoiceInput) View.VISIBLE else View.GONE
            }

        val voiceToggleButtonIconResource: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.voiceToggleButtonIconResource)
                return if (showVoiceButton) R.drawable.icon_web_bottom_comment_dialog_voice_keyboard
                else R.drawable.icon_web_bottom_comment_dialog_voice
            }

        /**
         * The hold-to-speak area needs both the voice feature and voice mode to be on.
         */
        val voiceButtonVisibility: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.voiceButtonVisibility)
                addBackingPropertyObservable(BR.enableVoiceInput, BR.voiceButtonVisibility)
                return if (enableVoiceInput && showVoiceButton) View.VISIBLE else View.GONE
            }

        /**
         * Visible in voice mode unless the retry tip is set. voiceRetryVisibility is its
         * complement, so exactly one of the two shows whenever enableVoiceInput and
         * showVoiceButton are both true.
         */
        val touchToSpeakVisibility: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.touchToSpeakVisibility)
                addBackingPropertyObservable(BR.showVoiceRetryTip, BR.touchToSpeakVisibility)
                addBackingPropertyObservable(BR.enableVoiceInput, BR.touchToSpeakVisibility)
                return if (enableVoiceInput && showVoiceButton && showVoiceRetryTip.not()) View.VISIBLE else View.GONE
            }

        val voiceRetryVisibility: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.showVoiceButton, BR.voiceRetryVisibility)
                addBackingPropertyObservable(BR.showVoiceRetryTip, BR.voiceRetryVisibility)
                addBackingPropertyObservable(BR.enableVoiceInput, BR.voiceRetryVisibility)
                return if (enableVoiceInput && showVoiceButton && showVoiceRetryTip) View.VISIBLE else View.GONE
            }

        val voiceButtonIconResource: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.recording, BR.voiceButtonIconResource)
                return if (recording) R.drawable.icon_web_bottom_comment_dialog_voice_gif else R.drawable.icon_web_bottom_comment_dialog_voice_button
            }

        /**
         * While recording, the label depends on slideUp: finger-up-to-cancel or
         * finger-up-to-complete. Otherwise it reads hold-to-speak.
         */
        val holdToSpeakTextResource: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.slideUp, BR.holdToSpeakTextResource)
                addBackingPropertyObservable(BR.recording, BR.holdToSpeakTextResource)
                return if (recording) {
                    if (slideUp) R.string.web_bottom_comment_dialog_voice_finger_up_to_cancel else R.string.web_bottom_comment_dialog_voice_finger_up_to_complete
                } else {
                    R.string.web_bottom_comment_dialog_voice_hold_to_speak
                }
            }

        var operationEnabled = true
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(BR.operationEnabled)
            }

        /**
         * The mask is the inverse of operationEnabled: it is VISIBLE from the release click until
         * enableOperation runs.
         */
        val showOperationMask: Int
            @Bindable get() {
                addBackingPropertyObservable(BR.operationEnabled, BR.showOperationMask)
                return if (operationEnabled) View.GONE else View.VISIBLE
            }

        /**
         * Switches between text and voice input; the toggle icon and the voice visibilities follow
         * through their bindings.
         */
        fun toggleVoiceMode() {
            showVoiceButton = showVoiceButton.not()
        }

    }

    companion object {
        /**
         * Argument key for UiParams. The voice flag uses its own literal key, which initView reads
         * back with the same literal.
         */
        private const val EXTRA_UI_PATRAMS = "uiParams"

        /**
         * Puts both options into the arguments so initView can read them when the view is first
         * created.
         */
        @JvmStatic
        fun newInstance(
            enableVoiceInput: Boolean = false,
            uiParams: UiParams = UiParams(),
            callback: ((CommentPack, BottomCommentDialogFragment) -> Unit)? = null
        ): BottomCommentDialogFragment {
            return BottomCommentDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("webview.ENABLE_VOICE_INPUT_KEY", enableVoiceInput)
                    putSerializable(EXTRA_UI_PATRAMS, uiParams)
                }
                sendClickCallback = callback
            }
        }
    }
}
