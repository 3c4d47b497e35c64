// Stand-in for Material Components' Shapeable (something whose shape can be set).
package s1;

public interface Shapeable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
