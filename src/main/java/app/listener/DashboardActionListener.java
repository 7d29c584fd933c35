package app.listener;

/**
 * Told how a section or version load that a screen asked for goes: loading starts, then success or
 * failure. onLoading, onComplete and onCancel do nothing unless a screen needs them.
 */
public interface DashboardActionListener {
    default void onLoading() {
    }

    void onSuccess();

    void onFailure();

    default void onComplete() {
    }

    default void onCancel() {
    }
}
