package wallet.data

/** The fund screens' wallet source, [wallet.api.WalletRepository], under the name their factories take. */
typealias WalletRepositoryImpl = wallet.api.WalletRepository
