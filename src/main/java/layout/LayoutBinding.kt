package layout

/** A screen's view binding ([androidx.viewbinding.ViewBinding]), under the name the fund screens type theirs by. */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
