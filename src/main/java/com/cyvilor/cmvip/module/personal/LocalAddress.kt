/*
 * Immutable pair of two strings, local and address, with value equality.
 */
package com.cyvilor.cmvip.module.personal

data class LocalAddress(val local:String,val address:String)
