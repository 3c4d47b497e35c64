// Stand-in for the image loader's target image size (width x height).
package f0;

public class j_2 {
    public final int b;
    public final int c;

    public j_2(int width, int height) {
        this.b = width;
        this.c = height;
    }
}
