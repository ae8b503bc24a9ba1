/*
 * A host implements these two callbacks to hear from the premium screen, one for closing and one
 * for a purchase.
 */
package com.evroza.brochermaker.interFace

/**
 * The host of the premium screen; the screen's close button calls it, and an acknowledged purchase.
 */
interface InAppScreenFragmentDialogListener {
    fun onCloseInAppScreen()

    fun onPurchaseCompleted()
}
