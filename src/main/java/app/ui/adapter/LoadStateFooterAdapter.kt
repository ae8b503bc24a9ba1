/*
 * Renders the paging footer: a spinner while the next page loads, otherwise the status text and a
 * retry button that calls onRetry.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressButtonBinding

/**
 * Footer for a paged list. The retry button calls onRetry.
 */
class LoadStateFooterAdapter(val onRetry: () -> Unit) :
  LoadStateAdapter<LoadStateFooterAdapter.FooterViewHolder>() {

  override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
    with(holder.binding) {
      // Visibility depends only on whether the state is Loading, so any other state shown here,
      // such as Error, gets the text and the button.
      progressBar.isVisible = loadState is LoadState.Loading
      actionButton.isVisible = loadState !is LoadState.Loading
      statusText.isVisible = loadState !is LoadState.Loading
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
    val binding = ProgressButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FooterViewHolder(binding)
  }

  inner class FooterViewHolder(val binding: ProgressButtonBinding) :
    RecyclerView.ViewHolder(binding.apply {
      /**
       * The listener is attached once, when the holder is built, not on each bind.
       */
      actionButton.setOnClickListener { onRetry() }
    }.root)
}
