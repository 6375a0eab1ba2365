package unnamed;

public final class DrawableState {
    // TODO G9
}
