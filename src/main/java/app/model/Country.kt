/*
 * Country record mapped from JSON by Gson; toString yields only its name.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Country (

    val iso: String,

    @SerializedName("calling_code")
    val phoneCode: String,

    @SerializedName("name")
    val name: String

    ) {

    override fun toString(): String {
        return name
    }
}
