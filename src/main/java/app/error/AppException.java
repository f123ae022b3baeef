package app.error;

import h9.f_2;

/**
 * Adds no state. It only passes the message string to f_2.
 */
public final class AppException extends f_2 {
    
    public AppException(String string) {
        super(string);
    }
}
