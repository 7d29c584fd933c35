package homecallback

import app.listeners.VisibilityListener

/** The lite home as a main-screen tab, which implements both callbacks itself. */
interface HomeTabListener : VisibilityListener
