/*
 * Retrofit service whose suspend functions each send one GET and decode the JSON body into the
 * returned model with ConfigHolder's Gson converter. Query parameters are appended to the URL, and
 * a non-2xx response throws HttpException.
 */
package app.data

import app.model.MenuResponse
import app.model.PageResponse
import app.model.StickerList
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content server's calls reached through ApiHelper.api, relative to
 * AppMainApplication.BASE_URL.
 */
interface LocalDataSource {
    @GET("menu")
    suspend fun fetchUsers(@Query("key") key: String): MenuResponse

    @GET("categories")
    suspend fun fetchMoreUsers(
        @Query("package") packageName: String,
        @Query("key") key: String,
        @Query("page") page: String
    ): PageResponse

    @GET("stickers")
    suspend fun getStickers(@Query("key") key: String, @Query("package") packageName: String): StickerList

    @GET("shapes")
    suspend fun getShapes(@Query("page") page: Int, @Query("per_page") pageSize: Int): StickerList
}
