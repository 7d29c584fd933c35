package encryption

/**
 * How a stored key and value are scrambled: [Xor] and [NativeXor] go through the native XOR,
 * [Encrypted] through crypto.CryptoUtils.
 */
enum class EncryptionMode {
    Xor,
    NativeXor,
    Encrypted,
}
