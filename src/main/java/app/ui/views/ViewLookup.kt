package app.ui.views

/** ViewFinder's child-view lookup under the name the DCA screens use. */
typealias ViewLookup = app.util.ViewFinder
