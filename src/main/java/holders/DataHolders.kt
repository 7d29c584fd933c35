package holders

/**
 * Navigation data held for the main activity across its start: a key such as
 * KEY_NAME_GO_TO_ACTIVITY with its values. MainActivity reads it before the intent extras and
 * clears it once handled.
 */
object DataHolders {
    /** The map the splash screen fills (SessionState.valueCache), so the main activity reads what was set. */
    private val intentData: HashMap<String, String> = app.prefs.SessionState.valueCache

    @JvmStatic
    fun getIntentData(): HashMap<String, String> = intentData
}
