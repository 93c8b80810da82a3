package e4;

import java.io.IOException;

/**
 * Target that a value encoder writes its one value to.
 */
public interface h_2 {
    h_2 a(String value) throws IOException;

    h_2 b(boolean value) throws IOException;
}
