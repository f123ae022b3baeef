/*
 * Declares one getter, getSource, which returns a d_2 typed by T.
 */
package types;

import od.d_2;

public interface SourceProvider<T> {

    public abstract d_2<T> getSource();

}
