/*
 * Keeps editText1 in the ratio given by list when the watched field changes: three rows are reset
 * to bg_premium_, then the typed integer times list[1]/list[0], rounded, goes into editText1 and
 * activity.saveSize.
 */
package com.evroza.brochermaker.activity.ui

import android.text.Editable
import android.text.TextWatcher

import androidx.core.content.res.ResourcesCompat

import app.binding.FilterOptionsBinding

import com.evroza.brochermaker.R

internal class RatioTextWatcher(
    private val binding: FilterOptionsBinding,
    private val activity: CreateBrochureActivity,
    private val list: List<String>,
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
        // An empty field detaches heightWatcher from editText1 and shows a placeholder instead of
        // computing a size.
        val isEmpty = editable.toString().isEmpty()
        val editText = binding.editText1
        if (isEmpty) {
            editText.removeTextChangedListener(activity.heightWatcher)
            editText.setText("...")
            return
        }
        try {
            val value = Integer.parseInt(editable.toString())
            // With list ["16", "9"] and input 1600, 9/16 × 1600 = 900.0, which rounds to 900; a
            // list with fewer than two items or non-numeric entries throws and is swallowed below.
            val scaled =
                ((list[1].toFloat() / list[0].toFloat()) * value)
            // Both ratio entries at zero give 0/0 = NaN; throwing here routes that case to the
            // empty catch, so editText1 and saveSize stay unchanged.
            if (java.lang.Float.isNaN(scaled)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            val rounded = Math.round(scaled)
            // heightWatcher is detached before setText so that writing the result does not trigger
            // it.
            editText.removeTextChangedListener(activity.heightWatcher)
            activity.saveSize = rounded.toString()
            editText.setText(rounded.toString())
        } catch (e: java.lang.Exception) {
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
