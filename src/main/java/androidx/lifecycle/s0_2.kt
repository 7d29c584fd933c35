package androidx.lifecycle

/** The app's name for [ViewModel], which its view models extend. */
typealias s0_2 = ViewModel
