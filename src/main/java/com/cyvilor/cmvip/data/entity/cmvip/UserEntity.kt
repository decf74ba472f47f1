/*
 * Bundles one user's profile with their income record in one value.
 */
package com.cyvilor.cmvip.data.entity.cmvip

data class UserEntity(val userInfo: VipUserInfo, val vipIncomeEntity: VipIncomeEntity)
