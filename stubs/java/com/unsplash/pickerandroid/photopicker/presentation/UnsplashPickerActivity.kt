package com.unsplash.pickerandroid.photopicker.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evroza.brochermaker.AppMainApplication
import com.google.gson.Gson
import com.unsplash.pickerandroid.photopicker.UnsplashPhotoPicker
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Stand-in for the Unsplash photo picker library's screen (no registry serves it). It lists the
 * photos of the content server's Unsplash-style route api/photos (at AppMainApplication.BASE_URL,
 * where the library would ask api.unsplash.com), a page of UnsplashPhotoPicker.pageSize at a time,
 * and returns the tapped one as the library does: RESULT_OK with a one-photo list under
 * "EXTRA_PHOTOS". Back returns RESULT_CANCELED.
 */
class UnsplashPickerActivity : AppCompatActivity() {

    private val client = OkHttpClient()
    private val photos = ArrayList<UnsplashPhoto>()
    private val adapter = PhotoAdapter()
    private var total = Int.MAX_VALUE
    private var nextPage = 1
    private var loading = false

    /**
     * Unlike the library's screen, this one has no search field and no multiple selection, so one
     * tap returns one photo. The library's getStartingIntent helper is not declared here, so
     * callers start this activity with a plain intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = adapter
        setContentView(list)
        loadNextPage()
    }

    /** Asks for the next page unless one is on its way or all photos are listed. */
    private fun loadNextPage() {
        if (loading || photos.size >= total) return
        loading = true
        val request = Request.Builder()
            .url(AppMainApplication.BASE_URL + "photos?page=" + nextPage + "&per_page=" + UnsplashPhotoPicker.pageSize)
            .header("Authorization", "Client-ID " + UnsplashPhotoPicker.accessKey)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { showFailure() }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val page = if (it.isSuccessful) {
                        Gson().fromJson(it.body!!.charStream(), Array<UnsplashPhoto>::class.java)
                    } else null
                    // x-total is the number of photos on all pages.
                    val count = it.header("x-total")?.toIntOrNull()
                    runOnUiThread {
                        loading = false
                        if (page == null) {
                            showFailure()
                        } else {
                            val start = photos.size
                            photos.addAll(page)
                            total = if (page.isEmpty()) photos.size else count ?: total
                            nextPage++
                            adapter.notifyItemRangeInserted(start, page.size)
                        }
                    }
                }
            }
        })
    }

    private fun showFailure() {
        loading = false
        Toast.makeText(this, "Photos could not be loaded", Toast.LENGTH_SHORT).show()
    }

    private fun pick(photo: UnsplashPhoto) {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("EXTRA_PHOTOS", arrayListOf(photo)))
        finish()
    }

    private inner class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (160 * parent.resources.displayMetrics.density).toInt()
            )
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val photo = photos[position]
            Glide.with(holder.itemView).load(photo.urls?.small).into(holder.itemView as ImageView)
            holder.itemView.setOnClickListener { pick(photo) }
            // Reaching the last photo asks for the next page.
            if (position == photos.size - 1) loadNextPage()
        }

        override fun getItemCount() = photos.size
    }
}
