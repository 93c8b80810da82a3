/*
 * Chosen per field through ProtobufConfig; the example uses DEFAULT.
 */
package protobuf;

/**
 * How integers are written: plain varint, zigzag varint, or fixed width.
 */
public enum Encoding {
    DEFAULT,
    SIGNED,
    FIXED
}
