/*
 * Fallback object encoder that rejects every value by throwing EncodingException with the value's
 * class name.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

public final class UnknownTypeEncoder implements ObjectEncoder {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object value, ObjectEncoderContext context) {
        // String.valueOf turns a null canonical name, as anonymous classes have, into the text
        // null.
        String typeName = String.valueOf(value.getClass().getCanonicalName());
        throw new EncodingException("Couldn't find encoder for type " + typeName);
    }
}
