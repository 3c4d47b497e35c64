// Stand-in for Material Components' RippleUtils (ripple colours from a colour list).
package q1;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class RippleUtils {
    public static ColorStateList a(ColorStateList colors) {
        return colors != null ? colors : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
