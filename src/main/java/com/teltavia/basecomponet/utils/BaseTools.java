/*
 * Static helpers with no fields of their own. The string helpers hash, format, mask and validate
 * input, and getUniquePsuedoID derives an identifier from Build fields. The media helpers draw a
 * video frame into an ImageView or write a base64 image into the poster folders. The network
 * helpers post device data and copy a gray-mode flag into Configs. saveToAlbum runs inside a
 * UtilsTransActivity so it can request storage permission, and it calls itself again once
 * permission is granted.
 */
package com.teltavia.basecomponet.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltavia.basecomponet.R;
import com.teltavia.basecomponet.config.Configs;
import com.teltavia.basecomponet.config.PermissionCons;
import com.teltavia.basecomponet.entity.RecommendTwentyEntity;
import com.teltavia.basecomponet.http.CommonRequest;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseTools {

    /**
     * Hashes the UTF-8 bytes of info with MD5 and returns 32 lowercase hex characters. Only the
     * two checked exceptions are caught, each giving an empty string, so a null info throws.
     */
    public static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Masking with 0xff turns a negative byte such as -1 into 255 ("ff"). Values below
                // 16 give one hex digit, so a 0 is prefixed: 0x0a becomes "0a", not "a", which
                // keeps every byte at two characters.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }

            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Formats epoch milliseconds as 14 digits (year, month, day, hour, minute, second) in the
     * default time zone. A new SimpleDateFormat is built on each call, so no instance is shared
     * between threads; the result is null only if formatting throws.
     */
    public static String timestamp(long ms) {
        Date dat = new Date(ms);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String result = null;
        try {
            result = formatter.format(dat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True for any non-empty string of exactly 11 characters. The characters themselves are not
     * checked, so "abcdefghijk" passes; null or empty gives false.
     */
    public static boolean isNotNumber(String phoneNum) {
        return !TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11;
    }

    /**
     * 验证邮箱
     *
     * @param strEmail
     * @return
     */
    public static boolean isEmail(String strEmail) {
        Boolean flag = false;
        // Null or empty input returns false before the pattern is compiled.
        if (strEmail == null || "".equals(strEmail)) {
            return flag;
        } else {
            String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);
            flag = m.matches();
            return flag;
        }
    }

    /**
     * 获取设备唯一标识
     *
     * @return
     */
    public static String getUniquePsuedoID() {
        // The prefix 35 is followed by one digit per Build field, each being that field's length
        // modulo 10; a BOARD of "msm8998" (7 characters) adds 7. The same build therefore always
        // yields the same digits.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 位

        String serial = null;
        String m_szDevIDShortAndSerialNum = null;

        try {
            // SERIAL is read by reflection, and any failure here falls to the catch, which returns
            // a random UUID that differs on each call. Otherwise the two String hashCodes become
            // the high and low 64-bit halves (sign-extended ints), so the same prefix and serial
            // always give the same UUID text.
            serial = Build.class.getField("SERIAL").get(null).toString();

            //使用serial号
            m_szDevIDShortAndSerialNum = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            if (TextUtils.isEmpty(m_szDevIDShortAndSerialNum)) {
                m_szDevIDShortAndSerialNum = UUID.randomUUID().toString();
            }
            return m_szDevIDShortAndSerialNum;
        } catch (Exception exception) {
            //获取serial失败时使用随机值
            m_szDevIDShortAndSerialNum = UUID.randomUUID().toString();
        }
        return m_szDevIDShortAndSerialNum;
    }

    /**
     * 处理电话号码格式
     *
     * @param s
     * @return
     */
    public static String dealPhoneShowStar(String s) {
        // Replaces characters 3 to 7 with five stars, keeping the first three and everything from
        // index 8: "13812345678" becomes "138*****678". Null, empty and strings of 9 characters or
        // fewer come back unchanged.
        String returnStr = s;
        if (!TextUtils.isEmpty(s) && s.length() > 9) {
            returnStr = s.substring(0, 3) + "*****" + s.substring(8);
        }
        return returnStr;
    }

    /**
     * @param response 请求后返回结果
     */
    public static void toastResponseMsg(CustomResponse response) {
        // response must be non-null. Its message is shown when non-empty; otherwise the
        // xhl_net_failed string resource is shown.
        if (!ObjectUtils.isEmpty(response.getMessage())) {
            ToastUtils.showLong(response.getMessage());
        } else {
            ToastUtils.showLong(R.string.xhl_net_failed);
        }
    }

    /**
     * 转化缓存文件单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Treats size as bytes and uses the largest unit that keeps the value under 1024. For
        // example, 1572864 gives megaByte 1.5, shown as "1.50MB", and 1610612736 gives gigaByte
        // 1.5, shown as "1.50GB". Zero and negative sizes land in the MB branch.
        double megaByte = size / 1024 / 1024;
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Passing through Double.toString makes BigDecimal start from the decimal text rather
            // than the exact binary value, and HALF_UP then keeps two places.
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        // Only sizes of 1024 GB and above reach here, and this branch builds the BigDecimal
        // straight from the double.
        BigDecimal result3 = new BigDecimal(teraBytes);
        return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Requires at least one digit, at least one letter, and the whole string to be 6 to 20 ASCII
     * letters or digits. "abc123" passes, while "abcdef" and "abc12" fail; a null str throws.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断每一个字符

                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符

                isLetter = true;
            }
        }
        // Character.isLetter in the loop also accepts non-ASCII letters, but this pattern then
        // rejects them, so only ASCII input can pass.
        String regex = "^[a-zA-Z0-9]{6,20}$";
        return isDigit && isLetter && str.matches(regex);
    }

    /** 按值的类型存入SP
     * @param key
     * @param value
     */
    @Deprecated
    public static void putSp(String key, Object value) {
        // Stores the value by its runtime type into the default SPUtils file. At most one branch
        // can match a given value, and null or any other type, such as Double, is not stored.
        if (value instanceof Integer) {
            SPUtils.getInstance().put(key, (Integer) value);
        }
        if (value instanceof Boolean) {
            SPUtils.getInstance().put(key, (Boolean) value);
        }
        if (value instanceof String) {
            SPUtils.getInstance().put(key, (String) value);
        }
        if (value instanceof Long) {
            SPUtils.getInstance().put(key, (Long) value);
        }
        if (value instanceof Float) {
            SPUtils.getInstance().put(key, (Float) value);
        }
    }

    /**
     * 获取视频某一帧图片
     *
     * @param imageView
     * @param path        视频本地地址和在线地址都可用
     * @param specSeconds
     */
    public static void showPositionPic(ImageView imageView, String path, long specSeconds) {
        // Tries three ways to set the source in turn: the plain path, the path with an empty
        // header map, and a Uri resolved through the view's Context. If all three fail, the error
        // is only logged.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);   // initialize
        } catch (Exception e1) {
            try {
                retriever.setDataSource(path, new HashMap());
            } catch (Exception e2) {
                try {
                    retriever.setDataSource(imageView.getContext(), Uri.parse(path));
                } catch (Exception e3) {
                    LogUtils.e("处理到这种地步了，还崩溃没道理：" + e3.getMessage());
                }
            }
        }
        final MediaMetadataRetriever picFinalRetriever = retriever;
        // getFrameAtTime takes microseconds, so the value is multiplied by 1000: a specSeconds of
        // 3000 becomes 3,000,000 µs, the frame closest to 3 s.
        Bitmap bitmap0 = picFinalRetriever.getFrameAtTime(specSeconds * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        BitmapDrawable bitmap = new BitmapDrawable(imageView.getResources(),bitmap0);
        // The extracted frame is both the placeholder and the error drawable, so the view shows
        // that frame whether the load of an empty model below is pending or failed.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全部尺寸
                .error(bitmap)//请求失败显示错误的图片
                .placeholder(bitmap);//加载成功之前占位图
        Glide.with(imageView.getContext()).setDefaultRequestOptions(options).load("").into(imageView);
    }

    /**
     * 删除制作海报的缓存中的视频的帧的图片
     */
    public static void clearPickCoverDir() {
        // Deletes the pickCover folder under the app cache directory together with its contents,
        // and does nothing if the folder is absent.
        File vCoverFile = new File(Utils.getApp().getCacheDir() + File.separator + "pickCover");
        if (vCoverFile.exists()) {
            FileUtils.delete(vCoverFile);
        }
    }

    //上传设备唯一标识
    public static void deviceNumRemote() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneUniqueCode", "");
        params.put("androidId", "");
        params.put("phoneModel", "");
        params.put("phoneSystem", "");
        params.put("useSdk", "");
        params.put("currentSdkVersion", "");
        params.put("phoneManufacturer", "");
        // The callback ignores both success and failure, so callers get no outcome from this
        // request.
        RetrofitUtil.post(RetrofitUtil.createRequest(CommonRequest.class).saveAndroidDevicesUniqueId(params), new HttpCallBack() {
            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onSuccess(Response response) {

            }
        });
    }

    /**
     * Runs inside a UtilsTransActivity so the permission request has an Activity to attach to, and
     * each branch ends by finishing that activity. When saveToAlbum is false, only the decoded
     * file under the poster cache name is written. When it is true, that file is also copied into
     * Configs.POSTER_DIR and the media scanner is notified.
     */
    public static void saveToAlbum(final boolean saveToAlbum, final String base64Str) {
        UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                super.onCreated(activity, savedInstanceState);
                if (PermissionUtils.isGranted(PermissionCons.STORAGE_PERMISSION_ARR)) {
                    //拥有权限
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String command = Configs.POSTER_CACHE_PICTURE_NAME;
                            // The current millisecond count names both the cache file and the
                            // album copy, so saves made in different milliseconds get different
                            // files.
                            String galleryPicFileName = System.currentTimeMillis() + ".png";
                            File galleryPicFile = KtExtKt.base64StrToFilePic(base64Str, command, galleryPicFileName);
                            // This early return finishes the helper activity before leaving.
                            if (!saveToAlbum) {//不保存到相册，直接返回
                                if (activity != null) {
                                    activity.finish();
                                }
                                return;
                            }
                            // A null or absent decoded file skips the copy and shows the failure
                            // toast instead.
                            if (galleryPicFile != null && galleryPicFile.exists()) {
                                //保存本地
                                String path = Configs.POSTER_DIR;//路径
                                File flodr = new File(path);//查询文件夹
                                if (!flodr.exists()) {//文件夹不存在
                                    flodr.mkdirs();//创建文件夹
                                }
                                File appDir = new File(path + "/cqunion_poster_" + System.currentTimeMillis() + ".png");
                                FileUtils.copy(galleryPicFile, appDir);//复制到相册目录
                                Utils.getApp().sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(appDir)));//通知相册插入图片，图片能够在底部的最新照片栏自动查找到
                                ToastUtils.showLong("保存相册成功");
                            } else {
                                ToastUtils.showLong("保存相册失败");
                            }

                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }).start();
                } else {
                    //没有权限
                    ActivityCompat.requestPermissions(activity, PermissionCons.STORAGE_PERMISSION_ARR,
                            2001);
                }
            }

            @Override
            public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
                // On a grant, this calls saveToAlbum again, which starts a fresh helper activity
                // to do the save while this one finishes. On a denial, it finishes and shows the
                // permission_denied_str message.
                if (PermissionUtils.isGranted(PermissionCons.STORAGE_PERMISSION_ARR)) {
                    BaseTools.saveToAlbum(saveToAlbum, base64Str);
                    activity.finish();

                } else {
                    activity.finish();
                    ToastUtils.showLong(R.string.permission_denied_str);
                }
            }
        });

    }

    //初始化获取灰色显示
    public static void getGrayStates(Context context) {
        // Sends the current time in milliseconds and the app ID to the recommend endpoint. enqueue
        // returns at once, so Configs changes later, inside the Retrofit callback.
        RetrofitUtil.get(Configs.URL_RECOMMEND_TWENTY).create(CommonRequest.class).getRecommendTwenty(System.currentTimeMillis() + "", Configs.getAppId(), "").enqueue(new Callback<RecommendTwentyEntity>() {
            @Override
            public void onResponse(Call<RecommendTwentyEntity> call, Response<RecommendTwentyEntity> response) {
                // Only a non-empty gray field changes the flag: "1" turns gray mode on and any
                // other value turns it off. A null body or a failed call leaves the current
                // setting as it is.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getGray())) {
                    Configs.setIsShowGrayPage("1".equals(response.body().getGray()));//是否开启灰色
                }
            }

            @Override
            public void onFailure(Call<RecommendTwentyEntity> call, Throwable t) {

            }

        });
    }

    //根据类型知道出处：新闻、问政、商情等
    public static String getSourceType(int sourceType) {
        // Maps codes 1 to 7 and 25 to their Chinese labels; any other code gives an empty string.
        return sourceType == 1 ? "新闻" :
                sourceType == 2 ? "问政" :
                        sourceType == 3 ? "商情" :
                                sourceType == 4 ? "随手拍" :
                                        sourceType == 5 ? "段子" :
                                                sourceType == 6 ? "活动" :
                                                        sourceType == 7 ? "话题" :
                                                                sourceType == 25 ? "津友圈" :
                                                                        "";
    }

}
