package app.jalmevio

/** The view-model creation extras, [CreationExtras], under their short name. */
typealias c_2 = CreationExtras
