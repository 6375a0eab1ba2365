package unnamed;

/** Holds the loaded emoji metadata table. */
public final class EmojiMetadataStore {
    /**
     * Final, so the loaded table stays fixed for this store.
     */
    public final EmojiMetadataTable metadataList;

    public EmojiMetadataStore(EmojiMetadataTable metadataList) {
        this.metadataList = metadataList;
    }
}
