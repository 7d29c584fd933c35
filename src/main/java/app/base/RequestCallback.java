package app.base;

/**
 * The base view of the V2 screens (OrderView, PhoneView, UnderMaintenanceView,
 * RecoveryConfirmView): a view that BasePresenter drives, so it is an mvp.RequestCallback.
 */
public interface RequestCallback extends mvp.RequestCallback {
    void showLoading();

    void hideLoading();
}
