package app.eventbus

/** Posted when the main pager shows its second page. */
class SecondPageMarker
