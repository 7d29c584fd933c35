package app.listeners

/**
 * Paired callbacks for becoming shown and becoming hidden.
 */
interface VisibilityListener {
  fun onShow()
  fun onHide()

  /**
   * Leaving the page (the main screen's pager, before the next page's reload and onShow): the pages
   * keep nothing running for it, since the next page's onShow points the socket at its own channels.
   */
  fun disable() {}

  /**
   * Refreshes the page's data. A page's onHide is its reload: the lite home's pull-to-refresh runs it
   * as its last step, and ClearFragmentsAction reloads every page through it.
   */
  fun reload() = onHide()
}
