/*
 * Picasso transformation that shrinks the image fivefold, draws it faint and blurs it with
 * FastBlur, returning the new bitmap and recycling the source.
 */
package ru.melmeno.tickets.utils.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

import ru.melmeno.tickets.utils.FastBlur;

public class BlurTransform implements Transformation {
  @Override
  public Bitmap transform(Bitmap source) {
    float smallestSide = 5;
    float blurRadius   = 2;
    // Float division then truncation: a 1000x503 source gives a 200x100 bitmap.
    int   scaledWidth  = (int) (source.getWidth() / smallestSide);
    int   scaledHeight = (int) (source.getHeight() / smallestSide);
    // Scale the source bitmap down
    Bitmap smallBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas      = new Canvas(smallBitmap);
    canvas.scale(1 / smallestSide, 1 / smallestSide);
    Paint mPaint = new Paint();
    mPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
    mPaint.setColor(Color.BLACK);
    // 255 * 0.167 truncates to 42, about a sixth of full opacity.
    mPaint.setAlpha((int) (255 * 0.167f));
    canvas.drawBitmap(source, 0, 0, mPaint);

    // Blur the bitmap
    Bitmap blurredBitmap = FastBlur.doBlur(smallBitmap, (int) blurRadius, true);

    // Picasso expects the source recycled when a different bitmap is returned.
    source.recycle();

    return blurredBitmap;
  }

  @Override
  public String key() {
    return "blur";
  }
}
