/*
 * Draws its drawable as a circle in place of the usual ImageView rendering. onDraw converts the
 * drawable to a bitmap, maps it with a scale-and-translate matrix onto a BitmapShader, fills a
 * circle with it, then strokes an optional border. The constructor reads the border width and
 * color once, so both stay fixed for the view's life.
 */
package com.teltavia.basecomponet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.teltavia.basecomponet.R;

/**
 * 圆形图片：图片按centerCrop铺满后裁成圆形，可带描边(civ_border_width、civ_border_color)
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private final int mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The border color defaults to white and the width to 0, and a width of 0 skips the border in
     * onDraw.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.WHITE));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until the content area left after padding has a positive size.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // The circle fits the shorter side; for example, 100x80 content gives a radius of 40,
        // centred in the padded area.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        Bitmap bitmap = toBitmap(getDrawable(), contentWidth, contentHeight);
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // centerCrop：按较大的比例缩放，使图片铺满圆形区域
            float scale = Math.max(contentWidth / (float) bitmap.getWidth(), contentHeight / (float) bitmap.getHeight());
            // Worked case: a 200x100 bitmap in 100x80 content gives scale max(0.5, 0.8) = 0.8. The
            // bitmap then covers 160x80, and the translate shifts it 30 left of the content edge
            // to centre it.
            mShaderMatrix.setScale(scale, scale);
            mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(mShaderMatrix);
            mBitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, mBitmapPaint);
        }
        if (mBorderWidth > 0) {
            // Halving the width keeps the stroke inside the circle: a width of 4 at radius 40 is
            // stroked at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is reused; any other drawable is rendered into a new
        // ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a plain color, fall back to the content
        // size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
