package e4;

import java.io.IOException;

/**
 * Writes a value of type T as a single value through the context.
 */
public interface g_2<T> {
    void a(T value, h_2 context) throws IOException;
}
