/*
 * Marker interface with no members.
 */
package app.crypto;

public interface Tagged {
}
