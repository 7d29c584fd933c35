package presenter;

import android.content.Context;

import repository.AccountRepository;

/**
 * The unlock-account screen's presenter: its view is the screen (an UnlockAccountView, attached by
 * the screen itself), and its requests go out through the presenter's own repository.
 */
public final class AccountChangePresenter {
    /** The attached screen; null until the screen attaches itself. */
    public Object view;
    public final Context context;
    public final AccountRepository repository;

    public AccountChangePresenter(Context context) {
        this.context = context;
        this.repository = new AccountRepository(context);
    }
}
