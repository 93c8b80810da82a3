/*
 * Output sink that only measures size. count is a long, so large totals do not wrap.
 */
package protobuf;

import java.io.OutputStream;

/**
 * Discards what is written and counts the bytes in count.
 */
public final class ByteCountingStream extends OutputStream {
    public long count = 0;

    @Override
    public void write(int b) {
        this.count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        this.count += len;
    }
}
