/*
 * Robolectric tests of which theme ThemedContext uses. A theme id of 0 is replaced by
 * Theme_AppCompat_Light, which the light-theme attribute then confirms. With a given theme id,
 * views inflated through the context resolve their attributes against that theme.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.imx.mp3x2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemedContextTest {

    @Test
    public void withoutAThemeTheAppThemeApplies() {
        // Passing 0 means no theme, and themeResId is expected to hold the fallback afterwards
        // rather than 0.
        ThemedContext context = new ThemedContext(RuntimeEnvironment.getApplication(), 0);
        TypedValue value = new TypedValue();
        assertTrue(context.getTheme().resolveAttribute(R.attr.colorSurface, value, true));
        assertEquals(R.style.Theme_AppCompat_Light, context.themeResId);
        assertTrue(context.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true) && value.data != 0);
    }

    @Test
    public void inflatesViewsWithTheGivenTheme() {
        ThemedContext context = new ThemedContext(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material);
        // After inflating with a null parent, the view's context is the ThemedContext itself, so
        // Theme_Material's isLightTheme reads as 0.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ts2, null);
        assertSame(context, view.getContext());
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        assertFalse(value.data != 0);
    }
}
