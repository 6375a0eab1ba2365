package unnamed;

/** The scope that holds a context. */
public final class AgentScope {
    /**
     * Set once by the constructor.
     */
    public final SessionOptions context;

    public AgentScope(SessionOptions context) {
        this.context = context;
    }
}
