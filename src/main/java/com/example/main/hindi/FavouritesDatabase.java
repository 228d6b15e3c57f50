/*
 * Stores favourite entries as text rows in a local SQLite table FAVOURITES. onCreate builds the
 * table and onUpgrade drops and rebuilds it. Each method gets its own handle from the helper;
 * insertFavourite, getFavourites and clearFavourites close it when done. Deletion matches rows by
 * exact NAME text, so duplicates with the same text are removed together.
 */
package com.example.main.hindi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class FavouritesDatabase extends SQLiteOpenHelper {

    SQLiteDatabase database;

    public FavouritesDatabase(Context context) {
        super(context, "Favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is the first column, so NAME is column index 1, which getFavourites reads.
        db.execSQL("create table FAVOURITES(ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT)");
        Log.d("DB Helper: onCreate", "Database created successfully!");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all saved favourites before the empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS FAVOURITES");
        onCreate(db);
        Log.d("DB Helper: onUpgrade", "Database upgraded successfully!");
    }

    public boolean insertFavourite(String name) {
        boolean success = false;
        database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        long id = database.insert("FAVOURITES", null, contentValues);
        database.close();
        // SQLiteDatabase.insert returns -1 on failure and otherwise the new row id.
        if (id == -1) {
            Log.d("DB Helper: insertData", "Data insert failed!");
        } else {
            success = true;
            Log.d("DB Helper: insertData", "Data inserted successfully!");
        }
        return success;
    }

    public ArrayList<String> getFavourites() {
        database = getReadableDatabase();
        String queryString = "SELECT * FROM FAVOURITES";
        ArrayList<String> name = new ArrayList<>();
        Cursor cursor = null;
        try {
            //Cursor points to a location in your results
            cursor = database.rawQuery(queryString, null);
            if (cursor != null) {
                // Move cursor to first row
                if (cursor.moveToFirst()) {
                    // moveToFirst returns false for an empty table, so the loop never runs and an
                    // empty list is returned.
                    do {
                        name.add(cursor.getString(1));

                    } while (cursor.moveToNext());
                }
            } else {
                Log.d("DB Helper: listStudents", "try:Database Error!, Cursor null!");
            }
        } catch (Exception ex) {
            // A query failure is logged, and the method still returns whatever names it had
            // collected.
            ex.printStackTrace();
            Log.d("DB Helper: listStudents", "catch:Database Error!");
        } finally {
            // Close cursor
            if (cursor != null) {
                cursor.close();
            }
        }
        database.close();
        return name;
    }

    public void clearFavourites() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "delete from FAVOURITES";
        db.execSQL(query);
        db.close();
    }

    public void deleteFavourite(String name) {
        String query = "NAME=?";
        String[] args = {name};

        SQLiteDatabase db = this.getWritableDatabase();
        // Every row whose NAME equals the argument is removed, and the selection argument binds
        // the value instead of putting it into the SQL text.
        db.delete("FAVOURITES", query, args);
    }

}
