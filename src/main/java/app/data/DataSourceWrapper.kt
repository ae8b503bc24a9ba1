/*
 * Sends a search query over Volley and turns the returned page into image models. getGoogle builds
 * the URL, queues a GET and passes the body to parseImages. The caller's TemplatesCallback then
 * receives either that list or the request's error.
 */
package app.data

import android.net.Uri
import app.model.ImageModel
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.evroza.brochermaker.AppMainApplication
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.jsoup.Jsoup

/**
 * Web image search: the server answers with an HTML page holding one div.rg_meta per image, whose
 * text is the image's JSON (ImageModel).
 */
class DataSourceWrapper(contextHelper: ContextHelper) {
    /**
     * One queue per wrapper, created with the constructor and used by every search.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(contextHelper.context)

    interface TemplatesCallback {
        fun onSuccess(list: ArrayList<ImageModel>)
        fun onFailure(errorString: String)
    }

    fun getGoogle(callback: TemplatesCallback, query: String, page: Int) {
        // Uri.Builder percent-encodes the query; for example, q "red car" and page 2 give
        // image_search?q=red%20car&page=2 after BASE_URL.
        val url = Uri.parse(AppMainApplication.BASE_URL + "image_search").buildUpon()
            .appendQueryParameter("q", query)
            .appendQueryParameter("page", page.toString())
            .build().toString()
        // Volley delivers both callbacks on the main thread, so parseImages runs there too. Some
        // Volley errors have no message, and then the error's toString is sent instead.
        requestQueue.add(StringRequest(Request.Method.GET, url, { html ->
            callback.onSuccess(parseImages(html))
        }, { error ->
            callback.onFailure(error.message ?: error.toString())
        }))
    }

    companion object {
        /**
         * Keeps the images whose URL ends in png or jpg (case-sensitive, as the extension after
         * the last dot).
         */
        fun parseImages(html: String): ArrayList<ImageModel> {
            val images = ArrayList<ImageModel>()
            for (element in Jsoup.parse(html).select("div.rg_meta")) {
                // An element whose text is not JSON is skipped.
                val image = try {
                    // A null result from Gson is skipped the same way as bad JSON.
                    Gson().fromJson(element.text(), ImageModel::class.java) ?: continue
                } catch (e: JsonSyntaxException) {
                    continue
                }
                // Takes everything after the last dot. "a/b.jpg" gives "jpg" and is kept,
                // "a/b.jpg?w=1" gives "jpg?w=1" and is dropped, and a URL with no dot is compared
                // whole.
                val ext = image.url.substring(image.url.lastIndexOf(".") + 1)
                if (ext != "png" && ext != "jpg") {
                    continue
                }
                images.add(image)
            }
            return images
        }
    }
}
