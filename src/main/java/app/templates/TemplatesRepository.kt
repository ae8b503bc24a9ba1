/*
 * Reads stored template metadata from the local SQLite database into a LocalData holder; the API
 * helper and request processor are only kept as public fields.
 */
package app.templates

import android.database.sqlite.SQLiteDatabase
import app.db.BrochureDatabase
import app.model.LocalData
import app.model.TemplateItem
import java.util.ArrayList
import app.data.ApiHelper
import app.data.DataSourceWrapper

class TemplatesRepository(val apiHelper: ApiHelper,
                          private val db : BrochureDatabase,
                          val requestsProcessor: DataSourceWrapper) {

    fun loadTemplates(): LocalData
    {
        val localData = LocalData()
        val templates = ArrayList<TemplateItem>()
        val readableDatabase: SQLiteDatabase = db.readableDatabase
        // Newest rows come first; columns are read by position 0 to 3 from SELECT *, so reordering
        // the table's columns changes which field gets which value.
        val cursor = readableDatabase.rawQuery("SELECT * FROM TEMPLATES_META_DATA ORDER BY ID DESC;", null)
        // A null cursor or an empty table leaves the list empty, so data ends up as an empty list
        // rather than null.
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            do {
                val item = TemplateItem(0)
                item.tempId = cursor.getInt(0)
                item.pageNo = cursor.getInt(1)
                item.thumbUrl = cursor.getString(2)
                item.ratio = cursor.getString(3)
                templates.add(item)
            } while (cursor.moveToNext())
            readableDatabase.close()
        } else {
            readableDatabase.close()
        }
        localData.data = templates
        return localData
    }
}
