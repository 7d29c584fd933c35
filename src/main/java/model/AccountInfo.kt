package model

/** The same thing as [app.auth.model.AccountInfo], under the name this package's callers use. */
typealias AccountInfo = app.auth.model.AccountInfo
