/*
 * Loads a template's images into the dialog, then suspends for two seconds.
 */
package com.evroza.brochermaker.view

import kotlinx.coroutines.delay
import app.model.TemplateInfo

suspend fun SaveDialog.loadTemplateWithDelay(templateInfo: TemplateInfo, position: Int) {
    loadImages(templateInfo, position)
    delay(2000)
}
