/*
 * Checked exception that keeps an ErrorDetails value next to either a message string or a
 * LoadFailure cause.
 */
package app.ads;

public final class AdLoadException extends Exception {
    public final ErrorDetails details;

    public AdLoadException(String message, ErrorDetails details) {
        super(message);
        this.details = details;
    }

    public AdLoadException(LoadFailure cause, ErrorDetails details) {
        super(cause);
        this.details = details;
    }
}
