/*
 * Maps each text and sticker item by its order; stickers overwrite texts sharing an order.
 */
package app.fragment

class StickerMapProvider(private val editor: BrochureEditorFragment) : () -> Any? {
    override fun invoke(): Any? {
        val data = HashMap<Int, Any>()

        editor.textList.forEach { data[it.oRDER] = it }
        editor.stickerList.forEach { data[it.order] = it }

        return data
    }
}
