/*
 * Bundles four nullable string identifiers, so any of them may be absent.
 */
package com.cyvilor.cmvip.data.entity

data class JumpParams(
    val good_type: String?,
    val `interface`: String?,
    val good_id: String?,
    val tag_id: String?
)
