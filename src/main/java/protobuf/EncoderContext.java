package protobuf;

import java.io.IOException;

/**
 * Single-use writer for a value encoder. ProtobufEncoder sets the field and skipDefault and clears
 * encoded before each call.
 */
public final class EncoderContext implements e4.h_2 {
    public boolean encoded = false;
    public boolean skipDefault = false;
    public e4.d_2 fieldDescriptor;
    public final ProtobufEncoder encoder;

    public EncoderContext(ProtobufEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final e4.h_2 a(String value) throws IOException {
        // A second write within the same call throws instead of emitting the field twice.
        if (this.encoded) {
            throw new e4.c("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.encoded = true;
            this.encoder.encodeValue(this.fieldDescriptor, value, this.skipDefault);
            return this;
        }
    }

    @Override
    public final e4.h_2 b(boolean value) throws IOException {
        if (this.encoded) {
            throw new e4.c("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.encoded = true;
            this.encoder.encodeIntValue(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
            return this;
        }
    }
}
