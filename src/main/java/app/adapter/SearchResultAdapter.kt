/*
 * Shows a paged grid of search-result posters and sends a tap either to a sign-up screen or to a
 * permission check before the poster is opened. Paging supplies Poster items. onBindViewHolder
 * sizes each card by the poster's ratio, loads its thumbnail through ProgressImageLoader, and
 * shows a pro badge for paid posters while the "isPurchase" preference is false. The click handler
 * reads that badge's visibility back, so a tap only makes sense after the holder has been bound.
 * The host Activity picks the branch: a SearchResultFragD starts BaseFragmentActivity or a Dexter
 * request itself, while a NewHomeMain is handed the poster through its own methods.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BaseFragmentActivity
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.fragment.SearchResultFragD
import app.binding.ItemMorePosterBinding
import app.common.AppPreferences
import app.common.ImageTransform
import app.common.ProgressImageLoader
import app.fragment.StoragePermissionListener2
import app.model.Poster

/**
 * activity is tested by type on every tap to pick the click branch. preferenceClass is read on
 * every bind and every tap, so a change to "isPurchase" shows on a card only after that card is
 * bound again.
 */
class SearchResultAdapter(private val activity: Activity, private val preferenceClass: AppPreferences) : PagingDataAdapter<Poster, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use Poster's equals, so identity and content are one test. A poster whose
         * equality changes is diffed as a removal plus an insertion rather than as an update in
         * place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Poster>() {
            override fun areItemsTheSame(oldItem: Poster, newItem: Poster): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: Poster, newItem: Poster): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Returns 1 only when position equals itemCount. For every position inside the list, 0 to
     * itemCount-1, it returns 0, and 0 is the only type onBindViewHolder draws.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            0 -> {
                // The cast relies on onCreateViewHolder, which builds a SearchResultViewHolder
                // whatever the viewType.
                val tempRvViewHolder = holder as SearchResultViewHolder
                // getItem can return null for a placeholder that is not loaded yet. In that case
                // nothing is rebound, and the reused holder keeps what it showed before.
                val poster = getItem(position)
                poster?.let {
                    val imageViewHolderBinding = tempRvViewHolder.binding

                    // The ratio constraint is rebuilt on every bind because holders are reused
                    // across posters of different shape. The string is "W," followed by the
                    // poster's ratio text, so ConstraintLayout derives the width of cvImage from
                    // its height.
                    val constraintSet = ConstraintSet()
                    imageViewHolderBinding.contentLayout.let { layout ->
                        constraintSet.clone(layout)
                        constraintSet.setDimensionRatio(
                            imageViewHolderBinding.cvImage.id,
                            "W," + poster.ratio
                        )
                        constraintSet.applyTo(layout)
                    }
                    // Every thumbnail is requested at Priority.HIGH with animation turned off and
                    // is passed through ImageTransform.
                    val requestOptions = RequestOptions()
                        .priority(Priority.HIGH)
                        .apply(RequestOptions().dontAnimate())
                        .transform(
                            ImageTransform()
                        )
                    val progressImageLoader = ProgressImageLoader(
                        imageViewHolderBinding.ivImage,
                        progressBar = imageViewHolderBinding.progressBar1
                    )

                    // The URL is a plain concatenation of IMG_URL, TEMP_THUM and postThumb, so
                    // each part must already carry its own separators.
                    progressImageLoader.loadImage(
                        AppMainApplication.IMG_URL + AppMainApplication.TEMP_THUM + poster.postThumb, requestOptions
                    )

                    // The badge shows only when paid is exactly 1 and no purchase is recorded; any
                    // other paid value, or a recorded purchase, hides it. onClick then reads this
                    // visibility as the paywall flag.
                    if (poster.paid == 1 && !preferenceClass.getBoolean("isPurchase")) {
                        imageViewHolderBinding.imgPro.visibility = View.VISIBLE
                    } else {
                        imageViewHolderBinding.imgPro.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemMorePosterBinding = ItemMorePosterBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SearchResultViewHolder(itemMorePosterBinding)
    }

    /**
     * Each holder sets itself as contentLayout's click listener once, when it is created. At click
     * time it looks up its poster through bindingAdapterPosition, so the item currently at that
     * row is used.
     */
    inner class SearchResultViewHolder(val binding: ItemMorePosterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.contentLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                // Only clicks whose view id is R.id.cost_main are handled; any other id does
                // nothing.
                R.id.cost_main -> {

                    if (activity is SearchResultFragD) {
                        // The preference is checked again here along with the badge. If a purchase
                        // was made after binding, the tap goes to the else branch even while the
                        // badge is still visible.
                        if (binding.imgPro.visibility == View.VISIBLE && !preferenceClass.getBoolean("isPurchase")) {
                            // If the Activity is finishing, no screen is started.
                            if (!(activity as SearchResultFragD).isFinishing) {
                                val searchActivity = activity as SearchResultFragD
                                // the sign-up screen does not use the item; reading it still reports the access to paging
                                getItem(bindingAdapterPosition)
                                // The sign-up screen is selected by EXTRA_FRAGMENT_SIGNUP = 2,
                                // with come_from "home" inside a nested "bundle" extra. These keys
                                // are string literals, so they must stay in step with the
                                // receiving screen.
                                val bundle = Bundle()
                                bundle.putString("come_from", "home")
                                val intent = Intent(searchActivity, BaseFragmentActivity::class.java)
                                intent.putExtra("bundle", bundle)
                                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2)
                                searchActivity.startActivity(intent)
                            }
                        } else {
                            if (!(activity as SearchResultFragD).isFinishing)
                                getItem(bindingAdapterPosition)?.let { poster ->
                                    val searchActivity = activity as SearchResultFragD
                                    // API 32 and below ask for the legacy storage permissions;
                                    // from API 33, image access is asked for through
                                    // READ_MEDIA_IMAGES. CAMERA is asked for in both cases.
                                    val permissions = if (Build.VERSION.SDK_INT <= 32) {
                                        arrayListOf(
                                            "android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.CAMERA"
                                        )
                                    } else {
                                        arrayListOf(
                                            "android.permission.READ_MEDIA_IMAGES",
                                            "android.permission.CAMERA"
                                        )
                                    }
                                    // Dexter reports the outcome to StoragePermissionListener2,
                                    // which also receives the poster. The empty error listener
                                    // drops Dexter errors, and onSameThread delivers callbacks on
                                    // the calling thread.
                                    Dexter.withContext(searchActivity)
                                        .withPermissions(permissions)
                                        .withListener(StoragePermissionListener2(searchActivity, poster))
                                        .withErrorListener { }
                                        .onSameThread()
                                        .check()
                                }
                        }

                    } else if (activity is NewHomeMain) {
                        // For a NewHomeMain host, that Activity handles both outcomes. openSignUp
                        // receives the item even when it is null, whereas requestPermissions is
                        // called only with a non-null poster.
                        if (binding.imgPro.visibility == View.VISIBLE && !preferenceClass.getBoolean("isPurchase")) {
                            if (!(activity as NewHomeMain).isFinishing)
                                (activity as NewHomeMain).openSignUp(getItem(bindingAdapterPosition))
                        } else {
                            if (!(activity as NewHomeMain).isFinishing)
                                getItem(bindingAdapterPosition)?.let { (activity as NewHomeMain).requestPermissions(it) }
                        }
                    }


                }
            }
        }
    }
}
