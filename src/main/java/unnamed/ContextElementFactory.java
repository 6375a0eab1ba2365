package unnamed;

public final class ContextElementFactory {
    // TODO G10
}
