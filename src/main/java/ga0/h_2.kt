package ga0

/** The app's name for a value computed on first use. */
typealias h_2<T> = Lazy<T>
