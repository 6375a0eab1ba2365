package unnamed;

/** Gives the input side access to the loaded emoji metadata. */
public final class EmojiHelper {
    public final EmojiMetadataStore metadataStore;

    /**
     * The store is final, so it stays the same for the helper's life.
     */
    public EmojiHelper(EmojiMetadataStore metadataStore) {
        this.metadataStore = metadataStore;
    }
}
