package app.listeners

/**
 * Paired callbacks for becoming shown and becoming hidden.
 */
interface VisibilityListener {
  fun onShow()
  fun onHide()
}
