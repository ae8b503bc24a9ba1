package com.evroza.brochermaker.interFace

/**
 * The host of the premium screen; the screen's close button calls it.
 */
interface InAppScreenFragmentDialogListener {
    fun onCloseInAppScreen()
}
