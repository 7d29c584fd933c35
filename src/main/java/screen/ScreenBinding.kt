package screen

/** A screen's view binding ([androidx.viewbinding.ViewBinding]), under the name the withdraw account screen types its binding by. */
typealias ScreenBinding = androidx.viewbinding.ViewBinding
