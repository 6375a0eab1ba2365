package unnamed;

/**
 * Base of the app's suspend blocks. create makes a fresh block bound to a continuation, and
 * invokeSuspend runs its body.
 */
public abstract class SuspendBlock implements TaskContinuation {
    public final int arity;
    public final TaskContinuation completion;

    public SuspendBlock(int arity, TaskContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * Gives a new block for each completion, so one block's state is not reused across runs.
     */
    public abstract TaskContinuation create(TaskContinuation completion, Object value);
}
