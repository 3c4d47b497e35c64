/*
 * Checks that toString on a LambdaBase subclass built with super(3) and implementing TriFunction
 * gives the generic interface name, with every type argument fully qualified.
 */
package app.lambda;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.function.TriFunction;

public class LambdaBaseTest {

    static class Sum extends LambdaBase<Integer> implements TriFunction<Integer, Integer, Integer, Integer> {
        Sum() {
            super(3);
        }

        public Integer apply(Integer a, Integer b, Integer c) {
            return a + b + c;
        }
    }

    @Test
    public void toStringNamesTheInterface() {
        assertEquals("app.function.TriFunction<java.lang.Integer, java.lang.Integer, java.lang.Integer, java.lang.Integer>",
                new Sum().toString());
    }
}
