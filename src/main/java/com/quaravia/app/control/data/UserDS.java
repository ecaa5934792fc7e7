/*
 * Keeps one user record in the SQLite table user_tbl and counts the rows of quiz_tbl. Each of the
 * five data methods first calls open() when the shared db handle is null or closed, then runs a
 * raw select. insert, getSumOfQuzi and the empty-table branch of getCurrentUser close the database
 * when they finish. The other reads leave it open, so callers never need to call open()
 * themselves.
 */
package com.quaravia.app.control.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quaravia.app.model.User;

public class UserDS {
	Context context;
	private DatabaseHelper dbHelper;
	/**
	 * Shared handle reused across calls. It is null until the first open() and may have been
	 * closed by an earlier call, so each data method checks both cases.
	 */
	private SQLiteDatabase db;

	/**
	 * Builds the helper but opens nothing; whichever data method runs first opens the database.
	 */
	public UserDS(Context ctx) {
		context = ctx;
		dbHelper = new DatabaseHelper(context);
	}

	public void open() throws SQLException {
		db = dbHelper.getWritableDatabase();
	}

	// insert values to the user_tbl, replacing any stored user
	public int insert(User mUser) {
		// Receives the row id from SQLiteDatabase.insert, narrowed to int; that call yields -1
		// when the row cannot be written.
		int rowId = 0;
		if (db == null) {
			open();
		} else if (!db.isOpen()) {
			open();
		}
		Cursor c = null;
		try{
			c = db.rawQuery("SELECT * FROM " + "user_tbl", null);
			// Every existing row is deleted before the insert, so afterwards user_tbl holds only
			// the new user and getCurrentUser's first-row read returns it.
			if(c.getCount() > 0){
				int updated =db.delete("user_tbl", null, null);
				Log.v("updated", ""+updated);
			}

			// These column keys must match the names getCurrentUser reads back; all seventeen User
			// fields are copied.
			ContentValues initialValues = new ContentValues();
			initialValues.put("logid", mUser.getUSER_LOGID());
			initialValues.put("date_of_reg", mUser.getUSER_DATE_OF_REG());
			initialValues.put("email", mUser.getUSER_EMAIL());
			initialValues.put("username", mUser.getUSER_USERNAME());
			initialValues.put("password", mUser.getUSER_PASSWORD());
			initialValues.put("firstName", mUser.getUSER_FIRSTNAME());
			initialValues.put("lastName", mUser.getUSER_LASTNAME());
			initialValues.put("language", mUser.getUSER_LANGUAGE());
			initialValues.put("valid_until", mUser.getUSER_VALID_UNTIL());
			initialValues.put("token", mUser.getUSER_TOKEN());
			initialValues.put("deviceType", mUser.getUSER_DEVICETYPE());
			initialValues.put("UDID", mUser.getUSER_UDID());
			initialValues.put("activeYN", mUser.getUSER_ACTIVEYN());
			initialValues.put("country", mUser.getUSER_COUNTRY());
			initialValues.put("cCode", mUser.getUSER_CCODE());
			initialValues.put("value", mUser.getUSER_VALUE());
			initialValues.put("message", mUser.getUSER_MESSAGE());

			// inserting Row
			rowId = (int) db.insert("user_tbl", null, initialValues);
		}finally{
			// Runs even when the delete or insert throws, closing the cursor and the database so
			// the next call reopens it.
			if(c !=null)
				c.close();
			db.close();
		}
		return rowId;
	}

	/**
	 * Builds a User from the first row of user_tbl, or returns null when the table is empty.
	 */
	public User getCurrentUser() {
		if (db == null) {
			open();
		} else if (!db.isOpen()) {
			open();
		}
		User mUser = null;
		// Select All Query
		String selectQuery = "select * from " + "user_tbl";
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToNext()) {
			mUser = new User();
			mUser.setUSER_LOGID(cursor.getString(cursor
					.getColumnIndex("logid")));
			mUser.setUSER_DATE_OF_REG(cursor.getString(cursor
					.getColumnIndex("date_of_reg")));
			mUser.setUSER_EMAIL(cursor.getString(cursor
					.getColumnIndex("email")));
			mUser.setUSER_USERNAME(cursor.getString(cursor
					.getColumnIndex("username")));
			mUser.setUSER_PASSWORD(cursor.getString(cursor
					.getColumnIndex("password")));
			mUser.setUSER_FIRSTNAME(cursor.getString(cursor
					.getColumnIndex("firstName")));
			mUser.setUSER_LASTNAME(cursor.getString(cursor
					.getColumnIndex("lastName")));
			mUser.setUSER_LANGUAGE(cursor.getString(cursor
					.getColumnIndex("language")));
			mUser.setUSER_VALID_UNTIL(cursor.getString(cursor
					.getColumnIndex("valid_until")));
			mUser.setUSER_TOKEN(cursor.getString(cursor
					.getColumnIndex("token")));
			mUser.setUSER_DEVICETYPE(cursor.getString(cursor
					.getColumnIndex("deviceType")));
			mUser.setUSER_UDID(cursor.getString(cursor.getColumnIndex("UDID")));
			mUser.setUSER_ACTIVEYN(cursor.getString(cursor
					.getColumnIndex("activeYN")));
			mUser.setUSER_COUNTRY(cursor.getString(cursor
					.getColumnIndex("country")));
			mUser.setUSER_CCODE(cursor.getString(cursor
					.getColumnIndex("cCode")));	
			mUser.setUSER_VALUE(cursor.getString(cursor.getColumnIndex("value")));
			mUser.setUSER_MESSAGE(cursor.getString(cursor.getColumnIndex("message")));
			// On this path only the cursor is closed, and db stays open for the next call.
			cursor.close();

		}else{
			
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
				mUser = null;
		}

		return mUser;
	}
	
	public String getLanguageCode(){
		if (db == null) {
			open();
		} else if (!db.isOpen()) {
			open();
		}
		String cLanguage = "";
		// Select All Query
		String selectQuery = "select * from " + "user_tbl";
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Visits every row and keeps the last language value; with no rows the result stays "".
		// The database is left open.
		while (cursor.moveToNext()) {
			cLanguage = cursor.getString(cursor
					.getColumnIndex("language"));
		}
		cursor.close();
		return cLanguage;
	}
	
	public String getUDID(){
		if (db == null) {
			open();
		} else if (!db.isOpen()) {
			open();
		}
		// As in getLanguageCode, the last row wins and an empty table yields "".
		String sUDID = "";
		// Select All Query
		String selectQuery = "select * from " + "user_tbl";
		Cursor cursor = db.rawQuery(selectQuery, null);

		// the value is taken from the logid column
		while (cursor.moveToNext()) {
			sUDID = cursor.getString(cursor
					.getColumnIndex("logid"));
		}
		cursor.close();
		return sUDID;
		
	}
	
	public int getSumOfQuzi() {
		if (db == null) {
			open();
		} else if (!db.isOpen()) {
			open();
		}
		Cursor c = null;
		int count = 0;
		// getCount gives the row count of quiz_tbl, so 12 rows return 12; any exception is logged
		// and 0 is returned.
		try{
			 c = db.rawQuery("SELECT * FROM " + "quiz_tbl", null);
			count = c.getCount();
		}catch(Exception e){
			Log.v(" Exception", e.toString());
		}finally {
			if(c != null){
				c.close();
			}	
			// Closes db after counting, so a later call reopens it through open().
			db.close();
		}

		return count;

	}

}
