package testrule;

public abstract class BaseTestRule {

    /**
     * Returns a statement that does not run the given base.
     *
     * @param base the statement passed to the rule
     * @return a new no-op statement
     */
    private oe0.a_2 statement(final oe0.a_2 base) {
        return new NoOpStatement();
    }

    /**
     * Always returns a NoOpStatement, so the base passed in is never run and description is
     * ignored.
     */
    public oe0.a_2 apply(oe0.a_2 base, ne0.a_2 description) {
        return statement(base);
    }

    public void after() {
    }

    public void before() {
    }


}
