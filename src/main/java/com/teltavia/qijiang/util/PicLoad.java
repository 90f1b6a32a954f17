/*
 * Static helpers fetch images through one shared ImageLoader and hand them to views or listeners,
 * optionally cropped with rounded corners. Each fetch deals both with a bitmap that loadBitmap
 * returns at once and with one passed later to an ImageCallback, and updates the view the same way
 * in both places. Null or empty URLs are ignored and produce no callback.
 */
package com.teltavia.qijiang.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.teltavia.qijiang.util.ImageLoader.ImageCallback;

public class PicLoad {
	/**
	 * Its cache and files are shared by every view that loads through this class.
	 */
	public static ImageLoader imageLoader = new ImageLoader();

	/**
	 * The progress bar is hidden only when a non-null bitmap arrives; only the immediate path also
	 * enables the view.
	 */
	public static void getImage(final ImageView imageview,String imgTag, String imgUrl, final ProgressBar pb) {
		if (imgUrl != null && imgUrl.length() != 0)
		{
			Bitmap bitmap = imageLoader.loadBitmap(imgUrl,imgTag, new ImageCallback() {

				@Override
				public void imageLoader(Bitmap bitmap, String imageUrl) {
					if (bitmap != null)
					{
						imageview.setImageBitmap(bitmap);
						imageview.setVisibility(View.VISIBLE);
						if(pb != null){
							pb.setVisibility(View.GONE);
						}
					}
				}
			});

			if (bitmap != null)
			{
				imageview.setImageBitmap(bitmap);
				imageview.setVisibility(View.VISIBLE);
				imageview.setEnabled(true);
				if(pb != null){
					pb.setVisibility(View.GONE);
				}
			}
		}
	}

	public static void getImage(final ImageView imageview,String imgTag, String imgUrl, final ProgressBar pb , ImageCallback callBack) {
		if (imgUrl != null && imgUrl.length() != 0)
		{
			Bitmap bitmap = null;
			
			// A supplied callback replaces the default one, so the late result is the caller's to
			// show, while an immediate bitmap still updates the view here.
			if(callBack == null){
				bitmap = imageLoader.loadBitmap(imgUrl,imgTag, new ImageCallback() {

					@Override
					public void imageLoader(Bitmap bitmap, String imageUrl) {
						if (bitmap != null)
						{
							imageview.setEnabled(true);
							imageview.setImageBitmap(bitmap);
							imageview.setVisibility(View.VISIBLE);
							if(pb != null){
								pb.setVisibility(View.GONE);
							}
						}
					}
				});
			}else{
				bitmap = imageLoader.loadBitmap(imgUrl,imgTag, callBack);
			}

			if (bitmap != null)
			{
				imageview.setImageBitmap(bitmap);
				imageview.setVisibility(View.VISIBLE);
				imageview.setEnabled(true);
				if(pb != null){
					pb.setVisibility(View.GONE);
				}
			}
		}
	}

	public static void getImage(final ImageView imageview,String imgTag, String imgUrl) {
		// A null progress bar means no bar is touched.
		getImage(imageview, imgTag, imgUrl, null);
	}

	public interface BitmapListener{
		public void onBitmapChange(Bitmap bitmap);
	}

	/**
	 * 获取图片
	 * @param imgTag
	 * @param imgUrl
	 * @param bitmapListener
     */
	public static void getBitmap(final String imgTag, String imgUrl , final BitmapListener bitmapListener) {
		if (imgUrl != null && imgUrl.length() != 0)
		{
			Bitmap bitmap = imageLoader.loadBitmap(imgUrl,imgTag, new ImageCallback() {

				@Override
				public void imageLoader(Bitmap bitmap, String imageUrl) {

					// bitmapListener must be non-null, and on this late path it may receive null.
					bitmapListener.onBitmapChange(bitmap);
				}
			});

			if (bitmap != null)
			{

				bitmapListener.onBitmapChange(bitmap);
			}
		}
	}
	/**
	 * 获取圆角图片
	 * @param imageview
	 * @param imgTag
	 * @param imgUrl
	 * @param bitmapListener
     */
	public static void getRoundedImage(final ImageView imageview,String imgTag, String imgUrl ,final BitmapListener bitmapListener) {
		if (imgUrl != null && imgUrl.length() != 0)
		{
			Bitmap bitmap = imageLoader.loadBitmap(imgUrl,imgTag, new ImageCallback() {

				@Override
				public void imageLoader(Bitmap bitmap, String imageUrl) {
					if (bitmap != null)
					{
						if(bitmapListener != null){
							bitmapListener.onBitmapChange(bitmap);
						}
						// The listener gets the uncropped bitmap; only the view gets the rounded
						// copy.
						Bitmap city = getRoundedCornerBitmap(bitmap);
						imageview.setImageBitmap(city);
					}
				}
			});

			if (bitmap != null)
			{
				if(bitmapListener != null){
					bitmapListener.onBitmapChange(bitmap);
				}
				bitmap = getRoundedCornerBitmap(bitmap);
				imageview.setImageBitmap(bitmap);
			}
		}
	}
	
	public static Bitmap getBitmap(String imgTag, String imgUrl) {
		Bitmap bitmap = null;
		if (imgUrl != null && imgUrl.length() != 0)
		{
			// The empty callback drops a late result, so this returns a bitmap only when one is
			// ready at once, else null.
			bitmap = imageLoader.loadBitmap(imgUrl,imgTag, new ImageCallback() {

				@Override
				public void imageLoader(Bitmap bitmap, String imageUrl) {
				}
			});
		}
		return bitmap;
	}


	/**
	 * 设置圆角的bitmap
	 * @param bitmap
	 * @return
     */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
			// A new ARGB_8888 bitmap is drawn; the source bitmap is left unchanged.
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(rect);
			// Integer division: a width of 100 or 101 gives a radius of 50, so a square bitmap
			// becomes a circle.
			final float roundPx = bitmap.getWidth()/2;
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			// SRC_IN keeps the bitmap's pixels only where the mask was painted; the corners stay
			// transparent from drawARGB(0, 0, 0, 0).
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
	
}
