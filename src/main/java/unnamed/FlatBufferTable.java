package unnamed;

import java.nio.ByteBuffer;

public class FlatBufferTable {
    // TODO G9
    public ByteBuffer buffer;
    public int position;

    public int fieldOffset(int vtableOffset) {
        throw new UnsupportedOperationException("TODO G9");
    }
}
