/*
 * Accepts a string or a boolean, and each add returns the context for chaining.
 */
package protobuf;

import java.io.IOException;

/**
 * Target that a value encoder writes its one value to.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
