// Stand-in for Material Components' MaterialShapeDrawable (a rounded GradientDrawable driven by a ShapeAppearanceModel).
package s1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class MaterialShapeDrawable extends GradientDrawable implements Shapeable {
    /** Holds the shape the drawable draws with. */
    public static class State {
        public ShapeAppearanceModel shapeAppearanceModel;

        public State(ShapeAppearanceModel shapeAppearanceModel) {
            this.shapeAppearanceModel = shapeAppearanceModel;
        }
    }

    public State drawableState;
    public float elevation;
    public int strokeWidth;
    public ColorStateList strokeColor;

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this.drawableState = new State(shapeAppearanceModel);
        setShape(RECTANGLE);
        applyShape();
    }

    private void applyShape() {
        ShapeAppearanceModel model = drawableState.shapeAppearanceModel;
        // Only one uniform corner radius is drawn, and a null model gives square corners, unlike
        // Material Components, which supports a corner size and treatment for each corner.
        float radius = model == null ? 0f : model.cornerSize;
        if (getCornerRadius() != radius) {
            setCornerRadius(radius);
        }
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        applyShape();
        super.draw(canvas);
    }

    /** Elevation overlays are not drawn by this stand-in; nothing to resolve from the context. */
    public void initializeElevationOverlay(Context context) {
    }

    /** Sets the elevation. */
    public void o(float elevation) {
        // Elevation is only stored and triggers a redraw; no shadow or elevation overlay is drawn,
        // unlike Material Components' MaterialShapeDrawable.
        if (this.elevation != elevation) {
            this.elevation = elevation;
            invalidateSelf();
        }
    }

    @Override
    public void setStroke(int width, ColorStateList colors) {
        this.strokeWidth = width;
        this.strokeColor = colors;
        super.setStroke(width, colors != null ? colors : ColorStateList.valueOf(Color.TRANSPARENT));
    }

    @Override
    public void setStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = ColorStateList.valueOf(color);
        super.setStroke(width, color);
    }
}
