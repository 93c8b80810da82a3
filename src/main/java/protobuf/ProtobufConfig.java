/*
 * Annotation object built in code. annotationType reports ProtobufAnnotation, the same class it is
 * keyed by in FieldDescriptor.properties.
 */
package protobuf;

import java.lang.annotation.Annotation;

/**
 * A field's tag and integer encoding.
 */
public final class ProtobufConfig implements ProtobufAnnotation {
    public final int tag;
    public final Encoding encoding;

    public ProtobufConfig(int tag, Encoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtobufAnnotation.class;
    }
}
