package d;

/**
 * Told how the liveness SDK's license authentication went; LivenessSdk keeps the one registered
 * in authCallback.
 */
public interface AuthCallback {
}
