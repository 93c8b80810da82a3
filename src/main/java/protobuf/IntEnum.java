/*
 * One method: the number to write for this value.
 */
package protobuf;

/**
 * An enum value written as its own number instead of its ordinal.
 */
public interface IntEnum {
    int getNumber();
}
