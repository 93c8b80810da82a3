/*
 * Builds an encoder for two nested record types, encodes one Person into memory, and prints the
 * bytes as space-separated two-digit hex. Person's encoder writes name, id and address under tags
 * 1 to 3. The address goes through Address's own encoder.
 */
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import protobuf.Encoding;
import protobuf.FieldDescriptor;
import protobuf.ObjectEncoder;
import protobuf.ProtobufAnnotation;
import protobuf.ProtobufConfig;
import protobuf.ProtobufEncoder;
import protobuf.ProtobufEncoderBuilder;

/**
 * Encodes a person with a nested address and prints the bytes as hex.
 */
public class ProtobufExample {
    record Address(String city) {}

    record Person(String name, int id, Address address) {}

    /**
     * The name is just f plus the tag. The tag and Encoding.DEFAULT travel in a ProtobufConfig
     * keyed by ProtobufAnnotation.class.
     */
    static FieldDescriptor field(int tag) {
        return new FieldDescriptor("f" + tag, Collections.singletonMap(ProtobufAnnotation.class, new ProtobufConfig(tag, Encoding.DEFAULT)));
    }

    public static void main(String[] args) throws Exception {
        ProtobufEncoderBuilder builder = new ProtobufEncoderBuilder();
        builder.registerEncoder(Address.class, (ObjectEncoder<Address>) (a, ctx) -> ctx.add(field(1), a.city()));
        builder.registerEncoder(Person.class, (ObjectEncoder<Person>) (p, ctx) ->
                ctx.add(field(1), p.name()).add(field(2), p.id()).add(field(3), p.address()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Both types are registered before the encoder is built from the builder's maps, and the
        // Person itself goes in as field 1.
        new ProtobufEncoder(out, builder.objectEncoders, builder.valueEncoders, builder.fallbackEncoder)
                .add(field(1), new Person("Ada", 150, new Address("London")));
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) {
            hex.append(String.format("%02x ", b));
        }
        // trim drops the space left after the last byte.
        System.out.println(hex.toString().trim());
    }
}
