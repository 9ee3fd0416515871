/*
 * Shows the view's image cropped to a circle that fills the smaller side, scaled to cover the view
 * and centred, with an optional ring over its edge. Every setImage* override leads into setBitmap,
 * which turns the current drawable into a bitmap, wraps it in a clamped BitmapShader on
 * bitmapPaint and invalidates. onDraw then fits that shader to the current size through
 * shaderMatrix on every pass. Border width and colour are read from XML attributes once, in the
 * constructor.
 */
package com.solmevan.coach.view;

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
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solmevan.coach.R;

/**
 * 圆形头像：图片居中裁剪成圆形，可带边框（border_width、border_color）
 */
public class CircleImageView extends ImageView {
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	/**
	 * Width in pixels, 0 when the attribute is missing; it both shrinks the image circle and sets
	 * the ring's stroke width.
	 */
	private int borderWidth;
	private Bitmap bitmap;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		setBitmap();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		setBitmap();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		setBitmap();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		setBitmap();
	}

	private void setBitmap() {
		bitmap = getBitmapFromDrawable(getDrawable());
		// 父类构造中调用时 bitmapPaint 还是 null，构造方法最后会再调用一次
		if (bitmapPaint != null) {
			bitmapPaint.setShader(bitmap == null ? null
					: new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		invalidate();
	}

	private static Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables other than BitmapDrawable are drawn once at their intrinsic size; a size below
		// 1, as a plain colour reports, becomes 1 pixel so createBitmap gets valid dimensions.
		Bitmap bm = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bm;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		float width = getWidth();
		float height = getHeight();
		float radius = Math.min(width, height) / 2;
		// 居中裁剪：按较大的比例缩放，使图片铺满整个圆
		float scale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate((width - bitmap.getWidth() * scale) / 2,
				(height - bitmap.getHeight() * scale) / 2);
		bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
		canvas.drawCircle(width / 2, height / 2, radius - borderWidth, bitmapPaint);
		if (borderWidth > 0) {
			// A stroke is centred on its path, so radius - borderWidth / 2 places the ring between
			// radius - borderWidth and radius, just outside the image circle; radius 50 and width
			// 4 stroke from 46 to 50.
			canvas.drawCircle(width / 2, height / 2, radius - borderWidth / 2f, borderPaint);
		}
	}
}
