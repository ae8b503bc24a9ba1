/*
 * Reacts to each finished edit of the watched field by resetting three rows of the
 * FilterOptionsBinding to the bg_premium_ drawable, then copying the parsed integer into editText2
 * and activity.saveSize.
 */
package com.evroza.brochermaker.activity.ui

import android.text.Editable
import android.text.TextWatcher

import androidx.core.content.res.ResourcesCompat

import app.binding.FilterOptionsBinding

import com.evroza.brochermaker.R

internal class DirectValueTextWatcher(
    private val binding: FilterOptionsBinding,
    private val activity: CreateBrochureActivity,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        binding.firstRow.background =
            ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.bg_premium_,
                null
            )
        binding.frameRow.background =
            ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.bg_premium_,
                null
            )
        binding.secondRow.background = ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.bg_premium_, null
        )
        try {
            // Empty or non-integer input throws NumberFormatException, which the empty catch
            // swallows, so editText2 and saveSize keep their old values; "007" parses to 7 and is
            // written back as "7".
            val value = Integer.parseInt(editable.toString())
            // widthWatcher is detached for the setText and reattached after it, so this write does
            // not fire that watcher.
            binding.editText2.removeTextChangedListener(activity.widthWatcher)
            activity.saveSize = value.toString()
            binding.editText2.setText(value.toString())
            binding.editText2.addTextChangedListener(activity.widthWatcher)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
