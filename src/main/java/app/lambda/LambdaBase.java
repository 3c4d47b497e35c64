/*
 * Serializable base whose toString returns the text of the class's first generic interface, with a
 * leading "kotlin.jvm.functions." removed when present.
 */
package app.lambda;

import java.io.Serializable;
import java.util.Objects;

import checks.NullChecks;

public abstract class LambdaBase<R> implements Serializable {
    @Override
    public String toString() {
        Objects.requireNonNull(LambdaRenderer.instance);
        // The class must implement at least one interface, or indexing element 0 fails.
        String genericInterfaces = this.getClass().getGenericInterfaces()[0].toString();
        if (genericInterfaces.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so only the simple type name and its
            // type arguments remain.
            genericInterfaces = genericInterfaces.substring(21);
        }
        NullChecks.checkExpressionNotNull(genericInterfaces, "renderLambdaToString(this)");
        return genericInterfaces;
    }

    /**
     * @param arity number of parameters the function takes
     */
    public LambdaBase(int arity) {}
}
