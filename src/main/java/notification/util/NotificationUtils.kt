/*
 * Helpers for building push notifications: URIs for the two bundled ringtones, the signed-in
 * user's id, turning a JSON message body into a typed notification contract, and drawing drawables
 * into bitmaps. Parsing reads the same body twice with the one shared Gson. The first pass reads
 * "type_mobile". The second decodes the body into the model class that getNotificationModelClass
 * picks for that type, and parseNotification then wraps that model in the matching contract.
 * Failures along these paths are caught and come back as null or an empty string, not as
 * exceptions.
 */
package notification.util

import account2.AccountManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.co.alrozo.R
import id.co.alrozo.core.core_notification.models.AssetNotificationModel
import id.co.alrozo.core.core_notification.models.BaseNotificationModel
import id.co.alrozo.core.core_notification.models.DcaNotificationModel
import id.co.alrozo.core.core_notification.models.EarnNotificationModel
import id.co.alrozo.core.core_notification.models.IdrNotificationModel
import id.co.alrozo.core.core_notification.models.NewsNotificationModel
import notification3.NotificationType
import id.co.alrozo.core.core_notification.models.PalnConversionModel
import id.co.alrozo.core.core_notification.models.PalnKycNotificationModel
import id.co.alrozo.core.core_notification.models.BradaRoNotificationModel
import id.co.alrozo.core.core_notification.models.QuickBuyNotificationModel
import id.co.alrozo.core.core_notification.models.SlipperyNotificationModel
import id.co.alrozo.core.core_notification.models.TradeNotificationModel
import id.co.alrozo.core.core_notification.models.UploadRequestNotificationModel
import notification2.AssetNotificationContract
import notification2.CommissionNotificationContract
import notification2.DcaNotificationContract
import notification2.EarnNotificationContract
import notification2.GAuthNotificationContract
import notification2.IdrNotificationContract
import notification2.InfoNotificationContract
import notification2.LockAccountNotificationContract
import notification2.NewsNotificationContract
import notification2.NotificationContract
import notification2.PaLnConversionNotificationContract
import notification2.PaLnKycNotificationContract
import notification2.BradaRoNotificationContract
import notification2.QuickBuyNotificationContract
import notification2.SlipperyNotificationContract
import notification2.TradeNotificationContract
import notification2.UndefinedNotificationContract
import notification2.UploadRequestNotification
import user.profile.ProfileResponse

object NotificationUtils {

    /**
     * Used by both decoding passes in parseNotification; Gson instances can be shared across
     * threads, so one is kept for the object's lifetime.
     */
    val gson = Gson()

    //region ringtone
    fun getRingtoneGeneralUri(context: Context): Uri {
        // An android.resource URI built from the package name and the raw resource id, which the
        // platform resolves to the bundled sound; no file path is involved.
        val path = "android.resource://" + context.packageName + "/" + R.raw.ringtone_general
        return Uri.parse(path)
    }

    fun getTransactionalRingtoneUri(context: Context): Uri {
        // Same scheme as the general ringtone, pointing at the transactional sound resource.
        val path = "android.resource://" + context.packageName + "/" + R.raw.ringtone_transactional
        return Uri.parse(path)
    }
    //endregion

    //region user id
    fun getUserIdentifier(context: Context): String {
        // Stays null if either lookup throws, which ends in an empty string below.
        var account: ProfileResponse? = null
        try {
            account =
                if (AccountManager.getAccountLiveData().value != null) {
                    AccountManager.getAccountLiveData().value
                } else {
                    AccountManager.getSavedAccount(context)
                }
        } catch (e: Exception) {
        }

        // A missing account, profile or userId all give null here, so callers receive "" rather
        // than null when no user is known.
        val userId: String? = try {
            account?.profile?.userId
        } catch (e: Exception) {
            ""
        }
        return userId ?: ""
    }
    //endregion

    //region push notification
    fun getNotificationModelClass(type: NotificationType): Class<*> {
        // This when has no else branch, so a new NotificationType value will not compile until it
        // gets a class here. Types with no payload of their own decode into BaseNotificationModel.
        return when (type) {
            NotificationType.TradeType -> TradeNotificationModel::class.java
            NotificationType.AssetType -> AssetNotificationModel::class.java
            NotificationType.DcaType -> DcaNotificationModel::class.java
            NotificationType.EarnType -> EarnNotificationModel::class.java
            NotificationType.NewsType -> NewsNotificationModel::class.java
            NotificationType.SlipperyType -> SlipperyNotificationModel::class.java
            NotificationType.IdrType -> IdrNotificationModel::class.java
            NotificationType.BradaRoType -> BradaRoNotificationModel::class.java
            NotificationType.UploadRequestType -> UploadRequestNotificationModel::class.java
            NotificationType.PalnConversionType -> PalnConversionModel::class.java
            NotificationType.PalnKycType -> PalnKycNotificationModel::class.java
            NotificationType.QuickBuyType -> QuickBuyNotificationModel::class.java

            NotificationType.CommissionType,
            NotificationType.GauthInstalledType,
            NotificationType.GauthUninstalledType,
            NotificationType.LockAccountType,
            NotificationType.InfoType,
            NotificationType.UndefinedType -> BaseNotificationModel::class.java
        }
    }

    fun parseNotification(context: Context, messageBody: String?): NotificationContract<*>? {
        // Null, empty and whitespace-only bodies return null before Gson is called.
        if (messageBody == null || messageBody.isBlank()) return null

        var notificationContract: NotificationContract<*>? = null
        try {
            // First pass, only to read the type key; malformed JSON throws here and the catch
            // below turns it into a null result.
            val jsonObject: JsonObject = gson.fromJson(messageBody, JsonObject::class.java)
            // A body with no "type_mobile" key returns null, since notificationContract is still
            // null at this point.
            val type: String = jsonObject["type_mobile"]?.asString ?: return notificationContract
            val notificationType: NotificationType = NotificationType.parse(type)
            // Second pass over the same body into the type's own class, e.g. a TradeType body
            // decodes into TradeNotificationModel, which the TradeType branch below casts back to
            // that class.
            val notificationModel: BaseNotificationModel? =
                gson.fromJson(messageBody, getNotificationModelClass(notificationType))
                        as BaseNotificationModel?

            notificationContract = when (notificationType) {
                // Each branch casts to the class getNotificationModelClass returns for the same
                // type, so the two whens must be kept in step; a mismatch throws
                // ClassCastException, which the catch turns into null.
                NotificationType.AssetType -> AssetNotificationContract(
                    context,
                    notificationModel as AssetNotificationModel
                )

                NotificationType.TradeType -> TradeNotificationContract(
                    context,
                    notificationModel as TradeNotificationModel
                )

                NotificationType.DcaType -> DcaNotificationContract(
                    context,
                    notificationModel as DcaNotificationModel
                )

                NotificationType.EarnType -> EarnNotificationContract(
                    context,
                    notificationModel as EarnNotificationModel
                )

                NotificationType.NewsType -> NewsNotificationContract(
                    context,
                    notificationModel as NewsNotificationModel
                )

                NotificationType.SlipperyType -> SlipperyNotificationContract(
                    context,
                    notificationModel as SlipperyNotificationModel
                )

                NotificationType.IdrType -> IdrNotificationContract(
                    context,
                    notificationModel as IdrNotificationModel
                )

                NotificationType.BradaRoType -> BradaRoNotificationContract(
                    context,
                    notificationModel as BradaRoNotificationModel
                )

                NotificationType.UploadRequestType -> UploadRequestNotification(
                    context,
                    notificationModel as UploadRequestNotificationModel
                )

                NotificationType.PalnConversionType -> PaLnConversionNotificationContract(
                    context,
                    notificationModel as PalnConversionModel
                )

                NotificationType.PalnKycType -> PaLnKycNotificationContract(
                    context,
                    notificationModel as PalnKycNotificationModel
                )

                NotificationType.QuickBuyType -> QuickBuyNotificationContract(
                    context,
                    notificationModel as QuickBuyNotificationModel
                )

                // Both GAuth types share one contract class and the base model.
                NotificationType.GauthInstalledType, NotificationType.GauthUninstalledType ->
                    GAuthNotificationContract(context, notificationModel as BaseNotificationModel)

                NotificationType.LockAccountType -> LockAccountNotificationContract(
                    context,
                    notificationModel as BaseNotificationModel
                )

                NotificationType.InfoType ->
                    InfoNotificationContract(context, notificationModel as BaseNotificationModel)

                // This constructor takes the model first and the context second, unlike the other
                // contracts.
                NotificationType.UndefinedType ->
                    UndefinedNotificationContract(notificationModel as BaseNotificationModel, context)

                NotificationType.CommissionType ->
                    CommissionNotificationContract(context, notificationModel as BaseNotificationModel)
            }
        } catch (_: Exception) {
        }

        // Null if parsing, the type lookup, a cast or a contract constructor threw.
        return notificationContract
    }
    //endregion

    //region Bitmap
    /** [toBitmap] under the name the notification contracts call it by. */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? = toBitmap(drawable)

    /**
     * A BitmapDrawable gives back its own backing bitmap, not a copy. Any other drawable is drawn
     * at its intrinsic size into a new ARGB_8888 bitmap. A null drawable fails at !! and returns
     * null. A drawable with no intrinsic size reports -1 for width or height, createBitmap rejects
     * that, and the result is also null.
     */
    fun toBitmap(drawable: Drawable?): Bitmap? {
        try {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            val bitmap: Bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The drawable paints into its bounds, so they must cover the new bitmap before draw
            // is called.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (ex: Exception) {
        }
        return null
    }
    //endregion
}
