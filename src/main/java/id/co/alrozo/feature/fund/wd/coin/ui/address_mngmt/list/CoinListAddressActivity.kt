/*
 * Lists the saved withdrawal addresses or usernames for one coin and lets the user either pick
 * one, which goes back to the caller as the activity result, or, in edit mode, open an entry for
 * editing, delete it or reorder the list. onCreate reads the coin, network and memo settings from
 * the launch Intent, then wires up the toolbar, list, edit toggle, add button, pull-to-refresh,
 * view-model observers and swipe helper. onResume asks the view model to load the addresses, and
 * the observer classes receive the results. isEditMode, the adapter, the two address lists and
 * itemTouchHelper are shared state: the item listener reads them and toggleEditMode changes them.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list

import wd.coin.adapter.CoinAddressAdapter
import app.address.list.AddAddressClickHandler
import app.address.list.AddressListViewModel
import app.address.list.AddressListViewModelFactory
import app.address.list.AddressRefreshListener
import addaddress.ResultDispatcher
import app.address.list.SwipeRevealCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.Window
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.ui.search.CoinNavigationClickHandler
import app.ui.search.CoinWdStepClickHandler
import app.ui.search.CoinWdStepDialogClickHandler
import app.ui.search.SheetActionClickListener
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.wd_coin.R
import java.util.Collections
import app.withdraw.model.RequestReorder
import app.withdraw.model.SavedAddress
import app.withdraw.model.WalletExchange
import app.trade3.TradeRepository
import app.address.list.ActivityResultHandler
import touchhelper.SwipeActionViewHolder
import util.runIfAlive
import util.setSafeClickListener
import viewbinding.DialogConfirmDeleteAddressBinding
import viewbinding.FragmentListBinding
import app.address.list.AddressListObserver
import app.address.list.RemoveAddressObserver
import app.address.list.SetAddressListObserver
import id.co.alrozo.R as CoreR

class CoinListAddressActivity : BaseActivity2<FragmentListBinding>() {
    /**
     * The viewModels delegate creates this lazily on first access, through a factory that wraps a
     * TradeRepository built on this activity, and keeps it across configuration changes.
     */
    val viewModel: AddressListViewModel by viewModels { AddressListViewModelFactory(
        TradeRepository(
            this
        )
    ) }
    /**
     * These fields are filled in onCreate from Intent extras. After onCreate only networkId and
     * memoFieldName can be null again.
     */
    var coinName: String? = null
    var coinImage: String? = null
    var withdrawMethod: String? = null
    var network: String? = null
    var networkId: String? = null
    var memoFieldName: String? = null
    var memoRequireFlag: String? = null

    /**
     * Decides what an item click does. Only toggleEditMode flips it, and the drag callback reads
     * it to allow long-press dragging.
     */
    var isEditMode = false
    var adapter: CoinAddressAdapter? = null
    var exchangeList = ArrayList<WalletExchange>()
    var walletList = ArrayList<WalletExchange>()
    var networkList = ArrayList<RequestReorder>()
    /**
     * toggleEditMode copies allAddresses into addressList, and onMove swaps entries only in
     * addressList.
     */
    var allAddresses = ArrayList<SavedAddress>()
    var addressList = ArrayList<SavedAddress>()
    /**
     * These hold the positions of the most recent onMove. They stay null until a move happens.
     */
    var dragFromPosition: Int? = null
    var dragToPosition: Int? = null
    /**
     * This is assigned only in initSwipeDelete. toggleEditMode reads it, so calling toggleEditMode
     * before onCreate finishes would throw UninitializedPropertyAccessException.
     */
    lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Both launchers are registered while fields are initialised, which keeps the rule that
     * registerForActivityResult runs before the activity is started. Each result goes to the
     * handler object given here.
     */
    var selectAddressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 0)
    )

    var addAddressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(this, 1)
    )

    override fun inflateBinding() = FragmentListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // orEmpty turns a missing extra into "", so the comparisons with "address" and "username"
        // below never see null.
        coinName = intent.getStringExtra("coin_name").orEmpty()
        coinImage = intent.getStringExtra("img").orEmpty()
        withdrawMethod = intent.getStringExtra("method_wd").orEmpty()
        network = intent.getStringExtra("WITHDRAW_CONFIRMATION_NETWORK").orEmpty()
        networkId = intent.getStringExtra("WITHDRAW_CONFIRMATION_NETWORK_ID").orEmpty()
        memoFieldName = intent.getStringExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME").orEmpty()
        memoRequireFlag = intent.getStringExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE").orEmpty()

        // A literal "null" string counts as absent. For example, a network-id extra of "null"
        // sends null to loadAddresses. This must come before initRecyclerView, because the adapter
        // receives memoFieldName once, at construction.
        if (networkId == "null") networkId = null
        if (memoFieldName == "null") memoFieldName = null
        // Each init step runs once. initSwipeDelete comes last but must finish before any
        // toggleEditMode call, since that method uses itemTouchHelper.
        initToolbar()
        initRecyclerView()
        initChangeEditMode()
        initAddAddressButton()
        initRefreshLayout()
        initObservers()
        initSwipeDelete()

    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, not only on first creation, so it is refetched
        // whenever this screen comes back to the foreground. withdrawMethod is never null after
        // onCreate; the ?: only satisfies its nullable type.
        viewModel.loadAddresses(coinName, networkId, withdrawMethod ?: "")
    }

    private fun initToolbar() {
        binding.toolbar.setNavBackListener(
            CoinNavigationClickHandler(this@CoinListAddressActivity, 1)
        )
        // The title is set only for "address" or "username". Any other method keeps the toolbar's
        // default title.
        if (withdrawMethod == "address") {
            binding.toolbar.setTitle(resources.getString(R.string.title_select_coin_address))
        } else if (withdrawMethod == "username") {
            binding.toolbar.setTitle(resources.getString(R.string.title_select_username))
        }
    }
    private fun initRecyclerView() {
        // itemListener is declared further down, but as a property it is initialised during
        // construction, so it already exists when onCreate gets here.
        adapter = CoinAddressAdapter(itemListener, memoFieldName)
        binding.recyclerView.apply {
            // This tells RecyclerView that changes in adapter content never change the view's own
            // size, so it can skip re-measuring on item updates.
            setHasFixedSize(true)
            adapter = this@CoinListAddressActivity.adapter
        }
    }
    /**
     * Item clicks branch on isEditMode: outside edit mode a click picks the address, inside it a
     * click edits it. Delete always asks for confirmation first.
     */
    val itemListener = object : CoinAddressAdapter.AddressActionListener {
        override fun onAddressClick(item: SavedAddress) {
            if(isEditMode.not()){
                //disini handel klik untuk item address

                val intent = Intent().apply {
                    putExtra("KEY_NAME_ADDRESS_ACCOUNT_ID", item.id)
                    putExtra("KEY_NAME_LABEL", item.label)
                    putExtra("KEY_NAME_WITHDRAWAL_ADDRESS", item.address)
                    putExtra("KEY_NAME_WITHDRAWAL_USERNAME", item.username)
                    putExtra("KEY_NAME_MEMO", item.memo)
                    putExtra("KEY_NAME_IS_WHITELIST_ADDRESS", item.isWhitelist)
                    putExtra("KEY_NAME_WITHDRAWAL_RECEIVERNAME", item.receiverName)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }else{
                //disini handel klik untuk item address

                val params = mutableMapOf(
                    "coin_name" to (coinName ?: ""),
                    "img" to (coinImage ?: ""),
                    "method_wd" to withdrawMethod.toString(),
                    "KEY_NAME_ADDRESS_ID" to item.id,
                    "KEY_NAME_ADDRESS_ORDER" to item.order,
                    "KEY_NAME_RECIPIENT_ADDRESS" to item.address,
                    "KEY_NAME_MEMO" to item.memo,
                    "KEY_NAME_ADDRESS_LABEL" to item.label,
                    "WITHDRAW_CONFIRMATION_NETWORK_ID" to item.networkId,
                    "WITHDRAW_CONFIRMATION_NETWORK" to item.networkName,
                    "KEY_NAME_IS_PERSONAL_ADDRESS" to item.isPersonalAddress.toString(),
                    "KEY_NAME_ADDRESS_ORIGIN_TYPE" to item.addressOriginType,
                    "KEY_NAME_ADDRESS_ORIGIN_ID" to item.addressOriginId,
                    "KEY_NAME_OTHER_ADDRESS_ORIGIN_NAME" to item.otherAddressOriginName,
                    "KEY_NAME_USERNAME" to item.username,
                    "KEY_NAME_RECIPIENTS_NAME" to item.receiverName,
                    "KEY_NAME_IS_WHITELIST" to item.isWhitelist.toString(),
                    "WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME" to (memoFieldName ?: ""),
                    "WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE" to (memoRequireFlag ?: ""),
                    "exchange" to Gson().toJson(exchangeList),
                    "wallet" to Gson().toJson(walletList)
                )
                // Only isMutable == true opens the editor. A false or null value shows the
                // cannot-edit dialog instead.
                if (item.isMutable == true) {
                    val context = activityContext
                    val intent = if (context != null) {
                        Intent().apply {
                            // The editor screen is addressed by its class-name string inside the
                            // app's package, not by a class reference. Each entry of params is
                            // copied in as an extra.
                            setClassName(
                                context.packageName,
                                "id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity"
                            )
                            params.forEach { (key, value) -> putExtra(key, value) }
                        }
                    } else {
                        null
                    }
                    addAddressLauncher.launch(intent, null)
                } else {
                    // If activityContext is null, the title, description and button text all fall
                    // back to "".
                    val title:String = activityContext?.resources?.getString(R.string.dialog_can_not_edit_address_title) ?: ""
                    val desc:String = activityContext?.resources?.getString(R.string.dialog_can_not_edit_address_des) ?: ""
                    val descCta:String = activityContext?.resources?.getString(R.string.dialog_can_not_edit_address_button_understood) ?: ""

                    val message = TextType(
                        text = desc,
                        textColors = CoreR.attr.design_system_dark_graylish_blue,
                        textStyle = 3
                    )

                    val options = DialogType(
                        heightType = 1,
                        typeContent = 2,
                        title = title,
                        message = message,
                        button = listOf(
                            ButtonType(
                                btnRes = CoreR.style.ButtonPrimaryMatchWidth_Small,
                                title = descCta,
                                onClick = { }
                            )
                        )
                    )

                    // The dialog gets no cancel or dismiss listeners and is shown with an empty
                    // fragment tag.
                    val dialog = ActionDialog()
                    dialog.dialogType = options
                    dialog.gravity = Gravity.CENTER
                    dialog.onCancelListener = null
                    dialog.onDismissListener = null
                    dialog.show(supportFragmentManager, "")
                }
            }
        }

        // Asks for confirmation in a bottom sheet. DeleteAddressCallback is tied to this item, and
        // both buttons receive the callback and the sheet. If building or showing the sheet
        // throws, the exception is printed and no sheet appears.
        override fun onAddressDelete(item: SavedAddress) {
            val callback = DeleteAddressCallback(this@CoinListAddressActivity, item)
            try {
                val dialog = BottomSheetDialog(this@CoinListAddressActivity, CoreR.style.AppBottomSheetDialogTheme)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogBinding = DialogConfirmDeleteAddressBinding.inflate(inflater)
                dialog.setContentView(dialogBinding.root)
                dialogBinding.btnDelete.setOnClickListener(CoinWdStepDialogClickHandler(callback, dialog))
                dialogBinding.btnCancel.setOnClickListener(SheetActionClickListener(callback, dialog))
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }

    }

    // Drag-to-reorder helper; it is created here but never attached to a RecyclerView
    init {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                if (viewHolder is SwipeActionViewHolder) {
                    viewHolder.onItemClear()
                }
                super.clearView(recyclerView, viewHolder)
            }

            // Long-press dragging is allowed only while isEditMode is true, so the same callback
            // stays idle outside edit mode.
            override fun isLongPressDragEnabled(): Boolean = isEditMode

            override fun onMove(
                recyclerView: RecyclerView,
                dragged: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Each onMove swaps just the two adjacent rows and reports the change. For
                // example, dragging row 2 onto row 3 swaps addressList[2] and addressList[3] and
                // calls notifyItemMoved(2, 3). A null position falls back to 0. Returning true
                // accepts the move.
                dragFromPosition = dragged.bindingAdapterPosition
                dragToPosition = target.bindingAdapterPosition
                Collections.swap(addressList, dragFromPosition ?: 0, dragToPosition ?: 0)
                adapter?.notifyItemMoved(dragFromPosition ?: 0, dragToPosition ?: 0)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Only drag or swipe states mark the holder as selected. The idle state is handled
                // by clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is SwipeActionViewHolder) {
                    viewHolder.onItemSelected()
                }
            }

            // The swipe directions are 0, so this callback is never asked to handle a swipe.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })
    }

    private fun initChangeEditMode() {
        // The toggle image's clicks are handled by CoinWdStepClickHandler.
        binding.imageView.setOnClickListener(
            CoinWdStepClickHandler(this, 1)
        )
    }
    private fun initAddAddressButton() {
        // The label is set only for "address" or "username". The click handler is attached in
        // every case.
        if (withdrawMethod == "address") {
            binding.button.text = resources.getString(R.string.btn_add_new_address)
        } else if (withdrawMethod == "username") {
            binding.button.text = resources.getString(R.string.btn_add_new_username)
        }
        binding.button.setSafeClickListener(AddAddressClickHandler(activity = this))
    }
    private fun initRefreshLayout() {
        // The refresh listener gets the binding along with the activity.
        binding.refreshLayout.setOnRefreshListener(AddressRefreshListener(this, binding))
    }

    private fun initSwipeDelete() {
        // This builds the helper but does not attach it. toggleEditMode attaches it to the list on
        // entering edit mode and detaches it on leaving.
        itemTouchHelper = ItemTouchHelper(SwipeRevealCallback(activity = this))
    }

    private fun initObservers() {
        // The activity is the lifecycle owner, so per LiveData rules each handler runs only while
        // the activity is at least started and is removed when it is destroyed.
        runIfAlive {
            // The address list (loadAddresses), a removal and a saved reorder each come back as an
            // ApiResult to their app.address.list handler.
            val listHandler = AddressListObserver(this)
            val removeHandler = RemoveAddressObserver(this)
            val setHandler = SetAddressListObserver(this)
            viewModel.addresses.observe(this) { listHandler(it) }
            viewModel.removeStatus.observe(this) { removeHandler(it) }
            viewModel.setStatus.observe(this) { setHandler(it) }
        }
    }

    fun setEmptyListText() {
        // Unlike the toolbar title, any method other than "address" gets the username texts here,
        // including "".
        if (withdrawMethod == "address") {
            binding.titleText.text = resources.getString(R.string.title_empty_list_coin_address)
            binding.subtitleText.text = resources.getString(R.string.desc_empty_list_coin_address)
        } else {
            binding.titleText.text = resources.getString(R.string.title_empty_list_coin_username)
            binding.subtitleText.text = resources.getString(R.string.desc_empty_list_coin_username)
        }
    }

    /**
     * Flips edit mode and updates the UI to match. Entering edit mode hides the add button after
     * relabelling it "save", swaps the icon, disables pull-to-refresh and attaches the swipe
     * helper. Leaving restores the add label and visibility, enables refresh and detaches the
     * helper.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleEditMode() {
        isEditMode = !isEditMode

        if (!isEditMode) {
            binding.button.visibility = View.VISIBLE
            if(withdrawMethod == "address"){
                binding.button.text = resources.getString(R.string.btn_add_new_address)
            }else if(withdrawMethod == "username"){
                binding.button.text = resources.getString(R.string.btn_add_new_username)
            }
            binding.imageView.setImageResource(CoreR.drawable.ic_wallet_edit_mode_enable)
        } else {
            binding.button.visibility = View.GONE
            binding.button.text = resources.getString(R.string.button_save)
            binding.imageView.setImageResource(CoreR.drawable.ic_wallet_edit_mode_disable)
        }

        adapter?.isInEditMode = isEditMode
        // This redraws every row, so each one binds again with the new isInEditMode value.
        adapter?.notifyDataSetChanged()
        binding.refreshLayout.isEnabled = !isEditMode
        itemTouchHelper.attachToRecyclerView(if (isEditMode) binding.recyclerView else null)

        // Both directions reset addressList to a fresh copy of allAddresses. For example, if
        // allAddresses is [A, B, C] and onMove had produced [B, A, C], the toggle brings
        // addressList back to [A, B, C].
        addressList.clear()
        addressList.addAll(allAddresses)
    }

    /** Observer that hands each value to a plain function, so function classes can observe LiveData. */
    class LiveDataObserver<T>(private val function: (T) -> Unit) : androidx.lifecycle.Observer<T> {
        override fun onChanged(value: T) = function(value)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
