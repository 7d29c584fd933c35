package databinding

/** The binding of the search screen's views, built by SearchActivityLite. */
typealias SearchBarBinding = searchbinding.SearchBarBinding
