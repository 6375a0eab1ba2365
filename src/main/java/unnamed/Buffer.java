package unnamed;

import java.nio.charset.Charset;

public final class Buffer {
    // TODO G7
    public long size;

    public Buffer writeUtf8Range(int beginIndex, int endIndex, String s) {
        throw new UnsupportedOperationException("TODO G7");
    }

    public Buffer writeUtf8(String s) {
        throw new UnsupportedOperationException("TODO G7");
    }

    public Buffer writeUtf8CodePoint(int codePoint) {
        throw new UnsupportedOperationException("TODO G7");
    }

    public boolean exhausted() {
        throw new UnsupportedOperationException("TODO G7");
    }

    public byte readByte() {
        throw new UnsupportedOperationException("TODO G7");
    }

    public Buffer writeByte(int b) {
        throw new UnsupportedOperationException("TODO G7");
    }

    public String readString(long byteCount, Charset charset) {
        throw new UnsupportedOperationException("TODO G7");
    }

    public byte[] readByteArray(long byteCount) {
        throw new UnsupportedOperationException("TODO G7");
    }
}
