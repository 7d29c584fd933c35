/*
 * Maps a notification type string to one singleton object of a sealed hierarchy, so callers can
 * branch on a fixed set of kinds. parse compares the whole string exactly and returns
 * UndefinedType for anything it does not list. Each object passes its string to the constructor,
 * but the parser keeps its own separate list of strings.
 */
package notification3

/**
 * type is a plain constructor parameter, not a property, so an instance cannot report its string;
 * mapping back from an object to its string has to be done elsewhere.
 */
sealed class NotificationType(type: String) {

    /**
     * The string undefined is not matched by parse itself; it reaches this object only through the
     * else branch.
     */
    object UndefinedType : NotificationType("undefined")

    object AssetType : NotificationType("asset")

    object CommissionType : NotificationType("commission")

    object EarnType : NotificationType("earn")

    object IdrType : NotificationType("idr")

    object DcaType : NotificationType("dca")

    object InfoType : NotificationType("info")

    object NewsType : NotificationType("news")

    object TradeType : NotificationType("trade")

    object LockAccountType : NotificationType("lock_account")

    object GauthUninstalledType : NotificationType("gauth_uninstalled")

    object GauthInstalledType : NotificationType("gauth_installed")

    object UploadRequestType : NotificationType("upload_request")

    object QuickBuyType : NotificationType("history_detail_quickbuy")

    object PalnConversionType : NotificationType("paln_conversion")

    /**
     * BradaRoType corresponds to the price_alarm string.
     */
    object BradaRoType : NotificationType("price_alarm")

    object SlipperyType : NotificationType("slippery")

    object PalnKycType : NotificationType("paln_kyc")

    companion object NotificationTypeParser {
        /**
         * Matching is exact and case-sensitive; e.g. Asset or asset with a trailing space does not
         * match asset and yields UndefinedType.
         */
        fun parse(type: String): NotificationType {
            return when (type) {
                "asset" -> {
                    AssetType
                }

                "commission" -> {
                    CommissionType
                }

                "commision" -> {
                    CommissionType
                }

                "earn" -> {
                    EarnType
                }

                "idr" -> {
                    IdrType
                }

                "dca" -> {
                    DcaType
                }

                "info" -> {
                    InfoType
                }

                "news" -> {
                    NewsType
                }

                "trade" -> {
                    TradeType
                }

                "gauth_uninstalled" -> {
                    GauthUninstalledType
                }

                "gauth_installed" -> {
                    GauthInstalledType
                }

                "upload_request" -> {
                    UploadRequestType
                }

                "history_detail_quickbuy" -> {
                    QuickBuyType
                }

                "paln_conversion" -> {
                    PalnConversionType
                }

                "price_alarm" -> {
                    BradaRoType
                }

                "slippery" -> {
                    SlipperyType
                }

                "lock_account" -> {
                    LockAccountType
                }

                "paln_kyc" -> {
                    PalnKycType
                }

                else -> {
                    UndefinedType
                }
            }
        }
    }
}
