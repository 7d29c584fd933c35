package app.changeaddress;

/** The change-address screen as its presenter and ChangeAddressCallback drive it. */
public interface ChangeAddressView {
    void showProgress();

    void hideProgress();

    void showErrorMessage(String errorMessage);

    /** The new address was saved. */
    void onChangeAddressSuccess();
}
