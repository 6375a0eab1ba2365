package unnamed;

public final class PendingTask {
    // TODO G6
    public Object getResult() {
        throw new UnsupportedOperationException("TODO G6");
    }
}
