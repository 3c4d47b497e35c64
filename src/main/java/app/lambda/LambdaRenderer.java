package app.lambda;

/**
 * Single instance that LambdaBase requires before it renders a lambda's name.
 */
public final class LambdaRenderer {
    public static final LambdaRenderer instance = new LambdaRenderer();

    private LambdaRenderer() {
    }
}
