package com.cyvilor.cmvip.module.personal.withdraw

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity

class WithdrawRecordDiffCallback : DiffUtil.ItemCallback<WithdrawRecordEntity>() {

  /**
   * areContentsTheSame compares whole entities via equals; areItemsTheSame matches on id alone, even if other fields differ.
   */
  override fun areContentsTheSame(oldItem: WithdrawRecordEntity, newItem: WithdrawRecordEntity): Boolean {
    return oldItem == newItem
  }

  override fun areItemsTheSame(oldItem: WithdrawRecordEntity, newItem: WithdrawRecordEntity): Boolean {
    return oldItem.id == newItem.id
  }

}
