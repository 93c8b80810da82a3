package f4;

/**
 * Encoder configuration that object encoders are registered with.
 */
public interface a_2<T> {
    a_2 a(Class type, e4.e_2 encoder);
}
