/*
 * Holds one section record: identifiers, text, image addresses, several jump target fields, labels
 * and the list of goods shown in it. Kotlin's generated equality would compare the label array by
 * reference, so equals and hashCode are written by hand to compare it by content. Both methods
 * walk the same fields in the same order, so equal sections always produce the same hash.
 */
package com.cyvilor.cmvip.data.entity

data class Section(
    val tag_id: String,
    val title: String?,
    val desc: String,
    val img: String,
    val bg_img: String,
    val jump_type: String?,
    val h5_url: String?,
    val h5_tabao_param: String?,
    val h5_tabao_path: String?,
    val img_info: ImgInfo?,
    val bg_color: String?,
    val internal_app_pageparams: JumpParams?,
    val internal_app_pagetype: String,
    val external_app_type: String,
    val external_app_path: String?,
    val android_jump_url: String,
    val jump_program_appid: String,
    val jump_desc: String,
    val label: Array<String>,
    val createtime: String?,
    val more_goods: Int? = 0,
    val program_appid: String,
    val program_ghid: String,
    val program_path: String,
    val goods_list: ArrayList<GoodsResponse.Goods>

) {
    // img_info and bg_color take no part in equality; label is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; a null other has a null class, so the method
        // returns false here.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail after the class check above.
        other as Section

        if (tag_id != other.tag_id) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (img != other.img) return false
        if (bg_img != other.bg_img) return false
        if (jump_type != other.jump_type) return false
        if (h5_url != other.h5_url) return false
        if (h5_tabao_param != other.h5_tabao_param) return false
        if (h5_tabao_path != other.h5_tabao_path) return false
        if (internal_app_pageparams != other.internal_app_pageparams) return false
        if (internal_app_pagetype != other.internal_app_pagetype) return false
        if (external_app_type != other.external_app_type) return false
        if (external_app_path != other.external_app_path) return false
        if (android_jump_url != other.android_jump_url) return false
        if (jump_program_appid != other.jump_program_appid) return false
        if (jump_desc != other.jump_desc) return false
        // Compares element by element in order, so two separately built arrays holding the same
        // strings count as equal.
        if (!label.contentEquals(other.label)) return false
        if (createtime != other.createtime) return false
        if (more_goods != other.more_goods) return false
        if (program_appid != other.program_appid) return false
        if (program_ghid != other.program_ghid) return false
        if (program_path != other.program_path) return false
        // List equality is element-wise and order-sensitive, and it relies on the equals of each
        // Goods.
        if (goods_list != other.goods_list) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares; hashing a field that equals ignores would
        // let equal sections hash differently.
        var result = tag_id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + desc.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + bg_img.hashCode()
        result = 31 * result + (jump_type?.hashCode() ?: 0)
        result = 31 * result + (h5_url?.hashCode() ?: 0)
        result = 31 * result + (h5_tabao_param?.hashCode() ?: 0)
        result = 31 * result + (h5_tabao_path?.hashCode() ?: 0)
        result = 31 * result + (internal_app_pageparams?.hashCode() ?: 0)
        result = 31 * result + internal_app_pagetype.hashCode()
        result = 31 * result + external_app_type.hashCode()
        result = 31 * result + (external_app_path?.hashCode() ?: 0)
        result = 31 * result + android_jump_url.hashCode()
        result = 31 * result + jump_program_appid.hashCode()
        result = 31 * result + jump_desc.hashCode()
        result = 31 * result + label.contentHashCode()
        result = 31 * result + (createtime?.hashCode() ?: 0)
        // The Int itself serves as its hash, and null and 0 both add nothing, e.g. a running
        // result of 7 becomes 217 either way.
        result = 31 * result + (more_goods ?: 0)
        result = 31 * result + program_appid.hashCode()
        result = 31 * result + program_ghid.hashCode()
        result = 31 * result + program_path.hashCode()
        result = 31 * result + goods_list.hashCode()
        return result
    }

    /**
     * ImgInfo gets a generated equals, yet it is left out of the equality and hash of Section.
     */
    data class ImgInfo(val width: Int, val height: Int)
}
