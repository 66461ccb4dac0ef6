// Stand-in for the Gprinter SDK's saved port settings (com.gprinter.save.PortParamDataBase), written from its
// caller GpPrinterActivity: one record per printer id in an SQLite table; a query for an id without a record
// gives empty settings. The database is closed after each call.
package com.gprinter.save;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gprinter.io.PortParameters;

/**
 * Rows are keyed by the printer id as text, so insertPortParam's CONFLICT_REPLACE overwrites an
 * id's earlier settings. A missing id yields port type 0 with empty address and name.
 */
public class PortParamDataBase {

    private static final String DB_NAME = "gprinter_port_param.db";
    private static final String TABLE = "port_param";

    private final SQLiteOpenHelper helper;

    public PortParamDataBase(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, port_type INTEGER,"
                        + " bluetooth_addr TEXT, usb_device_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insertPortParam(int printerId, PortParameters param) {
        ContentValues values = new ContentValues();
        values.put("id", String.valueOf(printerId));
        values.put("port_type", param.getPortType());
        values.put("bluetooth_addr", param.getBluetoothAddr());
        values.put("usb_device_name", param.getUsbDeviceName());
        try {
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

    public PortParameters queryPortParamDataBase(String printerId) {
        PortParameters param = new PortParameters();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"port_type", "bluetooth_addr", "usb_device_name"},
                "id = ?", new String[]{printerId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                param.setPortType(cursor.getInt(0));
                param.setBluetoothAddr(cursor.getString(1));
                param.setUsbDeviceName(cursor.getString(2));
            }
        } finally {
            helper.close();
        }
        return param;
    }

    public void deleteDataBase(String printerId) {
        try {
            helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{printerId});
        } finally {
            helper.close();
        }
    }
}
