package detection;

/**
 * Why a liveness attempt failed, in the order the liveness screen switches on: time out, light too
 * weak or too strong (hints only), face lost, several faces, too much motion.
 */
public enum LivenessFailType {
    TIMEOUT,
    WEAKLIGHT,
    STRONGLIGHT,
    FACEMISSING,
    MULTIPLEFACE,
    MUCHMOTION
}
