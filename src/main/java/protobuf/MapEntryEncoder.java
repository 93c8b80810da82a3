package protobuf;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a map entry as a message with the key under tag 1 and the value under tag 2.
 */
public final class MapEntryEncoder implements e4.e_2<Map.Entry<Object, Object>> {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void a(Map.Entry<Object, Object> entry, Object encoderContext) throws IOException {
        e4.f_2 context = (e4.f_2) encoderContext;
        context.d(ProtobufEncoder.keyField, entry.getKey());
        context.d(ProtobufEncoder.valueField, entry.getValue());
    }
}
