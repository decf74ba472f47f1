/*
 * Lists the user's shipping addresses in a swipe-menu RecyclerView backed by
 * AddressModel.addressList, and opens AddAddressActivity to add or edit one. Loading goes through
 * the model: bindPageState ties page state to pageStateLayout, loadAddressList starts the request,
 * and emptyState changes reach AddressListEmptyObserver. AddAddressActivity saves through its own
 * model, so this screen refreshes itself: opening the form sets isAddAddress, and the next
 * onResume reloads the list once and clears the flag.
 */
package com.cyvilor.cmvip.module.order

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.cmvip.utilities.SpanUtils
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.b.d_2
import io.github.evnevan.android.core.AbstractActivity
import kotlinx.android.synthetic.main.activity_addresslist.*

/**
 *  地址列表
 */

@StatusColor(
    value = R.color.ui_colorWhite,
    navigationBarColor = R.color.ui_colorWhite,
    isDarkMode = true,
    isFitSystem = true,
    isTrans = true
)
@SuppressLint("Registered")
class AddressListActivity : AbstractActivity<ViewDataBinding>() {

    private lateinit var adapter: AddressAdapter
    var position = 0

    override fun initVariables(savedInstanceState: Bundle?) {
        // A missing KEY_RETURN extra leaves isReturn true.
        isReturn = intent.getBooleanExtra(KEY_RETURN, true)

        // Must come before loadAddressList: AddressListObserver updates model.pageState with ?.,
        // so without a bound layout those updates are skipped.
        model.bindPageState(pageStateLayout)

        model.loadAddressList()

        model.emptyState.addOnPropertyChangedCallback(AddressListEmptyObserver(this))

        recyclerView.run {
            setSwipeMenuCreator(AddressSwipeMenuCreator(this@AddressListActivity))
            setOnItemMenuClickListener(
                AddressSwipeMenuListener(
                    this@AddressListActivity
                )
            )
            // The adapter holds model.addressList by reference, so it reads the list as the model
            // last filled it.
            this@AddressListActivity.adapter = AddressAdapter(model.addressList)

            setAdapter(this@AddressListActivity.adapter)
            addItemDecoration(DividerItemDecoration(this@AddressListActivity, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(this@AddressListActivity)
        }
        btnAdd.setOnClickListener {
            isAddAddress = true
            startActivity(
                Intent(this, AddAddressActivity::class.java)
                    .putExtra(AddAddressActivity.KEY_FROM, AddAddressActivity.CODE_ADDRESSLIST)
            )
        }
    }

    val model: AddressModel by lazy {
        AddressModel(this)
    }


    // Set just before opening AddAddressActivity, from btnAdd or a row's edit icon; onResume uses
    // it to reload only after returning from that form.
    var isAddAddress: Boolean = false
    var isReturn: Boolean = true

    override fun onResume() {
        super.onResume()
        // Clearing the flag first gives one reload per visit to the form, e.g. edit, back: reload;
        // a later resume from any other screen: no reload.
        if (isAddAddress) {
            isAddAddress = false
            model.loadAddressList()
        }
    }

    override fun getResId() = R.layout.activity_addresslist

    inner class AddressAdapter(private val data: ObservableList<Address.AddressInfo>) :
        RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

        val activity: AddressListActivity get() = this@AddressListActivity

        init {
            // The list-change callback is registered once, when the adapter is created.
            data.addOnListChangedCallback(d_2(this))
        }

        override fun onBindViewHolder(holder: AddressViewHolder, index: Int) {
            val info = data.get(index)
            var address: CharSequence = ""
            // Only the default address (isDefault == 1) gets the location image before its text
            // and font size 14 through SpanUtils; other rows show plain text.
            if (info.isDefault == 1) {
                val spanUtils = SpanUtils(holder.itemView.context.applicationContext)
                spanUtils.appendImage(R.mipmap.ic_location_default)
                // Row text is city + area + detail with no separator and no province, e.g. "B" +
                // "C" + "Room 1" gives "BCRoom 1".
                spanUtils.append(info.city + info.area + info.address)
                spanUtils.setFontSize(14, true)

                address = spanUtils.create()
            } else {
                address = info.city + info.area + info.address
            }
            holder.addressTxt.text = address
            holder.nameTxt.text = info.name
            holder.phoneTxt.text = info.mobile

            // A new listener is set on every bind, replacing the one left from the holder's
            // previous item, so the edit icon opens the info currently shown.
            holder.imgUpdate.setOnClickListener {
                startActivity(
                    Intent(this@AddressListActivity, AddAddressActivity::class.java)
                        .putExtra(AddAddressActivity.KEY_ADDRESSINFO, info)
                        .putExtra(AddAddressActivity.KEY_FROM, AddAddressActivity.CODE_ADDRESSLIST)
                )
                // Set after startActivity so this screen's next onResume reloads once the form
                // closes.
                isAddAddress = true
            }
            // In return mode a tap posts the address on the EventBus (the order being confirmed takes it) and closes;
            // otherwise it opens the address for editing.
            holder.itemView.setOnClickListener(AddressSelectClickListener(this, info))
        }

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            val view =
                LayoutInflater.from(parent.context.applicationContext)
                    .inflate(R.layout.item_address_layout, null)
            return AddressViewHolder(view)
        }

        inner class AddressViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
            val nameTxt: TextView = itemview.findViewById(R.id.nameTxt)
            val phoneTxt: TextView = itemview.findViewById(R.id.phoneTxt)
            val addressTxt: TextView = itemview.findViewById(R.id.addressTxt)
            val imgUpdate: ImageView = itemview.findViewById(R.id.imgUpdate)
        }
    }

    companion object {
        const val KEY_RETURN = "return"
        const val CONFIRMORDER_KEY_ID = "id"
        const val CONFIRMORDER_KEY_NAME = "name"
        const val CONFIRMORDER_KEY_MOBBILE = "mobile"
    }
}
