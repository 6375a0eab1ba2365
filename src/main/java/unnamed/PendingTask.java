package unnamed;

import com.google.android.gms.tasks.Task;

/** Gives the Java side the result of a gms Task. */
public final class PendingTask {
    public final Task task;

    public PendingTask(Task task) {
        this.task = task;
    }

    /** Throws while the task runs, and when it failed. */
    public Object getResult() {
        // Throws IllegalStateException while running, and RuntimeExecutionException wrapping the
        // failure once failed.
        return this.task.getResult();
    }
}
