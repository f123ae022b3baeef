/*
 * Declares one getter, getSink, which returns a k_2; T appears in no member.
 */
package types;

import ae.k_2;

public interface SinkProvider<T> {

    public abstract k_2 getSink();

}
