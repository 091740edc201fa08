/*
 * Opens the app's SQLite database at version 1, creating t_msg on first open; callers close the
 * helper and any cursor it hands out.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database. t_msg holds the pushed messages. */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "f3_ec609797.db";
	private static final int DB_VERSION = 1;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no key or unique constraint, so fetching the same id twice stores two rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_msg (from_user TEXT, msg_id TEXT, content TEXT, status INTEGER, is_received INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor selectByConditions(String table, String where, String[] args) {
		// Null columns return every column, and a null where returns every row.
		return getReadableDatabase().query(table, null, where, args, null, null, null);
	}
}
