/*
 * A pair of callbacks for the start and the end of a session.
 */
package unnamed;

public interface SessionCallbacks {
    void onBegin();

    void onEnd();
}
