/*
 * Hosts a chat room inside a WebView and ties it to a floating overlay whose state lives in the
 * shared OverlayState object. On creation it wires a JavaScript bridge and the click listeners,
 * observes three view-model streams, and asks the view model to open the room on first creation
 * only. The bridge lets page script report the latest message id. A change of id while the chat is
 * minimized marks the overlay visible and posts tracking. Minimizing registers overlay lifecycle
 * callbacks once and finishes the activity. Back dismisses the overlay. Event bus messages
 * schedule a delayed ChatRoomTask.
 */
package id.co.alrozo.core.core_common.chatroom

import app.util.OverlayLifecycleCallbacks
import util.OverlayState
import util.ViewUtils

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy

import com.google.android.material.appbar.AppBarLayout

import id.co.alrozo.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.analytics4.ShowcaseObserverFunction
import analytics.TrackingTask

import org.greenrobot.eventbus.ThreadMode

import app.main2.BaseActivity2

import chatroom.ChatRoomClickListener
import chatroom.ChatRoomTask
import chatroom.ChatRoomViewModel
import chatroom.ChatRoomViewModelFactory
import chatroom.ChatRoomWebViewClient
import chatroom.ChatFavoriteObserver
import chatroom.RefreshClickListener
import chatroom.ScreenStateObserver

import app.binding3.ChatRoomBinding
import app.auth5.RestServiceHolder
import app.signin.SignInRepository
import event.MessageEvent
import tasks.AppendUserNameTask
import listeners.ActivityClickListener

class ChatRoomActivity : BaseActivity2<ChatRoomBinding>() {

    val roomType = "chatroom"
    override fun getScreenName() = roomType
    /**
     * The view model is created on the first read of viewModel through a factory that receives a
     * RestServiceHolder built from this activity.
     */
    val viewModelLazy = ViewModelLazy(ChatRoomViewModel::class, { viewModelStore }, { ChatRoomViewModelFactory(RestServiceHolder(this)) }, { defaultViewModelCreationExtras })
    val viewModel: ChatRoomViewModel get() = viewModelLazy.value

    /**
     * missingId is set to each view's id just before that view is looked up. A failed lookup
     * therefore leaves it naming the first absent view, for example R.id.ivRefresh when only that
     * view is missing. appBarLayout, toolbar and tvToolbarTitle must exist but are not passed to
     * the binding.
     */
    override fun inflateBinding(): ChatRoomBinding {
        val view = layoutInflater.inflate(R.layout.activity_chat_room, null, false)
        var missingId = R.id.appBarLayout
        if ((ViewUtils.findChildViewById(R.id.appBarLayout, view) as AppBarLayout?) != null) {
            missingId = R.id.etSendMessage
            val etSendMessage = ViewUtils.findChildViewById(R.id.etSendMessage, view) as EditText?
            if (etSendMessage != null) {
                missingId = R.id.ibSendChat
                val ibSendChat = ViewUtils.findChildViewById(R.id.ibSendChat, view) as ImageButton?
                if (ibSendChat != null) {
                    missingId = R.id.ivArrowBack
                    val ivArrowBack = ViewUtils.findChildViewById(R.id.ivArrowBack, view) as ImageView?
                    if (ivArrowBack != null) {
                        missingId = R.id.ivMinimize
                        val ivMinimize = ViewUtils.findChildViewById(R.id.ivMinimize, view) as ImageView?
                        if (ivMinimize != null) {
                            missingId = R.id.ivRefresh
                            val ivRefresh = ViewUtils.findChildViewById(R.id.ivRefresh, view) as ImageView?
                            if (ivRefresh != null) {
                                missingId = R.id.llSendMessage
                                val llSendMessage = ViewUtils.findChildViewById(R.id.llSendMessage, view) as LinearLayout?
                                if (llSendMessage != null) {
                                    missingId = R.id.toolbar
                                    if ((ViewUtils.findChildViewById(R.id.toolbar, view) as Toolbar?) != null) {
                                        missingId = R.id.tvToolbarTitle
                                        if ((ViewUtils.findChildViewById(R.id.tvToolbarTitle, view) as TextView?) != null) {
                                            missingId = R.id.wvChatRoom
                                            val wvChatRoom = ViewUtils.findChildViewById(R.id.wvChatRoom, view) as WebView?
                                            if (wvChatRoom != null) {
                                                // The layout root must be a RelativeLayout,
                                                // otherwise this cast throws.
                                                return ChatRoomBinding(view as RelativeLayout, etSendMessage, ibSendChat, ivArrowBack,
                                                    ivMinimize, ivRefresh, llSendMessage, wvChatRoom)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of that id goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Minimizes the chat: hides the keyboard, makes sure overlay callbacks are attached to the
     * application, sets chatActive and finishes.
     */
    fun exitChatRoom(){
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            currentFocus?.let {
                hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        if(OverlayState.isAttached.not()){
            // OverlayState is seeded with this activity and reset positions and label only when no
            // activity has been stored yet.
            if(OverlayState.activity == null){
                OverlayState.activity = this
                OverlayState.chatActive = false
                OverlayState.overlayVisible = false
                OverlayState.label = ""
                OverlayState.lastX = null
                OverlayState.lastY = null
            }
            val application = application
            // The isAttached guard keeps this registration to a single set of callbacks, however
            // many times the chat is minimized.
            OverlayState.mActivityLifeCycleCallbacks = OverlayLifecycleCallbacks()
            application.registerActivityLifecycleCallbacks(OverlayState.mActivityLifeCycleCallbacks)
            OverlayState.isAttached = true
        }
        // chatActive must be true for getLastMessageId to show the overlay.
        OverlayState.chatActive = true
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off StrictMode thread-policy detection for the thread running onCreate.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        // The chat room request is sent only on first creation. Bridge, listeners and observers
        // are set up on every creation.
        run {
            //CHATROOM JAVASCRIPT SETUP FUNCTIONS
            binding.wvChatRoom.addJavascriptInterface(JsBridge(this), "Android")
            binding.wvChatRoom.settings.javaScriptEnabled = true
            // The bridge is registered before loading anything, so page script can call Android
            // from its first run.
            binding.wvChatRoom.webViewClient = ChatRoomWebViewClient(this)

            //CHATROOM REQUEST
            if (savedInstanceState == null) {
                viewModel.openChatRoom(this)
            }
            this.apply {
                //SEND MESSAGE WIDGET VISIBILITY RULES
                binding.llSendMessage.visibility = when(SignInRepository.isSignInRequired()){
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                //CHATROOM WIDGET CLICK LISTENER
                binding.ibSendChat.setOnClickListener(ChatRoomClickListener(this, 0))
                binding.ivRefresh.setOnClickListener(RefreshClickListener(this, 0))
                binding.ivArrowBack.setOnClickListener(ActivityClickListener(this, 2))
                binding.ivMinimize.setOnClickListener(ChatRoomClickListener(this, 1))
                //CHATROOM FUNCTION OBSERVER
                viewModel.openChatRoomStateData.observe(this, ScreenStateObserver(this, 0))
                viewModel.roomDetailStateData.observe(this, ChatFavoriteObserver(this, 0))
                viewModel.commandStateData.observe(this, ShowcaseObserverFunction(this, 1))
            }
        }
    }

    /**
     * On ACTION_DOWN it calls onUserInteraction, offers the event to the window, and falls back to
     * onTouchEvent when the window does not consume it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            onUserInteraction()
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    override fun onBackPressed() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            currentFocus?.let {
                hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // The overlay is dismissed before the default back handling finishes the activity.
        OverlayState.dismiss(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onStart and removal only here, so events still arrive while the
        // activity is stopped.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Each event posts its own ChatRoomTask 500 ms later on the main thread, since the
        // subscriber runs in ThreadMode.MAIN.
        Handler().postDelayed(ChatRoomTask(this, 0), 500)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and the isRegistered check keeps a
        // second register call from being made.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    //CHATROOM JAVASCRIPT BRIDGE
    inner class JsBridge(mContext: Context) {
        @JavascriptInterface
        fun appendUserName(userName: String) = runOnUiThread(AppendUserNameTask(userName, 15, this@ChatRoomActivity))

        @JavascriptInterface
        fun getLastMessageId(id: String){
            if(OverlayState.chatActive == true
                && id != "loading"
                && OverlayState.label != ""
                && OverlayState.label != id){
                runOnUiThread(TrackingTask(7))
                OverlayState.overlayVisible = true
            }
            // The id is stored even when it is "loading", so the next real id counts as a change.
            OverlayState.label = id
        }
    }

    companion object{

        const val defaultFlag = 0

    }
}
