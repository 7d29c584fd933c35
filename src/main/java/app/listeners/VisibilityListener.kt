package app.listeners

/**
 * Paired callbacks for becoming shown and becoming hidden.
 */
interface VisibilityListener {
  fun onShow()
  fun onHide()

  /** Refreshes the page's data; pages that hold none keep this empty one. */
  fun reload() {}
}
