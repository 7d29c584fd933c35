package id.co.alrozo.core.core_notification.models

/*
 * The push notification payload models, under the names the notification parser uses; each is
 * the model of the same type in notification3 (news carries a URL, and the base is
 * NotificationBase).
 */

typealias BaseNotificationModel = notification3.NotificationBase

typealias AssetNotificationModel = notification3.AssetNotificationModel

typealias BradaRoNotificationModel = notification3.BradaRoNotificationModel

typealias DcaNotificationModel = notification3.DcaNotificationModel

typealias EarnNotificationModel = notification3.EarnNotificationModel

typealias IdrNotificationModel = notification3.IdrNotificationModel

typealias NewsNotificationModel = notification3.UrlNotificationModel

typealias PalnConversionModel = notification3.PalnConversionModel

typealias PalnKycNotificationModel = notification3.PalnKycNotificationModel

typealias QuickBuyNotificationModel = notification3.QuickBuyNotificationModel

typealias SlipperyNotificationModel = notification3.SlipperyNotificationModel

typealias TradeNotificationModel = notification3.TradeNotificationModel

typealias UploadRequestNotificationModel = notification3.UploadRequestNotificationModel
