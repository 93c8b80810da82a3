package protobuf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Key under which a field's ProtobufConfig is stored in its properties.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtobufAnnotation {
}
