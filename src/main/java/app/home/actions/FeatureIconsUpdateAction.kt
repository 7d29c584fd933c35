/*
 * Reconciles the fragment's featureIcons with a map of key-to-flag entries, looking each key up in
 * defaultFeatureMap and skipping unknown keys, then refreshes the adapter.
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment

/**
 * Adds or removes feature icons according to the given flags and refreshes the adapter.
 */
class FeatureIconsUpdateAction(private val fragment: HomeFragment) : (Map<String, Boolean?>) -> Unit {
    override fun invoke(updatedFeatureIcons: Map<String, Boolean?>) {
        updatedFeatureIcons.forEach { (key, value) ->
            val item = fragment.defaultFeatureMap[key]
            if (item != null) {
                if (value == true && !fragment.featureIcons.contains(item)) {
                    // The index is clamped to the current size, so an icon with index 5 and only 3
                    // icons present is appended at position 3.
                    fragment.featureIcons.add(minOf(item.index, fragment.featureIcons.size), item)
                } else if (value != true && fragment.featureIcons.contains(item)) {
                    fragment.featureIcons.remove(item)
                }
            }
        }
        fragment.featureIconAdapter.submitList(fragment.featureIcons)
        fragment.featureIconAdapter.notifyDataSetChanged()
    }
}
