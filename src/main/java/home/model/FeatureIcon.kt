/*
 * Equality includes the doActionClick lambda, which is compared by reference.
 */
package home.model

data class FeatureIcon(
    val index:Int,
    val name:String,
    val description: String,
    val backgroundResource:Int,
    val iconResource:Int,
    val doActionClick: () -> Unit,
    val isNewFeature: Boolean = false
)
