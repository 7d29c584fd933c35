package o3

/** The view binding type, under the names the base screens use. */
typealias ViewBinding = androidx.viewbinding.ViewBinding

typealias a = androidx.viewbinding.ViewBinding
