/*
 * Single-value context that a ValueEncoder writes into. It forwards one string or boolean to the
 * owning ProtobufEncoder, using the field and skipDefault flag that the encoder set just before
 * calling the value encoder.
 */
package protobuf;

import java.io.IOException;

import com.google.firebase.encoders.EncodingException;

public final class EncoderContext implements ValueEncoderContext {
    /**
     * The encoded flag blocks a second add. ProtobufEncoder resets it to false before each value
     * encoder call, because one context object is reused.
     */
    public boolean encoded = false;
    public boolean skipDefault = false;
    public FieldDescriptor fieldDescriptor;
    public final ProtobufEncoder encoder;

    public EncoderContext(ProtobufEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.encoded = true;
            // The string goes through the encoder's full type dispatch, so an empty string is
            // dropped when skipDefault is set.
            this.encoder.encodeValue(this.fieldDescriptor, value, this.skipDefault);
            return this;
        }
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.encoded = true;
            // Booleans go out as the integer 1 or 0, so false is omitted when skipDefault is set.
            this.encoder.encodeIntValue(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
            return this;
        }
    }
}
