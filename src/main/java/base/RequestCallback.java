package base;

/**
 * A screen that shows and hides loading while its presenter's request runs (see
 * app.base.RequestCallback).
 */
public interface RequestCallback extends app.base.RequestCallback {
}
