/*
 * Mutable holder for one zone's fields, with defaults so an unset instance still has values. title
 * and tag_zone_id start as null.
 */
package com.cyvilor.cmvip.data.entity

class Zone {
    var more_tags:Int = 0
    var img:String = ""
    var title:String? = null
    var tag_zone_id:String? = null
    var broadcast_layout:String? = "1"
    var tags_list:List<Section> = ArrayList()
    var appindex_ad_closetype:String = "1"

    /**
     * String ID constants whose values are not contiguous: they run "1" through "7", then jump to
     * "10".
     */
    companion object {
        const val ID_BANNER = "1"
        const val ID_BROADCAST = "2"
        const val ID_KINGKONG = "3"
        const val ID_DOINGS = "4"
        const val ID_YOUXUAN = "5"
        const val ID_MONOGRAPHIC = "6"
        const val ID_BOTTOMZONE = "7"
        const val ID_WINDOW="10"
    }
}
