/*
 * Stores OutMessageInfo rows through the content provider at DHProviderSettings.LocalURL.URI_INFO,
 * using BaseDB's helpers. Writes go through initialLocalContentValues, and every read of whole
 * rows goes through the private queryMessageInfo, which maps cursor columns back onto
 * OutMessageInfo. Update and delete match rows by id plus type. The paging, latest, unread-count
 * and read-all methods filter by type and user id. Message types are read from a separate
 * distinct-data URI.
 */
package com.telvevio.dhcontrol.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.OutMessageInfo;
import com.telvevio.dhcontrol.provider.DHProviderSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息资源定义
 */
public class MessageDB extends BaseDB{
    /**
     * log标志位
     */
    private final Dog dog = Dog.getDog("efollowup", MessageDB.class);

    public MessageDB(Context mContext) {
        super(mContext);
    }

    @Override
    public long addData(Object object) {
        // A null argument is logged and gives -1, the same value BaseDB.insert returns when the
        // provider hands back no URI.
        if (object == null) {
            dog.i("addData object is null");
            return -1;
        }
        // BaseDB is extended without a type argument, so the parameter is Object, and anything
        // other than an OutMessageInfo fails this cast with ClassCastException.
        OutMessageInfo t = (OutMessageInfo) object;
        long id;
        ContentValues values = initialLocalContentValues(t);
        id = insert(DHProviderSettings.LocalURL.URI_INFO, values);
        return id;
    }

    @Override
    public void updateData(Object object) {
        if (object == null) {
            dog.i("updateData object is null");
            return;
        }
        OutMessageInfo t = (OutMessageInfo) object;
        ContentValues values = initialLocalContentValues(t);
        // Rows are keyed by id together with type. When no row matches, the same values are
        // inserted instead, so this acts as insert-or-update.
        int ret = update(DHProviderSettings.LocalURL.URI_INFO, values, "id=? AND type=?", new String[]{t.getId(), t.getType()});
        if (ret <= 0) {
            insert(DHProviderSettings.LocalURL.URI_INFO, values);
        }
    }

    @Override
    public List<OutMessageInfo> queryData() {// 获取所有类型的消息;
        // Every row of every type and user, in whatever order the provider gives when sortOrder is
        // null.
        List<OutMessageInfo> messageInfoList = queryMessageInfo(DHProviderSettings.LocalURL.URI_INFO, null, null, null, null);
        return messageInfoList;
    }

    @Override
    public void deleteData(Object object) {
        if (object == null) {
            dog.i("deleteData object is null");
            return;
        }
        OutMessageInfo t = (OutMessageInfo) object;
        String[] whereArgs = new String[]{t.getId(), t.getType()};
        // Removes only the row matching both id and type; rows of other types with the same id
        // stay.
        delete(DHProviderSettings.LocalURL.URI_INFO, "id=? AND type=?", whereArgs);
    }

    @Override
    public void deleteAllData() {
        // A null selection removes every row; the count is only logged.
        int res = delete(DHProviderSettings.LocalURL.URI_INFO, null, null);
        dog.i("deleteAllData[" + res + "]");
    }

    /**
     * 获取所有类型
     *
     * @return
     */
    public List<String> queryAllMessageType() {

        List<String> mTypeList = new ArrayList<String>();
        Cursor cursor = null;
        String[] projectData = {"type"};
        // Asks the distinct-data URI for the type column only.
        cursor = query(DHProviderSettings.LocalURL.URI_DISTINCT_DATA, projectData, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                // Null or empty types are dropped, so the list may be shorter than the cursor.
                if (!TextUtils.isEmpty(type)) {
                    mTypeList.add(type);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return mTypeList;
    }

    /**
     * 根据页码分页
     *
     * @param type      消息类型
     * @param curPageNo 当前页
     */
    public List<OutMessageInfo> queryMessageInfoByPage(String type, String userId, int pageSize, int curPageNo) {
        String where = null;
        where = "type=? and userid=?";
        // curPageNo counts from 1. For example, pageSize 20 and curPageNo 3 give "createtime  DESC
        // limit 20 offset 40", which is rows 41 to 60, newest first. Limit and offset ride inside
        // sortOrder.
        String sortOrder = "createtime" + " " + " DESC limit " + pageSize + " offset " + (pageSize * (curPageNo - 1));
        List<OutMessageInfo> ls = queryMessageInfo(DHProviderSettings.LocalURL.URI_INFO, null, where, new String[]{type, userId}, sortOrder);
        return ls;
    }

    /**
     * 根据页码分页 获取数量
     *
     * @param type 消息类型
     */
    public int countMessageInfo(String type, String userId) {

        String where = null;
        where = "type=? and userid=? and read=?";
        // Counts only unread rows (read = "0") of this type and user by loading them all and
        // taking the list size. After a query error this counts only the rows read before it.
        List<OutMessageInfo> ls = queryMessageInfo(DHProviderSettings.LocalURL.URI_INFO, null, where, new String[]{type, userId, "0"}, null);//查询未读数据
        return ls.size();
    }

    /**
     * 获取最近的一条消息 - 最新
     *
     * @param type 消息类型
     * @return OutMessageInfo
     */
    public List<OutMessageInfo> getLatestMessage(String type, String userId) {
        String where = null;
        where = "type=? and userid=?";
        // limit 1 offset 0 keeps only the newest row, so the list holds one element or none.
        String sortOrder = "createtime" + " " + " DESC limit " + 1 + " offset " + 0;
        List<OutMessageInfo> ls = queryMessageInfo(DHProviderSettings.LocalURL.URI_INFO, null, where, new String[]{type, userId}, sortOrder);
        return ls;
    }

    /**
     * 一键已读
     *
     * @param type 消息类型
     */
    public void readAll(String type, String userId) {
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("type", type);
        // Marks every row of this user and type as read. userid and type are written with the same
        // values they are matched on, so only read changes.
        values.put("read", true);
        String where = null;
        String[] whereArgs = null;
        where = "userid" + "=?" + " AND "
                + "type" + "=?";
        whereArgs = new String[] {userId, type};
        update(DHProviderSettings.LocalURL.URI_INFO, values, where, whereArgs);
    }

    /**
     * 根据数据库编号查询
     *
     * @param id
     */
    public OutMessageInfo queryMessageInfo(String id) {
        String where = null;
        String[] whereArgs = null;
        where = "id" + "=?";

        whereArgs = new String[] {id};
        // Matches on id alone, unlike updateData and deleteData, which also use type. When several
        // types share an id, the first returned row wins; null when none matches.
        List<OutMessageInfo> ls = queryMessageInfo(DHProviderSettings.LocalURL.URI_INFO, null, where,
                whereArgs, null);
        if (ls != null && ls.size() > 0) {
            return ls.get(0);
        }
        return null;
    }
    /**
     * messageinfo List  查询
     *
     * @param uri
     * @param projection
     * @param selection
     * @param selectionArgs
     * @return
     */
    private List<OutMessageInfo> queryMessageInfo(Uri uri,
                                                  String[] projection,
                                                  String selection,
                                                  String[] selectionArgs,
                                                  String sortOrder) {
        // Always returns a list, never null. On any exception the error is logged and the rows
        // read so far are returned; the cursor is closed in finally either way.
        List<OutMessageInfo> messageLit = new ArrayList<OutMessageInfo>();
        Cursor cursor = null;
        try {
            cursor = query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    OutMessageInfo messageInfo = new OutMessageInfo();
                    int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String userId = cursor.getString(cursor.getColumnIndex("userid"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    String createTime = cursor.getString(cursor.getColumnIndex("createtime"));
                    String content = cursor.getString(cursor.getColumnIndex("content"));
                    int isRead = cursor.getInt(cursor.getColumnIndex("read"));//1已读，0未读
                    String title = cursor.getString(cursor.getColumnIndex("title"));

                    messageInfo.set_id(_id);
                    messageInfo.setId(id);
                    messageInfo.setType(type);
                    messageInfo.setUserId(userId);
                    messageInfo.setCreateTime(createTime);
                    messageInfo.setContent(content);
                    messageInfo.setSRead(isRead);
                    messageInfo.setTitle(title);
                    messageLit.add(messageInfo);
                }
            }
        } catch (Exception e) {
            dog.e(e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageLit;
    }

    /**
     * 组装数据
     *
     * @return ContentValues
     */
    private static ContentValues initialLocalContentValues(OutMessageInfo messageInfo) {
        // _id is not written, so the provider assigns it; queryMessageInfo reads it back into
        // set_id.
        ContentValues values = new ContentValues();
        values.put("id", messageInfo.getId());
        values.put("userid", messageInfo.getUserId());
        values.put("type", messageInfo.getType());
        values.put("createtime", messageInfo.getCreateTime());
        values.put("content", messageInfo.getContent());
        values.put("title", messageInfo.getTitle());
        values.put("read", messageInfo.getRead());
        return values;
    }

}
