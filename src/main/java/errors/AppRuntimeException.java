package errors;

/**
 * Class representing a runtime exception.
 */
public final class AppRuntimeException extends RuntimeException {

    /**
     * Constructor to create a runtime exception with the specified message.
     *
     * @param message The message.
     */
    public AppRuntimeException(String message) {
        super(message);
    }
}
