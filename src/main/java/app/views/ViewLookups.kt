package app.views

/** ViewFinder's child-view lookup under the names the history and intro screens use. */
typealias ViewUtils = app.util.ViewFinder

typealias ViewLookup = app.util.ViewFinder
