package eventcontext;

/** How urgently the events of a context are sent: stored as its ordinal. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
