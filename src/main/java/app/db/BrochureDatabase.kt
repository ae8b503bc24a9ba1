/*
 * Stores brochure designs in a local SQLite database with four tables: design metadata, pages
 * (TEMPLATES), the texts of each page and the stickers of each page. The insert methods turn model
 * objects into rows, and the get methods read them back by column index. Because of that, the
 * column order in onCreate, the put order of each insert method and the indices in its reader must
 * stay in step. Pages belong to a design through P_ID, while texts and stickers belong to a page
 * through TEMPLATE_ID. Each read and write method opens the helper's database, does its work and
 * closes it on its normal path.
 */
package app.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import androidx.core.content.contentValuesOf
import app.model.TemplateInfo
import app.model.TemplateItem
import com.google.gson.Gson
import sticker.ElementInfo
import sticker.StickerLink
import sticker.TextInfo

/**
 * Opens or creates the database file under a fixed name at schema version 2. SQLiteOpenHelper
 * calls onCreate when no file exists and onUpgrade when a stored version 1 file is opened. A
 * schema change therefore needs both a new onCreate statement and a version bump with matching
 * upgrade work.
 */
class BrochureDatabase(context: Context) : SQLiteOpenHelper(context,
            "brochure_maker_db", null, 2) {
    /**
     * Statement heads that onUpgrade completes with a column name and type; for example, link
     * gives ALTER TABLE TEXT_INFO ADD COLUMN link TEXT.
     */
    val textAlterPrefix =
        "ALTER TABLE TEXT_INFO ADD COLUMN "
    val componentAlterPrefix =
        "ALTER TABLE COMPONENT_INFO ADD COLUMN "
    /**
     * Columns that onUpgrade adds to both TEXT_INFO and COMPONENT_INFO. Each name here must also
     * appear in the CREATE statements in onCreate, because a fresh install never runs onUpgrade.
     */
    val upgradeColumns =
        ArrayList(listOf("link"))

    /**
     * Runs once, when the file does not exist yet. The column order here fixes the indices that
     * getTemplates, getTextInfos and getStickers read, so inserting a column in the middle of a
     * table would shift every later index.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // ID is supplied by insertTemplateMetaData rather than generated. getTemplateMetaData
        // matches a projectId against this ID, while getTemplates matches the same kind of id
        // against P_ID in TEMPLATES.
        db.execSQL("CREATE TABLE TEMPLATES_META_DATA(ID INTEGER PRIMARY KEY,PAGE_NO TEXT,THUMB_URI TEXT,RATIO TEXT)")
        // TEMPLATE_ID is INTEGER PRIMARY KEY and so is the rowid, which means insertTemplate's
        // return value is this key. SAVE_IMAGE keeps its column default until updateSaveImage
        // fills it.
        db.execSQL("CREATE TABLE TEMPLATES(TEMPLATE_ID INTEGER PRIMARY KEY,P_ID INTEGER,THUMB_URI TEXT,FRAME_NAME TEXT,RATIO TEXT,PROFILE_TYPE TEXT,SEEK_VALUE TEXT,TYPE TEXT,TEMP_PATH TEXT,TEMP_COLOR TEXT,OVERLAY_NAME TEXT,OVERLAY_OPACITY TEXT,OVERLAY_BLUR TEXT,GRADIENT_START_COLOR TEXT,GRADIENT_END_COLOR TEXT,GRADIENT_STYLE TEXT,GRADIENT_DIRECTION TEXT,GRADIENT_PERCENTAGE TEXT,ORIENTATION INTEGER,WIDTH INTEGER,HEIGHT INTEGER,SAVE_IMAGE TEXT DEFAULT '')")
        // TEMPLATE_ID is a TEXT column, so an integer id written by insertTextRow is stored as
        // text (7 becomes '7'), and that is what the quoted literal in getTextInfos compares
        // against. Column names do not follow the TextInfo field names; fields pair with columns
        // by position, e.g. index 41, GRADIENT_COLOR_START, holds shadowOffsetX.
        db.execSQL("CREATE TABLE TEXT_INFO(TEXT_ID INTEGER PRIMARY KEY," +
            "TEMPLATE_ID TEXT," +
            "TEXT TEXT," + "FONT_NAME TEXT," + "TEXT_COLOR TEXT," +
            "TEXT_ALPHA TEXT," + "SHADOW_COLOR TEXT," + "SHADOW_PROGRESS TEXT," +
            "BG_DRAWABLE TEXT," + "BG_COLOR TEXT,BG_ALPHA TEXT," + "POS_X TEXT," + "POS_Y TEXT," +
            "WIDTH TEXT," + "HEIGHT TEXT," + "ROTATION TEXT," + "TYPE TEXT,ORDER_ TEXT,"
            + "X_ROTATE_PROGRESS TEXT," + "Y_ROTATE_PROGRESS TEXT," + "Z_ROTATE_PROGRESS TEXT," +
            "CURVE_PROGRESS TEXT," + "OUTER_COLOR TEXT," + "OUTER_WIDTH TEXT," + "FIELD_ONE TEXT,FIELD_TWO TEXT,FIELD_THREE TEXT,FIELD_FOUR TEXT," + "TEXT_SIZE TEXT," + "SCALE TEXT,"
            + "FONT_ALIGNMENT TEXT," + "BOLD TEXT," + "ITALIC TEXT,FONT_STYLE TEXT,UNDERLINE TEXT," + "STICKER TEXT,LETTER_SPACING TEXT,LINE_SPACING TEXT," +
            "LOCKED TEXT," + "SHADOW_LEFT_TO_RIGHT TEXT," + "SHADOW_TOP_TO_BOTTOM TEXT," + "GRADIENT_COLOR_START TEXT," + "GRADIENT_COLOR_END TEXT," + "TEXTURE TEXT,round_corner INTEGER,vertical_padding INTEGER,horizontal_padding INTEGER,bg_stroke_color INTEGER,bg_stroke_width INTEGER,bg_stroke_opacity INTEGER,directionX TEXT,directionY TEXT,directionZ TEXT,ambientLight TEXT,blurLighting TEXT,specularHighlights TEXT,isEmboss INTEGER,autoAlignment TEXT,originalText TEXT," +
            "symbolBullet TEXT,current_type INTEGER,link TEXT)")
        // Same pattern for stickers: 34 columns, with link last at index 33, where getStickers
        // parses the curve JSON.
        db.execSQL("CREATE TABLE COMPONENT_INFO(COMP_ID INTEGER PRIMARY KEY,TEMPLATE_ID TEXT,POS_X TEXT,POS_Y TEXT,WIDTH TEXT,HEIGHT TEXT,ROTATION TEXT,Y_ROTATION TEXT," +
            "RES_ID TEXT,TYPE TEXT,ORDER_ TEXT," + "STC_COLOR TEXT,STC_OPACITY TEXT," + "X_ROTATE_PROGRESS TEXT,Y_ROTATE_PROGRESS TEXT,Z_ROTATE_PROGRESS TEXT,STC_SCALE TEXT," + "STICKER_PATH TEXT," + "COLOR_TYPE TEXT,STC_HUE TEXT,FIELD_ONE TEXT,FIELD_TWO TEXT," + "FIELD_THREE TEXT,FIELD_FOUR TEXT,FLAG TEXT,SCALE TEXT," + "LOCKED TEXT,OUTER_COLOR TEXT,OUTER_WIDTH TEXT,SHADOW_COLOR TEXT,SHADOW_PROGRESS TEXT," + "SHADOW_LEFT_TO_RIGHT TEXT,SHADOW_TOP_TO_BOTTOM TEXT,link TEXT)")
    }

    /**
     * @param projectId - ProjectId
     */
    @SuppressLint("Recycle")
    fun getTemplates(projectId: Int): ArrayList<TemplateInfo> {
        // projectId is an Int, so the interpolated text is only digits. The quoted literal, e.g.
        // '7', is compared with the INTEGER column P_ID, and SQLite's numeric affinity makes it
        // equal 7.
        val str = "SELECT * FROM TEMPLATES WHERE P_ID='$projectId' ORDER BY P_ID DESC;"
        val db = readableDatabase
        val cursor = db.rawQuery(str, null)
        val arrayList = ArrayList<TemplateInfo>()
        // An empty result skips the loop and returns an empty list. Every branch closes the
        // database, so none of them returns with it left open by this method.
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Columns 14 to 20 are not read, so those fields keep whatever values
                    // TemplateInfo(0) gives them.
                    val templateInfo = TemplateInfo(0)
                    templateInfo.templateId = cursor.getInt(0)
                    templateInfo.pId = cursor.getInt(1)
                    templateInfo.thumbUri = cursor.getString(2)
                    templateInfo.frameName = cursor.getString(3)
                    templateInfo.ratio = cursor.getString(4)
                    templateInfo.profileType = cursor.getString(5)
                    templateInfo.seekValue = cursor.getString(6)
                    templateInfo.type = cursor.getString(7)
                    templateInfo.tempPath = cursor.getString(8)
                    templateInfo.tempColor = cursor.getString(9)
                    templateInfo.overlayName = cursor.getString(10)
                    templateInfo.overlayOpacity = cursor.getInt(11)
                    templateInfo.overlayBlur = cursor.getInt(12)
                    // Index 13 is GRADIENT_START_COLOR, where insertTemplate stores tempPath1.
                    templateInfo.tempPath1 = cursor.getString(13)
                    // Index 21 is SAVE_IMAGE, the last column, filled by updateSaveImage.
                    templateInfo.saveImage = cursor.getString(21)
                    arrayList.add(templateInfo)
                } while (cursor.moveToNext())
                db.close()
            } else {
                db.close()
            }
        } else {
            db.close()
        }
        return arrayList
    }

    fun getTemplateMetaData(projectId: Int): TemplateItem {
        // Returned unchanged when no row matches, so callers get an item built by TemplateItem(0)
        // rather than null.
        var templateItem = TemplateItem(0)
        val selectQuery = "SELECT  * FROM TEMPLATES_META_DATA WHERE ID = $projectId ORDER BY ID DESC;"
        val db = readableDatabase
        val cursor = db.rawQuery(selectQuery, null)
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // ID is the primary key, so at most one row comes back; if there were more,
                    // each pass would replace the item and the last row would win.
                    templateItem = TemplateItem(0)
                    templateItem.tempId = cursor.getInt(0)
                    // PAGE_NO is a TEXT column, and getInt converts its stored text back to a
                    // number.
                    templateItem.pageNo = cursor.getInt(1)
                    templateItem.thumbUrl = cursor.getString(2)
                    templateItem.ratio = cursor.getString(3)
                } while (cursor.moveToNext())
                db.close()
            } else {
                db.close()
            }
        } else {
            db.close()
        }
        return templateItem
    }


    /**
     *
     * @param templateId - templateId
     */
    @SuppressLint("Recycle")
    fun getTextInfos(templateId: Int): ArrayList<TextInfo> {
        // There is no ORDER BY, so rows arrive in whatever order SQLite returns them; oRDER
        // carries the stored ORDER_ value for callers that need to sort.
        val str = "SELECT * FROM TEXT_INFO WHERE TEMPLATE_ID='$templateId'"
        val readableDatabase = readableDatabase
        val arrayList = ArrayList<TextInfo>()
        val cursor = readableDatabase.rawQuery(str, null)
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                do {
                    val textInfo = TextInfo()
                    // Every index below mirrors the put order of insertTextRow, with index 0 being
                    // the generated TEXT_ID. A new column must be read at the position it has in
                    // the CREATE statement.
                    textInfo.tEXT_ID = cursor.getInt(0)
                    textInfo.tEMPLATE_ID = cursor.getInt(1)
                    textInfo.tEXT = cursor.getString(2)
                    textInfo.fONT_NAME = cursor.getString(3)
                    textInfo.tEXT_COLOR = cursor.getInt(4)
                    textInfo.tEXT_ALPHA = cursor.getInt(5)
                    textInfo.sHADOW_COLOR = cursor.getInt(6)
                    textInfo.sHADOW_PROG = cursor.getInt(7)
                    textInfo.bG_DRAWABLE = cursor.getString(8)
                    textInfo.bG_COLOR = cursor.getInt(9)
                    textInfo.bG_ALPHA = cursor.getInt(10)
                    // Numbers kept in TEXT columns come back through getFloat or getInt, which
                    // convert the stored text; for example, '12.5' becomes 12.5f.
                    textInfo.pOS_X = cursor.getFloat(11)
                    textInfo.pOS_Y = cursor.getFloat(12)
                    textInfo.wIDTH = cursor.getFloat(13)
                    textInfo.hEIGHT = cursor.getFloat(14)
                    textInfo.rOTATION = cursor.getFloat(15)
                    textInfo.tYPE = cursor.getString(16)
                    textInfo.oRDER = cursor.getInt(17)
                    textInfo.xRotateProg = cursor.getInt(18)
                    textInfo.yRotateProg = cursor.getInt(19)
                    textInfo.zRotateProg = cursor.getInt(20)
                    textInfo.curveValue = cursor.getFloat(21)
                    textInfo.outerColorS = cursor.getInt(22)
                    textInfo.outerSizeS = cursor.getInt(23)
                    textInfo.fIELD_ONE = cursor.getInt(24)
                    textInfo.fIELD_TWO = cursor.getString(25)
                    textInfo.fIELD_THREE = cursor.getString(26)
                    textInfo.fIELD_FOUR = cursor.getString(27)
                    textInfo.minTextSizePixels = cursor.getFloat(28)
                    textInfo.currentScale = cursor.getFloat(29)
                    textInfo.alignmentMode = cursor.getInt(30)
                    textInfo.bold = cursor.getInt(31)
                    textInfo.italic = cursor.getInt(32)
                    textInfo.fontstyle = cursor.getInt(33)
                    textInfo.underline = cursor.getInt(34)
                    textInfo.strick = cursor.getInt(35)
                    textInfo.letterSpacing = cursor.getFloat(36)
                    textInfo.lineSpacing = cursor.getFloat(37)
                    textInfo.isLockUnlock = cursor.getInt(38)
                    textInfo.leftToRight = cursor.getFloat(39)
                    textInfo.topToBottom = cursor.getFloat(40)
                    // Columns 41 and 42 carry gradient names but hold the shadow offsets, matching
                    // what insertTextRow writes there.
                    textInfo.shadowOffsetX = cursor.getInt(41)
                    textInfo.shadowOffsetY = cursor.getInt(42)
                    textInfo.overlayName = cursor.getString(43)
                    textInfo.gradientStart = cursor.getInt(44)
                    textInfo.lockedFlag = cursor.getInt(45)
                    textInfo.horizontalPadding = cursor.getInt(46)
                    textInfo.gradientType = cursor.getInt(47)
                    textInfo.maxLines = cursor.getInt(48)
                    textInfo.strokeAlpha = cursor.getInt(49)
                    textInfo.strokeWidth = cursor.getFloat(50)
                    textInfo.cornerRadius = cursor.getFloat(51)
                    textInfo.scaleX = cursor.getFloat(52)
                    textInfo.lineSpacingMultiplier = cursor.getFloat(53)
                    textInfo.paddingHorizontal = cursor.getFloat(54)
                    textInfo.paddingVertical = cursor.getFloat(55)
                    // isEmboss holds 1 or 0 from insertTextRow, so only 1 yields true.
                    textInfo.hasStroke = cursor.getInt(56) == 1
                    textInfo.skew = cursor.getFloat(57)
                    textInfo.fONT_PATH = cursor.getString(58)
                    textInfo.tag = cursor.getString(59)
                    textInfo.animationIndex = cursor.getInt(60)
                    // For a NULL link column, Gson returns null and the cast to non-null
                    // StickerLink then throws. That case and malformed JSON both land in the
                    // catch, so stickerLink keeps the default that TextInfo() gave it and the row
                    // is still added.
                    try {
                        textInfo.stickerLink = Gson().fromJson(cursor.getString(61), StickerLink::class.java) as StickerLink
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    arrayList.add(textInfo)
                } while (cursor.moveToNext())
                readableDatabase.close()
            } else {
                readableDatabase.close()
            }
        } else {
            readableDatabase.close()
        }
        return arrayList
    }

    /**
     *
     * @param templateId - id of the template
     * @return list of stickers
     */
    @SuppressLint("Recycle")
    fun getStickers(templateId: Int): ArrayList<ElementInfo> {
        // Only rows whose TYPE is exactly 'STICKER' are returned, so components saved with any
        // other TYPE are left out.
        val str =
            "SELECT * FROM COMPONENT_INFO WHERE TEMPLATE_ID='$templateId' AND TYPE = 'STICKER'"

        val readableDatabase = readableDatabase
        val arrayList = ArrayList<ElementInfo>()
        val cursor = readableDatabase.rawQuery(str, null)
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                do {
                    val assetInfo = ElementInfo()
                    // Indices follow COMPONENT_INFO's CREATE order, with index 0 being the
                    // generated COMP_ID.
                    assetInfo.compId = cursor.getInt(0)
                    assetInfo.templateId = cursor.getInt(1)
                    assetInfo.posX = cursor.getFloat(2)
                    assetInfo.posY = cursor.getFloat(3)
                    // WIDTH and HEIGHT are read as Int, so any fraction in the stored text is
                    // dropped; '40.7' gives 40.
                    assetInfo.width = cursor.getInt(4)
                    assetInfo.height = cursor.getInt(5)
                    assetInfo.rotation = cursor.getFloat(6)
                    assetInfo.y_ROTATION = cursor.getFloat(7)
                    assetInfo.resId = cursor.getString(8)
                    assetInfo.type = cursor.getString(9)
                    assetInfo.order = cursor.getInt(10)
                    assetInfo.stcColor = cursor.getInt(11)
                    assetInfo.stcOpacity = cursor.getInt(12)  //opacity
                    assetInfo.xRotateProg = cursor.getInt(13)
                    assetInfo.yRotateProg = cursor.getInt(14)
                    assetInfo.zRotateProg = cursor.getInt(15)
                    assetInfo.scaleProg = cursor.getInt(16)
                    assetInfo.stkrPath = cursor.getString(17)
                    assetInfo.colorType = cursor.getString(18)
                    assetInfo.stcHue = cursor.getInt(19)
                    assetInfo.fieldOne = cursor.getInt(20)
                    assetInfo.fieldTwo = cursor.getString(21)
                    assetInfo.fieldThree = cursor.getString(22)
                    assetInfo.fieldFour = cursor.getString(23)
                    assetInfo.flag = cursor.getString(24)
                    assetInfo.currentScale = cursor.getFloat(25)
                    assetInfo.lockUnlock = cursor.getInt(26)
                    assetInfo.outerColor = cursor.getInt(27)
                    assetInfo.outerSize = cursor.getInt(28)
                    assetInfo.shadowColor = cursor.getInt(29)
                    assetInfo.shadowProgress = cursor.getInt(30)
                    assetInfo.leftRightShadow = cursor.getFloat(31)
                    assetInfo.topBottomShadow = cursor.getFloat(32)
                    try {
                        // Same null and malformed-JSON handling as in getTextInfos: curve stays at
                        // its ElementInfo() default and the sticker is still added.
                        assetInfo.curve = Gson().fromJson(cursor.getString(33), StickerLink::class.java) as StickerLink
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    arrayList.add(assetInfo)
                } while (cursor.moveToNext())
                readableDatabase.close()
            } else {
                readableDatabase.close()
            }
        } else {
            readableDatabase.close()
        }
        return arrayList
    }

    /**
     *
     * @param templateInfo - Template information
     * @return row id of the inserted template, or -1 on error
     */
    fun insertTemplate(templateInfo: TemplateInfo?): Long {
        // The insert runs inside a transaction. endTransaction in the finally block commits only
        // after setTransactionSuccessful; an exception rolls the insert back and propagates to the
        // caller without reaching db.close.
        val db = this.writableDatabase
        var insertId: Long = -1
        db.beginTransaction()
        try {
            val contentValues = ContentValues()
            // A null templateInfo throws NullPointerException here, inside the try, so the
            // transaction is ended before the exception leaves the method.
            contentValues.put("P_ID", templateInfo!!.pId)
            contentValues.put("THUMB_URI", templateInfo.thumbUri)
            contentValues.put("FRAME_NAME", templateInfo.frameName)
            contentValues.put("RATIO", templateInfo.ratio)
            contentValues.put("WIDTH", templateInfo.width)
            contentValues.put("HEIGHT", templateInfo.height)
            contentValues.put("PROFILE_TYPE", templateInfo.profileType)
            contentValues.put("SEEK_VALUE", templateInfo.seekValue)
            contentValues.put("TYPE", templateInfo.type)
            contentValues.put("TEMP_PATH", templateInfo.tempPath)
            contentValues.put("TEMP_COLOR", templateInfo.tempColor)
            contentValues.put("OVERLAY_NAME", templateInfo.overlayName)
            contentValues.put("OVERLAY_OPACITY", templateInfo.overlayOpacity)
            contentValues.put("OVERLAY_BLUR", templateInfo.overlayBlur)
            // tempPath1 is stored under GRADIENT_START_COLOR (index 13), where getTemplates reads
            // it back; the other gradient columns get fixed values.
            contentValues.put("GRADIENT_START_COLOR", templateInfo.tempPath1)
            contentValues.put("GRADIENT_END_COLOR", "")
            contentValues.put("GRADIENT_STYLE", "")
            contentValues.put("GRADIENT_DIRECTION", "")
            contentValues.put("GRADIENT_PERCENTAGE", "")
            // Stored as 1 for landscape and 0 otherwise in the INTEGER column.
            contentValues.put("ORIENTATION", if (templateInfo.isLandscape) 1 else 0)
            // SQLiteDatabase.insert returns the new rowid, which here is the TEMPLATE_ID that
            // getTextInfos, getStickers and updateSaveImage take, or -1 if the insert fails.
            insertId = db.insert("TEMPLATES", null, contentValues)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        db.close()
        return insertId
    }

    /** A saved design's row, which My Design lists: its id, page count, thumbnail and ratio. */
    fun insertTemplateMetaData(item: TemplateItem) {
        // ID comes from the caller's tempId and is not generated. A duplicate ID makes insert
        // return -1, which is ignored here, so the earlier row stays unchanged.
        val db = writableDatabase
        db.insert("TEMPLATES_META_DATA", null, contentValuesOf("ID" to item.tempId, "PAGE_NO" to item.pageNo,
            "THUMB_URI" to item.thumbUrl, "RATIO" to item.ratio))
        db.close()
    }

    /** One text of a page, in the TEXT_INFO columns that getTextInfos reads it back from. */
    fun insertTextRow(t: TextInfo) {
        val db = writableDatabase
        // Each column gets the field that getTextInfos reads from the same index, even where names
        // differ; for example, round_corner takes gradientStart and isEmboss takes hasStroke as 1
        // or 0. A null stickerLink writes NULL to link.
        db.insert("TEXT_INFO", null, contentValuesOf(
            "TEMPLATE_ID" to t.tEMPLATE_ID, "TEXT" to t.tEXT, "FONT_NAME" to t.fONT_NAME, "TEXT_COLOR" to t.tEXT_COLOR,
            "TEXT_ALPHA" to t.tEXT_ALPHA, "SHADOW_COLOR" to t.sHADOW_COLOR, "SHADOW_PROGRESS" to t.sHADOW_PROG,
            "BG_DRAWABLE" to t.bG_DRAWABLE, "BG_COLOR" to t.bG_COLOR, "BG_ALPHA" to t.bG_ALPHA, "POS_X" to t.pOS_X,
            "POS_Y" to t.pOS_Y, "WIDTH" to t.wIDTH, "HEIGHT" to t.hEIGHT, "ROTATION" to t.rOTATION, "TYPE" to t.tYPE,
            "ORDER_" to t.oRDER, "X_ROTATE_PROGRESS" to t.xRotateProg, "Y_ROTATE_PROGRESS" to t.yRotateProg,
            "Z_ROTATE_PROGRESS" to t.zRotateProg, "CURVE_PROGRESS" to t.curveValue, "OUTER_COLOR" to t.outerColorS,
            "OUTER_WIDTH" to t.outerSizeS, "FIELD_ONE" to t.fIELD_ONE, "FIELD_TWO" to t.fIELD_TWO,
            "FIELD_THREE" to t.fIELD_THREE, "FIELD_FOUR" to t.fIELD_FOUR, "TEXT_SIZE" to t.minTextSizePixels,
            "SCALE" to t.currentScale, "FONT_ALIGNMENT" to t.alignmentMode, "BOLD" to t.bold, "ITALIC" to t.italic,
            "FONT_STYLE" to t.fontstyle, "UNDERLINE" to t.underline, "STICKER" to t.strick,
            "LETTER_SPACING" to t.letterSpacing, "LINE_SPACING" to t.lineSpacing, "LOCKED" to t.isLockUnlock,
            "SHADOW_LEFT_TO_RIGHT" to t.leftToRight, "SHADOW_TOP_TO_BOTTOM" to t.topToBottom,
            "GRADIENT_COLOR_START" to t.shadowOffsetX, "GRADIENT_COLOR_END" to t.shadowOffsetY, "TEXTURE" to t.overlayName,
            "round_corner" to t.gradientStart, "vertical_padding" to t.lockedFlag, "horizontal_padding" to t.horizontalPadding,
            "bg_stroke_color" to t.gradientType, "bg_stroke_width" to t.maxLines, "bg_stroke_opacity" to t.strokeAlpha,
            "directionX" to t.strokeWidth, "directionY" to t.cornerRadius, "directionZ" to t.scaleX,
            "ambientLight" to t.lineSpacingMultiplier, "blurLighting" to t.paddingHorizontal,
            "specularHighlights" to t.paddingVertical, "isEmboss" to if (t.hasStroke) 1 else 0, "autoAlignment" to t.skew,
            "originalText" to t.fONT_PATH, "symbolBullet" to t.tag, "current_type" to t.animationIndex,
            "link" to t.stickerLink?.let { Gson().toJson(it) }))
        db.close()
    }

    /** One sticker of a page, in the COMPONENT_INFO columns that getStickers reads it back from. */
    fun insertComponentInfoRow(e: ElementInfo) {
        val db = writableDatabase
        // Columns pair with getStickers' indices, and a null curve stores NULL in link. A TYPE
        // other than 'STICKER' keeps the row out of getStickers' results.
        db.insert("COMPONENT_INFO", null, contentValuesOf(
            "TEMPLATE_ID" to e.templateId, "POS_X" to e.posX, "POS_Y" to e.posY, "WIDTH" to e.width, "HEIGHT" to e.height,
            "ROTATION" to e.rotation, "Y_ROTATION" to e.y_ROTATION, "RES_ID" to e.resId, "TYPE" to e.type,
            "ORDER_" to e.order, "STC_COLOR" to e.stcColor, "STC_OPACITY" to e.stcOpacity,
            "X_ROTATE_PROGRESS" to e.xRotateProg, "Y_ROTATE_PROGRESS" to e.yRotateProg, "Z_ROTATE_PROGRESS" to e.zRotateProg,
            "STC_SCALE" to e.scaleProg, "STICKER_PATH" to e.stkrPath, "COLOR_TYPE" to e.colorType, "STC_HUE" to e.stcHue,
            "FIELD_ONE" to e.fieldOne, "FIELD_TWO" to e.fieldTwo, "FIELD_THREE" to e.fieldThree, "FIELD_FOUR" to e.fieldFour,
            "FLAG" to e.flag, "SCALE" to e.currentScale, "LOCKED" to e.lockUnlock, "OUTER_COLOR" to e.outerColor,
            "OUTER_WIDTH" to e.outerSize, "SHADOW_COLOR" to e.shadowColor, "SHADOW_PROGRESS" to e.shadowProgress,
            "SHADOW_LEFT_TO_RIGHT" to e.leftRightShadow, "SHADOW_TOP_TO_BOTTOM" to e.topBottomShadow,
            "link" to e.curve?.let { Gson().toJson(it) }))
        db.close()
    }

    /** The exported file of a page (TEMPLATES row [templateId]), which My Design's Share and Preview hand on. */
    fun updateSaveImage(uri: Uri?, templateId: Int) {
        val db = writableDatabase
        // Matches by TEMPLATE_ID, so an id with no row changes nothing. A null uri is stored as
        // the text 'null', because Kotlin's toString on a null reference returns that string.
        db.update("TEMPLATES", contentValuesOf("SAVE_IMAGE" to uri.toString()), "TEMPLATE_ID = ?", arrayOf(templateId.toString()))
        db.close()
    }

    //Create new columns in the tables
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Moving from version 1 to 2 appends each name in upgradeColumns (here only link) as a
        // TEXT column at the end of both tables.
        if (newVersion > oldVersion) {
            // Both ALTER statements for a column commit together, and the whole loop commits only
            // once setTransactionSuccessful has run.
            db.beginTransaction()
            val iterator: Iterator<String> = upgradeColumns.iterator()

            while (iterator.hasNext()) {
                val column = iterator.next()
                db.execSQL(textAlterPrefix + column + " TEXT")
                db.execSQL(componentAlterPrefix + column + " TEXT")
            }
            db.setTransactionSuccessful()
            db.endTransaction()
        }
    }
}
