/*
 * Gson model of a response: a code and its course items.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TermResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val termList: ArrayList<CourseItem>
)
