package testrule;

/**
 * A statement that does not execute the client's code.
 */
public final class NoOpStatement extends oe0.a_2 {
    /**
     * Default constructor.
     */
    public NoOpStatement() {
    }
}
