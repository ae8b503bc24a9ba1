/*
 * Decides whether the activity may go straight on or must first show the premium prompt, and
 * builds that prompt. When neither flag.element nor activity.usesPremiumFeature is set, control
 * passes to activity.proceed() and no dialog appears. Otherwise it inflates dialog_pro_feature,
 * gives its premium panel a random gradient from BrochureUtils.gradients, building and caching
 * that list on first use, and attaches to each button a listener that holds the dialog. Back and
 * outside taps do not close the dialog, so closing it is left to those listeners.
 */
package com.evroza.brochermaker.activity.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import app.binding.ItemRowBinding
import app.listeners.DialogButtonClickListener
import app.listeners.DialogClickHandler
import app.listeners.DialogClickListener
import app.listeners.DialogDismissListener

import app.util3.BrochureUtils

import com.evroza.brochermaker.R

import kotlin.jvm.internal.Ref

import java.util.Random

internal class ShowPremiumDialog(
    private val flag: Ref.BooleanRef,
    private val activity: CreateBrochureActivity,
) {
    operator fun invoke() {
        // Both conditions must be false to skip the dialog; either one alone forces it.
        if (!flag.element && !activity.usesPremiumFeature) {
            activity.proceed()
        } else {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_pro_feature, null)
            val btnPremium = view.findViewById<CardView>(R.id.btnPremium)
            val btnNotNow = view.findViewById<TextView>(R.id.btnNotNow)
            val btnCloseDialog = view.findViewById<ImageView>(R.id.btnCloseDialog)
            val txtPurchaseNote = view.findViewById<TextView>(R.id.txtPurchaseNote)
            txtPurchaseNote.setText(R.string.purchase_text_custom)
            // A non-empty cache means an earlier call already built the gradients, and they are
            // reused unchanged.
            if (BrochureUtils.gradients.isNotEmpty()) {
                val layoutPremium = view.findViewById<LinearLayout>(R.id.layoutPremium)
                // nextInt(25) yields 0 to 24, so the pick comes from the first 25 cached
                // gradients.
                layoutPremium.background = BrochureUtils.gradients[Random().nextInt(25) + 0]
            } else {
                // Build the gradient backgrounds once from the start and end color lists
                val gradientList = ArrayList<GradientDrawable>()
                // The colours are appended to the shared BrochureUtils lists, which then act as
                // start and end colours paired by index.
                val startColors = BrochureUtils.selectedNames
                with(startColors) {
                    add("#d62739")
                    add("#506ff1")
                    add("#6095fd")
                    add("#d57eeb")
                    add("#fdbd72")
                    add("#00bcff")
                    add("#6e7cff")
                    add("#a339c9")
                    add("#36c930")
                    add("#26e9a3")
                    add("#8d53df")
                    add("#f093fb")
                    add("#4facfe")
                    add("#43e97b")
                    add("#fa709a")
                    add("#30cfd0")
                    add("#667eea")
                    add("#2af598")
                    add("#ff0844")
                    add("#ff758c")
                    add("#f83600")
                    add("#874da2")
                    add("#0fd850")
                    add("#209cff")
                    add("#243949")
                    add("#616161")
                }
                val endColors = BrochureUtils.pendingNames
                with(endColors) {
                    add("#ed5565")
                    add("#e58df2")
                    add("#96fcf7")
                    add("#fcc889")
                    add("#ff9997")
                    add("#40d3f9")
                    add("#ff53ff")
                    add("#ef7b7b")
                    add("#cfe14b")
                    add("#0fbdd9")
                    add("#6ebdf4")
                    add("#f5576c")
                    add("#00f2fe")
                    add("#38f9d7")
                    add("#fee140")
                    add("#330867")
                    add("#764ba2")
                    add("#009efd")
                    add("#ffb199")
                    add("#ff7eb3")
                    add("#f9d423")
                    add("#c43a30")
                    add("#f9f047")
                    add("#68e0cf")
                    add("#517fa4")
                    add("#9bc5c3")
                }
                // Each gradient pairs startColors[i] with endColors[i] from left to right, so
                // endColors must hold at least as many entries as startColors; this branch appends
                // 26 entries to each, and Color.parseColor throws IllegalArgumentException on a
                // string it cannot parse.
                for (i in 0 until startColors.size) {
                    gradientList.add(
                        GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                Color.parseColor(startColors.get(i)),
                                Color.parseColor(
                                    endColors.get(i)
                                )
                            )
                        )
                    )
                }
                // Storing the list makes later calls take the cached branch above.
                BrochureUtils.gradients = gradientList
                val layoutPremium = view.findViewById<LinearLayout>(R.id.layoutPremium)
                layoutPremium.background = BrochureUtils.gradients[Random().nextInt(25) + 0]
            }
            val builder =
                AlertDialog.Builder(activity, R.style.Theme_Material3_Light_Dialog_Alert)
            builder.setView(view)
            // Together with setCanceledOnTouchOutside(false) below, this stops Back and outside
            // taps from closing the dialog.
            builder.setCancelable(false)
            val dialog = builder.create()
            // The window background is made transparent so that only the inflated layout's own
            // background shows around the content.
            if (dialog.window != null) {
                val window: Window? = dialog.window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // The premium button and the reward row's right side get listeners that also hold the
            // activity, while Not now and the close icon get listeners that hold only the dialog.
            btnPremium.setOnClickListener(
                DialogButtonClickListener(
                    dialog, activity, 1
                )
            )
            btnNotNow.setOnClickListener(DialogClickListener(dialog, 1))
            // The rewarded video: its reward saves without the watermark (rewardEarned).
            val rewardRow = ItemRowBinding(view.findViewById(R.id.rewardRow), view.findViewById(R.id.iconView),
                view.findViewById(R.id.leftLayout), view.findViewById(R.id.rightLayout), view.findViewById(R.id.labelText))
            rewardRow.rightLayout.setOnClickListener(DialogClickHandler(rewardRow, dialog, activity, 0))
            btnCloseDialog.setOnClickListener(DialogDismissListener(dialog, 0))
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }
}
