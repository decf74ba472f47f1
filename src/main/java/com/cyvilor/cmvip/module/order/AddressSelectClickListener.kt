/*
 * Handles a tap on an address row through AspectManager's around-click advice. onClick wraps
 * itself, the view and a join point in AddressSelectClickInvocation. When the advice proceeds,
 * handleItemClick acts on the activity's isReturn flag. It either hands the address back to the
 * caller or opens it for editing in AddAddressActivity.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import android.view.View
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

internal class AddressSelectClickListener(private val adapter: AddressListActivity.AddressAdapter, private val addressInfo: Address.AddressInfo) : View.OnClickListener {
  companion object {
    /**
     * The companion init sets this once when the class loads, before any onClick can pass it to
     * Factory.makeJP.
     */
    private var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
        initJoinPoint()
    }

    private fun initJoinPoint() {
        val factory = Factory("AddressListActivity.kt",AddressSelectClickListener::class.java)
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.AddressListActivity\$Adapter\$onBindViewHolder\$2", "android.view.View", "it", "", "void"), 151)
    }


    @JvmStatic
    fun handleItemClick(listener: AddressSelectClickListener, it: View, joinPoint: JoinPoint) {
      // With isReturn set, the address is posted on the default EventBus and the list closes, so a
      // subscriber elsewhere receives the chosen address instead of an edit screen opening.
      if (listener.adapter.activity.isReturn) {
        EventBus.getDefault().post(listener.addressInfo)
        listener.adapter.activity.finish()
      } else {
        val intent = Intent(listener.adapter.activity, AddAddressActivity::class.java)
        intent.putExtra("from", AddressListActivity::class.java.simpleName)
        intent.putExtra("addressinfo", listener.addressInfo)
        listener.adapter.activity.startActivity(intent)
      }
    }
}


  override fun onClick(it: View) {
      val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
      val aspectManager = AspectManager.aspectOf()
      aspectManager.aroundClick(AddressSelectClickInvocation(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
