/*
 * Supplies the joke list from a prebuilt SQLite file shipped in the app assets. When the file
 * can't be opened, createDatabaseIfNeeded copies the asset to databasePath plus the file name.
 * onUpgrade repeats that copy when the helper version rises. getJokes reads the first column of
 * every row in the jokes table from the copied file. openDatabase and close manage a separate
 * read-only handle kept in database.
 */
package com.example.main.hindi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class JokeDatabase extends SQLiteOpenHelper {

    SQLiteDatabase database;
    @SuppressWarnings("FieldCanBeLocal")
    private final Context context;
    String databasePath=null;

    public JokeDatabase(Context context) {
        // If the stored version is below 10, opening through the helper calls onUpgrade, which
        // copies the asset again over the existing file.
        super(context, "DhaakkadTauChutkuleDB.db",null, 10);
        this.context = context;
        // Every method appends the file name directly to this path string, so all copies and reads
        // use databasePath + "DhaakkadTauChutkuleDB.db".
        databasePath = context.getDatabasePath("hindi").getPath();
        Log.e("Path1", databasePath);

    }


    public void createDatabaseIfNeeded() throws IOException {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            // Opening through the helper first lets SQLiteOpenHelper run onCreate or onUpgrade
            // before the asset is copied.
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch (IOException e) {
                // A copy failure is rethrown as an Error, so a caller that catches IOException
                // does not catch it.
                throw new Error("Error Copying Database");
            }
        }
    }


    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;

        try {
            // A failed open throws SQLiteException, which is logged and leaves checkDB null, so a
            // missing or unreadable file reports false.
            String path = databasePath + "DhaakkadTauChutkuleDB.db";
            checkDB = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if(checkDB != null)
            checkDB.close();

        return checkDB != null;
    }


    private void copyDatabase() throws IOException {
        InputStream inputStream = context.getAssets().open("DhaakkadTauChutkuleDB.db");
        String outFileName = databasePath + "DhaakkadTauChutkuleDB.db";
        OutputStream outputStream = new FileOutputStream(outFileName);
        // The asset is copied in 10-byte chunks until read returns no more bytes.
        byte[] buff = new byte[10];
        int len ;
        while((len = inputStream.read(buff)) > 0)
        {
            outputStream.write(buff, 0, len);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }


    @Override
    public synchronized void close() {
        // The helper's own close runs only when openDatabase has assigned a handle.
        if(database != null) {
            database.close();
            super.close();
        }
    }


    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            try {
                this.copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    public void openDatabase() {

        String fullpath = databasePath + "DhaakkadTauChutkuleDB.db";
        File file = new File(fullpath);
        if (file.exists() && !file.isDirectory()) {
            database = SQLiteDatabase.openDatabase(fullpath, null, SQLiteDatabase.OPEN_READONLY);
        }

    }

    public ArrayList<String> getJokes() {
        ArrayList<String> jokeList = new ArrayList<>();
        try {
            String fullpath = databasePath + "DhaakkadTauChutkuleDB.db";
            SQLiteDatabase mydb = SQLiteDatabase.openDatabase(fullpath, null, SQLiteDatabase.OPEN_READWRITE);
            String sql = "SELECT * FROM jokes";
            Cursor cursor = mydb.rawQuery(sql, null);
            // On a new cursor, moveToNext moves to the first row, so an empty table yields an
            // empty list.
            while (cursor.moveToNext()) {
                jokeList.add(cursor.getString(0));
            }
            cursor.close();
            mydb.close();
        } catch (Exception e) {
            // Any failure, including a missing file or table, is logged and an empty or partial
            // list is returned.
            Log.d("DB", e.getMessage());
        }
        return jokeList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }
}
