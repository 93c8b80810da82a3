import java.io.ByteArrayOutputStream;
import java.util.Collections;
import protobuf.Encoding;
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

    static e4.d_2 field(int tag) {
        return new e4.d_2("f" + tag, Collections.singletonMap(ProtobufAnnotation.class, new ProtobufConfig(tag, Encoding.DEFAULT)), null);
    }

    public static void main(String[] args) throws Exception {
        ProtobufEncoderBuilder builder = new ProtobufEncoderBuilder();
        builder.a(Address.class, (e4.e_2<Address>) (a, ctx) -> ((e4.f_2) ctx).d(field(1), a.city()));
        builder.a(Person.class, (e4.e_2<Person>) (p, ctx) ->
                ((e4.f_2) ctx).d(field(1), p.name()).c(field(2), p.id()).d(field(3), p.address()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ProtobufEncoder(out, builder.objectEncoders, builder.valueEncoders, builder.fallbackEncoder)
                .d(field(1), new Person("Ada", 150, new Address("London")));
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) {
            hex.append(String.format("%02x ", b));
        }
        System.out.println(hex.toString().trim());
    }
}
