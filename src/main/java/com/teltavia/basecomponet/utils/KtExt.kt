/*
 * Extension helpers shared across the app's screens: safe setters and positions for list view
 * holders, context and activity unwrapping, popup sizing, page graying, Gson conversions, Glide
 * image loading, a confirm dialog, theme repainting, bitmap and Base64 file conversions, system
 * cropping, px sizing, response checks and image URL suffixes. The functions keep no shared state,
 * and each one runs on its own. Some build on others: the lifecycle lookup uses getImplActivity,
 * the Activity theme callback calls the Fragment one, showFailureToast relies on isSuccess, and
 * the resolution check falls back on checkImageUrl. cropImg is a suspend function that waits for a
 * transparent activity to report the crop result.
 */
package com.teltavia.basecomponet.utils

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsTransActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseViewHolder
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.base.XHLBaseItemProvider
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ConfigsKt
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.utils.encoder.BASE64Decoder

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.regex.Pattern

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import retrofit2.Response

/************************************************************************************************
 * View
 */

/**
 * 通过 itemView 获取 DataBinding,无需自定义Holder
 */
fun <T : ViewDataBinding> BaseViewHolder.getBinding(): T? {
    // The caller picks T through the expected type, for example val b: ItemFooBinding? =
    // holder.getBinding().
    return DataBindingUtil.bind(itemView)
}

fun <T> BaseViewHolder.getXHLPosition(provider: XHLBaseItemProvider<T>): Int {
    // layoutPosition also counts header rows, so the header count is subtracted to give the data
    // index. For example, with one header a layoutPosition of 3 gives 2. With no adapter, nothing
    // is subtracted.
    return this.layoutPosition - (provider.adapter?.headerLayoutCount ?: 0)
}


fun BaseViewHolder.setTextSafe(viewId: Int, text: String? = "") {
    // The safe call skips ids that resolve to no view, so a missing id is silently ignored.
    getView<View>(viewId)?.run {
        when (this) {
            is TextView -> {
                // A null text is shown as an empty string, so the previous row's text never
                // lingers in a recycled holder.
                this.text = text ?: ""
            }
            is EditText -> {
                this.setText(text ?: "")
            }
            else -> {
            }
        }
    }
}

/**
 * visible is one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
 */
fun BaseViewHolder.setVisibleSafe(viewId: Int, visible: Int) {
    getView<View>(viewId)?.run {
        this.visibility = visible
    }
}

/**
 * Walks the chain of ContextWrapper.baseContext links until it reaches an Activity. A context
 * whose chain ends in something else, such as the application context, gives null.
 */
fun Context.getImplActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.getImplActivity()
        else -> null
    }

/**
 * 获取 Context 所属的 Activity 作为 LifecycleOwner,不是 LifecycleOwner 时返回 null
 */
fun Context.getLifecycleOwnerWithContext(): LifecycleOwner? = this.getImplActivity() as? LifecycleOwner

/**
 * On API 24 and above, the popup's height is set to the space between the anchor's visible bottom
 * and the screen bottom. For example, a 1920 px screen with rect.bottom at 600 gives a height of
 * 1320. On older versions, the popup keeps its own height.
 */
fun PopupWindow.showAsDropDownFromScreenBottom(view: View) {
    KeyboardUtils.hideSoftInput(view)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // 获取全屏的高度
        val screenHeight = view.resources.displayMetrics.heightPixels
        // 获取view下方到屏幕底部的高度
        val visibleHeight = screenHeight - rect.bottom
        height = visibleHeight
    }
    this.showAsDropDown(view)
}


/**
 * 将当前页面灰度化
 */
 fun Activity.grayPage() {
    // Pages whose class name contains this text are never grayed.
    if (this.localClassName.contains(
            "X5Activity"
        )
    ) return
    // When the config flag is on, the decor view draws through a hardware layer whose paint has
    // saturation 0, which grays everything. When the flag is off, takeIf yields null and the layer
    // type is NONE, which restores normal drawing.
    this.window.decorView.setLayerType(
        if (Configs.getIsShowGrayPage()) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE,
        Paint().apply {
            //比例，(0~1)0表示黑白，1表示原本
            val colorMatrix = ColorMatrix().apply { this.setSaturation(if (Configs.getIsShowGrayPage()) 0f else 1f) }
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }.takeIf { Configs.getIsShowGrayPage() }
    )
}

/************************************************************************************************
 * Object
 */
fun <T> Any.parseObjToObj(cls: Class<T>): T = GsonUtils.fromJson(GsonUtils.toJson(this), cls)

/**
 * Uses Gson. parseObjToObj above goes through this same JSON form, so fields map by their JSON
 * names.
 */
fun Any.toJsonStr(): String = GsonUtils.toJson(this)


/************************************************************************************************
 * 加载图片相关
 */
/**
 * 用Glide加载网络图片
 */
fun ImageView.loadImageUrl(url: String) {
    // Loads with no placeholder and no listener. Use loadUrl when those are needed.
    Glide.with(this)
        .load(url).into(this)
}

/**
 * A null picUrl becomes an empty string. Only a String, an Int resource id, a Drawable or a Bitmap
 * is loaded; any other type leaves the view and its tint untouched. defaultPic becomes a
 * placeholder only if it is an Int or a Drawable.
 */
fun ImageView.loadUrl(
    picUrl: Any?, defaultPic: Any = R.drawable.news_defalut_4x3, tintColor: Int? = -1,
    tintMode: PorterDuff.Mode? = PorterDuff.Mode.SRC_IN,
    listener: RequestListener<Drawable>? = object : RequestListener<Drawable> {
        // Returning false from both callbacks lets Glide go on with its normal handling, such as
        // setting the resource or showing the error state.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        )= false

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        )= false
    }
) {
    val _picUrl = picUrl ?: ""
    if (_picUrl is String ||
        _picUrl is Int ||
        _picUrl is Drawable ||
        _picUrl is Bitmap
    ) {
        if (listener != null) {
            if (defaultPic is Int) {
                Glide.with(this)
                    .load(_picUrl)
                    .apply(RequestOptions.placeholderOf(defaultPic))
                    .listener(listener)
                    .into(this)
            } else if (defaultPic is Drawable) {
                Glide.with(this)
                    .load(_picUrl)
                    .apply(RequestOptions.placeholderOf(defaultPic))
                    .listener(listener)
                    .into(this)
            } else {
                Glide.with(this)
                    .load(_picUrl)
                    .listener(listener)
                    .into(this)
            }
        } else {
            if (defaultPic is Int) {
                Glide.with(this)
                    .load(_picUrl)
                    .apply(RequestOptions.placeholderOf(defaultPic))
                    .into(this)
            } else if (defaultPic is Drawable) {
                Glide.with(this)
                    .load(_picUrl)
                    .apply(RequestOptions.placeholderOf(defaultPic))
                    .into(this)
            } else {
                Glide.with(this)
                    .load(_picUrl)
                    .into(this)
            }
        }
        // The tint is applied after the load starts, and only on API 21 and above. A null
        // tintColor or a value of -1 skips it; -1 is also the ARGB value of opaque white, so white
        // cannot be requested here.
        if (tintColor != null && tintColor != -1 && Build.VERSION.SDK_INT >= 21) {
            this.imageTintList = ColorStateList.valueOf(tintColor)
            this.imageTintMode = tintMode
        }
    }
}

/**
 * With a null defaultPic, the view's current drawable serves as the placeholder, so the old image
 * stays visible until the new one arrives.
 */
fun ImageView.loadUrlWithOriginalSize(picUrl: Any?, defaultPic: Int? = R.drawable.news_defalut_4x3) {
    if (defaultPic == null) {
        Glide.with(this)
            .load(picUrl ?: "")
            .apply(RequestOptions.placeholderOf(drawable))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                )= false

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                )= false

            })
            .into(this)
    } else {
        // A non-null defaultPic is used as a resource placeholder. The listener again returns
        // false so that Glide handles the result as usual.
        Glide.with(this).load(picUrl ?: "").apply(RequestOptions().placeholder(defaultPic))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            })
            .into(this)
    }
}

/**
 * Shows a centered dialog at 96% of the screen width. Tapping outside does not close it. Clicks on
 * the OK and cancel ids go to viewOnclick, whose default simply dismisses the dialog.
 */
fun BaseActivity.showConfirmDialog(
    message: String = "",
    layoutId: Int = R.layout.basecomponent_dialog_layout,
    viewOnclick: OnViewClickListener = OnViewClickListener { _, _, tDialog -> tDialog.dismiss() }
) {
    TDialog.Builder(this.supportFragmentManager)
        .setLayoutRes(layoutId)
        .setScreenWidthAspect(this, 0.96f)
        .setGravity(Gravity.CENTER)
        .setCancelableOutside(false)
        .setOnKeyListener(
            // 屏蔽返回键
            DialogInterface.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        )
        .setDialogAnimationRes(R.style.dialog_fragment_bottom_anim)
        .addOnClickListener(R.id.tvNewsNoteOk, R.id.tvNewsNoteCancel)
        .setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                // A blank message leaves the layout's own title text in place.
                if (!message.isBlank()) viewHolder.setText(R.id.tvNewsNoteTitle, message)
            }
        })
        .setOnViewClickListener(viewOnclick)
        .create()
        .show()
}

/**
 * 更换全部的View颜色
 */
fun Activity.themeCallBack() {
    // Repaints the whole window's view tree first, then each fragment's view. Only fragments held
    // directly by the support fragment manager are visited, not their child fragments.
    ThemeConfigsUtilsJava.getInstance().changeAllView(this.window.decorView)
    if (this is FragmentActivity) {
        this.supportFragmentManager.fragments?.forEach {
            it.themeCallBack()
        }
    }
}

/**
 * Fragments whose view has not been created, or has already been destroyed, are skipped.
 */
fun Fragment.themeCallBack() {
    if (this.view != null) {
        ThemeConfigsUtilsJava.getInstance().changeAllView(this.view)
    }
}

/**
 * The file name comes from the current time in milliseconds, so two calls in the same millisecond
 * use the same name. The default folder is a temp folder inside the external cache directory.
 */
fun Bitmap.bitmapToNativePath(parentDirs: String = "${Utils.getApp()?.externalCacheDir?.absolutePath}${File.separator}temp"): String {
    val bs = ImageUtils.bitmap2Bytes(this)
    val file = File(parentDirs, "${System.currentTimeMillis()}.png")
    FileIOUtils.writeFileFromBytesByStream(file, bs)
    return file.absolutePath ?: ""
}

fun Bitmap.toBase64Str(quality: Int = 80): String {
    val output = ByteArrayOutputStream()
    // quality runs from 0 to 100. Base64.DEFAULT pads the output and inserts line breaks, so the
    // string is multi-line.
    this.compress(Bitmap.CompressFormat.JPEG, quality, output)
    val bytes: ByteArray = output.toByteArray()
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}

/**
 * 字符串数字加一,解析失败时返回 "0"
 */
fun String?.countPlusPlus(): String {
    // A null receiver counts as 0 and gives "1"; "5" gives "6".
    return ConfigsKt.catchException("0"){
        (this?.toInt() ?: 0).plus(1).toString()
    }
}

/**
 * 扩展顶级函数,能将字符串JSON转为对象
 */
fun <T>String.toObject(cls: Class<T>): T  {
    // The target class must have fields that Gson can fill. Parse errors are left to GsonUtils.
    return GsonUtils.fromJson(this, cls)
}

/**
 * 扩展顶级函数,能将字符串JSON转为 列表Json
 */
fun <T> String.toListObject( type: Type): List<T>   {
    // type should describe the full list type, for example one built with a TypeToken. T is not
    // checked against it.
    return GsonUtils.fromJson(this, type)
}

/**
 * 原生本地路径转Bitmap
 * 图片范围:reqWidth, reqHeight (越小越模糊,越大越耗资源)
 * Gives null when the file is missing, unreadable or holds no picture.
 */
fun String.nativePathToBitmap(reqWidth: Int = 720, reqHeight: Int = 1280): Bitmap? {
    //获取图片的宽高
    val options = BitmapFactory.Options()
    //true的时候可以只解析图片的宽高,false才是真正的解析
    options.inJustDecodeBounds = true
    // This first pass only fills outWidth and outHeight and allocates no pixels.
    BitmapFactory.decodeFile(this, options)
    //计算合适的图片缩小比例
    //inSampleSize的作用就是对图片的宽高進行一定的缩放,建议缩放比例与展示的ImageView相匹配
    var inSampleSize = 1
    // Each side's ratio is rounded and the smaller one is used. For example, a 3000x4000 image
    // with a 720x1280 target gives a width ratio of 4.17, rounded to 4, and a height ratio of
    // 3.125, rounded to 3, so 3 is used. The decoder rounds 3 down to the power of two 2. A ratio
    // that rounds to 0 behaves like 1.
    if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
        val halfHeight: Int = Math.round(options.outHeight.toFloat() / reqHeight.toFloat())
        val halfWidth: Int = Math.round(options.outWidth.toFloat() / reqWidth.toFloat())
        inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
    }
    options.inSampleSize = inSampleSize
    //正式解析位图
    options.inJustDecodeBounds = false
    // The second pass decodes the pixels at the chosen sample size.
    return BitmapFactory.decodeFile(this, options)
}


fun String.base64StrToFilePic(destPath: String, fileName: String): File? {
    // Stays null when decoding throws, because the File is created only after decoding.
    var file: File? = null
    // Only this PNG data-URL prefix is stripped. Other prefixes stay and go to the decoder
    // unchanged.
    var base64ImgStr = "data:image/png;base64,"
    var base64ToImg = this
    if (base64ToImg.startsWith(base64ImgStr)) {
        base64ToImg = base64ToImg.replace(base64ImgStr, "")
    }
    //创建一个目录对象
    val dir = File(destPath)
    // Creates any missing parent folders before writing.
    if (!dir.exists() && !dir.isDirectory) {        //判断文件目录是否存在
        dir.mkdirs()
    }
    var bos: BufferedOutputStream? = null
    var fos: FileOutputStream? = null
    try {
        val decoder = BASE64Decoder()
        val bytes3= decoder.decodeBuffer(base64ToImg)
        file = File(destPath, fileName)
        fos = FileOutputStream(file)
        bos = BufferedOutputStream(fos)
        bos.write(bytes3)
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.showLong("图片保存失败")
    } finally {
        // Closing bos flushes its buffer and also closes fos. The fos close below covers the case
        // where bos was never created.
        if (bos != null) {
            try {
                bos.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
                ToastUtils.showLong("图片保存失败")
            }
        }
        if (fos != null) {
            try {
                fos.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
                ToastUtils.showLong("图片保存失败")
            }
        }
    }
    return file
}

/**
 * 调用系统裁剪图片,裁剪成功时返回裁剪后图片的路径,否则返回空字符串
 */
suspend fun String?.cropImg(
    aspectX: Int = 1,
    aspectY: Int = 1,
    cropWidth: Int = 0,
    cropHeight: Int = 0
): String {
    // A null path gives an empty string without launching anything.
    if (this == null) return ""
    var source: File
    var cropFile: File? = null
    val intent =  Intent("com.android.camera.action.CROP")
    // run is inline, so the return inside it exits cropImg itself when the source file does not
    // exist.
    kotlin.run {
        source = File(this)
        if (!source.exists()) return ""
        val sourceUri = UriUtils.file2Uri(source)
        // From API 24 on, the crop app is granted read and write access to the source Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //24以上
            //对目标应用临时授权该Uri所代表的文件的读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.setDataAndType(sourceUri, "image/*")
        intent.putExtra("crop", "true")    //可裁剪
        intent.putExtra("aspectX", aspectX)   //裁剪后的图片的宽/高的比例
        intent.putExtra("aspectY", aspectY)
        // Output dimensions are sent only when they are positive. Otherwise the crop app chooses
        // the size.
        if (cropWidth > 0) {
            intent.putExtra("outputX", cropWidth)
        }
        if (cropHeight > 0) {
            intent.putExtra("outputY", cropHeight)
        }
        intent.putExtra("circleCrop", true)
        //裁剪结果的输出文件
        val outputFile = if (Build.VERSION.SDK_INT >= 30) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path,
                "crop_${System.currentTimeMillis()}.png"
            )
        } else {
            File(Utils.getApp().externalCacheDir?.absolutePath, "crop_${System.currentTimeMillis()}.png")
        }
        cropFile = outputFile
        intent.putExtra("output", Uri.parse("file://" + outputFile.absolutePath))
    }
    // Suspends until the transparent UtilsTransActivity receives the crop activity's result. The
    // coroutine then resumes with the result code, and the helper activity finishes.
    return suspendCoroutine<Int> {
        UtilsTransActivity.start(object : UtilsTransActivity.TransActivityDelegate() {
            override fun onCreated(activity: UtilsTransActivity, savedInstanceState: Bundle?) {
                super.onCreated(activity, savedInstanceState)
                activity.startActivityForResult(intent, 1111)
            }

            override fun onActivityResult(
                activity: UtilsTransActivity,
                requestCode: Int,
                resultCode: Int,
                data: Intent?
            ) {
                super.onActivityResult(activity, requestCode, resultCode, data)
                // The request code is not checked. Any result delivered to this helper activity
                // resumes the coroutine.
                it.resume(resultCode)
                activity.finish()
            }
        })
    }.let {
        //-1 即 RESULT_OK,裁剪成功
        if (it == -1) cropFile?.absolutePath ?: ""
        else ""
    }
}

/**
 * Converts sp to px with the device's font scale.
 */
fun Int.sp() = SizeUtils.sp2px(this.toFloat())

/**
 * Converts dp to px. For example, 10.dp() on a density-3 screen gives 30.
 */
fun Int.dp() = SizeUtils.dp2px(this.toFloat())

/**
 * Requires a 2xx HTTP status and a body code of 0 or anotherCode. A null body fails because its
 * code compares as null. For example, a code of 200 passes only when anotherCode is 200.
 */
fun <T> Response<CustomResponse<T>>.isSuccess(
    anotherCode: Int = 0,
): Boolean {
    if (this.isSuccessful && (this.body()?.code == 0 || this.body()?.code == anotherCode)) {
        return true
    }
    return false
}

/**
 * Gives true only when data is an empty List. A null body, null data or data that is not a list
 * all give false.
 */
fun <T> Response<CustomResponse<T>>.isListEmpty() =
    if (this.body()?.data is List<*>) (this.body()?.data as? List<*>)?.isEmpty()
        ?: true else false

/**
 * 顺序:有message就提示message,否则请求不成功时提示网络错误信息
 */
fun <T> Response<CustomResponse<T>>.showFailureToast() {
    when {
        this.body()?.message != null -> {
            ToastUtils.showLong(this.body()?.message)
        }
        // Uses isSuccess with anotherCode left at 0, so a body code that another caller accepts
        // can still show an error here.
        this.isSuccess().not() -> {
            // Falls back to the string resource when the HTTP status message is empty.
            ToastUtils.showLong(if (ObjectUtils.isEmpty(this.message())) StringUtils.getString(R.string.xhl_net_failed) else this.message())
        }
    }
}

/**
 * Creates a fresh instance of the receiver's runtime class through its no-argument constructor,
 * outside any ViewModelStore, so it is not shared or retained. A class without such a constructor
 * makes create throw.
 */
fun ViewModel.getViewModel() = ViewModelProvider.NewInstanceFactory().create(javaClass)

fun Fragment.showDebugUi(){
    // The label shows only in debug builds with the config flag on.
    if(AppUtils.isAppDebug() && Configs.isIsShowDebugUiInfo()){
        /**
         * 在页面中显示当前Fragment的类名,便于调试
         */
        val textView=TextView(this.context)
        textView.text=this.javaClass.name
        textView.setTextColor(Color.parseColor("#ff0000"))
        // A LinearLayout root gets the label at index 0, at the top. Any other ViewGroup gets it
        // appended at the end. A view that is not a ViewGroup, or a missing view, gets nothing.
        if(this.view is LinearLayout){
            (this.view as ViewGroup).addView(textView,0)
        }else if(this.view is ViewGroup){
            (this.view as ViewGroup).addView(textView)
        }
    }
}

/**
 * 检测后缀规范
 * @param imageSuffix 后缀
 */
fun String.checkImageUrl(imageSuffix: String?): String {
    // A URL that already has a query string, or an empty suffix, stays as it is. Otherwise the
    // suffix is appended, for example "a.jpg" plus "?w=200".
    return if (this.contains("?") || imageSuffix.isNullOrEmpty()) this else this + imageSuffix
}

/**
 * Finds the first size token such as "_300x200" and removes every copy of that exact text, so
 * "pic_300x200.jpg" becomes "pic.jpg" without detailSuffix. Only a URL with no size token goes on
 * to checkImageUrl.
 */
fun String.checkImageUrlResolvingPower(detailSuffix: String?): String =
    Pattern.compile("_[0-9]+x[0-9]+").matcher(this).run {
        if (this.find()) group().let {
            this@checkImageUrlResolvingPower.replace(it, "")
        } else this@checkImageUrlResolvingPower.checkImageUrl(detailSuffix)
    }


/**
 * 设置按钮状态
 */
fun View.setCanClick(canClick: Boolean) {
    // Sets both flags, so a view made unclickable also shows its disabled state.
    isClickable = canClick
    isEnabled = canClick
}
