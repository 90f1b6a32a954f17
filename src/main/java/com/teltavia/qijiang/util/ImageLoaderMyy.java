/*
 * Loads bitmaps by URL through a disk file named after the URL's last path segment and an
 * in-memory map of soft references, downloading over HTTP when no file exists yet. loadBitmap
 * returns a bitmap at once when the file is on disk; otherwise it returns null and later delivers
 * the download through ImageCallback on the thread of its Handler. Bitmaps are kept in mImageCache
 * under directory plus file name plus tag, and releaseImage and releaseImageAll recycle and drop
 * those entries. loadBitmap and both release methods are synchronized on the instance, and the
 * download thread takes the same lock before it writes to the map.
 */
package com.teltavia.qijiang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/** 
 * <p>Title: ImageLoaderMyy.java </p>
 * <p>Description: 网络图片加载 内存优化 </p>
 */
public class ImageLoaderMyy {
	/**
	 * Keys are directory + file name + imgTag, so one file can be cached once per tag; the garbage
	 * collector may clear a soft reference, so a present key can still yield null.
	 */
	private HashMap<String, SoftReference<Bitmap>> mImageCache;
	private String mPath = "";
	/**
	 * The directory depends on storage state at construction time only; loadBitmap works the
	 * directory out again on every call.
	 */
	public ImageLoaderMyy() {
		mImageCache = new HashMap<String, SoftReference<Bitmap>>();
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			mPath = CommonData.IMAMGE_DIR_SD + "/";
		} else {
			mPath = "/data/data/com.yjf.yqjr/image/";
		}
	}
	
	public String getFilePath(){
		return mPath;
	}
	
	/**
	 * The Handler binds to the calling thread's Looper, so this must be called on a thread that
	 * has one.
	 */
	public synchronized Bitmap loadBitmap(final String imageUrl, final String imgTag, final ImageCallback imageCallback) {
		// 下载完成后在主线程回调
		final Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if(imageCallback != null){
					imageCallback.imageLoader((Bitmap) msg.obj, imageUrl);
				}
			}
		};
		String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		String mPath2 = "";
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			mPath2 = CommonData.IMAMGE_DIR_SD + "/";
		} else {
			mPath2 = "/data/data/com.yjf.yqjr/image/";
		}
		File file = new File(mPath2 + imageName);
		// The memory cache is consulted only while the file exists; if the file is gone, a
		// download starts even if a bitmap is still cached.
		if (file.exists()) {
			Bitmap bitmap =null;
			// 在内存缓存中，则返回Bitmap对象
			if (mImageCache.containsKey(mPath2 + imageName + imgTag)) {
				SoftReference<Bitmap> softReference = mImageCache.get(mPath2 + imageName + imgTag);
				bitmap = softReference.get();
				if (bitmap != null) {
					return bitmap;
				}
			}
			boolean scale = false;
			try{
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// This first pass fills only outWidth and outHeight in opts, without allocating
				// pixels.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(mPath2 + imageName, opts);
				// With a limit of 921600 pixels, a 4000x3000 image gives floor(sqrt(12000000 /
				// 921600)) = floor(3.6) = 3; a 2000x1500 image gives 1.
				opts.inSampleSize = computeInitialSampleSize(opts, -1, 900 * 1024);
				opts.inJustDecodeBounds = false;  
				bitmap = BitmapFactory.decodeFile(mPath2 + imageName, opts); 
			}catch(OutOfMemoryError E){
				if(scale){
					bitmap.recycle();
				}
				E.printStackTrace();
			}
			// After an OutOfMemoryError the bitmap is null, so a reference to null is stored, null
			// is returned and no callback ever follows.
			mImageCache.put(mPath2 + imageName + imgTag,new SoftReference<Bitmap>(bitmap));
			return bitmap;
		} else {
			// 本地文件不存在，则启动线程去下载
			new Thread() {
				public void run() {
					InputStream inputStream = null;
					try {
						// 校验URL格式
						new URL(imageUrl);
						byte[] data = null;
						Bitmap bitmap = null;
						boolean scale = false;
						HttpClient client = new DefaultHttpClient();
						HttpUriRequest request = new HttpGet(imageUrl);
						HttpResponse response = client.execute(request);
						int statusCode = response.getStatusLine().getStatusCode();
						// Any non-2xx status lands in the outer catch, so the callback is not
						// called.
						if (statusCode < 200 || statusCode >= 300) {
							throw new IOException("unexpected status " + statusCode);
						}
						// The buffered entity holds the whole body in memory before it is read.
						BufferedHttpEntity entity = new BufferedHttpEntity(
								response.getEntity());
						inputStream = entity.getContent();
							
						if (inputStream == null) {
							System.out.println("stream is null");
							throw new RuntimeException("stream is null");
						}
						try {
							// readStream closes inputStream itself; the bytes are decoded at full
							// size, with no sampling as on the disk path.
							data = readStream(inputStream);
							if (data != null) {
								bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
							}
						}catch(OutOfMemoryError E){
							if(scale){
								bitmap.recycle();
							}
							inputStream.close();
							E.printStackTrace();
						}
						// The file is written and cached only when the body decoded as a picture
						// and external storage is mounted; otherwise the bitmap is still delivered
						// but nothing is kept.
						if (bitmap != null && Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							String imageName = imageUrl.substring(imageUrl
									.lastIndexOf("/") + 1);
							String mPath = "";
							if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
								mPath = CommonData.IMAMGE_DIR_SD + "/";
							} else {
								mPath = "/data/data/com.yjf.yqjr/image/";
							}
							File dirFile = new File(mPath);
							File file = new File(mPath + imageName);
							try {
								// Permission failures are only logged and do not stop the write.
								String command = "chmod 705 " + dirFile.getPath();
								Runtime runtime = Runtime.getRuntime();
								runtime.exec(command);
								command = "chmod 604 " + file.getPath();
								runtime.exec(command);
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (!dirFile.exists()) {
								dirFile.mkdirs();
							}
								// The raw downloaded bytes are saved, so the next call finds the
								// file and decodes it with sampling.
								FileOutputStream fileOutputStream = new FileOutputStream(file);
								fileOutputStream.write(data);
								fileOutputStream.close();
								inputStream.close();
							// The lock is needed because this runs off the caller's thread while
							// loadBitmap and the release methods use the same monitor.
							synchronized (ImageLoaderMyy.this) {
								mImageCache.put(mPath + imageName + imgTag,new SoftReference<Bitmap>(bitmap));
							}
						} 
						// This message is sent even when decoding gave null, so the callback may
						// receive a null bitmap.
						Message message = mHandler.obtainMessage(0, bitmap);
						mHandler.sendMessage(message);
					} catch (Exception e) {
						// Bad URLs, network, status and write errors all end here; no message is
						// sent.
						if(inputStream != null){
							try {
								inputStream.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						e.printStackTrace();
					}
				}
			}.start();
			return null;
		}
	}
	
	/**
	 * 回收当前图片
	 * 
	 * @param imageUrl
	 */
	public synchronized void releaseImage(final String imageUrl, String imgTag) {
		// The key is built with the external-storage directory only; holders of a recycled bitmap
		// must not draw it.
		String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		String mPath = CommonData.IMAMGE_DIR_SD + "/";
		if (mImageCache.containsKey(mPath + imageName + imgTag)) {
			SoftReference<Bitmap> softReference = mImageCache.get(mPath + imageName + imgTag);
			Bitmap b = softReference.get();
			if (b != null) {
				b.recycle();
			}
			mImageCache.remove(mPath + imageName + imgTag);
		}
	}

	/**
	 * 一次回收所有资源
	 * 
	 */
	public synchronized void releaseImageAll() {
			Set<String> set = mImageCache.keySet();
			Iterator<String> it = set.iterator();
			// Every live bitmap is recycled before the map is emptied.
			if (mImageCache.size() > 0) {
				while (it.hasNext()) {
					String key = it.next();
					SoftReference<Bitmap> softReference = mImageCache.get(key);
					Bitmap b = softReference.get();
					if (b != null) {
						b.recycle();
					}
				}
				mImageCache.clear();
			}

	}

	public interface ImageCallback {
		public void imageLoader(Bitmap bitmap, String imageUrl);
	}

	/**
	 * 根据文件头判断是否为GIF、PNG或JFIF图片
	 */
	public static boolean isImage(byte[] imgBuffer) {
		// The result becomes false for null, for fewer than 10 bytes, or when none of three
		// headers match: 'GIF' at offsets 0–2, the PNG_HEAD bytes at 1–3, or 'JFIF' at 6–9.
		boolean bResult = true;
		byte GIF_BEGIN1 = 'G', GIF_BEGIN2 = 'I', GIF_BEGIN3 = 'F';

		int nSize = 10;

		if (imgBuffer == null || imgBuffer.length < nSize) {
			bResult = false;
		} else {
			byte[] head = new byte[nSize];
			System.arraycopy(imgBuffer, 0, head, 0, nSize);

			byte PNG_HEAD2 = 0x50, PNG_HEAD3 = 0x4E, PNG_HEAD4 = 0x47;

			if (!((head[0] == GIF_BEGIN1 && head[1] == GIF_BEGIN2 && head[2] == GIF_BEGIN3)
					|| (head[1] == PNG_HEAD2 && head[2] == PNG_HEAD3 && head[3] == PNG_HEAD4)
					|| (head[6] == 'J' && head[7] == 'F' && head[8] == 'I' && head[9] == 'F'))) {
				bResult = false;
			}

		}
		return bResult;
	}

	/**
	 * The stream is read to end of stream in 1024-byte chunks and then closed, so callers get it
	 * back closed.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * 按最大像素数和最小边长计算初始采样倍数
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = 1;
		double height = options.outHeight;
		double width = options.outWidth;
		// With minSideLength -1 the upper bound is 128, so the result is lowerBound, which is
		// returned as is even above 128.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.floor(Math.sqrt(height * width / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(height / minSideLength), Math.floor(width / minSideLength));

		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if (maxNumOfPixels == -1 && minSideLength == -1) {
			initialSize = 1;
		} else if (minSideLength == -1) {
			initialSize = lowerBound;
		} else {
			initialSize = upperBound;
		}
		return initialSize;
	}
}
