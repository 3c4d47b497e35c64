/*
 * A function taking three arguments and returning one result.
 */
package app.function;

public interface TriFunction<P1, P2, P3, R> {

    R apply(P1 p1, P2 p2, P3 p3);
}
