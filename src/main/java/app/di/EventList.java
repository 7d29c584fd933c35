/*
 * Holds one mutable, untyped list of events; it starts empty, and the final field is never
 * replaced.
 */
package app.di;

import java.util.ArrayList;

public final class EventList
{
    public final ArrayList events = new ArrayList();
}
