package app.analytics5;

/** Holder of the attribute options that {@link AnalyticsEvent.EventData.EventContext.ContextAttributes} carries. */
public final class AttributesRecord {
    private AttributesRecord() {
    }

    /** The attribute options of one event context. */
    public abstract static class Options {
    }
}
