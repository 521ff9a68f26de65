/*
 * Holds one record parsed by Gson, including a nested list of Bankdetail entries; since every
 * property has a default, Kotlin emits a no-argument constructor, so absent JSON keys keep these
 * defaults.
 */
package com.teltalix.gujaratgaushaladonate.model

import com.google.gson.annotations.SerializedName

data class PajrapoleData(
    @SerializedName("address") var address: String="",
    @SerializedName("bankdetails") var bankdetails: List<Bankdetail> = listOf(),
    @SerializedName("city") var city: String="",
    @SerializedName("contactno") var contactno: String="",
    @SerializedName("email") var email: String="",
    @SerializedName("image") var image: String="",
    @SerializedName("managingtrustee") var managingtrustee: String="",
    @SerializedName("name") var name: String="",
    @SerializedName("noofanimals") var noofanimals: Int=0,
    @SerializedName("Tax Benefit") var taxBenefit: String="",
    @SerializedName("trustregistrationno") var trustregistrationno: String="",
    @SerializedName("upiid") var upiid: String=""
) : java.io.Serializable
