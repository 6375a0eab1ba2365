package unnamed;

import java.nio.ByteBuffer;

/**
 * The app's emoji support: once its metadata (a FlatBuffers table) is loaded, input connections
 * publish the metadata version to the keyboard.
 */
public final class EmojiSupport {
    /**
     * Volatile, so a thread that reads it sees the instance fully set up.
     */
    public static volatile EmojiSupport instance;
    public EmojiHelper helper;
    // 1 once the metadata is loaded, 2 when it could not be read.
    private int loadState;

    /** Loads the metadata table held in buffer and makes the result the shared instance. */
    public static EmojiSupport init(ByteBuffer metadata) {
        EmojiSupport support = new EmojiSupport();
        try {
            EmojiMetadataTable table = new EmojiMetadataTable(metadata);
            // Reading the vtable once checks that the root offset points at a table.
            table.fieldOffset(4);
            support.helper = new EmojiHelper(new EmojiMetadataStore(table));
            support.loadState = 1;
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.report("emoji metadata is not a valid table");
            support.loadState = 2;
        }
        // Published even when loading failed, so callers can read the failed state.
        instance = support;
        return support;
    }

    public static EmojiSupport getInstance() {
        EmojiSupport support = instance;
        if (support == null) {
            // Using the support before init is a programming error, so it throws.
            throw new IllegalStateException("EmojiSupport is not initialized");
        }
        return support;
    }

    public int getLoadState() {
        return this.loadState;
    }
}
