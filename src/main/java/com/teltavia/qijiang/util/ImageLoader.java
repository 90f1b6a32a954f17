/*
 * Loads bitmaps for image URLs, keeping decoded bitmaps in an in-memory map of soft references
 * and, when external storage is mounted, the downloaded bytes in a file named after the URL's last
 * path segment. loadBitmap returns a cached or file-decoded bitmap at once, or starts a thread
 * that downloads, decodes, saves and caches the image and then reports it through ImageCallback on
 * the caller's Handler thread. The map is shared by callers and download threads, so every access
 * holds this object's monitor. releaseImage and releaseImageAll recycle cached bitmaps and drop
 * their entries.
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
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 * 异步加载图片
 */
public class ImageLoader {
	/**
	 * Keys are directory plus file name plus imgTag; a SoftReference lets the VM clear a bitmap
	 * under memory pressure, after which get() returns null and the file is decoded again.
	 */
	private HashMap<String, SoftReference<Bitmap>> mImageCache;
	/**
	 * Chosen once at construction; loadBitmap recomputes its directory on each call, so the two
	 * can differ if storage state changes later.
	 */
	private String mPath;

	public ImageLoader() {
		mImageCache = new HashMap<String, SoftReference<Bitmap>>();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mPath = CommonData.IMAMGE_DIR_SD + "/";
		} else {
			mPath = "/data/data/com.yjf.yqjr/image/";
		}
	}

	public String getFilePath() {
		return mPath;
	}

	/**
	 * 
	 * @param imageUrl
	 *            图片URL
	 * @param imgTag
	 *            标示,区别同一张图片不同大小
	 * @param imageCallback
	 *            下载完成后的回调
	 * @return 本地已有的图片，需要下载时返回null
	 */
	public synchronized Bitmap loadBitmap(final String imageUrl, final String imgTag,
			final ImageCallback imageCallback) {
		// Created on the calling thread, so loadBitmap must run on a thread with a Looper; the
		// download thread posts its result here and the callback then runs on that thread.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (imageCallback != null) {
					imageCallback
							.imageLoader((Bitmap) message.obj, imageUrl);
				}
			}
		};
		Bitmap bit = null;
		// The name is the text after the last '/', e.g. "a/b/pic.jpg" gives "pic.jpg"; with no '/'
		// lastIndexOf returns -1 and the whole URL is used. Two URLs ending in the same name share
		// one file.
		String name = imageUrl
				.substring(imageUrl.lastIndexOf("/") + 1);
		// 文件存放路径（本地有图片和缓存中有图片）
		String path;

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			path = CommonData.IMAMGE_DIR_SD + "/";
		} else {
			path = "/data/data/com.yjf.yqjr/image/";
		}

		File file = new File(path + name);
		boolean bExists = file.exists();
		Bitmap bitmap = null;
		// 判断文件是否存在
		if (bExists) {
			// 从缓存中获取图片
			if (this.mImageCache.containsKey(path + name + imgTag)) {
				SoftReference<Bitmap> softReference = this.mImageCache.get(path
						+ name + imgTag);
				bit = softReference.get();
				if (bit != null) {
					return bit;
				}
			}
			boolean flag = false;
			try {
				// 压缩图片
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass fills only outWidth and outHeight without allocating pixels, so
				// the sample size can be chosen before the real decode.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path + name, options);
				// bitmap可能会溢出
				options.inSampleSize = computeInitialSampleSize(options, -1,
						1024 * 900);
				// Must be reset, or the second decode would again return bounds only and yield a
				// null bitmap.
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(path + name, options);
			} catch (OutOfMemoryError e) {
				if (flag) {
					bitmap.recycle();
				}
				e.printStackTrace();
			}
			// 记录软引用
			this.mImageCache.put(path + name + imgTag,
					new SoftReference<Bitmap>(bitmap));
			// If decoding failed, bitmap is null and that null is both cached and returned; the
			// entry then reads as cleared, so the next call decodes again.
			return bitmap;
		} else {
			// 在后台线程中加载图片
			new Thread() {
				@Override
				public void run() {
					InputStream is = null;
					try {
						boolean flag = false;
						// Built only to reject a malformed URL: the MalformedURLException reaches
						// the outer catch, which ends the thread without calling back.
						new URL(imageUrl);
						byte[] img = null;
						Bitmap bitmap = null;
						HttpClient httpClient = new DefaultHttpClient();
						HttpUriRequest httpRequest = new HttpGet(imageUrl);
						HttpResponse httpResponse = httpClient
								.execute(httpRequest);
						int statusCode = httpResponse.getStatusLine().getStatusCode();
						// A non-2xx status becomes an exception, so no callback is made for that
						// URL.
						if (statusCode < 200 || statusCode >= 300) {
							throw new IOException("unexpected status " + statusCode);
						}
						// Buffers the whole response body in memory before it is read.
						BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(
								httpResponse.getEntity());
						is = bufferedHttpEntity.getContent();

						if (null == is) {
							System.out.println("stream is null");
							throw new RuntimeException("stream is null");
						}
						try {
							// readStream closes is itself; decodeByteArray yields null for bytes
							// that do not decode as an image.
							img = readStream(is);
							if (img != null)
								bitmap = BitmapFactory.decodeByteArray(img, 0,
										img.length);
						} catch (OutOfMemoryError e) {
							if (flag) {
								bitmap.recycle();
							}
							is.close();
							e.printStackTrace();
						}

						// The image is written to disk and cached only when the body decoded as
						// a picture and external storage is mounted.
						if (bitmap != null && Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {

							// Name and directory are built as in loadBitmap, so the saved file is
							// found by the next call's exists() check.
							String name = imageUrl.substring(imageUrl
									.lastIndexOf("/") + 1);
							String path;
							if (Environment.MEDIA_MOUNTED.equals(Environment
									.getExternalStorageState())) {
								path = CommonData.IMAMGE_DIR_SD + "/";
							} else {
								path = "/data/data/com.yjf.yqjr/image/";
							}
							File dir = new File(path);

							File file = new File(path + name);

							try {
								// Failures of these chmod commands are printed and do not stop the
								// save.
								Runtime.getRuntime().exec(new String[] {
										"chmod", "705", dir.getPath() }); // 设置文件夹可读写可执行

								Runtime.getRuntime().exec(new String[] {
										"chmod", "604", file.getPath() });// 设置文件可读写不可执行
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The directory is created on demand before the write.
							if (!dir.exists())
								dir.mkdirs();
							FileOutputStream ops = new FileOutputStream(file);
							// Writes the downloaded bytes as received, not a re-encoded bitmap.
							ops.write(img);
							ops.close();
							is.close();
							// HashMap is not thread-safe and the synchronized methods touch it
							// from other threads, so this put takes the same monitor.
							synchronized (ImageLoader.this) {
								mImageCache.put(path + name + imgTag,
										new SoftReference<Bitmap>(bitmap));
							}
						}
						// Sent even when bitmap is null; when storage is unmounted nothing was
						// saved, so the next call for this URL downloads again.
						Message message = handler.obtainMessage(0, bitmap);
						handler.sendMessage(message);
					} catch (Exception e) {
						if (is != null) {
							try {
								is.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						e.printStackTrace();
					}
				};
			}.start();
			// Null tells the caller the image arrives later through imageCallback.
			return null;
		}
	}

	/**
	 * 根据Tag释放Bitmap 图片
	 */
	public synchronized void releaseImage(String imageUrl, String imgTag) {
		// The key always uses the external-storage directory, so it matches only entries cached
		// under that directory. Recycling frees the pixels, so any view still showing this bitmap
		// must stop drawing it first.
		String name = imageUrl
				.substring(imageUrl.lastIndexOf("/") + 1);
		String path = CommonData.IMAMGE_DIR_SD + "/";
		if (this.mImageCache.containsKey(path + name + imgTag)) {
			SoftReference<Bitmap> os = this.mImageCache.get(path + name + imgTag);
			Bitmap bmp = os.get();
			if (bmp != null) {
				bmp.recycle();
			}
			this.mImageCache.remove(path + name + imgTag);
		}
	}

	/**
	 * 释放Cache中所有的bitmap
	 */
	public synchronized void releaseImageAll() {
		// Recycles every live bitmap before clear(); the map is not changed inside the loop, so
		// iterating keySet does not throw.
		if (this.mImageCache.size() > 0) {
			Set<String> keys = this.mImageCache.keySet();
			for (String key : keys) {
				SoftReference<Bitmap> os = this.mImageCache.get(key);
				Bitmap bmp = os.get();
				if (bmp != null) {
					bmp.recycle();
				}
			}
			this.mImageCache.clear();
		}
	}

	/**
	 * Returns false for null or fewer than 10 bytes; otherwise true when bytes 0-2, bytes 1-3 or
	 * bytes 6-9 equal the fixed values below.
	 */
	static public boolean isImage(byte[] img) {
		if (img == null || img.length < 10)
			return false;
		byte b1 = img[0];
		byte b2 = img[1];
		byte b3 = img[2];
		byte b4 = img[3];
		byte b7 = img[6];
		byte b8 = img[7];
		byte b9 = img[8];
		byte b10 = img[9];
		if ((b1 == 71 && b2 == 73 && b3 == 70)
				|| (b2 == 80 && b3 == 78 && b4 == 71)
				|| (b7 == 74 && b8 == 70 && b9 == 73 && b10 == 70)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads 1024-byte chunks until read() returns -1, holding the whole content in memory; an
	 * empty stream gives an empty array, not null. It closes inStream, so callers must not read it
	 * afterwards.
	 */
	static public byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		inStream.close();
		return outSteam.toByteArray();
	}

	/**
	 * Called on the Handler's thread with the decoded bitmap, which may be null, and the URL
	 * passed to loadBitmap.
	 */
	public interface ImageCallback {
		public void imageLoader(Bitmap bitmap, String imageUrl);
	}

	/**
	 * Compute the sample size as a function of minSideLength and
	 * maxNumOfPixels. minSideLength is used to specify that minimal width or
	 * height of a bitmap. maxNumOfPixels is used to specify the maximal size in
	 * pixels that is tolerable in terms of memory usage.
	 * 
	 * The function returns a sample size based on the constraints. Both size
	 * and minSideLength can be passed in as -1 which indicates no care of the
	 * corresponding constraint. The functions prefers returning a sample size
	 * that generates a smaller bitmap, unless minSideLength = -1.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize;
		double w = options.outWidth;
		double h = options.outHeight;

		// With the 921600 cap loadBitmap passes, a 3000x2000 image gives sqrt(6000000 / 921600) ≈
		// 2.55, floored to 2, so it decodes at 1500x1000; an 800x600 image gives 0, which the
		// decoder treats like 1.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.floor(Math
				.sqrt(w * h / maxNumOfPixels));
		// With minSideLength -1 the upper bound is fixed at 128; with minSideLength 100 on
		// 3000x2000 it would be min(30, 20) = 20.
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));

		// loadBitmap always passes minSideLength -1, so for it every branch here yields
		// lowerBound.
		if (upperBound < lowerBound) {
			initialSize = lowerBound;
		} else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			initialSize = 1;
		} else if (minSideLength != -1) {
			initialSize = upperBound;
		} else {
			initialSize = lowerBound;
		}
		return initialSize;
	}
}
