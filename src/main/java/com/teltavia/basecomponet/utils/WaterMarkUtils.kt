/*
 * Stamps a server-configured image watermark onto a local photo and saves the result as a
 * compressed file. obtainWatermark (or addPicWaterMark) must succeed first, because it stores the
 * settings in waterMarkEntity, which dealWaterMarkBitmap reads. dealWaterMarkBitmap then decodes
 * the photo, loads the watermark image, scales and rotates it, positions it, and draws it with the
 * configured opacity. It then calls compressImage to write a JPEG of about 500 KB or less and
 * passes the file path to a BitmapCallBack. The size and position fields are shared across the
 * object, so they hold only one watermarking job's values at a time.
 */
package com.teltavia.basecomponet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Environment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teltavia.basecomponet.entity.WaterMarkEntity
import com.teltavia.basecomponet.http.CommonRequest
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

object WaterMarkUtils {

    /**
     * Set only in obtainWatermark's success callback, and read by dealWaterMarkBitmap; reading it
     * before that callback has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var waterMarkEntity: WaterMarkEntity
    /**
     * Size of the photo being watermarked, set by dealWaterMarkBitmap and read by
     * getWaterMarkPosition.
     */
    private var bgWidth: Int = 0
    private var bgHeight: Int = 0
    /**
     * First holds the scaled watermark size, then is overwritten with the rotated size before
     * positioning.
     */
    internal var fgWidth: Int = 0
    internal var fgHeight: Int = 0
    /**
     * Top-left corner, in photo pixels, where the watermark is drawn; written only by
     * getWaterMarkPosition.
     */
    internal var waterMarkLeft: Int = 0
    internal var waterMarkTop: Int = 0
    /**
     * Last bitmap loaded by the Glide variant of getBitmapFromUrl, returned again when that method
     * gets a null URL.
     */
    var bitmap: Bitmap?=null
    /**
     * Raw watermark image from the most recent Glide load in dealWaterMarkBitmap, before scaling.
     */
    var foreground: Bitmap?=null
    var foregroundSpin: Bitmap?=null

    /**
     * 根据URL获取图片
     */

    suspend fun getBitmapFromUrl(picUrl: String?) : Bitmap? {

        // The fetched image is kept in a local result, so a failed download returns null.
        return withContext(Dispatchers.IO){
            var result: Bitmap? = null
            var url: URL? = null
            try {
                url = URL(picUrl)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                return@withContext null
            }
            try {
                // A malformed URL has already returned null above, so url is set here.
                val conn = url!!.openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val `is` = conn.inputStream
                // BitmapFactory returns null for data it cannot decode, so a reachable URL that is
                // not an image also yields null; only IOException is caught here, and other
                // exceptions propagate.
                result = BitmapFactory.decodeStream(`is`)
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            result
        }
    }


    /**
     * submit().get() blocks until Glide finishes, so this must run off the main thread; a null
     * picUrl returns whatever the previous call cached, possibly null.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmapFromUrl(mContext: Context?,picUrl: String?): Bitmap? {
        if (null != picUrl)
            return Glide.with(mContext).asBitmap().load(picUrl).submit().get().also { bitmap = it }
        return bitmap
    }

    /**
     * Receives the watermark settings once obtainWatermark has fetched them.
     */
    interface WaterMarkNetworkRequest{
        fun waterMarkEntry(waterMarkEntity: WaterMarkEntity)
    }

    fun addPicWaterMark(request: WaterMarkNetworkRequest){
        obtainWatermark(request)
    }



    /**
     * 得到水印图片的位置*/
    internal fun getWaterMarkPosition(waterMarkEntity: WaterMarkEntity) {
        // Codes: 0 centre, 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, 5 top-centre, 6
        // left-centre, 7 right-centre, 8 bottom-centre; insets apply only on edge-aligned axes,
        // and any other code keeps the previous position. Example, code 4 on a 1000x800 photo with
        // a 200x100 mark, insetRight 20 and insetBottom 10: left 1000-200-20=780, top
        // 800-100-10=690. A mark larger than the photo gives negative values.
        when(waterMarkEntity.markPosition){
            0 -> {
                waterMarkLeft = bgWidth / 2 - fgWidth / 2
                waterMarkTop = bgHeight / 2 - fgHeight / 2
            }
            1 -> {
                waterMarkLeft = 0 + waterMarkEntity.insetLeft
                waterMarkTop = 0 + waterMarkEntity.insetTop
            }
            2 -> {
                waterMarkLeft = bgWidth - fgWidth - waterMarkEntity.insetRight
                waterMarkTop = 0 + waterMarkEntity.insetTop
            }
            3 -> {
                waterMarkLeft = 0 + waterMarkEntity.insetLeft
                waterMarkTop = bgHeight - fgHeight - waterMarkEntity.insetBottom
            }
            4 -> {
                waterMarkLeft = bgWidth - fgWidth - waterMarkEntity.insetRight
                waterMarkTop = bgHeight - fgHeight - waterMarkEntity.insetBottom
            }
            5 -> {
                waterMarkLeft = bgWidth / 2 - fgWidth / 2
                waterMarkTop = 0 + waterMarkEntity.insetTop
            }
            6 -> {
                waterMarkLeft = 0 + waterMarkEntity.insetLeft
                waterMarkTop = bgHeight / 2 - fgHeight / 2
            }
            7 -> {
                waterMarkLeft = bgWidth - fgWidth - waterMarkEntity.insetRight
                waterMarkTop = bgHeight / 2 - fgHeight / 2
            }
            8 -> {
                waterMarkLeft = bgWidth / 2 - fgWidth / 2
                waterMarkTop = bgHeight - fgHeight - waterMarkEntity.insetBottom
            }

        }

    }

    /**
     * The fixed parameters go in a sorted TreeMap; request is called only when the response
     * carries data, and onFailed does nothing, so on failure the caller is never notified.
     */
    fun obtainWatermark(request: WaterMarkNetworkRequest) {

        val map = TreeMap<String, String>()
        map["appId"] = "25"
        map["showCode"] = "NEWS_APP"
        RetrofitUtil.post(RetrofitUtil.createRequest(CommonRequest::class.java).obtainNetWatermark(map), object : HttpCallBack<CustomResponse<WaterMarkEntity>>() {
            override fun onSuccess(response: Response<CustomResponse<WaterMarkEntity>>?) {
                waterMarkEntity = response?.body()?.data ?: return
                request.waterMarkEntry(waterMarkEntity)
            }

            override fun onFailed(failedMsg: String?) {

            }
        })
    }

    fun dealWaterMarkBitmap(filePath : String , callBack: BitmapCallBack) {

        val options = BitmapFactory.Options()
        options.inSampleSize = 2
        var background: Bitmap = BitmapFactory.decodeFile(filePath)

        bgWidth = background.width
        bgHeight = background.height

        // Skipping both Glide caches makes every call download the watermark image again.
        val options_glide = RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        // The load is asynchronous: this method returns at once, and onResourceReady later does
        // the scaling, drawing and file writing on Glide's callback (main) thread.
        val apply = Glide.with(ActivityUtils.getTopActivity()).asBitmap()
        apply.load(waterMarkEntity.imageUrl).apply(options_glide).into(object : SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap?, transition: Transition<in Bitmap>?) {
                foreground = resource
                // scale is a fraction of the photo width; for a 1000-pixel photo with scale 0.2
                // and a 400x100 logo, fgWidth is 200 and fgHeight is 100/400*200=50.
                fgWidth = (background.width.times(waterMarkEntity.scale)).toInt()
                fgHeight = (resource!!.height.toFloat() / resource.width * fgWidth).toInt()
                // Scaling to fgWidth x fgHeight happens before rotation, so the logo keeps its
                // aspect ratio.
                var newMap = scaleBitmap(foreground!!, fgWidth, fgHeight)
                val zoomBitmap = rotateBitmap(newMap!!, waterMarkEntity.rotate)
                // A nonzero rotation enlarges the bounds, so the position uses the rotated size.
                fgWidth = zoomBitmap!!.width
                fgHeight = zoomBitmap.height

                getWaterMarkPosition(waterMarkEntity)

                // A new ARGB_8888 bitmap the size of the photo receives the photo at the origin,
                // then the watermark on top.
                val newb = Bitmap.createBitmap(background.width, background.height, Bitmap.Config.ARGB_8888)
                val cv = Canvas(newb)
                //画背景
                cv.drawBitmap(background, 0f, 0f, null)
                //画水印
                val paint = Paint()
                // opacity is expected as 0..1; 0.5 gives alpha 127.
                paint.alpha = (255 * waterMarkEntity.opacity).toInt()//0-255
                cv.drawBitmap(zoomBitmap!!, waterMarkLeft.toFloat(), waterMarkTop.toFloat(), paint)
                cv.save()
                cv.restore()

                // compressImage recycles newb.
                val compressImage = compressImage(newb)

                // Hands back the absolute path of the saved file, via File.toString. A file that
                // could not be written is not handed back, as with a watermark that fails to load.
                compressImage?.let { callBack.fileAddress(it.toString()) }

            }

        })


    }

    /**
     * Quality starts at 100 and drops by 10 until the size in whole kilobytes is 500 or less, so
     * 512,999 bytes (500 KB after integer division) already passes.
     */
    fun compressImage(bitmap: Bitmap) : File? {
        val baos = ByteArrayOutputStream()
        var options = 100
        //循环判断压缩后图片是否大于500kb
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)

        while (baos.toByteArray().size / 1024 > 500) {
            baos.reset()//重置baos即清空baos
            options -= 10//每次都减少10

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            val length = baos.toByteArray().size
        }
        //形成以当前创建个时间命名的文件


        val format = SimpleDateFormat("yyyyMMddHHmmssSSS")
        val date = Date(System.currentTimeMillis())
        // The name has millisecond precision, so two saves in the same millisecond write the same
        // file.
        val filePicture = format.format(date)

        val file = File(Environment.getExternalStorageDirectory(), filePicture+".png")
        var written = false

        // If the file cannot be opened or written, the exception is printed and written stays
        // false, so the method returns null.
        try {
            val fos = FileOutputStream(file)
            try {
                fos.write(baos.toByteArray())
                fos.flush()
                fos.close()
                written = true
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Recycles the bitmap that was passed in, so callers must not use it after this returns.
        // Returns null if the file could not be written.
        recycleBitmap(bitmap)
        return if (written) file else null
    }

    /**
     * Accepts any number of bitmaps and skips nulls and ones already recycled; any exception
     * during recycling is logged and not rethrown.
     */
    private fun recycleBitmap(vararg bitmaps: Bitmap?) {
        try {
            for (bitmap in bitmaps) {
                if (null != bitmap && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

    }


    /**
     * 缩放Bitmap图片
     *
     * @param origin    原图
     * @param newWidth  新宽度
     * @param newHeight 新高度
     * @return new Bitmap
     */
    internal fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (origin == null) {
            return null
        }
        val width = origin.width
        val height = origin.height
        // The factors map the source to the target size; 400x100 to 200x50 gives 0.5 on both axes,
        // and filter false turns off bilinear filtering.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)// 使用后乘
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        return newBM
    }

    /**
     * 旋转Bitmap图片
     */
    internal fun rotateBitmap(origin: Bitmap?, alpha: Float): Bitmap? {
        if (origin == null) {
            return null
        }
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        // setRotate turns by that many degrees about (0,0), and createBitmap returns the bounding
        // box of the rotated image. At 90 degrees a 200x50 bitmap becomes 50x200; at 45 degrees it
        // becomes about 177x177.
        matrix.setRotate(alpha)
        // 围绕原地进行旋转
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        if (newBM == origin) {
        }
        return newBM
    }

    /**
     * Receives the absolute path of the saved watermarked file.
     */
    interface BitmapCallBack{
        fun fileAddress(filePath: String)
    }



}
