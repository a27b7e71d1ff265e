/*
 * Shows its image as a circle. Every drawable that is set, whether directly, from a resource or
 * from a URI, is turned into a bitmap, cropped to a centered square, masked to a circle and cached
 * in bm. onDraw stretches that cached bitmap over the whole view, builds it first if it is
 * missing, and falls back to normal ImageView drawing when none can be made. The shared paint is
 * reset before each use because the circle step leaves it in SRC_IN mode.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView
{
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	/**
	 * Color drawables, and drawables with no intrinsic size, are turned into a 1x1 bitmap of this
	 * size.
	 */
	private static final int COLORDRAWABLE_DIMENSION = 1;

	private static final int DEFAULT_BORDER_WIDTH = 0;
	private static final int DEFAULT_BORDER_COLOR = 0;

	private Paint paint = new Paint();
	private Bitmap bm;

	public CircleImageView(Context context)
	{
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (null != bm)
		{
			Rect rec_src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
			// The whole cached square is drawn over the full view bounds, so a view that is not
			// square stretches the circle into an oval.
			Rect rec_dst = new Rect(0, 0, this.getWidth(), this.getHeight());
			paint.reset();
			canvas.drawBitmap(bm, rec_src, rec_dst, paint);
		}
		else
		{
			// Build the circular bitmap lazily from the current drawable
			setImageDrawable(getDrawable());
			if (null != bm)
			{
				Rect rec_src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
				Rect rec_dst = new Rect(0, 0, this.getWidth(), this.getHeight());
				paint.reset();
				canvas.drawBitmap(bm, rec_src, rec_dst, paint);
			}
			else
			{
				super.onDraw(canvas);
			}
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		// paint is assigned only by its field initializer, which runs after super(), so it is null
		// only while the ImageView constructor is still running; in that case bm stays null and
		// onDraw builds the circle later.
		if (drawable == null || paint == null)
		{
			if (bm != null)
				{
					bm.recycle();
				}
			bm = null;
			return;
		}
		else
		{
			Bitmap bmpOrg = getBitmapFromDrawable(drawable);
			Bitmap bmpCircle = getCircleBitmap(bmpOrg, 14);
			if (bm != null)
			{
				bm.recycle();
			}
			bm = bmpCircle;
			// getBitmapFromDrawable hands back a BitmapDrawable's own bitmap, which the drawable
			// still uses, so only a freshly rendered bitmap is recycled once the circle has been
			// copied from it.
			if (!(drawable instanceof BitmapDrawable))
			{
				bmpOrg.recycle();
			}
		}
	}

	@Override
	public void setImageResource(int resId)
	{
		super.setImageResource(resId);
		// Passing the resolved drawable back through the override rebuilds the circle bitmap for
		// the new resource.
		setImageDrawable(getDrawable());
	}

	@Override
	public void setImageURI(Uri uri)
	{
		super.setImageURI(uri);
		setImageDrawable(getDrawable());
	}

	private Bitmap getBitmapFromDrawable(Drawable drawable)
	{
		if (drawable == null)
		{
			return null;
		}
		if (drawable instanceof BitmapDrawable)
		{
			return ((BitmapDrawable) drawable).getBitmap();
		}
		try
		{
			Bitmap bitmap = null;
			if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
			{
				bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
			}
			else
			{
				// Scale down so that the larger overflow side fits into 512 px
				int intrinsicWidth = drawable.getIntrinsicWidth();
				int intrinsicHeight = drawable.getIntrinsicHeight();
				int mWidth = 512;
				int mHeight = 512;
				// Only the side that overflows 512 by more is clamped, and the other side keeps
				// the ratio. For example, 1024x768 overflows by 512 and 256, so the height becomes
				// 768*512/1024 = 384, giving 512x384. A 300x200 drawable overflows on neither side
				// and keeps its own size.
				if (intrinsicWidth - mWidth > intrinsicHeight - mHeight && intrinsicWidth - mWidth > 0)
				{
					mHeight = drawable.getIntrinsicHeight() * mWidth / drawable.getIntrinsicWidth();
				}
				else if (intrinsicWidth - mWidth <= intrinsicHeight - mHeight && intrinsicHeight - mHeight > 0)
				{
					mWidth = drawable.getIntrinsicWidth() * mHeight / drawable.getIntrinsicHeight();
				}
				else
				{
					mWidth = intrinsicWidth;
					mHeight = intrinsicHeight;
				}
				bitmap = Bitmap.createBitmap(mWidth, mHeight, BITMAP_CONFIG);
			}
			Canvas canvas = new Canvas(bitmap);
			// The bounds are set to the bitmap size so that the drawable scales to fill it
			// exactly.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		}
		catch (OutOfMemoryError e)
		{
			// When memory runs out, the method returns null instead of a bitmap.
			return null;
		}
	}

	private Bitmap getCircleBitmap(Bitmap bitmap, int pixels)
	{
		int minWH = 0;// 对非正方形进行处理，按最窄边
		if (bitmap.getHeight() < bitmap.getWidth())
		{
			minWH = bitmap.getHeight();
		}
		else
		{
			minWH = bitmap.getWidth();
		}
		Rect rec_src = new Rect(0, 0, minWH, minWH);

		// This centers the square crop. For a 512x384 bitmap, minWH is 384, srcLeft is (512-384)/2
		// = 64 and srcTop is 0.
		int srcLeft = (bitmap.getWidth() - minWH) / 2;
		int srcTop = (bitmap.getHeight() - minWH) / 2;
		Rect src = new Rect(srcLeft, srcTop, srcLeft + minWH, srcTop + minWH);
		Bitmap output = Bitmap.createBitmap(minWH, minWH, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		if (paint == null) paint = new Paint();

		// A second drawable set before the next onDraw finds the paint still in SRC_IN.
		paint.reset();
		paint.setAntiAlias(true);
		// The alpha is 0, so the canvas starts fully transparent and the area outside the circle
		// stays clear.
		canvas.drawARGB(0, 240, 229, 223);
		paint.setColor(0xfff5e7dd);
		// With SRC_IN only the circle's opaque coverage matters; its color never shows in the
		// output.
		canvas.drawCircle(minWH / 2, minWH / 2, minWH / 2, paint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn. The paint keeps this mode
		// afterwards, which is why onDraw and the next circle reset it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, rec_src, paint);
		return output;
	}
}
