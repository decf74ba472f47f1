/*
 * Handles the edit tap on an address row. The tap is routed through AspectManager's around-click
 * advice. When the advice proceeds, AddAddressActivity opens for the tapped address. onClick packs
 * itself, the view and a fresh join point into AddressEditClickInvocation, whose run calls
 * startEditAddress, so the navigation code is reached only through that closure.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import android.view.View
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AddressEditClickListener(private val adapter: AddressListActivity.AddressAdapter, private val addressInfo: Address.AddressInfo) : View.OnClickListener {
  companion object {
    /**
     * The companion init fills this when the class loads, so it is set before any onClick builds a
     * join point from it.
     */
    private var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
        initJoinPoint()
    }

    private fun initJoinPoint() {
        val factory = Factory("AddressListActivity.kt",AddressEditClickListener::class.java)
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.AddressListActivity\$Adapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 145)
    }


    @JvmStatic
    fun startEditAddress(listener: AddressEditClickListener, it: View, joinPoint: JoinPoint) {
      val intent = Intent(listener.adapter.activity, AddAddressActivity::class.java)
      intent.putExtra("from", AddressListActivity::class.java.simpleName)
      intent.putExtra("addressinfo", listener.addressInfo)
      listener.adapter.activity.startActivity(intent)
    }
}


  override fun onClick(it: View) {
      val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
      val aspectManager = AspectManager.aspectOf()
      // The array order listener, view, join point must match the casts in
      // AddressEditClickInvocation.run, or the cast there fails.
      aspectManager.aroundClick(AddressEditClickInvocation(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
