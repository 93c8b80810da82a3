package e4;

import java.io.IOException;

/**
 * Writes a value of type T as the fields of a message. The context is an f_2.
 */
public interface e_2<T> {
    void a(T value, Object context) throws IOException;
}
