package e4;

import java.io.IOException;

/**
 * Target that an object encoder writes fields to.
 */
public interface f_2 {
    f_2 c(d_2 field, int value) throws IOException;

    f_2 d(d_2 field, Object value) throws IOException;

    f_2 e(d_2 field, long value) throws IOException;
}
