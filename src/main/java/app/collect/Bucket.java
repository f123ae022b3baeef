/*
 * Declares a generic interface that extends Container with the same type parameter and adds no
 * members.
 */
package app.collect;

public interface Bucket<V> extends Container<V> {
}
