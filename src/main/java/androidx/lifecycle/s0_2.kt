package androidx.lifecycle

/** The app's name for [ViewModel], which its view models extend. */
abstract class s0_2 : ViewModel()
