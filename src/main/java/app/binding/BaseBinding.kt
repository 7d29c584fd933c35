package app.binding

/** The view binding type, under the name the wallet screens use for a binding of any layout. */
typealias BaseBinding = androidx.viewbinding.ViewBinding
