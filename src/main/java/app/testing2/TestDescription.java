/*
 * Value object naming a test by its display name. Equality and hashing use uniqueId, which holds
 * that same name, so two descriptions with equal names are equal and hash alike.
 */
package app.testing2;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

public final class TestDescription implements Serializable
{
    private static final long serialVersionUID = 1L;
    public final String     displayName;
    public final Serializable uniqueId;

    static
    {
        Pattern.compile("");
        new TestDescription("No Tests");
        new TestDescription("Test mechanism");
    }

    public TestDescription(final String displayName)
    {
        new ConcurrentLinkedQueue<TestDescription>();
        // An empty name throws IllegalArgumentException, and a null name throws
        // NullPointerException when length() is called.
        if (displayName.length() == 0) {
            throw new IllegalArgumentException("The display name must not be empty.");
        }
        this.displayName = displayName;
        uniqueId = displayName;
    }

    @Override
    public final boolean equals(final Object other)
    {
        if (!(other instanceof TestDescription)) {
            return false;
        }
        // Compares only uniqueId, so another TestDescription with the same name matches no matter
        // how it was created.
        return uniqueId.equals(((TestDescription) other).uniqueId);
    }

    @Override
    public final int hashCode()
    {
        return uniqueId.hashCode();
    }

    @Override
    public final String toString()
    {
        return displayName;
    }

    // always fails with a NullPointerException
    public TestDescription()
    {
        throw null;
    }
}
