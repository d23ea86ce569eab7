/*
 * Opens the SQLite database "MyNumber" at version 2 and defines its three tables. One table holds
 * numbers with a status, one holds numbers with a mailid, and one holds named favourite numbers.
 * onCreate runs only when the database is first created.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NumberDbHelper extends SQLiteOpenHelper {

    public NumberDbHelper(Context context) {
        super(context, "MyNumber", null, 2);
    }
    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mynumberTBL(id INTEGER PRIMARY KEY,Cnumber INTEGER,status TEXT);");
        db.execSQL("CREATE TABLE EmailmynumberTBL(id INTEGER PRIMARY KEY,EmailCnumber TEXT,mailid TEXT);");
        db.execSQL("CREATE TABLE FavNumberTBL(id INTEGER PRIMARY KEY,Favname TEXT,FavNumber TEXT);");
    }
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops all three tables and rebuilds them empty, so stored rows are lost;
        // moving from version 1 to 2 wipes every table.
        db.execSQL("DROP TABLE IF EXISTS mynumberTBL");
        db.execSQL("DROP TABLE IF EXISTS EmailmynumberTBL");
        db.execSQL("DROP TABLE IF EXISTS FavNumberTBL");
        this.onCreate(db);
    }


}
