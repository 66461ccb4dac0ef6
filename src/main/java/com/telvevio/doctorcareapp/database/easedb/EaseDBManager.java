/*
 * Stores chat contacts and experts for the current chat account in one SQLite table, told apart by
 * a kind column. Every public method is synchronized on the singleton and goes through database(),
 * which opens the file named after EaseHelper's current account on first use. closeDB drops the
 * helper, so the next call opens whichever account is current at that time. Reads return fresh
 * maps keyed by username, and writes replace any row with the same kind and username.
 */
package com.telvevio.doctorcareapp.database.easedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.domain.EaseUser;
import com.telvevio.doctorcareapp.App;
import com.telvevio.doctorcareapp.helper.EaseHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天联系人（居民）和专家的本地库，每个聊天账号一个库文件（账号名_ease.db）。
 * 库在第一次读写时按EaseHelper当前的账号打开，closeDB后下次读写再按那时的账号打开
 */
public class EaseDBManager {
    private static final String TABLE_USERS = "users";
    private static final String KIND_CONTACT = "contact";
    /**
     * Values of the kind column; one username may have one row of each kind.
     */
    private static final String KIND_EXPERT = "expert";
    private static final String COLUMN_KIND = "kind";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_NICKNAME = "nickname";
    private static final String COLUMN_AVATAR = "avatar";
    private static final String COLUMN_HEALTH_ID = "health_id";
    private static final String COLUMN_PHONE = "phone";
    private static final String COLUMN_SEX = "sex";
    private static final String COLUMN_GOOD_AT = "good_at";
    private static final String COLUMN_JOB_TYPE = "job_type";

    /**
     * Single shared instance, created lazily in getInstance.
     */
    private static EaseDBManager instance;
    /**
     * Open helper for the current account's file. It is null before first use and after closeDB.
     */
    private DbOpenHelper dbHelper;

    private EaseDBManager() {
    }

    public static synchronized EaseDBManager getInstance() {
        if (instance == null) {
            instance = new EaseDBManager();
        }
        return instance;
    }

    /**
     * 联系人，以username为键
     */
    public synchronized Map<String, EaseUser> getContactList() {
        return loadUsers(KIND_CONTACT);
    }

    /**
     * 专家，以username为键
     */
    public synchronized Map<String, EaseUser> getExpertList() {
        return loadUsers(KIND_EXPERT);
    }

    public synchronized void saveContact(EaseUser user) {
        saveUser(KIND_CONTACT, user);
    }

    public synchronized void saveExpert(EaseUser user) {
        saveUser(KIND_EXPERT, user);
    }

    /**
     * 关闭当前账号的库
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            // Dropping the helper lets the next database() call switch files after an account
            // change; EaseHelper calls this before it changes the account name.
            dbHelper.close();
            dbHelper = null;
        }
    }

    private Map<String, EaseUser> loadUsers(String kind) {
        // A new map on every call, so callers may keep or change it without touching the table.
        Map<String, EaseUser> users = new HashMap<>();
        SQLiteDatabase db = database();
        // Try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = db.query(TABLE_USERS, null, COLUMN_KIND + " = ?", new String[]{kind},
                null, null, null)) {
            while (cursor.moveToNext()) {
                EaseUser user = new EaseUser(cursor.getString(cursor.getColumnIndex(COLUMN_USERNAME)));
                user.setNickname(cursor.getString(cursor.getColumnIndex(COLUMN_NICKNAME)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR)));
                user.setHealthId(cursor.getString(cursor.getColumnIndex(COLUMN_HEALTH_ID)));
                user.setPhone(cursor.getString(cursor.getColumnIndex(COLUMN_PHONE)));
                user.setSex(cursor.getString(cursor.getColumnIndex(COLUMN_SEX)));
                user.setGoodAt(cursor.getString(cursor.getColumnIndex(COLUMN_GOOD_AT)));
                user.setJobType(cursor.getString(cursor.getColumnIndex(COLUMN_JOB_TYPE)));
                // Keyed by username; the primary key keeps usernames unique within one kind.
                users.put(user.getUsername(), user);
            }
        }
        return users;
    }

    private void saveUser(String kind, EaseUser user) {
        // A row needs a username because it is part of the primary key, so a null user or username
        // is dropped without a write.
        if (user == null || user.getUsername() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_KIND, kind);
        values.put(COLUMN_USERNAME, user.getUsername());
        values.put(COLUMN_NICKNAME, user.getNickname());
        values.put(COLUMN_AVATAR, user.getAvatar());
        values.put(COLUMN_HEALTH_ID, user.getHealthId());
        values.put(COLUMN_PHONE, user.getPhone());
        values.put(COLUMN_SEX, user.getSex());
        values.put(COLUMN_GOOD_AT, user.getGoodAt());
        values.put(COLUMN_JOB_TYPE, user.getJobType());
        // CONFLICT_REPLACE turns a save of an existing kind and username into an overwrite of all
        // its columns, so saving is also how a user is updated.
        database().insertWithOnConflict(TABLE_USERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private SQLiteDatabase database() {
        if (dbHelper == null) {
            // The account is read only when the helper is created; a null account gives the file
            // name _ease.db.
            String user = EaseHelper.getInstance().getCurrentUserName();
            dbHelper = new DbOpenHelper(App.getInstance(), (user == null ? "" : user) + "_ease.db");
        }
        // Reads and writes alike use the writable database.
        return dbHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        /**
         * Version 1 is the only schema; onCreate runs when a file is first opened.
         */
        private static final int DATABASE_VERSION = 1;

        DbOpenHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite key (kind, username) lets one user be both a contact and an expert, in
            // separate rows.
            db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                    + COLUMN_KIND + " TEXT NOT NULL, "
                    + COLUMN_USERNAME + " TEXT NOT NULL, "
                    + COLUMN_NICKNAME + " TEXT, "
                    + COLUMN_AVATAR + " TEXT, "
                    + COLUMN_HEALTH_ID + " TEXT, "
                    + COLUMN_PHONE + " TEXT, "
                    + COLUMN_SEX + " TEXT, "
                    + COLUMN_GOOD_AT + " TEXT, "
                    + COLUMN_JOB_TYPE + " TEXT, "
                    + "PRIMARY KEY (" + COLUMN_KIND + ", " + COLUMN_USERNAME + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
