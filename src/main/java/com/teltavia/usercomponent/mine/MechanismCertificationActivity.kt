/*
 * Collects an organization's details, one business license photo and a consent toggle, then posts
 * them as a single form map. The photo path runs from pickImage through an upload that stores the
 * returned URL in mNetImgUrl. Message 10010 on myHandler then shows the photo in the preview and
 * hides the progress dialog. sendAuthenticatedData rejects the form until every text field is
 * filled, an upload has succeeded and consent is on. On HTTP 200 it sets RESULT_OK, closes this
 * screen and opens UnderReviewActivity. The title bar's back area asks for confirmation before
 * leaving.
 */
package com.teltavia.usercomponent.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.alrilia.easyphotos.EasyPhotos
import com.alrilia.easyphotos.callback.SelectCallback
import com.alrilia.easyphotos.models.album.entity.Photo
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.config.GlideEngine
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.service.privacypolicycomponent.ProtocolPrivacyService
import com.teltavia.basecomponet.utils.UploadFileUtils
import com.teltavia.basecomponet.utils.showConfirmDialog
import com.teltavia.usercomponent.R
import com.teltavia.usercomponent.UserComponentConfigs
import com.teltavia.usercomponent.UserRequest
import com.teltavia.x5webviewcomponent.activity.X5WebActivity
import com.xiaojinzi.component.impl.service.ServiceManager
import retrofit2.Response
import android.content.Intent

/**
 * desc   : 机构认证
 */
class MechanismCertificationActivity : BaseActivity(), View.OnClickListener {

    /**
     * These view references are assigned once in initView, and the later code reads them through
     * safe calls.
     */
    private var etMechanismName: EditText? = null
    private var etSocialName: EditText? = null
    private var etContactName: EditText? = null
    private var etContactPhone: EditText? = null
    private var etMechanismAddress: EditText? = null
    private var ivAddBusinessLicense: ImageView? = null
    private var ivIsAgree: ImageView? = null
    /**
     * Starts false, so the user must tap ivIsAgree before a submission passes validation. The icon
     * on ivIsAgree mirrors this flag.
     */
    private var isAgree = false

    /**
     * Stays empty until an upload succeeds. It then holds the URL returned by the upload listener,
     * which is sent as licenseImg and loaded into the preview. A failed upload keeps any earlier
     * value.
     */
    var mNetImgUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mechanism_certification)
        initView()
    }

    private fun initView() {


        etMechanismName = findViewById(R.id.etMechanismName)
        etSocialName = findViewById(R.id.etSocialName)
        etContactName = findViewById(R.id.etContactName)
        etContactPhone = findViewById(R.id.etContactPhone)
        etMechanismAddress = findViewById(R.id.etMechanismAddress)
        ivAddBusinessLicense = findViewById(R.id.ivAddBusinessLicense)
        ivIsAgree = findViewById(R.id.ivIsAgree)
		ivIsAgree?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top_title).text = "认证申请"
        // Back goes through onClick to initConfirmSubmit rather than finishing at once.
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        // This is the same view already held in ivAddBusinessLicense.
        findViewById<ImageView>(R.id.ivAddBusinessLicense).setOnClickListener(this)
        findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener(this)
        findViewById<Button>(R.id.btnCircleSubmit).setOnClickListener(this)
    }

    /**
     * The checks run in a fixed order, and the first failure toasts and returns. For example, with
     * both the name and the phone empty, only the name prompt appears and no request is sent.
     */
    private fun sendAuthenticatedData() {
        if (TextUtils.isEmpty(etMechanismName?.text.toString())) {
            ToastUtils.showShort("请输入机构名称")
            return
        }
        if (TextUtils.isEmpty(etSocialName?.text.toString())) {
            ToastUtils.showShort("请输入统一社会信用代码")
            return
        }
        if (TextUtils.isEmpty(etContactName?.text.toString())) {
            ToastUtils.showShort("请输入联系人姓名")
            return
        }
        if (TextUtils.isEmpty(etContactPhone?.text.toString())) {
            ToastUtils.showShort("请输入机构联系电话")
            return
        }
        if (TextUtils.isEmpty(etMechanismAddress?.text.toString())) {
            ToastUtils.showShort("请输入机构地址")
            return
        }
        if (TextUtils.isEmpty(mNetImgUrl)){
            ToastUtils.showShort("请上传营业执照")
            return
        }
        if (!isAgree){
            ToastUtils.showShort("请查看【用户协议】和【隐私政策】并同意")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        // LinkedHashMap keeps the keys in the order they are inserted below.
        val map: MutableMap<String, String> = java.util.LinkedHashMap()
        val userRequest: UserRequest = UserComponentConfigs.getUserRequest()
        // Every submission from this screen sends the fixed authType "1".
        map["authType"] = "1"
        map["agencyAddress"] = etMechanismAddress?.text.toString()
        map["phone"] = etContactPhone?.text.toString()
        map["contactName"] = etContactName?.text.toString()
        map["unifiedSocialCreditCode"] = etSocialName?.text.toString()
        map["name"] = etMechanismName?.text.toString()
        map["licenseImg"] = mNetImgUrl


        // The map goes to UserRequest.authenticatedData, and RetrofitUtil.post delivers the
        // response to the callback below.
        val call = userRequest.authenticatedData(map)
        RetrofitUtil.post(call, object : HttpCallBack<CustomResponse<Any>>() {
            override fun onSuccess(response: Response<CustomResponse<Any>>) {
                // Only HTTP 200 counts as accepted. Any other status leaves the form open with its
                // contents intact.
                if (response.code() == 200) {
                    val intent = Intent()
                    intent.putExtra("sessionId", "")
                    // This RESULT_OK, together with request code 1999, is what makes
                    // ChooseCertificationActivity close itself.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    // The review screen opens while this screen and the chooser close behind it.
                    startActivity(Intent(this@MechanismCertificationActivity, UnderReviewActivity::class.java))
                }
            }
            override fun onFailed(failedMsg: String) {

            }
        })

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> initConfirmSubmit()

            // A count of 1 limits the album to a single photo, matching the single licenseImg
            // field.
            R.id.ivAddBusinessLicense -> pickImage(1)
            // If ServiceManager returns no ProtocolPrivacyService, the safe call skips the launch
            // and the tap does nothing.
            R.id.tvUserAgreement -> ServiceManager.get(ProtocolPrivacyService::class.java)?.let {
                X5WebActivity.gotoX5Activity(this, "用户协议", it.getProtocolUrl())
            }

            R.id.tvPrivacyPolicy -> {
                ServiceManager.get(ProtocolPrivacyService::class.java)?.let {
                    X5WebActivity.gotoX5Activity(this, "隐私政策", it.getPrivacyUrl())
                }

            }

            // The flag and the icon are always changed together, so the image always shows the
            // state that validation will check.
            R.id.ivIsAgree -> {
				if (isAgree){
					isAgree = false
					ivIsAgree?.setImageResource(R.drawable.icon_mechanism_certification_disagree)
				}else{
					isAgree = true
					ivIsAgree?.setImageResource(R.drawable.icon_mechanism_certification_agree)
				}
			}

            R.id.btnCircleSubmit -> sendAuthenticatedData()
        }
    }

    /**
     * The Handler is created with no Looper argument while the activity is being built, which ties
     * it to the main thread. Upload callbacks post to it so that the Glide load and the progress
     * dismissal run there.
     */
    @SuppressLint("HandlerLeak")
    val myHandler: Handler =
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    10010 -> {
                        // The non-null assertion holds because uploads only start from a tap
                        // handled after initView has assigned the view.
                        Glide.with(this@MechanismCertificationActivity).load(mNetImgUrl)
                            .into(ivAddBusinessLicense!!)
                        dismissLoadingProgress()
                    }
                }
            }
        }

    /**
     * The authority string is the package name plus ".fileProvider" and must match the app's
     * declared FileProvider. Only the first selected path is uploaded.
     */
    private fun pickImage(imageCount: Int) {
        EasyPhotos.createAlbum(this,true, GlideEngine.getInstance())
            .setFileProviderAuthority(packageName + ".fileProvider")
            .setPuzzleMenu(false)
            .setCount(imageCount)
            .start(
                object : SelectCallback() {
                    override fun onResult(
                        photos: ArrayList<Photo>,
                        paths: ArrayList<String>,
                        isOriginal: Boolean
                    ) {
                        if (paths.size > 0) {
                            if (paths.size <= 0) {
                                return
                            }
                            val url = paths[0]
                            // The progress dialog is dismissed through message 10010 on success,
                            // and on the main thread with a toast on failure.
                            showLoadingProgress("图片上传中,请稍候...")
                            UploadFileUtils.uploadFileToAliOss(
                                url,
                                object : FileUpLoadListener {

                                    // The parameter named videoUrl carries the uploaded image's
                                    // URL. It is stored before the message is sent, so the handler
                                    // loads the new value.
                                    override fun onSuccess(videoUrl: String) {
                                        mNetImgUrl = videoUrl
                                        myHandler.sendEmptyMessage(10010)
                                    }

                                    // runOnUiThread moves the dialog and toast work to the main
                                    // thread, whichever thread the failure arrives on.
                                    override fun onFailure(errorMsg: String) {
                                        runOnUiThread {
                                            dismissLoadingProgress()
                                            ToastUtils.showShort("图片上传失败,请重试")
                                        }
                                    }
                                    override fun onProgress(currentSize: Long, totalSize: Long) {}
                                })

                        }
                    }

                    // Cancelling leaves any earlier preview and mNetImgUrl unchanged.
                    override fun onCancel() {

                    }
                })
    }

    /**
     * 返回时的退出确认提示
     */
    private fun initConfirmSubmit() {

        // tvNewsNoteOk only closes the dialog and keeps the user on the form. tvNewsNoteCancel
        // finishes without setResult, so the chooser receives RESULT_CANCELED and stays open.
        showConfirmDialog("提醒", R.layout.layout_dialog_exit_hint,
            OnViewClickListener { holder: BindViewHolder?, view: View, dialog: TDialog ->
                when (view.id) {
                    R.id.tvNewsNoteOk -> dialog.dismiss()
                    R.id.tvNewsNoteCancel -> {
                        finish()
                        dialog.dismiss()
                    }
                    else -> {}
                }
            })
    }
}
