/*
 * registerEncoder returns a config, so registrations can be chained.
 */
package protobuf;

/**
 * Encoder configuration that object encoders are registered with.
 */
public interface EncoderConfig<T> {
    EncoderConfig registerEncoder(Class type, ObjectEncoder encoder);
}
