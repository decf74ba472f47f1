package com.cyvilor.cmvip.module.personal.withdraw

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity

class WithdrawRecordDiffCallback : DiffUtil.ItemCallback<WithdrawRecordEntity>() {

  /**
   * a compares whole entities via equals; b matches on id alone, even if other fields differ.
   */
  override fun a(oldItem: WithdrawRecordEntity, newItem: WithdrawRecordEntity): Boolean {
    return oldItem == newItem
  }

  override fun b(oldItem: WithdrawRecordEntity, newItem: WithdrawRecordEntity): Boolean {
    return oldItem.id == newItem.id
  }

}
