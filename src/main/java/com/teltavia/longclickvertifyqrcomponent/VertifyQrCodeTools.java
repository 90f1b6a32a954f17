/*
 * Recognises a QR code in an image given either as an http(s) address or as a comma-separated
 * string whose second part is Base64 image data, and then lets the user save the image or act on
 * the decoded text. vertifyQrCode loads the bitmap, downloading on a background thread for http
 * sources, then identifyQRCode decodes it and showSelectAlert builds the choice dialog;
 * doSaveToLocal writes the image under DCIM/Camera. One shared object holds the context, the
 * latest source string and the bitmap, and a generation counter under bitmapLock lets only the
 * newest request decode. onRelease clears all of this, including the shared object itself.
 */
package com.teltavia.longclickvertifyqrcomponent;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teltavia.basecomponet.customview.DialogView;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.basecomponet.service.x5webviewcomponent.WebComponentService;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：识别二维码
 */
public class VertifyQrCodeTools implements LifecycleObserver,QRCodeView.Delegate {

    /**
     * Shared object returned by getInstance; onRelease sets it to null, so the next getInstance
     * call builds a fresh one with no context, bitmap or listener.
     */
    private static VertifyQrCodeTools instance;
    /**
     * Replaced on each vertifyQrCode call; dialogs appear only when it is an Activity, and once
     * onRelease nulls it onScanQRCodeSuccess does nothing.
     */
    private Context mContext;
    private AlertDialog alertDialog;

    /**
     * Source string of the latest request, passed to the choice dialog so that saving uses the
     * same image that was decoded.
     */
    private String orignalUrl;
    public final static String INSERT_JS = "javascript:((function () {})())";

    /**
     * Stays null until setClickListener is called or getClickListener builds the default.
     */
    QrVerfityDialogClickListener clickListener;

    /**
     * Lazily creates the shared object on the first call and again after onRelease has cleared it.
     */
    public static VertifyQrCodeTools getInstance(){
        if(instance == null){
            instance = new VertifyQrCodeTools();
        }
        return instance;
    }

    /**
     * QRCodeView.Delegate callback: an empty result still opens the choice dialog, but without the
     * QR option, so the user can save the image.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {


        if (mContext == null ) {
            return;
        }

        /*弹窗显示二维码*/
        if(ObjectUtils.isEmpty(result))
        {
            showSelectAlert("",false,orignalUrl);
        }else {
            showSelectAlert(result,true,orignalUrl);
        }
    }

    /**
     * type carries choiceType (1 save image, 2 act on QR text); qrCodeText is the decoded text, or
     * empty when nothing was found.
     */
    public interface QrVerfityDialogClickListener{
         void confirmClick(int type,String qrCodeText);

         void cancelClick();
    }


    /**
     * Returns the caller's listener if one is set, otherwise builds a default that only handles
     * type 2 and ignores type 1 and cancel.
     */
    public QrVerfityDialogClickListener getClickListener() {
        if(clickListener==null)
        {
            clickListener = new QrVerfityDialogClickListener() {

                @Override
                public void confirmClick(int type,String qrCodeText) {
                    if(type == 2)
                    {
                        // The web component is looked up at click time; if no service is
                        // registered the click does nothing.
                        WebComponentService service =   ServiceManager.get(WebComponentService.class);
                        if(service != null)
                        {
                            service.openWebActivity(qrCodeText,"");
                        }
                    }
                }

                @Override
                public void cancelClick() {

                }

            };
        }
        return clickListener;
    }

    /**
     * Returns this so it can be chained after getInstance; onRelease clears the listener again.
     */
    public VertifyQrCodeTools setClickListener(QrVerfityDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean dark) {


    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Reads the bitmap field, so it is only called after the load has finished; the download
     * thread calls it while holding bitmapLock.
     */
    private void identifyQRCode()
    {
        if(bitmap ==null)
        {
            ToastUtils.showLong("图片识别失败");
            return;
        }

        // Copies every ARGB pixel into one array, e.g. a 300 by 300 image gives 90,000 ints, for
        // zxing's luminance source.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        //新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        //将图片流以二进制形式进行包装
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = null;
        Result result = null;
        String resultStr = "";
        try {

            /* 先用 BGA 解码，再用 zxing 的 QRCodeReader 解码 */
            resultStr = doBQADecode(bitmap);
            // If QRCodeReader throws, result stays null while resultStr keeps the BGA text
            // computed just before, so the fallback below still has a value.
            reader = new QRCodeReader();
            result = reader.decode(bitmap1);

        } catch (NotFoundException e) {
            doBQADecode(bitmap);
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
            doBQADecode(bitmap);
        } catch (FormatException e) {
            e.printStackTrace();
            doBQADecode(bitmap);
        }

        // zxing's text wins, then the BGA text, then the dialog without a QR option; e.g. zxing
        // throws NotFoundException and BGA returned "abc", so "abc" is shown.
        if(result!=null)
        {
            showSelectAlert(result.getText(),true,orignalUrl);
        }else {
            if(!ObjectUtils.isEmpty(resultStr))
            {
                showSelectAlert(resultStr,true,orignalUrl);
            }else {
                showSelectAlert("",false,orignalUrl);
            }
        }
    }

    /**
     * Synchronous BGA decode of the whole bitmap; its result is treated as no code only when
     * empty, checked by the caller.
     */
    private String doBQADecode (Bitmap bitmap){
        return QRCodeDecoder.syncDecodeQRCode(bitmap);
    }

    /**
     * Set only for http sources and copied into requestUrl for the download thread.
     */
    private URL fileUrl = null;
    /**
     * Recycled and nulled when a new request starts and in onRelease, both under bitmapLock.
     */
    private Bitmap bitmap = null;
    /**
     * True when the last current load finished without an exception.
     */
    boolean bitmapHasDone = false;
    /**
     * Guards bitmap and generation between the caller's thread, the download thread and onRelease.
     */
    private final Object bitmapLock = new Object();
    /**
     * Identifies the newest request; e.g. two quick calls make it 1 then 2, and the first thread,
     * seeing 2 on finishing, drops its bitmap.
     */
    private int generation = 0;

    /**
     * Starts a recognition for one image source; the result always arrives later through the
     * choice dialog or a toast.
     */
    public void vertifyQrCode(Context mContext, String orignalUrl)
    {
        // A null source only shows a toast; no fields change.
        if(orignalUrl==null)
        {
            ToastUtils.showLong("识别失败");
            return ;
        }
        this.orignalUrl = orignalUrl;
        this.mContext = mContext;
        final int myGeneration;
        // Bumping the counter first makes any earlier download thread stale before the bitmap it
        // might still be reading is recycled here.
        synchronized (bitmapLock) {
            generation++;
            myGeneration = generation;
            if(bitmap!=null)
                bitmap.recycle();
            bitmap = null;
        }
        if(alertDialog!=null&&alertDialog.isShowing())
        {
            alertDialog.dismiss();
        }

        alertDialog = new AlertDialog.Builder(mContext,R.style.QrVertifyDialogTheme).setMessage("识别中...").create();
        final AlertDialog progress = alertDialog;
        // The progress dialog is shown only for a live Activity; otherwise it is created but never
        // shown, and the thread's isShowing check skips it.
        if(mContext instanceof Activity && !((Activity)mContext).isFinishing())
            alertDialog.show();



        try {
            // The "http" prefix also matches https addresses.
            if(orignalUrl.startsWith("http"))
                fileUrl = new URL(orignalUrl);
            else {// Base64的图片

                // Takes the text after the first comma as Base64; a string with no comma throws
                // ArrayIndexOutOfBounds, which the catch below turns into a failure toast.
                byte[] decodedString = Base64.decode(this.orignalUrl.split(",")[1], Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            }

        } catch (Exception e) {
            ToastUtils.showLong("识别失败");
            e.printStackTrace();
            return;
        }
        // Final copies let the thread keep this request's values even if a later call overwrites
        // the fields.
        final String url = orignalUrl;
        final URL requestUrl = fileUrl;
        new Thread(new Runnable() {
            public void run() {
                Bitmap downloaded = null;
                boolean done = false;
                try {
                    // For Base64 sources nothing is downloaded, so done becomes true and the
                    // bitmap decoded above is kept.
                    if(url.startsWith("http")){
                        HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        downloaded = BitmapFactory.decodeStream(is);
                        is.close();
                    }

                    done = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // progress is this request's own dialog, so a later request's dialog is not
                // dismissed here.
                if(progress!=null&&progress.isShowing())
                {
                    progress.dismiss();
                }
                synchronized (bitmapLock) {
                    // A newer request or onRelease has bumped the counter, so this result is
                    // discarded and its bitmap recycled.
                    if (myGeneration != generation) {
                        if (downloaded != null)
                            downloaded.recycle();
                        return;
                    }
                    // Only http sources replace the bitmap; a Base64 bitmap decoded before the
                    // thread started stays in place.
                    if (url.startsWith("http"))
                        bitmap = downloaded;
                    if (!done)
                        bitmap = null;
                    bitmapHasDone = done;

                    // Decoding happens inside the lock, so neither a new request nor onRelease can
                    // recycle the bitmap while its pixels are read.
                    if(bitmapHasDone){
                        identifyQRCode();
                    }else {
                        ToastUtils.showLong("识别失败");
                    }
                }
            }
        }).start();
    }


    /**
     * The current choice dialog; replaced each time showSelectAlert runs and cleared by onRelease.
     */
    private DialogView mDialogView;
    private View mShowView;

    private ImageView ivSaveImgChoiceType;
    private LinearLayout ivSaveImgChoiceTypeLl;
    private LinearLayout ivQRCodeChoiceTypeLl;
    private ImageView ivQRCodeChoiceType;

    /**
     * 1 means save the image, 2 means hand the decoded text to the listener; reset to 1 whenever
     * the dialog is rebuilt.
     */
    private int choiceType ;
    /**
     * Does nothing unless mContext is an Activity; the dialog is built on that Activity's UI
     * thread, since callers include the download thread.
     */
    public void showSelectAlert(final String url,final boolean isHasQRCode,final String orignalImgUrl)
    {
        if (mContext instanceof Activity) {
            Runnable showDialog = new Runnable() {
                @Override
                public void run() {
                    choiceType = 1;
                    mShowView = LayoutInflater.from(mContext).inflate(R.layout.item_webview_longclick_dialog, null);
                    // Only one choice dialog is kept; a repeated result closes the earlier one
                    // before the new one replaces it.
                    if (mDialogView!=null) { // 先关闭上一个弹框
                        mDialogView.dismiss();
                        mDialogView = null;
                    }
                    mDialogView = new DialogView(mContext, mShowView);



                    ivSaveImgChoiceType = mShowView.findViewById(R.id.iv_save_img_choice_type);
                    ivSaveImgChoiceTypeLl = mShowView.findViewById(R.id.iv_save_img_choice_type_ll);
                    ivQRCodeChoiceTypeLl = mShowView.findViewById(R.id.ll_qrcode);
                    // The save option starts selected to match the initial choiceType of 1.
                    ivSaveImgChoiceType.setSelected(true);
                    ivQRCodeChoiceType = mShowView.findViewById(R.id.iv_qrcode_choice_type);

                    // Each option row sets choiceType and swaps the two check icons through Glide.
                    ivSaveImgChoiceTypeLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choiceType = 1;
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(mContext).load(R.drawable.icon_webview_longclick_choice).into(ivSaveImgChoiceType);
                                    Glide.with(mContext).load(R.drawable.icon_webview_longclick_unchoice).into(ivQRCodeChoiceType);
                                }
                            });
                        }
                    });


                    ivQRCodeChoiceTypeLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            choiceType = 2;
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(mContext).load(R.drawable.icon_webview_longclick_choice).into(ivQRCodeChoiceType);
                                    Glide.with(mContext).load(R.drawable.icon_webview_longclick_unchoice).into(ivSaveImgChoiceType);
                                }
                            });
                        }
                    });

                    // Without a QR result the QR row and its divider are hidden, so only saving
                    // can be chosen.
                    if(!isHasQRCode)
                    {
                        mShowView.findViewById(R.id.gray_line).setVisibility(View.GONE);
                        mShowView.findViewById(R.id.ll_qrcode).setVisibility(View.GONE);
                    }else {

                        mShowView.findViewById(R.id.gray_line).setVisibility(View.VISIBLE);
                        mShowView.findViewById(R.id.ll_qrcode).setVisibility(View.VISIBLE);
                    }

                    final View tvConfirm = mShowView.findViewById(R.id.tv_choice_commit);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Saving asks for confirmation first; the QR choice goes to the
                            // listener at once.
                            if(choiceType == 1)
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.QrVertifyDialogTheme);
                                builder.setTitle("提示");
                                builder.setMessage("是否保存图片到相册");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The listener hears type 1 before the storage permission
                                        // is requested; the default listener ignores type 1.
                                        getClickListener().confirmClick(choiceType,url);
                                        PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                                            @Override
                                            public void callBackSuccess() {

                                                // Saves from orignalImgUrl, the image source, not
                                                // from the decoded text in url.
                                                doSaveToLocal(orignalImgUrl,mContext);
                                            }

                                            @Override
                                            public void callBackError() {

                                            }

                                            @Override
                                            public void callBackShowDialog() {

                                            }
                                        });

                                    }

                                })
                                        .setNegativeButton("取   消", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Declining releases all state; the accepting path
                                                // releases later, at the end of doSaveToLocal.
                                                onRelease();
                                            }
                                        });
                                builder.create().show();

                            }else if(choiceType == 2){
                                getClickListener().confirmClick(choiceType,url);
                            }
                            // The choice dialog closes after either branch, while the save
                            // confirmation dialog stays up on its own.
                            mDialogView.dismiss();
                        }
                    });

                    View login_register = mShowView.findViewById(R.id.tv_choice_cancel);
                    // Cancel notifies the listener and then clears all shared state through
                    // onRelease.
                    login_register.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogView.dismiss();
                            getClickListener().cancelClick();
                            onRelease();
                        }

                    });

                    // The dialog is shown only if the Activity is still alive when the UI thread
                    // runs this.
                    if (!mDialogView.isShowing() && mContext instanceof  Activity && !((Activity) mContext).isFinishing()) {
                        mDialogView.show();
                    }
                }
            };
            ((Activity) mContext).runOnUiThread(showDialog);
        }
    }

    /**
     * Writes the image under DCIM/Camera on external storage, downloading http sources again
     * rather than reusing the bitmap.
     */
    private void doSaveToLocal(String imgUrl, Context mContext) {
        String sdPath_dcim = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/DCIM/Camera";
        if(imgUrl.startsWith("http"))
        {
            // The download is asynchronous, so this branch returns at once and the file is written
            // later in the callback.
            RetrofitUtil.download(imgUrl, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        File file = null;
                        // Copies in 2048-byte chunks; e.g. a 5000-byte body is written as 2048,
                        // 2048 and 904 bytes.
                        final byte[] buf = new byte[2048];
                        int len;
                        try {
                            is = response.body().byteStream();
                            File dest = new File(sdPath_dcim);
                            if (!dest.exists()) {
                                dest.mkdirs();
                            }
                            // File names are the current time in milliseconds plus ".png",
                            // whatever format the server sent.
                            file = new File(sdPath_dcim,System.currentTimeMillis()+".png");
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            // The name built above ends in ".png", so after each completed copy
                            // the media scanner is told about the new file.
                            if (file.getAbsolutePath().toLowerCase().endsWith("png") || file.getAbsolutePath().toLowerCase().endsWith("jpg") || file.getAbsolutePath().toLowerCase().endsWith("jpeg")) {
                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(file.getPath())));
                                mContext.sendBroadcast(intent);
                            }
                            ToastUtils.showLong("图片保存成功");
                        } catch (IOException e) {
                            ToastUtils.showLong("图片保存失败");
                        } finally {
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    ToastUtils.showLong("请检查您的网络");
                }
            });

        }else {

            // Base64 sources save the decoded bitmap field, which must happen before onRelease
            // below recycles it.
            String file = sdPath_dcim + File.separator+System.currentTimeMillis()+".png";
            if(ImageUtils.save(bitmap,file, Bitmap.CompressFormat.PNG))
            {
                if (file.endsWith("png") || file.endsWith("jpg") || file.endsWith("jpeg")) {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(file)));
                    mContext.sendBroadcast(intent);
                }
                ToastUtils.showLong("图片保存成功");

            }else {
                ToastUtils.showLong("图片保存失败");
            }

        }
        // Runs straight after the call above; a pending download still finishes, because its
        // callback uses the mContext parameter, not the field that onRelease nulls.
        onRelease();
    }

    /**
     * Also bound to ON_DESTROY of any lifecycle it observes; clears every reference, including the
     * shared object itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onRelease()
    {
        mDialogView = null;
        alertDialog = null;
        instance = null;
        clickListener = null;
        synchronized (bitmapLock) {
            // Bumping the counter makes any download still running drop its bitmap instead of
            // decoding it.
            generation++;
            if(bitmap!=null)
            {
                bitmap.recycle();
                bitmap = null;
            }
        }
        mContext = null;

    }

}
