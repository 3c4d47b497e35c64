// Stand-in for the image loader's ImageView wrapper (weakly held view that receives images).
package c3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class b_2 {
    public WeakReference<View> a;
    /** Whether the view's measured size may be used as the target size. */
    public boolean b = true;

    public b_2(ImageView imageView) {
        if (imageView == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        this.a = new WeakReference<>(imageView);
    }

    /** Id of the wrapped view, used as the key of the engine's view-to-cache-key map. */
    public int a() {
        View view = a.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    /** The wrapped view, or null once it has been collected. */
    public View d() {
        return a.get();
    }

    /** Sets the drawable on the wrapped view; false if the view is gone. */
    public boolean b(Drawable drawable) {
        View view = a.get();
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
            return true;
        }
        return false;
    }

    /** Sets the bitmap on the wrapped view; false if the view is gone. */
    public boolean c(Bitmap bitmap) {
        View view = a.get();
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    /** Reads an int field of ImageView (e.g. "mMaxWidth"); 0 on failure or when unbounded. */
    public static int c(ImageView view, String fieldName) {
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = field.getInt(view);
            if (value > 0 && value < Integer.MAX_VALUE) {
                return value;
            }
        } catch (Exception e) {
            L.d("Can't read ImageView field %s: %s", fieldName, e);
        }
        return 0;
    }
}
