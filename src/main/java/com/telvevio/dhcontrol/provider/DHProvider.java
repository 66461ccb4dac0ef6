/*
 * Exposes one SQLite database through a ContentProvider, where the first path segment of each URI
 * names the table. Every insert, update, delete and query turns its URI and selection into a
 * SqlArguments, which picks the table, the WHERE clause and an optional query type, and then runs
 * against the database opened by DatabaseHelper. Writes that change rows notify observers of the
 * URI unless its notify parameter says otherwise. Query cursors watch the request URI, so they
 * hear about those changes. The whole table is dropped and rebuilt whenever the database version
 * changes.
 */
package com.telvevio.dhcontrol.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telvevio.atlas.log.Dog;

/**
 * 主数据库Provider，对数据库进行统一管理。
 */
public class DHProvider extends ContentProvider {
    private static final Dog dog = Dog.getDog("efollowup", DHProvider.class);

    /**
     * Created in onCreate and shared by all operations; each call asks it for a readable or
     * writable database rather than keeping one open in a field.
     */
    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // Opening the writable database here makes DatabaseHelper run onCreate or onUpgrade when
        // the provider starts, instead of on the first request.
        mOpenHelper = new DatabaseHelper(getContext());
        // Open database
        mOpenHelper.getWritableDatabase();
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        // The selection reaches SQLite only through args, so a row URI such as table/7 becomes the
        // filter _id=7, and a row URI plus a caller selection throws instead.
        int count = mOpenHelper.getWritableDatabase().delete(args.table, args.where, args.args);
        // No notification is sent when no row matched.
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // Only a single-segment table URI is accepted here; a row or typed URI throws
        // IllegalArgumentException.
        final SqlArguments args = new SqlArguments(uri);
        final long rowId = mOpenHelper.getWritableDatabase().insert(args.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure; a row id of 0 is also treated as failure,
        // and nothing is notified.
        if (rowId <= 0) {
            return null;
        }
        // Observers are told about the new row's URI, e.g. table becomes table/12 for row id 12,
        // and that same URI is returned.
        uri = ContentUris.withAppendedId(uri, rowId);
        sendNotify(uri);
        return uri;
    }

    /**
     * 通过uri判断是否需要发送Notify,并发送
     * @param uri 数据地址
     */
    private void sendNotify(Uri uri) {
        final String notify = uri.getQueryParameter(DHProviderSettings.Constants.NOTIFY);
        // A missing parameter counts as true, so only an explicit value other than "true", such as
        // "false", suppresses the change notification.
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * @param uri 数据地址
     * @param projection 查询的列 null:查询所欲列
     * @param selection 筛选条件
     * @param selectionArgs 条件值
     * @param sortOrder 排序类型
     * @return 查询到的数据
     */
    @Override
    public Cursor query(@NonNull Uri uri,  String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c;
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);

        // The query type comes from a non-numeric second path segment; a null type, from a
        // one-segment or row-id URI, falls through to queryDefault.
        if (args.type != null && args.type.equals(DHProviderSettings.DISTINCT_DATA)) {
            c = queryDistinct(db, args, projection, selection, selectionArgs, sortOrder);
        } else if (args.type != null && args.type.equals(DHProviderSettings.ONE_DATA_NAME)) {
            c = queryOneDate(db, args, projection, selection, selectionArgs, sortOrder);
        } else {
            c = queryDefault(db, args, projection, selection, selectionArgs, sortOrder);
        }
        // Registers the cursor on the request URI so that notifyChange calls made by writes reach
        // its observers.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * 查询不同类型数据
     *
     * @param db            SQLiteDatabase
     * @param args          SqlArguments
     * @param projection    projection 查询的列 null:查询所欲列
     * @param selection     查询条件
     * @param selectionArgs 条件值
     * @param sortOrder     排序类型
     * @return Cursor
     */
    private Cursor queryDistinct(SQLiteDatabase db, SqlArguments args, String[] projection,
                                 String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setDistinct(true);
        sqLiteQueryBuilder.setTables(args.table);
        // Uses the caller's selection directly; when a type is present that equals args.where,
        // because SqlArguments passes the selection through unchanged for typed URIs.
        return sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * 查询不同类型数据，且最多查询出来一条
     *
     * @param db            SQLiteDatabase
     * @param args          SqlArguments
     * @param projection    projection 查询的列 null:查询所欲列
     * @param selection     查询条件
     * @param selectionArgs 条件值
     * @param sortOrder     排序类型
     * @return Cursor
     */
    private Cursor queryOneDate(SQLiteDatabase db, SqlArguments args, String[] projection,
                                String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setDistinct(true);
        sqLiteQueryBuilder.setTables(args.table);
        // Same distinct query as queryDistinct, with the limit "1" so at most one row comes back,
        // the first one under sortOrder.
        return sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder, "1");
    }

    private Cursor queryDefault(SQLiteDatabase db, SqlArguments args, String[] projection,
                                String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables(args.table);
        // Uses args.where and args.args, so a row-id URI narrows the query to that single row.
        return sqLiteQueryBuilder.query(db, projection, args.where, args.args, null, null, sortOrder);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        // As with delete, a row URI turns into an _id filter, and a notification goes out only if
        // at least one row changed.
        int count = mOpenHelper.getWritableDatabase().update(args.table, values, args.where, args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        return count;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context mContext;

        public DatabaseHelper(Context context) {
            // Name and version come from DHProviderSettings; raising the version makes the next
            // open call onUpgrade.
            super(context, DHProviderSettings.Constants.DATABASE_NAME, null, DHProviderSettings.Constants.DATABASE_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            dog.i("onCreateTable:[" + DHProviderSettings.Constants.Message.CREATE_TABLE + "]");
            db.execSQL(DHProviderSettings.Constants.Message.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dog.i("onUpgrade:newVersion-" + newVersion +" oldVersion-" + oldVersion);

            // 升级时删表重建
            db.execSQL(DHProviderSettings.Constants.Message.DROP_TABLE);
            // Because the table is dropped before it is recreated, every stored row is lost on any
            // version change, whatever the old and new versions are.
            db.execSQL(DHProviderSettings.Constants.Message.CREATE_TABLE);
        }
    }

    /**
     * 操作数据库SQL语句参数的集合
     */
    static class SqlArguments {
        /**
         * Always the first path segment.
         */
        public final String table;
        /**
         * Handed to SQLite as the WHERE clause; null selects every row of the table.
         */
        public final String where;
        public final String[] args;
        /**
         * type is the second path segment, or null when there is one segment or a row id.
         */
        public final String type;

        /**
         * 传入参数初始化Sql语句
         *
         * @param uri       数据存放地址
         * @param where     查询条件
         * @param selectionArgs 条件值
         */
        SqlArguments(Uri uri, String where, String[] selectionArgs) {
            // One segment gives plain table access. Two segments add a query type while the
            // caller's selection passes through unchanged, unless the second is a row id.
            if (uri.getPathSegments().size() == 1) {
                table = uri.getPathSegments().get(0);
                type = null;
                this.where = where;
                this.args = selectionArgs;
            } else if (uri.getPathSegments().size() == 2 && !TextUtils.isDigitsOnly(uri.getPathSegments().get(1)))  {
                table = uri.getPathSegments().get(0);
                type = uri.getPathSegments().get(1);
                this.where = where;
                this.args = selectionArgs;
            } else if (uri.getPathSegments().size() == 2) {
                if (TextUtils.isEmpty(where)) {
                    table = uri.getPathSegments().get(0);
                    type = null;
                    // The numeric segment becomes the filter with no bind args, e.g. table/42
                    // gives _id=42; parseId throws NumberFormatException if the digits overflow a
                    // long.
                    this.where = "_id=" + ContentUris.parseId(uri);
                    this.args = null;
                } else {
                    // A row URI cannot be combined with a caller selection.
                    throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
                }
            } else {
                // Zero segments or more than two are rejected.
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }

        /**
         * 只传入URI初始化SQL语句
         */
        SqlArguments(Uri uri) {
            // Used only by insert, which needs a bare table name and takes no selection.
            if (uri.getPathSegments().size() == 1) {
                table = uri.getPathSegments().get(0);
                where = null;
                type = null;
                args = null;
            } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }
    }
}
