/*
 * Gives subclasses insert, update, delete and query helpers that run against the ContentResolver
 * of the Context passed in. It also fixes the add, update, query and delete operations each table
 * class must implement over its element type T. The Context is held for the object's whole
 * lifetime.
 */
package com.telvevio.dhcontrol.message;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * 消息资源定义
 * 
 */
public abstract class BaseDB<T> {
    private Context context;
    
    public BaseDB(Context context) {
        this.context = context;
    }
    
    protected long insert(Uri uri, ContentValues values) {
        Uri resUri = context.getContentResolver().insert(uri, values);
        
        if (resUri != null) {
            // parseId reads the numeric id from the last path segment of the returned URI. No URI
            // means no row was reported, which is returned as -1.
            return ContentUris.parseId(resUri);
        }
        
        return -1;
    }
    
    protected int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows the provider reports as changed; delete below does the same
        // for removed rows.
        int count = context.getContentResolver().update(uri, values, selection, selectionArgs);
        
        return count;
    }
    
    protected int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = context.getContentResolver().delete(uri, selection, selectionArgs);
        
        return count;
    }
    
    protected Cursor query(Uri uri,
                           String[] projection,
                           String selection,
                           String[] selectionArgs,
                           String sortOrder) {
        // The Cursor may be null; the caller owns it and must close it.
        Cursor query = context.getContentResolver()
                .query(uri, projection, selection, selectionArgs, sortOrder);
        
        return query;
    }
    
    public abstract long addData(T t);
    public abstract void updateData(T t);
    public abstract List<T> queryData();
    public abstract void deleteData(T t);
    public abstract void deleteAllData();
}
