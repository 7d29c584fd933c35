package app.mvp;

/** A presenter-driven view that shows and hides loading: the base view, {@link app.base.RequestCallback}. */
public interface RequestCallback extends app.base.RequestCallback {
}
