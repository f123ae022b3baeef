/*
 * Firebase exception subtype that carries only a message string.
 */
package app.error;

import com.google.firebase.FirebaseException;

public final class AppException extends FirebaseException {
    
    public AppException(String string) {
        super(string);
    }
}
