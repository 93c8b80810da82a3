/*
 * Writes objects in the protobuf wire format to an OutputStream. encodeValue dispatches on the
 * runtime type: strings, bytes, numbers, booleans, collections and maps are written directly.
 * Other classes go to a registered ObjectEncoder, to a ValueEncoder through the shared
 * EncoderContext, to an enum path, or to the fallback encoder. Nested messages are encoded twice,
 * first into a byte counter to learn their length prefix and then into the real stream, so out is
 * swapped out for a while and then restored. Every written field needs a ProtobufConfig in its
 * descriptor properties to supply its tag and encoding.
 */
package protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;

public final class ProtobufEncoder implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor keyField;
    public static final FieldDescriptor valueField;
    public static final ObjectEncoder<Map.Entry<Object, Object>> mapEntryEncoder;
    /**
     * Current destination; encodeNested replaces it with a counter while measuring and puts it
     * back afterwards.
     */
    public OutputStream out;
    /**
     * Object and value encoders are looked up by exact runtime class, so a subclass does not match
     * its parent's entry.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * One context is shared by all value encoder calls and re-armed before each.
     */
    public final EncoderContext context = new EncoderContext(this);

    /**
     * A field with no ProtobufAnnotation entry fails with EncodingException instead of being skipped.
     */
    public static int getTag(FieldDescriptor field) {
        // The tag comes from the ProtobufConfig stored under the ProtobufAnnotation key of the
        // field's properties.
        ProtobufAnnotation annotation = (ProtobufAnnotation) field.properties.get(ProtobufAnnotation.class);
        if (annotation != null) {
            return ((ProtobufConfig) annotation).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public static ProtobufAnnotation getConfig(FieldDescriptor field) {
        ProtobufAnnotation annotation = (ProtobufAnnotation) field.properties.get(ProtobufAnnotation.class);
        if (annotation != null) {
            return annotation;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public final ObjectEncoderContext encodeValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // Null writes nothing, whatever skipDefault says.
        if (value == null) {
            return this;
        } else if (value instanceof CharSequence) {
            CharSequence str = (CharSequence)value;
            // An empty string is the only string that counts as a default.
            boolean skip = skipDefault && str.length() == 0;
            if (skip) {
                return this;
            } else {
                // Wire type 2, length-delimited: the key, then the UTF-8 byte length as a varint,
                // then the bytes; tag 1 with "hi" gives 0A 02 68 69.
                writeVarint32(getTag(field) << 3 | 2);
                byte[] encodedStr = str.toString().getBytes(UTF_8);
                // The length counts UTF-8 bytes, not chars, so each non-ASCII char adds more than
                // one.
                writeVarint32(encodedStr.length);
                this.out.write(encodedStr);
                return this;
            }
        } else if (value instanceof Collection) {
            // Each element is written as its own field under the same tag with skipDefault false,
            // so three strings give three keys and empty elements are kept.
            for (Object element : (Collection) value) {
                this.encodeValue(field, element, false);
            }

            return this;
        } else if (value instanceof Map) {
            // Each entry becomes a nested message built by mapEntryEncoder and is written even
            // when empty, because skipDefault is false.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                this.encodeNested(mapEntryEncoder, field, entry, false);
            }

            return this;
        } else if (value instanceof Double) {
            double valueDouble = (double)value;
            // -0.0 compares equal to 0.0, so negative zero is skipped as well.
            if (skipDefault && valueDouble == 0.0) {
                return this;
            } else {
                // Wire type 1: the eight little-endian bytes of the double.
                this.writeVarint32((getTag(field) << 3) | 1);
                this.out.write(allocateLittleEndian(8).putDouble(valueDouble).array());
                return this;
            }
        } else if (value instanceof Float) {
            float valueFloat = (float)value;
            // As with doubles, negative zero counts as a default here.
            if (skipDefault && valueFloat == 0.0) {
                return this;
            } else {
                // Wire type 5: the four little-endian bytes of the float.
                this.writeVarint32(getTag(field) << 3 | 5);
                this.out.write(allocateLittleEndian(4).putFloat(valueFloat).array());
                return this;
            }
        } else if (value instanceof Number) {
            // Every remaining Number type is converted with longValue(), and the field's config
            // then picks varint, zigzag or fixed encoding.
            this.encodeLongValue(field, ((Number)value).longValue(), skipDefault);
            return this;
        } else if (value instanceof Boolean) {
            this.encodeIntValue(field, (Boolean)value ? 1 : 0, skipDefault);
            return this;
        } else if (value instanceof byte[]) {
            byte[] valueBytes = (byte[])value;
            // Skipped only when skipDefault is set and the array is empty.
            boolean anyBytes = skipDefault && valueBytes.length == 0;
            if (anyBytes) {
                return this;
            } else {
                this.writeVarint32(getTag(field) << 3 | 2);
                this.writeVarint32(valueBytes.length);
                this.out.write(valueBytes);
                return this;
            }
        } else {
            // Lookup order for other types is object encoder, value encoder, IntEnum, Enum, then
            // fallback; a class registered both ways uses its object encoder.
            ObjectEncoder objectEncoder = this.objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                this.encodeNested(objectEncoder, field, value, skipDefault);
                return this;
            } else {
                ValueEncoder valueEncoder = this.valueEncoders.get(value.getClass());
                if (valueEncoder != null) {
                    // The shared context is reset and pointed at this field before the value
                    // encoder runs, which allows one add per call.
                    this.context.encoded = false;
                    this.context.fieldDescriptor = field;
                    this.context.skipDefault = skipDefault;
                    valueEncoder.encode(value, this.context);
                    return this;
                } else if (value instanceof IntEnum) {
                    // Enums always pass skipDefault true, so a value whose number or ordinal is 0
                    // is never written, even inside a collection.
                    this.encodeIntValue(field, ((IntEnum)value).getNumber(), true);
                    return this;
                } else if (value instanceof Enum) {
                    this.encodeIntValue(field, ((Enum)value).ordinal(), true);
                    return this;
                } else {
                    // Unregistered types go to the fallback encoder as a nested message.
                    this.encodeNested(this.fallbackEncoder, field, value, skipDefault);
                    return this;
                }
            }
        }
    }

    public final ProtobufEncoder encodeIntValue(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        // Only zero counts as a default; otherwise the field's config picks among the encodings
        // below.
        boolean shouldSkip = skipDefault && value == 0;
        if (shouldSkip) {
            return this;
        } else {
            ProtobufConfig config = (ProtobufConfig) getConfig(field);
            switch (config.encoding) {
                case DEFAULT:
                    this.writeVarint32(config.tag << 3);
                    // A negative int goes through the unsigned shift in writeVarint32 and so takes
                    // five bytes.
                    this.writeVarint32(value);
                    break;
                case SIGNED:
                    // zigzag encoding
                    this.writeVarint32(config.tag << 3);
                    // Because + binds tighter than ^, this computes (2 * value) ^ (value >> 31):
                    // -1 gives 1, 1 gives 2 and -2 gives 3.
                    this.writeVarint32(value + value ^ value >> 31);
                    break;
                case FIXED:
                    // Wire type 5 with four little-endian bytes.
                    this.writeVarint32(config.tag << 3 | 5);
                    this.out.write(allocateLittleEndian(4).putInt(value).array());
            }

            return this;
        }
    }

    public final ProtobufEncoder encodeLongValue(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        boolean shouldSkip = skipDefault && value == 0L;
        if (shouldSkip) {
            return this;
        } else {
            ProtobufConfig config = (ProtobufConfig) getConfig(field);
            switch (config.encoding) {
                case DEFAULT:
                    this.writeVarint32(config.tag << 3);
                    // DEFAULT longs use the 64-bit varint, so a negative value takes ten bytes.
                    this.writeVarint64(value);
                    break;
                case SIGNED:
                    // zigzag encoding
                    this.writeVarint32(config.tag << 3);
                    // The same zigzag as the int case with a 63-bit sign shift, so -1L becomes 1L.
                    this.writeVarint64(value + value ^ value >> 63);
                    break;
                case FIXED:
                    // Wire type 1 with eight little-endian bytes.
                    this.writeVarint32(config.tag << 3 | 1);
                    this.out.write(allocateLittleEndian(8).putLong(value).array());
            }

            return this;
        }
    }

    /**
     * The encoder runs twice, once to measure and once to write, so it must produce the same bytes
     * both times and any side effects happen twice; with skipDefault, a nested message of zero
     * bytes is left out entirely.
     */
    public final <T> ProtobufEncoder encodeNested(ObjectEncoder<T> encoder, FieldDescriptor field, T value, boolean skipDefault) throws IOException {
        // the nested message is encoded once into a counter to learn its length
        ByteCountingStream counter = new ByteCountingStream();
        long size;
        try {
            // out is restored in finally even if the measuring pass throws, so later writes never
            // land in the counter.
            OutputStream originalOut = this.out;
            this.out = counter;

            try {
                encoder.encode(value, this);
            } finally {
                this.out = originalOut;
            }

            size = counter.count;
        } catch (Throwable error) {
            try {
                counter.close();
            } catch (Throwable ignored) {
                // the original failure is rethrown below
            }

            throw error;
        }

        counter.close();

        boolean shouldSkip = skipDefault && size == 0L;
        if (shouldSkip) {
            return this;
        } else {
            this.writeVarint32(getTag(field) << 3 | 2);
            // The counted size becomes the length prefix, and the second encoding pass then writes
            // the body into the real stream.
            this.writeVarint64(size);
            encoder.encode(value, this);
            return this;
        }
    }

    public ProtobufEncoder(OutputStream out, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static ByteBuffer allocateLittleEndian(int capacity) {
        // Protobuf fixed-width fields are little-endian, while ByteBuffer is big-endian by
        // default.
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * These ObjectEncoderContext entry points all skip defaults, so zero values, empty strings and
     * zero-length nested fields added by object encoders are omitted.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return this.encodeIntValue(field, value, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return this.encodeValue(field, value, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        return this.encodeLongValue(field, value, true);
    }

    public final void writeVarint32(int value) throws IOException {
        // Seven bits go into each byte, lowest group first, with the high bit set when more
        // follow; 300 becomes AC 02.
        while((value & -128) != 0) {
            this.out.write(value & 127 | 128);
            value >>>= 7;
        }

        this.out.write(value & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        // The same scheme for long values; the unsigned shift lets negative values finish.
        while((-128L & value) != 0L) {
            this.out.write((int)value & 127 | 128);
            value >>>= 7;
        }

        this.out.write((int)value & 127);
    }

    static {
        // Static descriptors for map entries: the key under tag 1 and the value under tag 2, both
        // with DEFAULT encoding and with copied, unmodifiable property maps.
        Encoding defaultEncoding = Encoding.DEFAULT;
        Annotation keyAnnotation = new ProtobufConfig(1, defaultEncoding);
        Map keyProperties = new HashMap<>();
        keyProperties.put(keyAnnotation.annotationType(), keyAnnotation);
        keyField = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        Annotation valueAnnotation = new ProtobufConfig(2, defaultEncoding);
        Map valueProperties = new HashMap<>();
        valueProperties.put(valueAnnotation.annotationType(), valueAnnotation);
        valueField = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        mapEntryEncoder = MapEntryEncoder.INSTANCE;
    }
}
