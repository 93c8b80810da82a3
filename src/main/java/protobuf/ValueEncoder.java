/*
 * Unlike ObjectEncoder, it writes one value rather than tagged fields.
 */
package protobuf;

import java.io.IOException;

/**
 * Writes a value of type T as a single value through the context.
 */
public interface ValueEncoder<T> {
    void encode(T value, ValueEncoderContext context) throws IOException;
}
