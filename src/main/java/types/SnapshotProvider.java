/*
 * Declares one getter, getSnapshot, which returns an l_2 typed by T.
 */
package types;

import od.l_2;

public interface SnapshotProvider<T> {

    public abstract l_2<T> getSnapshot();

}
