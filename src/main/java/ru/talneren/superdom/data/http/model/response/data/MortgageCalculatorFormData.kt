/*
 * Holds the mortgage calculator form parsed by Gson from a response: the selectable types, price,
 * deposit and term settings.
 */
package ru.talneren.superdom.data.http.model.response.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key buildingProjects fills offerTypes, which reuses the MortgageTypesItem shape of
 * mortgageTypes.
 */
data class MortgageCalculatorFormData (

    @SerializedName("mortgageTypes")
    val mortgageTypes: ArrayList<MortgageTypesItem>? = null,

    @SerializedName("submitType")
    val submitType: String? = null,

    @SerializedName("price")
    val price: MortgageOfferPrice? = null,

    @SerializedName("buildingProjects")
    val offerTypes: ArrayList<MortgageTypesItem>? = null,

    @SerializedName("deposit")
    val deposit: MortgageDeposit,

    @SerializedName("term")
    val term: MortgageTerm
)
