/*
 * Retrofit service whose suspend calls each send one GET with the given query parameters and
 * return the Gson-decoded body. An HTTP error status throws HttpException, and network failures
 * throw IOException.
 */
package app.data

import app.model.AppResponse
import app.model.DataResponse
import app.model.FontResponse
import app.model.PosterInfo
import app.model.SearchResponse
import app.model.TermResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content server's calls reached through ApiHelper.apiService, relative to
 * AppMainApplication.BASE_URL.
 */
interface RemoteDataSource {
    @GET("app_config")
    suspend fun loadTemplates(@Query("key") key: String, @Query("package") packageName: String): AppResponse

    @GET("search_terms")
    suspend fun searchTerms(@Query("package") packageName: String): TermResponse

    @GET("search")
    suspend fun searchTemplates(@Query("q") query: String, @Query("package") packageName: String): SearchResponse

    /**
     * Same endpoint as getTemplateData, but it sends a page instead of a category, so the server
     * receives id, package and page.
     */
    @GET("template")
    suspend fun getTemplate(
        @Query("id") id: String,
        @Query("package") packageName: String,
        @Query("page") page: String
    ): PosterInfo

    /**
     * Sends id, category and package to template, with no page.
     */
    @GET("template")
    suspend fun getTemplateData(
        @Query("id") id: String,
        @Query("category") category: String,
        @Query("package") packageName: String
    ): PosterInfo

    @GET("backgrounds")
    suspend fun getBackgrounds(@Query("key") key: String, @Query("package") packageName: String): DataResponse

    @GET("fonts")
    suspend fun getFont(@Query("package") packageName: String): FontResponse
}
