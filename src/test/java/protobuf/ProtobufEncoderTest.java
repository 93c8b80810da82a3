/*
 * Every test runs a Body against a fresh ProtobufEncoder made by hex. hex registers object
 * encoders for Person and Address and value encoders for Name, Flag and Twice on a
 * ProtobufEncoderBuilder, then hands the builder's maps and fallback encoder to the encoder. The
 * bytes written come back as lower-case hex for comparison. Each field descriptor carries its tag
 * and Encoding in a ProtobufConfig filed under ProtobufAnnotation.class.
 */
package protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

import com.google.firebase.encoders.EncodingException;

/**
 * Checks the bytes ProtobufEncoder writes against hand-worked protobuf encodings.
 */
public class ProtobufEncoderTest {
    static final class Address {
        final String city;
        Address(String city) { this.city = city; }
    }

    static final class Person {
        final String name;
        final int id;
        final Address address;
        Person(String name, int id, Address address) { this.name = name; this.id = id; this.address = address; }
    }

    static final class Name {
        final String value;
        Name(String value) { this.value = value; }
    }

    /**
     * Flag has no state; its value encoder always writes true.
     */
    static final class Flag {}

    /**
     * Its value encoder writes two values through one context, the case that failures expects to
     * throw.
     */
    static final class Twice {}

    /**
     * Status gives a number through IntEnum and Plain does not, so the two enum assertions cover
     * both kinds.
     */
    enum Status implements IntEnum {
        UNKNOWN(0), ACTIVE(7);
        final int number;
        Status(int number) { this.number = number; }
        @Override public int getNumber() { return number; }
    }

    enum Plain { A, B, C }

    /**
     * A lambda for this interface may throw IOException, which a Runnable could not.
     */
    interface Body {
        void run(ProtobufEncoder encoder) throws IOException;
    }

    static final FieldDescriptor F1 = field(1, Encoding.DEFAULT);
    static final FieldDescriptor F2 = field(2, Encoding.DEFAULT);
    static final FieldDescriptor F3 = field(3, Encoding.DEFAULT);

    static final ObjectEncoder<Address> ADDRESS = (a, ctx) -> ctx.add(F1, a.city);
    /**
     * Writes name, id and address under tags 1, 2 and 3 in that order, with the address going
     * through ADDRESS as a nested message.
     */
    static final ObjectEncoder<Person> PERSON = (p, ctx) -> ctx.add(F1, p.name).add(F2, p.id).add(F3, p.address);

    static FieldDescriptor field(int tag, Encoding encoding) {
        // The descriptor's only annotation is the ProtobufConfig, so a descriptor without it, as
        // in failures, has no tag.
        return new FieldDescriptor("f" + tag, Collections.singletonMap(ProtobufAnnotation.class, new ProtobufConfig(tag, encoding)));
    }

    static String hex(Body body) throws IOException {
        ProtobufEncoderBuilder builder = new ProtobufEncoderBuilder();
        builder.registerEncoder(Person.class, PERSON).registerEncoder(Address.class, ADDRESS);
        // Value encoders go straight into the builder's map; only the object encoders use
        // registerEncoder.
        builder.valueEncoders.put(Name.class, (ValueEncoder<Name>) (n, ctx) -> ctx.add(n.value));
        builder.valueEncoders.put(Flag.class, (ValueEncoder<Flag>) (f, ctx) -> ctx.add(true));
        builder.valueEncoders.put(Twice.class, (ValueEncoder<Twice>) (t, ctx) -> ctx.add("x").add(true));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new encoder and stream per call keep each assertion's bytes apart.
        body.run(new ProtobufEncoder(out, builder.objectEncoders, builder.valueEncoders, builder.fallbackEncoder));
        StringBuilder sb = new StringBuilder();
        for (byte b : out.toByteArray()) {
            // For a byte, %x formats the unsigned value, so -1 gives ff and not ffffffff, and %02
            // pads 5 to 05.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void encodesMessageWithNestedMessage() throws IOException {
        // 12-byte person under tag 1: name "ab" (tag 1), id 300 (tag 2, varint ac 02),
        // address {city "x"} (tag 3, 3 bytes)
        assertEquals("0a0c" + "0a026162" + "10ac02" + "1a03" + "0a0178",
                hex(e -> e.add(F1, new Person("ab", 300, new Address("x")))));
        // empty nested messages and defaults are left out entirely
        assertEquals("0a03" + "0a0161", hex(e -> e.add(F1, new Person("a", 0, new Address("")))));
        // With every field at its default, not even the outer key is written.
        assertEquals("", hex(e -> e.add(F1, new Person("", 0, new Address("")))));
    }

    @Test
    public void encodesScalars() throws IOException {
        assertEquals("089601", hex(e -> e.add(F1, 150)));
        assertEquals("089601", hex(e -> e.add(F1, 150L)));
        // Boxed through Object, 150 must give the same bytes as the int and long calls.
        assertEquals("089601", hex(e -> e.add(F1, (Object) 150)));
        assertEquals("120774657374696e67", hex(e -> e.add(F2, "testing")));
        assertEquals("0801", hex(e -> e.add(field(1, Encoding.SIGNED), -1)));
        assertEquals("0801" + "0802", hex(e -> e.add(field(1, Encoding.SIGNED), -1L).add(field(1, Encoding.SIGNED), 1L)));
        assertEquals("0d01000000", hex(e -> e.add(field(1, Encoding.FIXED), 1)));
        assertEquals("090100000000000000", hex(e -> e.add(field(1, Encoding.FIXED), 1L)));
        assertEquals("09000000000000f03f", hex(e -> e.add(F1, 1.0)));
        assertEquals("0801", hex(e -> e.add(F1, true)));
        assertEquals("12020102", hex(e -> e.add(F2, new byte[] {1, 2})));
        // Each call passes a default or null and none writes a byte; add returns the encoder, so
        // the calls chain.
        assertEquals("", hex(e -> e.add(F1, false).add(F1, (Object) 0).add(F1, "").add(F1, 0.0).add(F1, new byte[0]).add(F1, null)));
    }

    @Test
    public void encodesCollectionsAndEnums() throws IOException {
        // each list element repeats the key, zeros included
        assertEquals("0801" + "0800" + "0802", hex(e -> e.add(F1, Arrays.asList(1, 0, 2))));
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", 2);
        // each entry is a nested message: key tag 1, value tag 2
        assertEquals("1a05" + "0a01611001" + "1a05" + "0a01621002", hex(e -> e.add(F3, map)));
        assertEquals("0807", hex(e -> e.add(F1, Status.ACTIVE).add(F1, Status.UNKNOWN)));
        assertEquals("0802", hex(e -> e.add(F1, Plain.C).add(F1, Plain.A)));
    }

    @Test
    public void valueEncoderWritesThroughContext() throws IOException {
        assertEquals("12026869", hex(e -> e.add(F2, new Name("hi"))));
        assertEquals("0801", hex(e -> e.add(F1, new Flag())));
        // the shared context is reset for each value
        assertEquals("0a01610a0162", hex(e -> e.add(F1, new Name("a")).add(F1, new Name("b"))));
    }

    @Test
    public void failures() {
        // An empty annotation map means no ProtobufConfig, hence no tag.
        FieldDescriptor untagged = new FieldDescriptor("x", Collections.emptyMap());
        assertThrows(EncodingException.class, () -> hex(e -> e.add(untagged, (Object) 5)));
        assertThrows(EncodingException.class, () -> hex(e -> e.add(untagged, "s")));
        // Object has no encoder registered, and the test expects an EncodingException for it.
        assertThrows(EncodingException.class, () -> hex(e -> e.add(F1, new Object())));
        assertThrows(EncodingException.class, () -> hex(e -> e.add(F1, new Twice())));
    }
}
