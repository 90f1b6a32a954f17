/*
 * Shows a swipeable full-screen gallery of pictures passed in the launching intent as a JSON list,
 * one PictureBrowsingFragment per entry, with an "n/total" counter and an optional save button.
 * initView parses the list into data and builds fragmentList in the same order, so one page index
 * selects the same entry in both. The page listener keeps choosePosition on the page shown.
 * Tapping save opens a confirm dialog and checks storage permissions. doSaveToLocal then downloads
 * the picture into the camera folder and asks the media scanner to index it.
 */
package com.teltavia.basecomponet.picturebrowsing

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.base.FragmentViewPagerAdapter
import com.teltavia.basecomponet.config.PermissionCons
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.basecomponet.permission.PermissionUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.android.synthetic.main.activity_picture_browsing.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PictureBrowsingActivity : BaseActivity() {
    private var imageJson = ""
    /**
     * Index of the page to open first, read from the intent; 0 means the first page.
     */
    private var showPosition = 0
    /**
     * Defaults to true when the intent leaves the extra out, so the save button shows unless the
     * caller turns it off.
     */
    private var isShowSave = false
    /**
     * Index into data of the page on screen, updated by the page listener and read when save is
     * tapped.
     */
    private var choosePosition = 0
    private val fragmentList = ArrayList<Fragment>()
    private lateinit var mVPAdapter: FragmentViewPagerAdapter
    /**
     * Parsed from imageJson in initView; entry i backs page i of the pager.
     */
    private var data: MutableList<PicDataClass> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_browsing)
        imageJson = intent.getStringExtra("picture_browsing_image_json")
        showPosition = intent.getIntExtra("picture_browsing_show_position", 0)
        isShowSave = intent.getBooleanExtra("picture_browsing_is_show_save", true)
        initView()
        setClickListeners(
            *arrayOf(ivBack, tvSave)
        )
    }

    private fun initView() {
        // The JSON must be an array of PicDataClass objects, and its order becomes the page order.
        data = GsonUtils.fromJson<MutableList<PicDataClass>>(
            imageJson,
            object : TypeToken<MutableList<PicDataClass>>() {}.type
        )
        for (picData in data) {
            fragmentList.add(PictureBrowsingFragment(picData))
        }
        mVPAdapter = FragmentViewPagerAdapter(supportFragmentManager, fragmentList)
        viewPager.adapter = mVPAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                choosePosition = position
                // The counter is 1-based: page index 0 of 4 pictures reads "1/4".
                tvPosition.text = "${position + 1}/${fragmentList.size}"
            }

        })
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        tvSave.visibility = if (isShowSave) View.VISIBLE else View.GONE
        // Page 0 is the pager's starting item, so only a nonzero position needs a jump. The
        // listener is already registered at this point.
        if (showPosition != 0) {
            viewPager.setCurrentItem(showPosition)
            // The counter is also written here directly; showPosition 2 with 5 pictures reads
            // "3/5".
            tvPosition.text = "${showPosition + 1}/${fragmentList.size}"

        } else {
            // With an empty list this shows "1/0".
            tvPosition.text = "1/${fragmentList.size}"
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            ivBack -> {
                onBackPressed()
            }
            tvSave -> {
                // Entries without a picUrl are skipped silently. choosePosition can index data
                // because pages and entries share one order.
                data[choosePosition].picUrl?.let {
                    savePic(it)
                }
            }
        }

    }

    private fun savePic(picAddress: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("是否保存图片到相册")

        builder.setPositiveButton("确定") { di, _ ->
            di.dismiss()
            // Walks each required storage permission. The first one not granted hands the save to
            // PermissionUtils and returns from the dialog callback, so the direct save below runs
            // only when all are already granted.
            PermissionCons.STORAGE_PERMISSION_ARR.indices.forEach {
                if (ContextCompat.checkSelfPermission(
                        this,
                        PermissionCons.STORAGE_PERMISSION_ARR[it]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Only a successful grant saves; the error and dialog callbacks do nothing.
                    PermissionUtils.getStoragePermission(object : PermissionCallBack {
                        override fun callBackSuccess() {
                            doSaveToLocal(picAddress, this@PictureBrowsingActivity)
                        }

                        override fun callBackError() {
                        }

                        override fun callBackShowDialog() {
                        }
                    })
                    return@setPositiveButton
                }
            }
            doSaveToLocal(picAddress, this@PictureBrowsingActivity)
        }
        builder.setNegativeButton(
            "取消"
        ) { di, _ -> di.dismiss() }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * 存布图片到本地
     */
    fun doSaveToLocal(orignalImgUrl: String, context: Context) {
        showLoadingProgress()

        // Pictures go to the shared DCIM/Camera folder on external storage.
        val savePath = Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera"
        // The prefix test accepts both http and https addresses.
        if (orignalImgUrl.startsWith("http")) {
            RetrofitUtil.download(orignalImgUrl, object : Callback<ResponseBody> {
                // A network failure dismisses the loading progress started above and shows a toast.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    dismissLoadingProgress()
                    ToastUtils.showLong("请检查您的网络")
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        var fos: FileOutputStream? = null
                        var inputStream: InputStream? = null
                        try {
                            // Copies the body in 2048-byte chunks until read returns -1 at the end
                            // of the stream.
                            val buff = ByteArray(2048)
                            var len: Int
                            inputStream = response.body()!!.byteStream()

                            val dic = File(savePath)
                            // mkdirs also creates any missing parent folders.
                            if (!dic.exists()) {
                                dic.mkdirs()
                            }
                            // The file is named by the current time in milliseconds and always
                            // ends in .png, whatever format was downloaded.
                            val file = File(savePath, System.currentTimeMillis().toString() + ".png")
                            fos = FileOutputStream(file)
                            while (true) {
                                len = inputStream!!.read(buff)
                                if (len == -1) {
                                    break
                                }
                                fos.write(buff, 0, len)
                            }
                            fos.flush()
                            // 把文件插入到系统图库
                            val path = file.absolutePath.toLowerCase()
                            // Because the name above ends in .png, this test holds for every file
                            // saved here.
                            if (path.endsWith("png") || path.endsWith("jpg") || path.endsWith("jpeg")) {
                                context.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(File(file.path))
                                    )
                                )
                            }
                            dismissLoadingProgress()
                            ToastUtils.showLong("图片保存成功")


                        } catch (e: IOException) {
                            // A failed read or write shows the failure toast; the finally block
                            // still dismisses the progress and closes both streams.
                            ToastUtils.showLong("图片保存失败")
                        } finally {
                            dismissLoadingProgress()
                            // Close errors are swallowed, so one failed close does not stop the
                            // other.
                            try {
                                inputStream?.close()
                            } catch (e: IOException) {
                            }

                            try {
                                fos?.close()
                            } catch (e: IOException) {
                            }

                        }
                    } else {
                        // An HTTP error status arrives here rather than in onFailure, so this
                        // branch dismisses the progress and shows the failure toast itself.
                        dismissLoadingProgress()
                        ToastUtils.showLong("图片保存失败")
                    }
                }
            })

        }

    }


}
