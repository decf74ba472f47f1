/*
 * Supplies the activity's SelfGoodsDetailModel through ViewModelProviders and a
 * LifecycleViewModelFactory, so calls on one activity share its stored model.
 */
package com.cyvilor.cmvip.module.detail

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class SelfGoodsDetailModelProvider(private val activity: SelfGoodsDetailActivity) : () -> SelfGoodsDetailModel {
  override fun invoke(): SelfGoodsDetailModel {
    return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(SelfGoodsDetailModel::class.java)
  }
}
