// Stand-in for Material Components' ShapeAppearanceModel (reduced to one corner size).
package s1;

public class ShapeAppearanceModel {
    /** Corner radius in pixels. */
    public float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
