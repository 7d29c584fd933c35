package colorpicker

/** A colour the picker has settled on: [launcher] is its ARGB value. */
class BindingTarget(@JvmField val launcher: Int)
