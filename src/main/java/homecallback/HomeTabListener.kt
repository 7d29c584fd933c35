package homecallback

import app.listeners.VisibilityListener

/** A main-screen tab that is told when it is shown; being hidden needs nothing from it. */
interface HomeTabListener : VisibilityListener {
    override fun onHide() {}
}
