package unnamed;

public final class EmojiMetadataStore {
    // TODO G9
    public EmojiMetadataTable metadataList;
}
