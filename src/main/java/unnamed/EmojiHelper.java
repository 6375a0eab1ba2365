package unnamed;

public final class EmojiHelper {
    // TODO G9
    public EmojiMetadataStore metadataStore;
}
