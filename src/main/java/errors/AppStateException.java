package errors;

/**
 * Class representing an illegal state exception.
 */
public final class AppStateException extends IllegalStateException {

    /**
     * Constructor to create an illegal state exception with the specified message.
     *
     * @param message The message.
     */
    public AppStateException(String message) {
        super(message);
    }
}
