package unnamed;

public final class AgentScope {
    // TODO G10
    public final SessionOptions context;

    public AgentScope(SessionOptions context) {
        this.context = context;
    }
}
