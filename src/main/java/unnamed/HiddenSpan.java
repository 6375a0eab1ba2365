package unnamed;

public final class HiddenSpan {
    // TODO G9
}
