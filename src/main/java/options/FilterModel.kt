package options

/** The quick-buy history filter's model; the filter's choices live in the screen's FilterInfo. */
class FilterModel
