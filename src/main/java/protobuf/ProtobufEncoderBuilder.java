/*
 * Collects per-class encoders for building a ProtobufEncoder, with UnknownTypeEncoder as the
 * fallback for unregistered types.
 */
package protobuf;

import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoderBuilder implements EncoderConfig<ProtobufEncoderBuilder> {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap();
    public final ObjectEncoder<Object> fallbackEncoder;

    public final EncoderConfig registerEncoder(Class uType, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(uType, objectEncoder);
        // Registering an object encoder drops any value encoder for the same class, so the class
        // keeps one kind of encoder in these maps.
        this.valueEncoders.remove(uType);
        return this;
    }

    public ProtobufEncoderBuilder() {
        this.fallbackEncoder = UnknownTypeEncoder.INSTANCE;
    }
}
