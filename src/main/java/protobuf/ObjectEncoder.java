/*
 * Implementations call context.add once per field, as the example's lambdas do.
 */
package protobuf;

import java.io.IOException;

/**
 * Writes a value of type T as the fields of a message.
 */
public interface ObjectEncoder<T> {
    void encode(T value, ObjectEncoderContext context) throws IOException;
}
