package app.profile;

import mvp.RequestCallback;

/**
 * The additional-profile screen as its presenter and save request see it: the loading state, and
 * the outcome of saving the name, birth place and birth date.
 */
public interface ProfileView extends RequestCallback {
    void showSuccess();

    void showError(String message);
}
