package unnamed;

import java.nio.ByteBuffer;

/** A FlatBuffers table: its data starts at position in buffer (little-endian). */
public class FlatBufferTable {
    public ByteBuffer buffer;
    public int position;

    /**
     * The field's offset from the table start, or 0 when the table has no such field. The table
     * starts with the signed distance back to its vtable, whose first short is its own size.
     */
    public int fieldOffset(int vtableOffset) {
        // Subtracts the signed int, so a positive distance puts the vtable before the table.
        int vtable = this.position - this.buffer.getInt(this.position);
        // Fields past the vtable's size are absent: vtableOffset 4 in a 4-byte vtable gives 0.
        return vtableOffset < this.buffer.getShort(vtable) ? this.buffer.getShort(vtable + vtableOffset) : 0;
    }
}
