package protobuf;

/**
 * This fallback always throws, so values of unregistered types fail instead of being dropped
 * silently.
 */
public final class UnknownTypeEncoder implements e4.e_2 {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void a(Object value, Object encoderContext) {
        e4.f_2 context = (e4.f_2) encoderContext;
        String typeName = String.valueOf(value.getClass().getCanonicalName());
        throw new e4.c(typeName.length() != 0 ? "Couldn't find encoder for type ".concat(typeName) : new String("Couldn't find encoder for type "));
    }
}
