/*
 * Builds and maintains a Material button's background: a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable of shape drawables (surface, then background),
 * with a white shape drawable as the ripple mask. updateBackground builds the whole tree from the
 * helper's fields (shape, tint, stroke, insets, padding offsets, elevation) and installs it on the
 * button. The layer getters find the layers again by fixed indices, so they return null until
 * updateBackground has run. setShapeAppearance and refreshTint push later changes into the
 * existing layers without rebuilding, while updatePadding shifts padding and rebuilds unless
 * fallbackFlag is set.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.imx.mp3x2.R;

import q1.RippleUtils;
import s1.MaterialShapeDrawable;
import s1.ShapeAppearanceModel;
import s1.Shapeable;
import w0.MaterialColors;

public class MaterialButtonHelper {
    /**
     * Shape used by every rebuild in updateBackground, so it must be set before that call.
     */
    public ShapeAppearanceModel shapeAppearance;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable innerDrawable;
    public LayerDrawable rippleDrawable;

    /**
     * Stores the shape for future rebuilds and also applies it to whichever layers already exist.
     * Writing drawableState directly and then calling invalidateSelf forces a redraw. Each getter
     * walks the ripple tree again, so before the first updateBackground all three checks fail and
     * only the field changes.
     */
    public void setShapeAppearance(ShapeAppearanceModel shape) {
        this.shapeAppearance = shape;
        if (this.getBackgroundLayer() != null) {
            MaterialShapeDrawable background = this.getBackgroundLayer();
            background.drawableState.shapeAppearanceModel = shape;
            background.invalidateSelf();
        }

        if (this.getSurfaceLayer() != null) {
            MaterialShapeDrawable surface = this.getSurfaceLayer();
            surface.drawableState.shapeAppearanceModel = shape;
            surface.invalidateSelf();
        }

        if (this.getInnerShape() != null) {
            this.getInnerShape().setShapeAppearanceModel(shape);
        }
    }

    /**
     * Saves the new top and bottom offsets and moves the padding by the difference only, so
     * padding set elsewhere is kept. For example, with old top 4, new top 10 and padding top 20,
     * the new top padding is 26.
     */
    public final void updatePadding(int top, int bottom) {
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldTop = this.paddingTopOffset;
        int oldBottom = this.paddingBottomOffset;
        this.paddingBottomOffset = bottom;
        this.paddingTopOffset = top;
        // The rebuild runs before the padding write so the new InsetDrawable already uses the new
        // offsets.
        if (!this.fallbackFlag) {
            this.updateBackground();
        }
        // Uses the padding values captured before the rebuild, so the offset difference is applied
        // only once.
        this.button.setPaddingRelative(paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    /**
     * getLayer and getInnerShape depend on this layout: ripple layer 0 is the InsetDrawable, which
     * wraps a LayerDrawable holding [surface, background], and the mask is the white shape.
     */
    public final void updateBackground() {
        MaterialShapeDrawable background = new MaterialShapeDrawable(this.shapeAppearance);
        background.initializeElevationOverlay(this.button.getContext());
        background.setTintList(this.backgroundTint);
        PorterDuff.Mode tintMode = this.backgroundTintMode;
        if (tintMode != null) {
            background.setTintMode(tintMode);
        }

        background.setStroke(this.strokeWidth, this.strokeColor);
        MaterialShapeDrawable surface = new MaterialShapeDrawable(this.shapeAppearance);
        // The surface fill is transparent, so only its stroke shows, in colorSurface or
        // transparent depending on useSurfaceColor.
        surface.setTint(Color.TRANSPARENT);
        int surfaceColor;
        if (this.useSurfaceColor) {
            surfaceColor = MaterialColors.getColor(this.button, R.attr.colorSurface);
        } else {
            surfaceColor = Color.TRANSPARENT;
        }

        surface.setStroke(this.strokeWidth, surfaceColor);
        MaterialShapeDrawable mask = new MaterialShapeDrawable(this.shapeAppearance);
        // innerDrawable is replaced by the new mask on each rebuild.
        this.innerDrawable = mask;
        mask.setTint(Color.WHITE);
        ColorStateList rippleColors = RippleUtils.a(this.rippleColor);
        Drawable[] layers = new Drawable[]{surface, background};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int left = this.insetLeft;
        int top = this.paddingTopOffset;
        int right = this.insetRight;
        int bottom = this.paddingBottomOffset;
        // Horizontal insets come from insetLeft and insetRight; vertical insets come from the
        // padding offsets that updatePadding maintains.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        Drawable maskDrawable = this.innerDrawable;
        RippleDrawable ripple = new RippleDrawable(rippleColors, insetDrawable, maskDrawable);
        this.rippleDrawable = ripple;
        this.button.setInternalBackground(ripple);
        // Reads the layer back from the ripple just installed, then passes elevation to its o
        // method as the last step.
        MaterialShapeDrawable backgroundLayer = this.getBackgroundLayer();
        if (backgroundLayer != null) {
            backgroundLayer.o(this.elevation);
        }

    }

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shape) {
        this.shapeAppearance =shape;
        this.button=button;
    }

    /**
     * Returns the ripple's mask layer: index 2 when there are more than two layers, index 1 when
     * there are exactly two, and null when there is no ripple or fewer layers. The ripple from
     * updateBackground holds content plus mask, so index 1 is used.
     */
    public Shapeable getInnerShape() {
        Shapeable shapeable = null;
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                shapeable = (Shapeable)this.rippleDrawable.getDrawable(2);
            } else {
                shapeable = (Shapeable)this.rippleDrawable.getDrawable(1);
            }
        }

        return shapeable;
    }

    public MaterialShapeDrawable getBackgroundLayer() {
        return this.getLayer(false);
    }

    /**
     * true selects LayerDrawable index 0 (surface) and false selects index 1 (background). The
     * casts assume the tree built by updateBackground; any other drawable at layer 0 throws
     * ClassCastException.
     */
    public final MaterialShapeDrawable getLayer(boolean surface) {
        MaterialShapeDrawable layer = null;
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0) {
            layer = (MaterialShapeDrawable)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }

        return layer;
    }

    public final MaterialShapeDrawable getSurfaceLayer() {
        return this.getLayer(true);
    }

    /**
     * Reapplies both strokes from the current fields without rebuilding. The surface stroke is
     * updated only when the background layer also exists.
     */
    public final void refreshTint() {
        MaterialShapeDrawable background = this.getBackgroundLayer();
        MaterialShapeDrawable surface = this.getSurfaceLayer();
        if (background != null) {
            background.setStroke(this.strokeWidth, this.strokeColor);
            if (surface != null) {
                int width = this.strokeWidth;
                int surfaceColor;
                if (this.useSurfaceColor) {
                    surfaceColor = MaterialColors.getColor(this.button, R.attr.colorSurface);
                } else {
                    surfaceColor = Color.TRANSPARENT;
                }

                surface.setStroke(width, surfaceColor);
            }
        }

    }

    public int insetRight;
    public int unusedOffset;
    public int paddingTopOffset;
    public int paddingBottomOffset;
    /**
     * Stroke width shared by the background and surface layers.
     */
    public int strokeWidth;
    public int insetLeft;
    public int elevation;
    public boolean hasStateChanged;
    public boolean useSurfaceColor = false;
    public boolean fallbackFlag = false;
    public boolean backgroundReady = false;
 /**
  * Button whose padding and background this helper writes.
  */
 public final MaterialButton button;
}
