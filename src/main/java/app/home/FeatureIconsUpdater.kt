/*
 * Brings the fragment's selectedFeatures list in line with a map of feature keys to enabled flags.
 * Keys without a known icon are skipped. The adapter is then given the updated list and redrawn.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment

/**
 * Lambda function that updates the feature icons based on feature status changes.
 */
 internal class FeatureIconsUpdater(
    private val fragment: HomeFragment
) : (LinkedHashMap<String, Boolean?>) -> Unit {

    override fun invoke(result: LinkedHashMap<String, Boolean?>) {
        for ((key, value) in result) {
            val featureIcon = fragment.features[key] ?: continue
            val hasIcon = fragment.selectedFeatures.contains(featureIcon)

            if (value == true && !hasIcon) {
                // The icon's own index must not exceed the list's current size, or add throws
                // IndexOutOfBoundsException.
                fragment.selectedFeatures.add(featureIcon.index, featureIcon)
            } else if (!(value ?: false) && hasIcon) {
                fragment.selectedFeatures.remove(featureIcon)
            }
        }

        fragment.featureIconAdapter.submitList(fragment.selectedFeatures)
        fragment.featureIconAdapter.notifyDataSetChanged()
    }
}
