package unnamed;

public final class EmojiMetadataTable extends FlatBufferTable {
    // TODO G9
}
