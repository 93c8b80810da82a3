/*
 * Stateless encoder shared through INSTANCE. It writes each entry's key first, then its value,
 * through the two fields that ProtobufEncoder defines for map entries.
 */
package protobuf;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a map entry as a message with the key under tag 1 and the value under tag 2.
 */
public final class MapEntryEncoder implements ObjectEncoder<Map.Entry<Object, Object>> {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Map.Entry<Object, Object> entry, ObjectEncoderContext context) throws IOException {
        context.add(ProtobufEncoder.keyField, entry.getKey());
        context.add(ProtobufEncoder.valueField, entry.getValue());
    }
}
