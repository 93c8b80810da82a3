/*
 * Each add returns a context, which lets encoders chain field writes the way the example's Person
 * encoder does.
 */
package protobuf;

import java.io.IOException;

/**
 * Target that an object encoder writes fields to.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;
}
