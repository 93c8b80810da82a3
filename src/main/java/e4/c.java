package e4;

/**
 * Thrown when a value cannot be encoded.
 */
public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
