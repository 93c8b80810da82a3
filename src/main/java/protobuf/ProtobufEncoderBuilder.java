package protobuf;

import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoderBuilder implements f4.a_2<ProtobufEncoderBuilder> {
    public final Map<Class<?>, e4.e_2<?>> objectEncoders = new HashMap();
    public final Map<Class<?>, e4.g_2<?>> valueEncoders = new HashMap();
    public final e4.e_2<Object> fallbackEncoder;

    /**
     * Registering an object encoder removes any value encoder for the same class, so a class keeps
     * only one of the two.
     */
    public final f4.a_2 a(Class uType, e4.e_2 objectEncoder) {
        this.objectEncoders.put(uType, objectEncoder);
        this.valueEncoders.remove(uType);
        return this;
    }

    /**
     * Types with no registered encoder reach UnknownTypeEncoder and fail.
     */
    public ProtobufEncoderBuilder() {
        this.fallbackEncoder = UnknownTypeEncoder.INSTANCE;
    }
}
