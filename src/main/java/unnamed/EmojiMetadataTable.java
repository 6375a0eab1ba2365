package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The root table of the emoji metadata; its field 0 (vtable offset 4) is the version. */
public final class EmojiMetadataTable extends FlatBufferTable {
    /** The buffer starts with the offset of the root table, as a FlatBuffers buffer does. */
    public EmojiMetadataTable(ByteBuffer buffer) {
        // FlatBuffers data is little-endian; this also sets the order on the caller's buffer.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.buffer = buffer;
        // The root offset counts from the buffer's current position, not from index zero.
        this.position = buffer.getInt(buffer.position()) + buffer.position();
    }
}
