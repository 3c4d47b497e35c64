/*
 * Robolectric tests of MaterialButtonHelper on a MaterialButton themed with Theme_AppCompat_Light.
 * The first test sets the stroke, surface and elevation fields directly and calls
 * updateBackground. It checks that the ripple becomes the button's background with background and
 * surface layers inside it, and that later setShapeAppearance and refreshTint calls reach those
 * layers. The second test checks that updatePadding shifts both the button's vertical padding and
 * the ripple's inset.
 */
package button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.imx.mp3x2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import s1.ShapeAppearanceModel;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
    final MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light));
    final MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeAppearanceModel(4));

    @Test
    public void buildsARippleOverSurfaceAndBackgroundLayers() {
        ShapeAppearanceModel later = new ShapeAppearanceModel(12);
        // Before updateBackground no layers exist, so this shape is only stored and
        // getBackgroundLayer is still null.
        helper.setShapeAppearance(later);
        assertNull(helper.getBackgroundLayer());
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.useSurfaceColor = true;
        helper.elevation = 5;
        helper.updateBackground();

        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        assertSame(helper.rippleDrawable, ripple);
        assertSame(helper.innerDrawable, helper.getInnerShape());
        // The background layer takes strokeColor. The surface layer's stroke is expected to be
        // white while useSurfaceColor is true, and 0 after refreshTint once it is false.
        assertEquals(Color.RED, helper.getBackgroundLayer().strokeColor.getDefaultColor());
        assertEquals(Color.WHITE, helper.getSurfaceLayer().strokeColor.getDefaultColor());
        assertEquals(5f, helper.getBackgroundLayer().elevation, 0f);
        // The shape set before the layers existed is the one the layers are built with.
        assertSame(later, helper.getSurfaceLayer().drawableState.shapeAppearanceModel);

        ShapeAppearanceModel round = new ShapeAppearanceModel(20);
        helper.setShapeAppearance(round);
        assertSame(round, helper.getBackgroundLayer().drawableState.shapeAppearanceModel);
        assertSame(round, helper.getSurfaceLayer().drawableState.shapeAppearanceModel);
        // Calling setShapeAppearance after the build reaches all three shape drawables, including
        // the inner one.
        assertSame(round, ((s1.MaterialShapeDrawable) helper.innerDrawable).drawableState.shapeAppearanceModel);

        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.useSurfaceColor = false;
        helper.refreshTint();
        assertEquals(Color.BLUE, helper.getBackgroundLayer().strokeColor.getDefaultColor());
        assertEquals(0, helper.getSurfaceLayer().strokeColor.getDefaultColor());
    }

    @Test
    public void paddingFollowsTheOffsets() {
        button.setPaddingRelative(1, 20, 3, 20);
        // Offsets are applied as changes from the previous call. After the first call, top is 24
        // and bottom 26. The second call gives top 24 - 4 + 6 = 26 and bottom 26 - 6 + 2 = 22,
        // while start padding stays 1.
        helper.updatePadding(4, 6);
        helper.updatePadding(6, 2);
        assertEquals(20 + 6, button.getPaddingTop());
        assertEquals(20 + 2, button.getPaddingBottom());
        assertEquals(1, button.getPaddingStart());
        InsetDrawable inset = (InsetDrawable) helper.rippleDrawable.getDrawable(0);
        Rect insets = new Rect();
        inset.getPadding(insets);
        // The ripple's first layer is an InsetDrawable whose vertical insets equal the latest
        // offsets, 6 and 2.
        assertEquals(6, insets.top);
        assertEquals(2, insets.bottom);
    }
}
