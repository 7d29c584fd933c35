/*
 * Opens a Zendesk chat screen backed by the Answer Bot and Chat engines. It first builds a chat
 * configuration whose pre-chat name, email and phone fields are all optional. It then sets a
 * provider configuration with a fixed department, adding visitor details only when sign-in is
 * required. Next it sets an anonymous Zendesk identity from the cached profile, and only then
 * builds and starts the intent. Any Exception in these steps is printed and reported to the user
 * as a toast instead of reaching the caller.
 */
@file:JvmName("ChatLauncherKt")

package app.chat

import android.content.Context
import android.content.Intent
import account2.AccountManager
import app.auth.model.LoginState
import app.signin.SignInRepository
import id.co.alrozo.R
import java.util.Arrays
import toast.ToastHelper
import user.profile.ProfileResponse
import zendesk.answerbot.AnswerBotEngine
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatMenuAction
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.VisitorInfo
import zendesk.classic.messaging.e
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

/** [startChat] called on the screen itself, as the attestation and transaction callbacks do. */
@JvmName("startChatOnContext")
public fun Context.startChat(): Unit = startChat(this)

/**
 * Each profile read takes the account LiveData's current value again. A null value or missing
 * profile yields null visitor fields.
 */
public fun startChat(mContext: Context) {
    try {
        var chatConfiguration: ChatConfiguration =
            ChatConfiguration.builder().withChatMenuActions(ChatMenuAction.END_CHAT)
                .withNameFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withEmailFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withPhoneFieldStatus(PreChatFormFieldStatus.OPTIONAL).build()
        val withDepartment: ChatProvidersConfiguration.Builder =
            ChatProvidersConfiguration.builder().withDepartment("DEPARTMENT NAME")
        // When this check is false, the providers configuration carries only the department and no
        // visitor info.
        if (SignInRepository.isSignInRequired()) {
            withDepartment.withVisitorInfo(
                VisitorInfo.builder().withName((AccountManager.getAccountLiveData().value as ProfileResponse?)?.profile?.name)
                    .withEmail((AccountManager.getAccountLiveData().value as ProfileResponse?)?.profile?.email)
                    .withPhoneNumber((SignInRepository.accountLiveDataView.value as LoginState?)?.currentPhoneNumber)
                    .build()
            )
        }
        // This is applied before the identity is set and before the intent is created below.
        Chat.INSTANCE.setChatProvidersConfiguration(withDepartment.build())
        // A missing name or email becomes an empty string here, unlike the visitor info above,
        // which passes nulls through.
        Zendesk.INSTANCE.setIdentity(
            AnonymousIdentity.Builder().withNameIdentifier((AccountManager.getAccountLiveData().value as ProfileResponse?)?.profile?.name ?: "")
                .withEmailIdentifier((AccountManager.getAccountLiveData().value as ProfileResponse?)?.profile?.email ?: "").build()
        )
        val answerBotEngine: AnswerBotEngine = AnswerBotEngine.engine()

        val engine: ChatEngine = ChatEngine.engine()
        val systemMessageToZendeskConversation = e.a_2()

        systemMessageToZendeskConversation.e =
            "Example Bot"

        // The engine list keeps the Answer Bot engine ahead of the Chat engine.
        systemMessageToZendeskConversation.b = Arrays.asList(answerBotEngine, engine)

        // Only the chat configuration built at the top is passed along with the context.
        val intent: Intent =
            systemMessageToZendeskConversation
                .a(mContext, Arrays.asList(chatConfiguration))
        mContext.startActivity(intent)
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Any failure in configuration, identity setup or startActivity ends here with a localized
        // message.
        val errorMessage: String = mContext.resources.getString(R.string.live_chat_message_exception)
        ToastHelper.showToast(mContext, errorMessage, 104)
    }
}
