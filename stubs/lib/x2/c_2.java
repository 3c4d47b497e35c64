// Stand-in for the image loader's display options.
package x2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class c_2 {
    /** Post-processes a bitmap before it is displayed. */
    public interface Processor {
        Bitmap a(Bitmap bitmap);
    }

    /** Puts a bitmap into a view wrapper. */
    public interface Displayer {
        void a(Bitmap bitmap, c3.b_2 imageAware);
    }

    /** Resource id of the image shown while loading (0 = none). */
    public int a;
    /** Resource id of the image shown for an empty uri (0 = none). */
    public int b;
    /** Drawable shown while loading. */
    public Drawable d;
    /** Drawable shown for an empty uri. */
    public Drawable e;
    /** Clear the view before loading when there is no loading image. */
    public boolean g;
    /** Load and display on the calling thread. */
    public boolean s;
    /** Post-processor, null by default. */
    public Processor p;
    /** Displayer; by default sets the bitmap on the wrapped ImageView. */
    public Displayer q = (bitmap, imageAware) -> imageAware.c(bitmap);
}
