/*
 * Gives access to a prebuilt SQLite file that ships in the assets. initDatabase copies it to the
 * app's database path the first time. After that, every query goes through DatabaseHelper, whose
 * empty onCreate adds no schema, so all tables come from the copied file. initDatabase must
 * therefore run before the first query. Otherwise the helper creates an empty file, and the copy
 * is skipped later because a file already exists. getDishes reads every row of a named table.
 * favourite and isFavourite together toggle a dish's row in the "favourite" table, matched by
 * title.
 */
package com.weldanor.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldanor.model.RecipeDetailInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBAdapter {
    // All Static variables
    // Database Name
    private static final String DATABASE_NAME = "makecake.sqlite";
    // Table name
    private static final String DATABASE_TABLE = "category";
    // Database Version
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_KAHEVATO = "kahevato";
    private static final String TABLE_CHATANI = "category";
    private static final String TABLE_CATEGORY = "category";
    private static SQLiteDatabase db;

    private final Context context;

    private DatabaseHelper DBHelper;

    public DBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Opens DATABASE_NAME at version 1 in the app's private databases directory.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * Runs only when DATABASE_VERSION is above the stored version. It drops category and
         * kahevato, then calls the empty onCreate, which recreates neither table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_KAHEVATO);
            onCreate(db);
        }
    }

    // ---opens the database---
    public DBAdapter open() throws SQLException {
        // Stores the handle in the static db, which every DBAdapter instance shares.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    // ---closes the database---
    public void close() {
        // Closes the helper's cached database, which also closes the handle that getDishes and the
        // favourite methods get from DBHelper.
        DBHelper.close();
    }

    public void initDatabase() {
        try {
            // Gives the path the file will have; the file itself may not exist yet.
            String DATABSE_PATH = context.getDatabasePath(DATABASE_NAME).getPath();
            Debug.e("Database Path", DATABSE_PATH);

            File f = new File(DATABSE_PATH);
            // Copies only when no file is present. An existing database is kept as it is, even
            // when the asset differs.
            if (!f.exists()) {
                // Open your local db as the input stream
                InputStream databaseInputStream = context.getAssets().open(
                        "databases/" + DATABASE_NAME);
                // Opening and closing through the helper creates the databases directory and an
                // empty file, so the FileOutputStream below has a parent directory. The asset
                // bytes then overwrite that empty file.
                DBAdapter db = new DBAdapter(context);
                db.open();
                db.close();

                // Open the empty db as the output stream
                OutputStream databaseOutputStream = new FileOutputStream(
                        DATABSE_PATH);

                // Transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, so the loop ends there. For example, a
                // 2500-byte asset is copied as 1024, 1024 and then 452 bytes.
                while ((length = databaseInputStream.read(buffer)) > 0) {
                    databaseOutputStream.write(buffer, 0, length);
                }
                databaseInputStream.close();
                // Close the streams
                databaseOutputStream.flush();
                databaseOutputStream.close();
            }

        } catch (Exception e) {
            // deleteDatabase also removes the file's companion journal files.
            e.printStackTrace();
            // Drop a partly copied file so the next call copies the asset again.
            context.deleteDatabase(DATABASE_NAME);
        }
    }

    /**
     * tableName goes into the SQL as an identifier, not as a bound argument, so it must name an
     * existing table; an unknown name makes query throw. Columns are read by position, 0 to 3, as
     * id, title, description and image, so every table passed here needs those four as its leading
     * columns.
     */
    public ArrayList<RecipeDetailInfo> getDishes(String tableName){
        ArrayList<RecipeDetailInfo> listRecipes = new ArrayList<>();

        SQLiteDatabase db = DBHelper.getWritableDatabase();
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);

        // For an empty table, moveToFirst returns false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                RecipeDetailInfo recipeDetailInfo = new RecipeDetailInfo();
                recipeDetailInfo.dishId = cursor.getString(0);
                recipeDetailInfo.dishTitle = cursor.getString(1);
                recipeDetailInfo.dishDesc = cursor.getString(2);
                recipeDetailInfo.dishImg = cursor.getString(3);
                Debug.e("dish " + recipeDetailInfo.dishId, recipeDetailInfo.dishTitle + "");
                listRecipes.add(recipeDetailInfo);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return listRecipes;
    }

    /**
     * isFavourite is the dish's current state, so the call flips it. The delete removes every row
     * with that title, duplicates included. The insert stores title, desc and img but not dishId.
     * insert returns -1 on failure instead of throwing.
     */
    public void favourite(RecipeDetailInfo recipeDetailInfo, boolean isFavourite) {
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        if (isFavourite) {
            int result = db.delete("favourite", "title = ?", new String[]{recipeDetailInfo.dishTitle});
            Debug.e("delete count", result + "-");
        } else {
            ContentValues values = new ContentValues();
            values.put("title", recipeDetailInfo.dishTitle);
            values.put("desc", recipeDetailInfo.dishDesc);
            values.put("img", recipeDetailInfo.dishImg);
            long result = db.insert("favourite", null, values);
            Debug.e("insert count", result + "-");
        }
    }

    /**
     * Matches on title alone, so dishes with the same title in different tables share one
     * favourite state.
     */
    public boolean isFavourite(RecipeDetailInfo dishInfo) {
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM favourite WHERE title = ?", new String[]{dishInfo.dishTitle});
        boolean favourite = (c.moveToFirst() && c.getCount() > 0);
        c.close();
        return favourite;
    }
}
