/*
 * Provides one eagerly created instance of this zc.b_2 implementation through the static field
 * shared.
 */
package net.dralafen;

public final class SharedInstanceHolder implements zc.b_2 {
    public static final SharedInstanceHolder shared = new SharedInstanceHolder();
}
