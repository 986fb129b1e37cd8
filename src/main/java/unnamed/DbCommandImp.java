/*
 * Keeps the departments in a SQLite table of the same five columns and runs each Request
 * synchronously on the caller's thread. execute opens the writable database, dispatches on the
 * key, closes the helper and wraps any read result in a Response under the same key. Writes and
 * unknown keys answer null data.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The local copy of the yellow pages. execute runs a Request by its key: 6 replaces all
 * departments, 8 reads them in px order, 17 reads the latest update time (null when there is
 * none), 18 saves one department, 19 deletes one.
 */
public class DbCommandImp extends SQLiteOpenHelper {

    public DbCommandImp(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version would leave the old table as
        // it is.
        super(context, "yellowpage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE department (id INTEGER PRIMARY KEY, name TEXT, px INTEGER,"
                + " isdelete INTEGER, updatetime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @SuppressWarnings("unchecked")
    public Response execute(Request request) {
        SQLiteDatabase db = getWritableDatabase();
        Object data = null;
        try {
            switch (request.getKey()) {
                case 6:
                    // The delete and the inserts commit together; if a save throws, or null data
                    // throws in the loop, endTransaction without success rolls back and the old
                    // rows stay.
                    db.beginTransaction();
                    try {
                        db.delete("department", null, null);
                        for (DepartmentEntity dept : (List<DepartmentEntity>) request.getData()) {
                            save(db, dept);
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    break;
                case 8:
                    List<DepartmentEntity> depts = new ArrayList<DepartmentEntity>();
                    Cursor cursor = db.query("department", null, null, null, null, null, "px");
                    while (cursor.moveToNext()) {
                        // Indexes 0 to 4 follow the column order of onCreate, since the null
                        // projection returns every column in table order.
                        depts.add(new DepartmentEntity(cursor.getLong(0), cursor.getString(1), cursor.getInt(2),
                                cursor.getInt(3), cursor.getLong(4)));
                    }
                    cursor.close();
                    data = depts;
                    break;
                case 17:
                    Cursor max = db.rawQuery("SELECT max(updatetime) FROM department", null);
                    // max over an empty table still yields one row holding NULL, so data stays
                    // null rather than 0.
                    if (max.moveToFirst() && !max.isNull(0)) {
                        data = max.getLong(0);
                    }
                    max.close();
                    break;
                case 18:
                    save(db, (DepartmentEntity) request.getData());
                    break;
                case 19:
                    // Only the entity's id is used; its other fields are ignored.
                    db.delete("department", "id = ?",
                            new String[]{String.valueOf(((DepartmentEntity) request.getData()).getId())});
                    break;
                default:
                    break;
            }
        } finally {
            // The helper is closed after every command, so each execute reopens the database.
            close();
        }
        return new Response(request.getKey(), data);
    }

    private void save(SQLiteDatabase db, DepartmentEntity dept) {
        ContentValues values = new ContentValues();
        values.put("id", dept.getId());
        values.put("name", dept.getName());
        values.put("px", dept.getPx());
        values.put("isdelete", dept.getIsdelete());
        values.put("updatetime", dept.getUpdateTime());
        // REPLACE on the id primary key makes saving an existing id overwrite its row rather than
        // fail.
        db.insertWithOnConflict("department", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
