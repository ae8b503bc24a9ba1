/*
 * Shows paged home categories as rows, each either a horizontal strip of posters or a native ad
 * slot. The row type comes from each snapshot entry's type field: 1 gives an ad holder and
 * anything else a category holder. Tapping a poster calls onPosterClick. View all, whether from
 * the button or from the strip's callback, stacks a PosterListFragment for that category on home's
 * fragment manager.
 */
package app.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.admanage.AdsNative
import app.binding.CourseItemBinding
import app.binding.FramePairBinding
import app.binding.RelativeRootBinding
import app.fragment.PosterListFragment
import app.model.Categories
import app.model.Poster
import app.common.AppPreferences

class HomeCategoryAdapter(
  private val home: NewHomeMain,
  private val preferenceClass: AppPreferences,
  private val onPosterClick: (Poster) -> Unit,
) : PagingDataAdapter<Categories, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  override fun getItemCount(): Int {
    // Counts only loaded items from the snapshot, so placeholders are never bound.
    return snapshot().items.size
  }

  override fun getItemViewType(position: Int): Int {
    val item = snapshot()
    // Reading the snapshot rather than calling getItem means choosing the type does not register
    // an access that could trigger paging.
    return if ( item.items[position].type == 1)
      1
    else
      0
  }

  override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
    return when (p1) {
      1 -> {
        NativeAdViewHolder(
          FramePairBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
          ),
        )
      }

      // Type 2 gives a holder that is never bound, and getItemViewType never returns 2.
      2 -> {
        MenuViewHolder(RelativeRootBinding.inflate(LayoutInflater.from(parent.context), parent,false))
      }

      else -> CategoryViewHolder(CourseItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
  }


  override fun onBindViewHolder(mViewholder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      0 -> {
        getItem(position)?.let { item ->
          (mViewholder as CategoryViewHolder).itemView.context.let { context ->
            mViewholder.binding.apply {
              featuredTv.text = item.catName
              // The strip shows at most the first five posters. Its see-all callback clicks
              // viewAllBtn, so both routes share CategoryViewHolder.onClick.
              val featuredPosterAdapter = CourseAdapter(
                item.poster.take(5),
                preferenceClass,
                {
                  (mViewholder as CategoryViewHolder).binding.viewAllBtn.performClick()
                },
                {
                  onPosterClick(it)
                },
              )
              newestClassesRv.run {
                layoutManager =
                  LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                adapter = featuredPosterAdapter
              }
            }
          }
        }
      }
      // Ad rows: AdsNative fills the inner frame as ads_data says; paid users get none.
      1 -> {
        // An ad is requested on every bind of an ad row, and the row position is passed along.
        if (!preferenceClass.getBoolean("isPurchase")) AdsNative(home).nativeAds((mViewholder as NativeAdViewHolder).binding.frameTwo, position)
      }
    }
  }

  companion object {

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Categories>() {
      // Equality serves as both the identity check and the content check, so any changed field
      // makes DiffUtil treat the row as removed and reinserted.
      override fun areItemsTheSame(oldItem: Categories, newItem: Categories) = oldItem == newItem
      override fun areContentsTheSame(oldItem: Categories, newItem: Categories) =
        oldItem == newItem
    }
  }

  inner class CategoryViewHolder(val binding: CourseItemBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
      binding.viewAllBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
      when (view?.id) {
        R.id.homeViewAllNewestClassesBtn -> {
          // The category itself goes to PosterListFragment as the "poster" parcelable.
          val get = this@HomeCategoryAdapter.getItem(bindingAdapterPosition) as Categories
          Bundle().let {
            it.putParcelable("poster", get)
            val seached = PosterListFragment()
            seached.setArguments(it)
            // add rather than replace keeps the home content underneath, and the back stack entry
            // lets Back remove the list; transition 0 means no animation.
            home.supportFragmentManager.beginTransaction()
              .add(R.id.mainContainerInApp, seached, "SearchResultFrag").setTransition(0)
              .addToBackStack(null).commit()
          }
        }
      }
    }
  }

  inner class MenuViewHolder(binding: RelativeRootBinding)
    : RecyclerView.ViewHolder(binding.root) {

  }


  inner class NativeAdViewHolder(val binding: FramePairBinding) :
    RecyclerView.ViewHolder(binding.root)
}
