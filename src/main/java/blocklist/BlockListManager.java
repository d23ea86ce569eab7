package blocklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import com.mireria.icaller.Dialermodule.Database.BlockListTable;
import com.mireria.icaller.adsworld.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's block list, kept in its own database. Numbers are stored as the callers pass them
 * (mostly "+91" followed by the digits) and matched with PhoneNumberUtils.compare, so a call from
 * a differently formatted form of a stored number still counts as blocked.
 */
public final class BlockListManager extends SQLiteOpenHelper {

    private static BlockListManager instance;

    private BlockListManager(Context context) {
        super(context.getApplicationContext(), "BlockList.db", null, 1);
    }

    private static synchronized BlockListManager get(Context context) {
        if (instance == null) {
            instance = new BlockListManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE BlockListTable(id INTEGER PRIMARY KEY AUTOINCREMENT, phnNumber TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every stored entry, oldest first. */
    public static List<BlockListTable> getBlockList(Context context) {
        ArrayList<BlockListTable> list = new ArrayList<>();
        Cursor cursor = get(context).getReadableDatabase().query("BlockListTable", new String[]{"id", "phnNumber"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                list.add(new BlockListTable(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static boolean isBlocked(Context context, String number) {
        for (BlockListTable entry : getBlockList(context)) {
            if (PhoneNumberUtils.compare(number, entry.getPhnNumber())) {
                return true;
            }
        }
        return false;
    }

    /** Adds the number once; adding a number that is already stored changes nothing. */
    public static void block(String number) {
        ContentValues values = new ContentValues();
        values.put("phnNumber", number);
        get(App.appInstance).getWritableDatabase().insertWithOnConflict("BlockListTable", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Removes every stored entry that matches the number. */
    public static void unblock(Context context, String number) {
        SQLiteDatabase db = get(context).getWritableDatabase();
        for (BlockListTable entry : getBlockList(context)) {
            if (PhoneNumberUtils.compare(number, entry.getPhnNumber())) {
                db.delete("BlockListTable", "id = ?", new String[]{String.valueOf(entry.getId())});
            }
        }
    }
}
