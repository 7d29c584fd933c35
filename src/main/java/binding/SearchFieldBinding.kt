package binding

/**
 * The pro market search's field views (search input, clear and voice icons, progress) under the
 * name its query watcher and result listener import: [databinding.SearchFieldBinding].
 */
typealias SearchFieldBinding = databinding.SearchFieldBinding
