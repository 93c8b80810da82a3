package e4;

import java.lang.annotation.Annotation;
import java.util.Map;

/**
 * A field of an encoded message: its name and its annotations, keyed by annotation type.
 */
public final class d_2 {
    public final String a;
    public final Map<Class<?>, Annotation> b;

    public d_2(String name, Map<Class<?>, Annotation> properties, Object unused) {
        this.a = name;
        this.b = properties;
    }
}
