package protobuf;

/**
 * How integers are written: plain varint, zigzag varint, or fixed width. ProtobufEncoder switches
 * on the ordinal, so the order matters.
 */
public enum Encoding {
    DEFAULT,
    SIGNED,
    FIXED
}
