package unnamed;

/**
 * The continuation a suspend block resumes when it is done. The app's blocks finish without
 * suspending, so none of them calls it yet.
 */
public interface TaskContinuation {
}
