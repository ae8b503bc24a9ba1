/*
 * Deletes a template group: it reads the group's inner template list, removes the group's
 * TEMPLATES_META_DATA row, then removes each inner template's rows from TEMPLATES, COMPONENT_INFO
 * and TEXT_INFO, and finally reloads the fragment's design list on the main thread.
 */
package app.fragment

import app.model.TemplateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTemplateCoroutine(
    private val frag: DesignListFragment,
    private val item: TemplateItem
) {
    suspend fun delete() {
        // The list is read before any deletion, and null entries in it are skipped below.
        val innerTemplateItems = frag.db.getTemplates(item.tempId)
        frag.db.apply {
            val database = writableDatabase
            try {
                database.execSQL("DELETE FROM TEMPLATES_META_DATA WHERE ID='" + item.tempId + "'")
                database.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure here is only logged, and the inner templates are still deleted
                // afterwards.
                close()
            }
        }
        for (innerTemplate in innerTemplateItems) {
            if (innerTemplate != null) {
                frag.db.apply {
                    val templateId = innerTemplate.templateId
                    val database = writableDatabase
                    try {
                        database.execSQL("DELETE FROM TEMPLATES WHERE TEMPLATE_ID='" + templateId + "'")
                        database.execSQL("DELETE FROM COMPONENT_INFO WHERE TEMPLATE_ID='" + templateId + "'")
                        database.execSQL("DELETE FROM TEXT_INFO WHERE TEMPLATE_ID='" + templateId + "'")
                        database.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        close()
                    }
                }
            }
        }
        // The database work runs on the caller's dispatcher, and only the reload switches to Main.
        withContext(Dispatchers.Main) {
            frag.loadDesigns()
        }
    }
}
