// Stand-in for Material Components' MaterialColors (theme colour lookup).
package w0;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class MaterialColors {
    /** Resolves a colour theme attribute from the view's theme; throws if the theme lacks it. */
    public static int getColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            String name;
            try {
                name = context.getResources().getResourceName(attr);
            } catch (RuntimeException e) {
                name = "0x" + Integer.toHexString(attr);
            }
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " requires a value for the " + name + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
