/*
 * Supplies a new KeyStoreWrapper, for use as a lazy initializer.
 */
package biometric

object KeyStoreWrapperFactory : () -> KeyStoreWrapper {
    override fun invoke(): KeyStoreWrapper {
        return KeyStoreWrapper()
    }
}
