package app.jalmevio

/** The extras a view-model factory receives, as Java code takes them; see [CreationExtras]. */
abstract class ViewModelExtras
