package c;

/**
 * The liveness check's actions, in the order the liveness screens switch on: none, blink, open
 * mouth, turn head, done, and an aimless state that cannot be asked for.
 */
public enum DetectionType {
    NONE,
    BLINK,
    MOUTH,
    POS_YAW,
    DONE,
    AIMLESS
}
