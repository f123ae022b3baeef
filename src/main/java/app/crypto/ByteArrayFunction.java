/*
 * Interface for a function that combines two byte arrays into a new byte array and may throw
 * GeneralSecurityException.
 */
package app.crypto;

import java.security.GeneralSecurityException;

public interface ByteArrayFunction {
   byte[] compute(byte[] first, byte[] second) throws GeneralSecurityException;
}
