package unnamed;

/** The enforcer's last run, kept for the status the app sends and shows. */
public final class AgentStatusBuilder {
    public static final AgentStatusBuilder INSTANCE = new AgentStatusBuilder();
    public static volatile long lastEnforcerRunAt;
    public static volatile String lastEnforcerErrorMessage;

    private AgentStatusBuilder() {
    }
    // TODO G5
}
