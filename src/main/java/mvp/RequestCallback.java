package mvp;

/** The base view of the MVP screens: the view a BasePresenter drives while it loads. */
public interface RequestCallback {
    void showLoading();

    void hideLoading();
}
