/*
 * Gson-mapped bank account record whose JSON keys match the property names; every field defaults
 * to an empty string, and it is Serializable for Java serialization.
 */
package com.teltalix.gujaratgaushaladonate.model

import com.google.gson.annotations.SerializedName

data class Bankdetail(
    @SerializedName("bankaccno") var bankaccno: String="",
    @SerializedName("bankname") var bankname: String="",
    @SerializedName("branchname") var branchname: String="",
    @SerializedName("ifsccode") var ifsccode: String="",
    @SerializedName("accountholdername") var accountholdername: String=""
) : java.io.Serializable
