/*
 * Models a list of address records read from JSON under "list", each with id, region fields,
 * contact name and mobile, a default flag and zip code. Address and AddressInfo are both
 * Serializable so the whole list can travel as one object, and AddressInfo supplies its own
 * field-by-field equals and hashCode.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Address(
    @SerializedName("list") val list: List<AddressInfo>
) : Serializable {

    /**
     * Being inner, each AddressInfo keeps a reference to its enclosing Address, which Java
     * serialization writes out along with it.
     */
    inner class AddressInfo(
        @SerializedName("id")
        val id: String,
        @SerializedName("province")
        val province: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("area")
        val area: String,
        @SerializedName("address")
        val address: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("is_default")
        val isDefault: Int,
        @SerializedName("zip_code")
        val zipCode: String
    ) : Serializable {

        /**
         * Two records are equal only when all nine fields match; the enclosing Address is never
         * compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true;
            if (AddressInfo::class.java != other?.javaClass) {
                return false;
            } else {
                other as AddressInfo

                if (this.id != other.id) return false;
                if (this.province != other.province) return false;
                if (this.city != other.city) return false;
                if (this.area != other.area) return false;
                if (this.address != other.address) return false;
                if (this.name != other.name) return false;
                if (this.mobile != other.mobile) return false;
                if (this.isDefault != other.isDefault) return false;
                if (this.zipCode != other.zipCode) return false;
                return true;
            }

        }

        /**
         * Folds the fields in the same order as equals using h = 31 * h + x, and Int overflow
         * simply wraps.
         */
        override fun hashCode(): Int {
            var hash = this.id.hashCode()
            hash = 31 * hash + this.province.hashCode()
            hash = 31 * hash + this.city.hashCode()
            hash = 31 * hash + this.area.hashCode()
            hash = 31 * hash + this.address.hashCode()
            hash = 31 * hash + this.name.hashCode()
            hash = 31 * hash + this.mobile.hashCode()
            // The flag is added as its raw value, so h = 2 with isDefault = 1 gives 63.
            hash = 31 * hash + this.isDefault
            hash = 31 * hash + this.zipCode.hashCode()
            return hash
        }
    }
}
