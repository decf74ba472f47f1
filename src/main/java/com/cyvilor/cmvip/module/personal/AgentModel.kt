/*
 * Loads agent data for the personal pages. loadAgent builds a request, applies the common network
 * transform bound to this model and hands the result to AgentSubscriber. agentEntity starts as an
 * empty AgentEntity, so bindings have a value before loading finishes. pageState stays null until
 * attachPageState is called with a layout.
 */
package com.cyvilor.cmvip.module.personal

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.login.AgentEntity
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

class AgentModel(
  owner: LifecycleOwner
) : LifeCycleViewModule(ComponentManager.getContext().applicationContext as Application, owner) {
  var pageState: PageStateController? = null
  val agentEntity: ObservableField<AgentEntity> =
    ObservableField(AgentEntity())
  private val personalService: PersonalService by lazy(VipServiceFactory)

  fun loadAgent() {
    personalService.getAgent(NetworkServiceProvider.buildRequest())
      .compose(NetworkServiceProvider.commonCompose(this))
      .subscribe(AgentSubscriber(this))
  }

  fun attachPageState(pageStateLayout: PageStateLayout) {
    // Starts the controller in the loading state, and a second call replaces the earlier
    // controller.
    pageState = PageStateController(pageStateLayout, PageState.LOADING)
  }
}
