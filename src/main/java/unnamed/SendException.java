package unnamed;

/** The server refused a request; the message is the server's own. */
public final class SendException extends Exception {
    /**
     * Checked, so every caller of a request must handle the refusal.
     */
    public SendException(String message) {
        super(message);
    }
}
