/*
 * Field key passed to every add call. The example stores the field's ProtobufConfig in properties
 * under ProtobufAnnotation.class.
 */
package protobuf;

import java.lang.annotation.Annotation;
import java.util.Map;

/**
 * A field of an encoded message: its name and its annotations, keyed by annotation type.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Annotation> properties;

    public FieldDescriptor(String name, Map<Class<?>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }
}
