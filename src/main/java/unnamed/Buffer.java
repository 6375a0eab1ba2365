package unnamed;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A growable byte buffer: writes append at the back, reads consume from the front. */
public final class Buffer {
    /** Bytes written and not yet read. */
    public long size;
    /**
     * The unread bytes are data[head, head + size).
     */
    private byte[] data = new byte[64];
    private int head;

    public Buffer writeUtf8Range(int beginIndex, int endIndex, String s) {
        return write(s.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8));
    }

    public Buffer writeUtf8(String s) {
        return write(s.getBytes(StandardCharsets.UTF_8));
    }

    public Buffer writeUtf8CodePoint(int codePoint) {
        // A lone surrogate has no UTF-8 form and is written as '?'.
        return writeUtf8(new String(Character.toChars(codePoint)));
    }

    public boolean exhausted() {
        return size == 0;
    }

    public byte readByte() {
        return data[take(1)];
    }

    public Buffer writeByte(int b) {
        ensureRoom(1);
        // ensureRoom has made sure head + size + 1 fits in the array.
        data[head + (int) size] = (byte) b;
        size++;
        return this;
    }

    public String readString(long byteCount, Charset charset) {
        int start = take(byteCount);
        // Decoded at once, before a later write can move the consumed bytes.
        return new String(data, start, (int) byteCount, charset);
    }

    public byte[] readByteArray(long byteCount) throws EOFException {
        // Checked before take, so a short buffer throws and consumes nothing.
        if (byteCount > size) {
            throw new EOFException("byteCount " + byteCount + " > size " + size);
        }
        int start = take(byteCount);
        byte[] bytes = new byte[(int) byteCount];
        System.arraycopy(data, start, bytes, 0, bytes.length);
        return bytes;
    }

    private Buffer write(byte[] bytes) {
        ensureRoom(bytes.length);
        System.arraycopy(bytes, 0, data, head + (int) size, bytes.length);
        size += bytes.length;
        return this;
    }

    /** Consumes byteCount bytes from the front and gives the index of the first of them. */
    private int take(long byteCount) {
        // A negative or too large count throws and consumes nothing.
        if (byteCount < 0 || byteCount > size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " > size " + size);
        }
        int start = head;
        head += (int) byteCount;
        size -= byteCount;
        return start;
    }

    /** Moves the unread bytes to the front, growing the array when they and more don't fit. */
    private void ensureRoom(int more) {
        int count = (int) size;
        if (head + count + more > data.length) {
            // Grows to at least double: 60 unread bytes plus 10 more in 64 give 128. If they fit,
            // the unread bytes slide to the front of the same array.
            byte[] target = count + more > data.length ? new byte[Math.max(data.length * 2, count + more)] : data;
            System.arraycopy(data, head, target, 0, count);
            data = target;
            head = 0;
        }
    }
}
