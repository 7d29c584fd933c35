package common

/**
 * Deep-link parameters handed from the link handler to the screen that acts on them (the lite home
 * screen reads KEY_NAME_DEEPLINK and clears what it handled). Process-wide, not persisted.
 */
object DeeplinkStore {
    @JvmStatic
    val params: HashMap<String, String> = HashMap()
}
