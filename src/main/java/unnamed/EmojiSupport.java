package unnamed;

public final class EmojiSupport {
    // TODO G9
    public static volatile EmojiSupport instance;
    public EmojiHelper helper;

    public static EmojiSupport getInstance() {
        throw new UnsupportedOperationException("TODO G9");
    }

    public int getLoadState() {
        throw new UnsupportedOperationException("TODO G9");
    }
}
