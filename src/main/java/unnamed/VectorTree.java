package unnamed;

public final class VectorTree {
    // TODO G9
}
