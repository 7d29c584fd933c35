package taldato

/** The same thing as [app.letter.RetryLoadAction], under the name this package's callers use. */
internal typealias RetryLoadAction = app.letter.RetryLoadAction
