/*
 * Turns a drawable resource into a Bitmap in one of two ways: it hands back the bitmap a
 * BitmapDrawable already holds, or it renders the drawable onto a new ARGB_8888 bitmap of the
 * drawable's intrinsic size.
 */
package tr.com.cyriro.lib.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtil {

    /**
     * Returns the drawable as a bitmap; other drawables are drawn at their intrinsic size. Returns
     * null for id 0, a missing resource or a drawable without a size.
     */
    public static Bitmap getBitmap(Context context, int drawableRes) {
        if (drawableRes == 0) {
            return null;
        }
        final Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(context, drawableRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable that reports -1 or 0 as a dimension, such as a plain colour, cannot size a
        // bitmap, so it gives null.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas or draw() paints at the wrong size; a 24x24 drawable
        // exactly fills its 24x24 bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
