/*
 * Stores poster templates in a local SQLite database with three tables: one row per template, plus
 * text rows and component rows that point back to a template through a TEMPLATE_ID column. Every
 * insert or query opens the database through the helper, does its one operation and closes it
 * again. Read methods fill model objects by column position, so the order of columns in the CREATE
 * TABLE strings must match the index used in each cursor read. Deleting a template also removes
 * its text and component rows, matched on that shared id.
 */
package com.evroza.brochermaker.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.xiaopo.flying.sticker.e;
import com.xiaopo.flying.sticker.p_2;

import java.util.ArrayList;

/**
 * Every public data method here gets its own database handle and closes it before returning, so
 * callers need no open or close step of their own.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. A file written
     * under a lower version goes through onUpgrade, which drops all three tables.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "POSTERMAKER_DB";

    /**
     * Template table; its INTEGER PRIMARY KEY TEMPLATE_ID is the id the other two tables store in
     * their own TEMPLATE_ID column.
     */
    private static final String TEMPLATES = "TEMPLATES";

    private static final String TEMPLATE_ID = "TEMPLATE_ID";
    private static final String THUMB_URI = "THUMB_URI";
    private static final String FRAME_NAME = "FRAME_NAME";
    private static final String RATIO = "RATIO";
    private static final String PROFILE_TYPE = "PROFILE_TYPE";
    private static final String SEEK_VALUE = "SEEK_VALUE";
    private static final String TYPE = "TYPE";
    private static final String TEMP_PATH = "TEMP_PATH";
    private static final String TEMP_COLOR = "TEMP_COLOR";
    private static final String OVERLAY_NAME = "OVERLAY_NAME";
    private static final String OVERLAY_OPACITY = "OVERLAY_OPACITY";
    private static final String OVERLAY_BLUR = "OVERLAY_BLUR";
    private static final String TEMP_PATH_1 = "TEMP_PATH_1";
    private static final String GRADIENT_START_COLOR = "GRADIENT_START_COLOR";
    private static final String GRADIENT_END_COLOR = "GRADIENT_END_COLOR";
    private static final String GRADIENT_STYLE = "GRADIENT_STYLE";
    private static final String GRADIENT_DIRECTION = "GRADIENT_DIRECTION";
    private static final String GRADIENT_PERCENTAGE = "GRADIENT_PERCENTAGE";

    /**
     * Text table; its TEMPLATE_ID is declared TEXT, so an integer stored there is kept as text by
     * SQLite's column affinity.
     */
    private static final String TEXT_INFO = "TEXT_INFO";

    private static final String TEXT_ID = "TEXT_ID";
    private static final String TEXT = "TEXT";
    private static final String FONT_NAME = "FONT_NAME";
    private static final String TEXT_COLOR = "TEXT_COLOR";
    private static final String TEXT_ALPHA = "TEXT_ALPHA";
    private static final String SHADOW_COLOR = "SHADOW_COLOR";
    private static final String SHADOW_PROG = "SHADOW_PROG";
    private static final String BG_DRAWABLE = "BG_DRAWABLE";
    private static final String BG_COLOR = "BG_COLOR";
    private static final String BG_ALPHA = "BG_ALPHA";
    private static final String POS_X = "POS_X";
    private static final String POS_Y = "POS_Y";
    private static final String WIDHT = "WIDHT";
    private static final String HEIGHT = "HEIGHT";
    private static final String ROTATION = "ROTATION";
    /**
     * The trailing underscore keeps the column name away from the SQL keyword ORDER, which would
     * break the unquoted CREATE TABLE and INSERT statements.
     */
    private static final String ORDER = "ORDER_";
    private static final String TEXT_SIZE = "TEXT_SIZE";
    private static final String SCAL = "SCAL";
    private static final String FONT_ALIGNMENT = "FONT_ALIGNMENT";
    private static final String BOLD = "BOLD";
    private static final String ITALIC = "ITALIC";
    private static final String FONT_STYLE = "FONT_STYLE";
    private static final String UNDERLINE = "UNDERLINE";
    private static final String STRICK = "STRICK";
    private static final String LETTERSPACING = "LETTERSPACING";
    private static final String LINESPACING = "LINESPACING";
    private static final String LOCKED = "LOCKED";
    private static final String CURVE = "CURVE";

    private static final String TEXT_INFO_1 = "TEXT_INFO_1";

    /**
     * Component table, keyed by COMP_ID and linked to a template by TEMPLATE_ID in the same way as
     * the text table.
     */
    private static final String COMPONENT_INFO = "COMPONENT_INFO";

    private static final String COMP_ID = "COMP_ID";
    private static final String Y_ROTATION = "Y_ROTATION";
    private static final String RES_ID = "RES_ID";
    private static final String STC_COLOR = "STC_COLOR";
    private static final String STC_OPACITY = "STC_OPACITY";
    private static final String XROTATEPROG = "XROTATEPROG";
    private static final String YROTATEPROG = "YROTATEPROG";
    private static final String ZROTATEPROG = "ZROTATEPROG";
    private static final String STC_SCALE = "STC_SCALE";
    private static final String STKR_PATH = "STKR_PATH";
    private static final String COLORTYPE = "COLORTYPE";
    private static final String STC_HUE = "STC_HUE";
    private static final String FIELD_ONE = "FIELD_ONE";
    private static final String FIELD_TWO = "FIELD_TWO";
    private static final String FIELD_THREE = "FIELD_THREE";
    private static final String FIELD_FOUR = "FIELD_FOUR";
    private static final String FLAG = "FLAG";


    /**
     * Column order here fixes the cursor indexes used by the template readers: TEMPLATE_ID is 0,
     * THUMB_URI is 1, and so on up to TEMP_PATH_1 at 12. The five gradient columns sit at 13 to
     * 17.
     */
    private static final String CREATE_TABLE_TEMPLATES = "CREATE TABLE " + TEMPLATES + "("
            + TEMPLATE_ID + " INTEGER PRIMARY KEY," + THUMB_URI + " TEXT," + FRAME_NAME + " TEXT," + RATIO + " TEXT," + PROFILE_TYPE + " TEXT," + SEEK_VALUE + " TEXT," + TYPE + " TEXT,"
            + TEMP_PATH + " TEXT," + TEMP_COLOR + " TEXT," + OVERLAY_NAME + " TEXT," + OVERLAY_OPACITY + " TEXT," + OVERLAY_BLUR + " TEXT," + TEMP_PATH_1 + " TEXT," + GRADIENT_START_COLOR + " TEXT,"
            + GRADIENT_END_COLOR + " TEXT," + GRADIENT_STYLE + " TEXT," + GRADIENT_DIRECTION + " TEXT," + GRADIENT_PERCENTAGE + " TEXT" + ")";

    /**
     * Thirty columns, indexed 0 (TEXT_ID) to 29 (CURVE), and getTextInfoLists reads them in
     * exactly this order. For example, POS_X is index 11 and TEXT_SIZE is index 18. Inserting a
     * column in the middle shifts every later index.
     */
    private static final String CREATE_TABLE_TEXT_INFO = "CREATE TABLE " + TEXT_INFO + "("
            + TEXT_ID + " INTEGER PRIMARY KEY," + TEMPLATE_ID + " TEXT," + TEXT + " TEXT," + FONT_NAME + " TEXT," + TEXT_COLOR + " TEXT," + TEXT_ALPHA + " TEXT," + SHADOW_COLOR + " TEXT,"
            + SHADOW_PROG + " TEXT," + BG_DRAWABLE + " TEXT," + BG_COLOR + " TEXT," + BG_ALPHA + " TEXT," + POS_X + " TEXT," + POS_Y + " TEXT," + WIDHT + " TEXT," + HEIGHT + " TEXT,"
            + ROTATION + " TEXT," + TYPE + " TEXT," + ORDER + " TEXT," + TEXT_SIZE + " TEXT," + SCAL + " TEXT," + FONT_ALIGNMENT + " TEXT," + BOLD + " TEXT," + ITALIC + " TEXT,"
            + FONT_STYLE + " TEXT," + UNDERLINE + " TEXT," + STRICK + " TEXT," + LETTERSPACING + " TEXT," + LINESPACING + " TEXT," + LOCKED + " TEXT," + CURVE + " TEXT" + ")";

    /**
     * Twenty-seven columns, indexed 0 (COMP_ID) to 26 (LOCKED), read by position in
     * getComponentInfoLists. TYPE is index 9, which the reader's type filter also uses by name.
     */
    private static final String CREATE_TABLE_COMPONENT_INFO = "CREATE TABLE " + COMPONENT_INFO + "("
            + COMP_ID + " INTEGER PRIMARY KEY," + TEMPLATE_ID + " TEXT," + POS_X + " TEXT," + POS_Y + " TEXT," + WIDHT + " TEXT," + HEIGHT + " TEXT,"
            + ROTATION + " TEXT," + Y_ROTATION + " TEXT," + RES_ID + " TEXT," + TYPE + " TEXT," + ORDER + " TEXT," + STC_COLOR + " TEXT," + STC_OPACITY + " TEXT," + XROTATEPROG + " TEXT," + YROTATEPROG + " TEXT,"
            + ZROTATEPROG + " TEXT," + STC_SCALE + " TEXT," + STKR_PATH + " TEXT," + COLORTYPE + " TEXT," + STC_HUE + " TEXT," + FIELD_ONE + " TEXT," + FIELD_TWO + " TEXT," + FIELD_THREE + " TEXT," + FIELD_FOUR + " TEXT," + FLAG + " TEXT," + SCAL + " TEXT," + LOCKED + " TEXT" + ")";

    /**
     * Builds a new helper on each call instead of sharing one, so two callers hold separate helper
     * objects over the same database file.
     */
    public static DatabaseHandler getDbHandler(Context context) {
        return new DatabaseHandler(context);
    }

    /**
     * No CursorFactory is passed, so cursors are the default SQLite ones. The database file itself
     * is opened lazily, on the first getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, and creates all three tables inside the
     * helper's setup transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_TEMPLATES);
        db.execSQL(CREATE_TABLE_TEXT_INFO);
        db.execSQL(CREATE_TABLE_COMPONENT_INFO);

        Log.i("testing", "Database Created");
    }

    /**
     * Runs when the stored version is below DATABASE_VERSION. For example, a file at version 3
     * opened with version 4 loses every saved template, text row and component row, then gets
     * empty tables again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TEMPLATES);
        db.execSQL("DROP TABLE IF EXISTS " + TEXT_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + COMPONENT_INFO);
        // Recreating through onCreate keeps the fresh schema identical to the one a new install
        // gets.
        onCreate(db);
    }

    /**
     * TEMPLATE_ID is left out of the values, so SQLite assigns the next rowid as the new
     * template's id.
     */
    public long insertTemplateRow(TemplateInfo info) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(THUMB_URI, info.getTHUMB_URI());
        values.put(FRAME_NAME, info.getFRAME_NAME());
        values.put(RATIO, info.getRATIO());
        values.put(PROFILE_TYPE, info.getPROFILE_TYPE());
        values.put(SEEK_VALUE, info.getSEEK_VALUE());
        values.put(TYPE, info.getTYPE());
        values.put(TEMP_PATH, info.getTEMP_PATH());
        values.put(TEMP_COLOR, info.getTEMPCOLOR());
        values.put(OVERLAY_NAME, info.getOVERLAY_NAME());
        values.put(OVERLAY_OPACITY, info.getOVERLAY_OPACITY());
        values.put(OVERLAY_BLUR, info.getOVERLAY_BLUR());
        values.put(TEMP_PATH_1, info.getTEMP_PATH_1());

        values.put(GRADIENT_START_COLOR, info.getTEMP_PATH_1());
        values.put(GRADIENT_END_COLOR, "");
        values.put(GRADIENT_STYLE, "");
        values.put(GRADIENT_DIRECTION, "");
        values.put(GRADIENT_PERCENTAGE, "");

        Log.i("testing", "Before insertion ");
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. Callers
        // receive that value directly as the template id.
        long id = db.insert(TEMPLATES, null, values);

        Log.i("testing", "ID " + id);
        Log.i("testing", "Framepath " + info.getFRAME_NAME());
        Log.i("testing", "Thumb Path " + info.getTHUMB_URI());
        db.close();
        return id;
    }

    /**
     * Returns all templates whose TYPE equals the argument, oldest id first, or an empty list when
     * none match.
     */
    public ArrayList<TemplateInfo> getTemplateList(String flag) {
        ArrayList<TemplateInfo> uriList = new ArrayList<>();
        // TYPE is bound as a parameter, so its value is compared as text and never parsed as SQL.
        String selectQuery = "SELECT  * FROM " + TEMPLATES + " WHERE " + TYPE + "=? ORDER BY " + TEMPLATE_ID + " ASC;";

        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf on a null String yields the text "null". A null flag therefore matches
        // only rows whose TYPE holds that literal word.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(flag)});
        // getCount is checked first so an empty result skips the loop and still reaches db.close
        // with an empty list.
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    TemplateInfo info = new TemplateInfo();

                    // Indexes follow CREATE_TABLE_TEMPLATES. Only columns 0 to 12 are loaded, so
                    // the gradient columns never reach the returned objects.
                    info.setTEMPLATE_ID(c.getInt(0));
                    info.setTHUMB_URI(c.getString(1));
                    info.setFRAME_NAME(c.getString(2));
                    info.setRATIO(c.getString(3));
                    info.setPROFILE_TYPE(c.getString(4));
                    info.setSEEK_VALUE(c.getString(5));
                    info.setTYPE(c.getString(6));
                    info.setTEMP_PATH(c.getString(7));
                    info.setTEMPCOLOR(c.getString(8));
                    info.setOVERLAY_NAME(c.getString(9));
                    // Opacity and blur are stored in TEXT columns but read with getInt, which
                    // relies on SQLite converting the stored text to a number. Non-numeric text
                    // reads as 0.
                    info.setOVERLAY_OPACITY(c.getInt(10));
                    info.setOVERLAY_BLUR(c.getInt(11));
                    info.setTEMP_PATH_1(c.getString(12));

                    uriList.add(info);
                } while (c.moveToNext());
            }
        }
        db.close();
        return uriList;
    }

    /**
     * Looks up templates by id. Since TEMPLATE_ID is the primary key, the list holds at most one
     * entry, and the DESC ordering has no effect on a single row.
     */
    public ArrayList<TemplateInfo> getTemplateListById(int flag) {
        ArrayList<TemplateInfo> uriList = new ArrayList<>();
        // The id is quoted as a string literal. SQLite applies the integer column's affinity to it
        // in the comparison, so flag 7 builds WHERE TEMPLATE_ID='7' and still matches the row with
        // id 7.
        String selectQuery = "SELECT  * FROM " + TEMPLATES + " WHERE " + TEMPLATE_ID + "='" + flag +
                "' ORDER BY " + TEMPLATE_ID + " DESC;";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    TemplateInfo info = new TemplateInfo();

                    info.setTEMPLATE_ID(c.getInt(0));
                    info.setTHUMB_URI(c.getString(1));
                    info.setFRAME_NAME(c.getString(2));
                    info.setRATIO(c.getString(3));
                    info.setPROFILE_TYPE(c.getString(4));
                    info.setSEEK_VALUE(c.getString(5));
                    info.setTYPE(c.getString(6));
                    info.setTEMP_PATH(c.getString(7));
                    info.setTEMPCOLOR(c.getString(8));
                    info.setOVERLAY_NAME(c.getString(9));
                    info.setOVERLAY_OPACITY(c.getInt(10));
                    info.setOVERLAY_BLUR(c.getInt(11));
                    info.setTEMP_PATH_1(c.getString(12));

                    uriList.add(info);
                } while (c.moveToNext());
            }
        }
        db.close();
        return uriList;
    }

    /**
     * Same filter and row mapping as getTemplateList, but newest id first. For example, ids 3, 5
     * and 9 come back as 9, 5, 3.
     */
    public ArrayList<TemplateInfo> getTemplateListDes(String flag) {
        ArrayList<TemplateInfo> uriList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TEMPLATES + " WHERE " + TYPE +
                "=? ORDER BY " + TEMPLATE_ID + " DESC;";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(flag)});
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    TemplateInfo info = new TemplateInfo();

                    info.setTEMPLATE_ID(c.getInt(0));
                    info.setTHUMB_URI(c.getString(1));
                    info.setFRAME_NAME(c.getString(2));
                    info.setRATIO(c.getString(3));
                    info.setPROFILE_TYPE(c.getString(4));
                    info.setSEEK_VALUE(c.getString(5));
                    info.setTYPE(c.getString(6));
                    info.setTEMP_PATH(c.getString(7));
                    info.setTEMPCOLOR(c.getString(8));
                    info.setOVERLAY_NAME(c.getString(9));
                    info.setOVERLAY_OPACITY(c.getInt(10));
                    info.setOVERLAY_BLUR(c.getInt(11));
                    info.setTEMP_PATH_1(c.getString(12));

                    uriList.add(info);
                } while (c.moveToNext());
            }
        }
        db.close();
        return uriList;
    }

    /**
     * Removes a template row together with the text and component rows that share its id. It
     * returns true when all three statements run without throwing.
     */
    public boolean deleteTemplateInfo(int deleteId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Each DELETE runs on its own, without a wrapping transaction. An exception from a
            // later statement leaves earlier deletions in place, and the method then returns
            // false.
            db.execSQL("DELETE FROM " + TEMPLATES + " WHERE " + TEMPLATE_ID + "='" + deleteId + "'");
            db.execSQL("DELETE FROM " + COMPONENT_INFO + " WHERE " + TEMPLATE_ID + "='" + deleteId + "'");
            // The id is quoted here too. In the two TEXT-affinity child tables, deleteId 7 matches
            // rows whose TEMPLATE_ID was stored as the text "7".
            db.execSQL("DELETE FROM " + TEXT_INFO + " WHERE " + TEMPLATE_ID + "='" + deleteId + "'");

            db.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes one row to TEXT_INFO. The column each accessor's value lands in is fixed here, and
     * getTextInfoLists reads it back from the same position.
     */
    public void insertTextRow(p_2 tempStl1) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TEMPLATE_ID, tempStl1.w());
        values.put(TEXT, tempStl1.x());
        values.put(FONT_NAME, tempStl1.g());
        values.put(TEXT_COLOR, tempStl1.y());
        values.put(TEXT_ALPHA, tempStl1.p());
        values.put(SHADOW_COLOR, tempStl1.t());
        values.put(SHADOW_PROG, tempStl1.u());
        values.put(BG_DRAWABLE, tempStl1.c());
        values.put(BG_COLOR, tempStl1.b());
        values.put(BG_ALPHA, tempStl1.a());
        values.put(POS_X, tempStl1.q());
        values.put(POS_Y, tempStl1.r());
        values.put(WIDHT, tempStl1.B());
        values.put(HEIGHT, tempStl1.j());
        values.put(ROTATION, tempStl1.s());
        values.put(TYPE, tempStl1.z());
        values.put(ORDER, tempStl1.o());
        // These two values are converted with String.valueOf before storing, so they are kept as
        // text, and the reader parses them back with getFloat.
        values.put(TEXT_SIZE, String.valueOf(tempStl1.n()));
        values.put(SCAL, String.valueOf(tempStl1.e()));
        values.put(FONT_ALIGNMENT, tempStl1.h());
        values.put(BOLD, tempStl1.d());
        values.put(ITALIC, tempStl1.k());
        values.put(FONT_STYLE, tempStl1.i());
        values.put(UNDERLINE, tempStl1.A());
        values.put(STRICK, tempStl1.v());
        values.put(LETTERSPACING, tempStl1.l());
        values.put(LINESPACING, tempStl1.m());
        values.put(LOCKED, tempStl1.C());
        values.put(CURVE, tempStl1.f());

        Log.i("testing", "Before TEXT insertion ");
        // The new row id is only logged, so callers cannot learn the TEXT_ID, and a failed insert
        // (id -1) goes unnoticed outside the log.
        long TEXT_ID = db.insert(TEXT_INFO, null, values);
        Log.i("testing", "TEXT ID " + TEXT_ID);
        db.close();
    }

    /**
     * Returns every text row linked to the given template id, in whatever order SQLite yields
     * them, since the query has no ORDER BY.
     */
    public ArrayList<p_2> getTextInfoLists(int TEMP_ID) {
        ArrayList<p_2> temInfoLists = new ArrayList<>();
        // Matches TEMPLATE_ID as the quoted text of the int. For example, TEMP_ID 12 selects rows
        // whose stored TEMPLATE_ID is "12".
        String selectQuery = "SELECT * FROM " + TEXT_INFO + " WHERE " + TEMPLATE_ID + "='" + TEMP_ID + "'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    p_2 tempInfo = new p_2();

                    // Each setter takes the column at the index shown, in CREATE_TABLE_TEXT_INFO
                    // order. Index 0 is TEXT_ID, 1 is TEMPLATE_ID, and 29 is CURVE.
                    tempInfo.g0(c.getInt(0));
                    tempInfo.c0(c.getInt(1));
                    tempInfo.d0(c.getString(2));
                    tempInfo.K(c.getString(3));
                    tempInfo.f0(c.getInt(4));
                    tempInfo.e0(c.getInt(5));
                    tempInfo.Z(c.getInt(6));
                    tempInfo.a0(c.getInt(7));
                    tempInfo.F(c.getString(8));
                    tempInfo.E(c.getInt(9));
                    tempInfo.D(c.getInt(10));
                    // Columns read with getFloat or getInt depend on SQLite converting the stored
                    // text to numbers. Text that is not a number reads as 0.
                    tempInfo.W(c.getFloat(11));
                    tempInfo.X(c.getFloat(12));
                    tempInfo.j0(c.getInt(13));
                    tempInfo.N(c.getInt(14));
                    tempInfo.Y(c.getFloat(15));
                    tempInfo.h0(c.getString(16));
                    tempInfo.U(c.getInt(17));
                    tempInfo.T(c.getFloat(18));
                    tempInfo.I(c.getFloat(19));
                    tempInfo.L(c.getInt(20));
                    tempInfo.G(c.getInt(21));
                    tempInfo.O(c.getInt(22));
                    tempInfo.M(c.getInt(23));
                    tempInfo.i0(c.getInt(24));
                    tempInfo.b0(c.getInt(25));
                    tempInfo.P(c.getFloat(26));
                    tempInfo.Q(c.getFloat(27));
                    tempInfo.R(c.getInt(28));
                    tempInfo.J(c.getFloat(29));

                    temInfoLists.add(tempInfo);
                } while (c.moveToNext());
            }
        }
        db.close();
        return temInfoLists;
    }

    /**
     * Writes one row to COMPONENT_INFO, with COMP_ID assigned by SQLite. getComponentInfoLists
     * reads the values back by the same column order.
     */
    public void insertComponentInfoRow(e tempStl1) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TEMPLATE_ID, tempStl1.s());
        values.put(POS_X, tempStl1.j());
        values.put(POS_Y, tempStl1.k());
        values.put(WIDHT, tempStl1.u());
        values.put(HEIGHT, tempStl1.h());
        values.put(ROTATION, tempStl1.m());
        values.put(Y_ROTATION, tempStl1.x());
        values.put(RES_ID, tempStl1.l());
        values.put(TYPE, tempStl1.t());
        values.put(ORDER, tempStl1.i());
        values.put(STC_COLOR, tempStl1.n());
        values.put(STC_OPACITY, tempStl1.p());
        values.put(XROTATEPROG, tempStl1.v());
        values.put(YROTATEPROG, tempStl1.w());
        values.put(ZROTATEPROG, tempStl1.y());
        values.put(STC_SCALE, tempStl1.r());
        values.put(STKR_PATH, tempStl1.q());
        values.put(COLORTYPE, tempStl1.a());
        values.put(STC_HUE, tempStl1.o());
        values.put(FIELD_ONE, tempStl1.d());
        values.put(FIELD_TWO, tempStl1.f());
        values.put(FIELD_THREE, tempStl1.e());
        values.put(FIELD_FOUR, tempStl1.c());
        values.put(FLAG, tempStl1.g());
        values.put(SCAL, tempStl1.b());
        values.put(LOCKED, tempStl1.z());

        // Logs the position, size, rotation, resource and flag values just before the insert. It
        // has no effect on what is stored.
        Log.e("insert sticker", tempStl1.j() + " ," + tempStl1.k() + " ," + tempStl1.u()
                + " ," + tempStl1.h() + " ," + tempStl1.m()
                + " ," + tempStl1.x() + " ," + tempStl1.l() + " ," + tempStl1.g());

        // The returned id is only logged; it is -1 when the insert fails and is not passed back to
        // the caller.
        long id = db.insert(COMPONENT_INFO, null, values);
        Log.e("insert id", id + "");

        db.close();
    }

    /**
     * Returns the component rows of one template that also have the given TYPE, unordered. The
     * list is empty when nothing matches.
     */
    public ArrayList<e> getComponentInfoLists(int TEMP_ID, String TYPE_1) {
        ArrayList<e> temInfoLists = new ArrayList<>();
        // TEMP_ID is inlined as a quoted literal, while the type goes through the ? placeholder
        // and is matched as text.
        String selectQuery = "SELECT * FROM " + COMPONENT_INFO + " WHERE " + TEMPLATE_ID + "='" + TEMP_ID + "' AND " + TYPE + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        // As in getTemplateList, a null TYPE_1 becomes the text "null" through String.valueOf.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(TYPE_1)});
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    e tempInfo = new e();

                    // Setters follow CREATE_TABLE_COMPONENT_INFO order. Index 0 is COMP_ID, 2 and
                    // 3 are the position, 9 is TYPE, and 26 is LOCKED.
                    tempInfo.B(c.getInt(0));
                    tempInfo.V(c.getInt(1));
                    tempInfo.L(c.getFloat(2));
                    tempInfo.M(c.getFloat(3));
                    tempInfo.X(c.getInt(4));
                    tempInfo.I(c.getInt(5));
                    tempInfo.O(c.getFloat(6));
                    tempInfo.a0(c.getFloat(7));
                    tempInfo.N(c.getString(8));
                    tempInfo.W(c.getString(9));
                    tempInfo.K(c.getInt(10));
                    tempInfo.P(c.getInt(11));
                    tempInfo.R(c.getInt(12));
                    tempInfo.Y(c.getInt(13));
                    tempInfo.Z(c.getInt(14));
                    tempInfo.b0(c.getInt(15));
                    tempInfo.U(c.getInt(16));
                    tempInfo.S(c.getString(17));
                    tempInfo.A(c.getString(18));
                    tempInfo.Q(c.getInt(19));
                    tempInfo.E(c.getInt(20));
                    tempInfo.G(c.getString(21));
                    tempInfo.F(c.getString(22));
                    tempInfo.D(c.getString(23));
                    tempInfo.H(c.getString(24));
                    tempInfo.T(c.getFloat(25));
                    tempInfo.J(c.getInt(26));

                    temInfoLists.add(tempInfo);
                } while (c.moveToNext());
            }
        }
        db.close();


        // The list may be empty, but it is never null, whether no row matched or the cursor came
        // back without rows.
        return temInfoLists;
    }
}
