/*
 * Carries a page number and search text, defaulting to page 0 and "background".
 */
package app.model

data class ApiRequestModel(
    val mPage: Int = 0,
    val mSearchQuery: String = "background"
)
