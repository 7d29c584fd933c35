package styleable

import id.co.alrozo.R

/** The attribute sets of the app's custom views, as R declares them. */
object Styleables {
    /** activeTextAppearance (0), inactiveTextAppearance (1), navMenu (2). */
    @JvmField
    val CustomBottomNavigation: IntArray = R.styleable.CustomBottomNavigation
}
