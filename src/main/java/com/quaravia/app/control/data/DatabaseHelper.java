/*
 * Defines the SQLite schema for a user table, a quiz table and a score table as column-name
 * constants plus CREATE TABLE strings, and opens the database file at a fixed version through
 * SQLiteOpenHelper. onCreate runs the three CREATE statements. onUpgrade drops only the score
 * table and then reruns onCreate, so user and quiz rows survive a version bump while score rows
 * start over. QuizDS and ScoreDS each build their own instance and use these constants for every
 * table and column name.
 */
package com.quaravia.app.control.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Create Database and Tables for Entire Project
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Every user column is TEXT and there is no key or unique constraint, so duplicate rows are
	 * possible. IF NOT EXISTS lets onCreate run again after an upgrade without touching this
	 * table. The constants it uses are declared further down, which is legal because they are
	 * qualified and are compile-time constants inlined here.
	 */
	private static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ DatabaseHelper.TABLE_USER
			+ " ("
			+ DatabaseHelper.USER_LOGID
			+ " TEXT, "
			+ DatabaseHelper.USER_DATE_OF_REG
			+ " TEXT, "
			+ DatabaseHelper.USER_EMAIL
			+ " TEXT, "
			+ DatabaseHelper.USER_USERNAME
			+ " TEXT, "
			+ DatabaseHelper.USER_PASSWORD
			+ " TEXT, "
			+ DatabaseHelper.USER_FIRSTNAME
			+ " TEXT, "
			+ DatabaseHelper.USER_LASTNAME
			+ " TEXT, "
			+ DatabaseHelper.USER_LANGUAGE
			+ " TEXT, "
			+ DatabaseHelper.USER_VALID_UNTIL
			+ " TEXT, "
			+ DatabaseHelper.USER_TOKEN
			+ " TEXT, "
			+ DatabaseHelper.USER_DEVICETYPE
			+ " TEXT, "
			+ DatabaseHelper.USER_UDID
			+ " TEXT, "
			+ DatabaseHelper.USER_ACTIVEYN
			+ " TEXT, "
			+ DatabaseHelper.USER_COUNTRY
			+ " TEXT, "
			+ DatabaseHelper.USER_CCODE
			+ " TEXT, "
			+ DatabaseHelper.USER_VALUE
			+ " TEXT, "
			+ DatabaseHelper.USER_MESSAGE
			+ " TEXT); "

			;

	/**
	 * Every quiz column, counts included, is TEXT with no key, so QuizDS filters by string
	 * equality and clears the table before each reload.
	 */
	private static final String CREATE_QUIZ_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ DatabaseHelper.TABLE_QUIZ
			+ " ("
			+ DatabaseHelper.QUIZ_ID
			+ " TEXT, "
			+ DatabaseHelper.QUIZ
			+ " TEXT, "
			+ DatabaseHelper.COR_ANS
			+ " TEXT, "
			+ DatabaseHelper.QUIZ_TYPE
			+ " TEXT, "
			+ DatabaseHelper.NUM_OF_DIGITS
			+ " TEXT, "
			+ DatabaseHelper.NUM_OF_QUIZ
			+ " TEXT, "
			+ DatabaseHelper.QUIZ_VERSION
			+ " TEXT); ";

	/**
	 * Only the score table has an autoincrement integer id, which ScoreDS.insert returns and
	 * ScoreDS.delete targets; IsSync holds "0" for rows that getAllScore should still return.
	 */
	private static final String CREATE_SCORE_TABLE_NEW = "CREATE TABLE IF NOT EXISTS "
			+ DatabaseHelper.TABLE_SCORE
			+ " ("
			+ DatabaseHelper.ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ DatabaseHelper.UID
			+ " TEXT, "
			+ DatabaseHelper.PDATE
			+ " TEXT, "
			+ DatabaseHelper.QTYPE
			+ " TEXT, "
			+ DatabaseHelper.NOQUIX
			+ " TEXT, "
			+ DatabaseHelper.QSPEED
			+ " TEXT, "
			+ DatabaseHelper.DIG1
			+ " TEXT, "
			+ DatabaseHelper.DIG2
			+ " TEXT, "
			+ DatabaseHelper.CORRECTANZ
			+ " TEXT, "
			+ DatabaseHelper.STARTDATE
			+ " TEXT, "
			+ DatabaseHelper.ENDTIME
			+ " TEXT, " + DatabaseHelper.NUM1 + " TEXT, " + DatabaseHelper.NUM2
			+ " TEXT, " + DatabaseHelper.IS_SYNC
			+ " TEXT); ";

	/* User Important Data */

	public static final String TABLE_USER = "user_tbl";
	/**
	 * Changing a column name changes both the CREATE string and every query, but an existing
	 * database keeps its old columns unless the version rises, and onUpgrade rebuilds only the
	 * score table.
	 */
	public static final String USER_LOGID = "logid";
	public static final String USER_DATE_OF_REG = "date_of_reg";
	public static final String USER_EMAIL = "email";
	public static final String USER_USERNAME = "username";
	public static final String USER_PASSWORD = "password";
	public static final String USER_FIRSTNAME = "firstName";
	public static final String USER_LASTNAME = "lastName";
	public static final String USER_LANGUAGE = "language";
	public static final String USER_VALID_UNTIL = "valid_until";
	public static final String USER_TOKEN = "token";
	public static final String USER_DEVICETYPE = "deviceType";
	public static final String USER_UDID = "UDID";
	public static final String USER_ACTIVEYN = "activeYN";
	public static final String USER_COUNTRY = "country";
	public static final String USER_CCODE = "cCode";
	public static final String USER_VALUE = "value";
	public static final String USER_MESSAGE = "message";

	/* Quiz Important Data */

	public static final String TABLE_QUIZ = "quiz_tbl";
	public static final String QUIZ_ID = "quiz_ID";
	public static final String QUIZ = "quiz";
	public static final String COR_ANS = "cor_Ans";
	public static final String QUIZ_TYPE = "quiz_Type";
	public static final String NUM_OF_DIGITS = "num_of_Digits";
	public static final String NUM_OF_QUIZ = "num_of_Quiz";
	public static final String QUIZ_VERSION = "quiz_version";

	/* Score Important Data */

	public static final String TABLE_SCORE = "score_tbl";
	/**
	 * Primary key of score_tbl, filled in by SQLite rather than by ScoreDS.insert.
	 */
	public static final String ID = "id";
	public static final String UID = "uID";
	public static final String PDATE = "pDate";
	public static final String QTYPE = "qType";
	public static final String NOQUIX = "noQuix";
	public static final String QSPEED = "qSpeed";
	public static final String DIG1 = "Dig1";
	public static final String DIG2 = "Dig2";
	public static final String CORRECTANZ = "correctAnz";
	public static final String STARTDATE = "startDate";
	public static final String ENDTIME = "endTime";
	public static final String NUM1 = "Num1";
	public static final String NUM2 = "Num2";
	public static final String IS_SYNC = "IsSync";

	// Databases Version & Name

	public static final int DATABASE_VERSION = 4;
	/**
	 * The file name identifies the on-device database; a different name opens a new, empty file
	 * instead of migrating the old one.
	 */
	public static final String DATABASE_NAME = "aloha_database.db";

	public DatabaseHelper(Context context) {
		// Nothing is opened here; the first getWritableDatabase call creates the file or runs
		// onCreate or onUpgrade as the stored version requires.
		super(context, DATABASE_NAME, null, DATABASE_VERSION); 
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		/*
		 * Create Tables
		 */
		
		db.execSQL(CREATE_USER_TABLE);
		// There are no foreign keys between the tables, so the order of these statements does not
		// matter.
		db.execSQL(CREATE_QUIZ_TABLE);
		db.execSQL(CREATE_SCORE_TABLE_NEW);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// These two log lines carry no version numbers, only fixed text.
		Log.v("DROP >> score_tbl", "oldVersion");
		// SQLiteOpenHelper calls onUpgrade only when the stored version is lower than
		// DATABASE_VERSION, so in practice this guard always passes.
		if (newVersion > oldVersion) {

			// For example, moving from version 3 to 4 discards every score row, including rows
			// with IsSync "0". onCreate then recreates score_tbl and skips the two tables that
			// still exist.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
			Log.v("DROP >> score_tbl", "newVersion");
			onCreate(db);
		}
	}
}
