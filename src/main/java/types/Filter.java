/*
 * Adds to g_2 a predicate, accept, that tests one value of type T.
 */
package types;

import od.g_2;

public interface Filter<T> extends g_2<T> {

    public abstract boolean accept(T p1);

}
