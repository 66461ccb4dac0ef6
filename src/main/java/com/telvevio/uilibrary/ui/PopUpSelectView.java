/*
 * Full-screen popup that lists text options above a cancel button on a half-transparent black
 * background. The private constructor wraps each string in its own one-entry map under itemKey and
 * binds the maps to the rows through a SimpleAdapter. Each public constructor runs it first and
 * then sets a row click handler that closes the window before calling the listener. The list
 * variant reports the row position; the map variants report the clicked text and the map key found
 * for it by reverse lookup. The caller's viewId is passed back in every callback, so one listener
 * can tell several fields apart.
 */
package com.telvevio.uilibrary.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvevio.atlas.util.AtlasUtils;
import com.telvevio.uilibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopUpSelectView extends PopupWindow  {

    /**
     * Set only in the private constructor; the public constructors attach their click handlers
     * after this(...) returns, when it already exists.
     */
    private final ListView mMenuListView;
    /**
     * The single column name used both to build the row maps and in the adapter's from-array, and
     * read back in the click handlers to get a row's text.
     */
    private final String itemKey = "itemName";
    /**
     * The same list backs the adapter, so a clicked position indexes straight into it.
     */
    private final List<HashMap<String, String>> mapArrayList;

    private int itemViewId;

    public interface OnPopUpItemClickListener{
        /**
         * popUpWindow item 点击事件
         * @param position
         * @param itemViewId popUpWindow 关联 view的ID
         */
        void onPopUpItemClick(int position, int itemViewId);
    }

    /**
     * 适用场景：popUpWindow显示选项值
     */
    public interface OnPopUpItemSelectListener{
        /**
         * popUpWindow item 点击事件
         * @param itemViewId    popUpWindow 关联 view的ID
         * @param itemResId    popUpWindow 关联 Item的ID
         * @param itemText    popUpWindow 关联 Item显示的值
         */
        void onPopUpItemClick(int itemViewId, String itemResId, String itemText);
    }

    /**
     * The next four are OnPopUpItemSelectListener under the callers' own names: each goes wherever
     * an OnPopUpItemSelectListener goes and hears the same (viewId, key, text).
     */
    public interface OnPopUpSelectChoosedListener extends OnPopUpItemSelectListener {
        void popUpSelectChoosedValue(int itemViewId, String itemResId, String itemText);

        @Override
        default void onPopUpItemClick(int itemViewId, String itemResId, String itemText) {
            popUpSelectChoosedValue(itemViewId, itemResId, itemText);
        }
    }

    public interface SelectInterface extends OnPopUpItemSelectListener {
        void onClick(int itemViewId, String itemResId, String itemText);

        @Override
        default void onPopUpItemClick(int itemViewId, String itemResId, String itemText) {
            onClick(itemViewId, itemResId, itemText);
        }
    }

    public interface CallBackWithValue extends OnPopUpItemSelectListener {
        void callBack(int itemViewId, String itemResId, String itemText);

        @Override
        default void onPopUpItemClick(int itemViewId, String itemResId, String itemText) {
            callBack(itemViewId, itemResId, itemText);
        }
    }

    public interface onClickItem extends OnPopUpItemSelectListener {
        void onClickSure(int itemViewId, String itemResId, String itemText);

        @Override
        default void onPopUpItemClick(int itemViewId, String itemResId, String itemText) {
            onClickSure(itemViewId, itemResId, itemText);
        }
    }

    /**
     * The view id is stored and the data list built before the adapter is made, because the
     * adapter is created on mapArrayList.
     */
    private PopUpSelectView(Context context, List<String> list, int viewId){
        super(context);
        setItemViewId(viewId);
        mapArrayList = getDataSource(list);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.window_pop_up, null);
        mMenuListView = (ListView) rootView.findViewById(R.id.popup_list_view);
        TextView btnCancel = (TextView) rootView.findViewById(R.id.popup_cancel_btn);
        //设置adapter
        SimpleAdapter adapter = new SimpleAdapter(context, mapArrayList, R.layout.window_pop_up_item,
                new String[] { itemKey }, new int[] { R.id.window_popup_item });
        mMenuListView.setAdapter(adapter);

        //cancel button event
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel closes the popup without calling any listener.
                dismiss();
            }
        });
        //设置SelectPicPopupWindow的View
        this.setContentView(rootView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体背景,半透明黑色
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public PopUpSelectView(Context context, Map<String, String> map,
                           OnPopUpItemSelectListener mOnPopUpItemSelectListener,
                           int viewId){
       // The displayed texts are the map's values; a click turns the text back into its key.
       this(context, AtlasUtils.mapValueToList(map), viewId);
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The popup is dismissed before the listener runs, so the listener always finds it
                // already closed.
                dismiss();
                String itemText = (String)mapArrayList.get(position).get(itemKey);
                // Reverse lookup: if several keys share this text, the first one met in the map's
                // iteration order is returned; null if none matches.
                String itemRes = findMapKey(map, itemText);
                mOnPopUpItemSelectListener.onPopUpItemClick(itemViewId, itemRes, itemText);
            }
        });
    }

    public PopUpSelectView(Context context, List<String> textList, OnPopUpItemClickListener mOnPopUpItemClickListener,
                           int viewId){
        this(context, textList, viewId);
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dismiss();
                // Only the position within textList is reported, so the caller maps it back to its
                // own data.
                mOnPopUpItemClickListener.onPopUpItemClick(position, itemViewId);
            }
        });
    }

    /**
     * textList sets what is shown and in what order; valueTextMap only supplies keys. Example: map
     * {"01"->"Male"}, list ["Male","Female"]: a click on row 0 reports ("01","Male"), and a click
     * on row 1 reports (null,"Female").
     */
    public PopUpSelectView(Context context, Map<String, String> valueTextMap, List<String> textList,
                           final OnPopUpItemSelectListener mOnPopUpItemSelectListener, int viewId){
        this(context, textList, viewId);
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dismiss();
                String itemText = (String)mapArrayList.get(position).get(itemKey);
                String itemRes = findMapKey(valueTextMap, itemText);
                mOnPopUpItemSelectListener.onPopUpItemClick(itemViewId, itemRes, itemText);
            }
        });
    }

    private void setItemViewId(int viewId) {
        this.itemViewId = viewId;
    }

    /**
     * A null or empty list gives an empty result, so the popup shows no rows, only the cancel
     * button.
     */
    private ArrayList<HashMap<String, String>> getDataSource(List<String> list){

        ArrayList<HashMap<String, String>> mapArrayList = new ArrayList<HashMap<String, String>>();

        if(list != null && list.size() > 0){

            HashMap<String, String> hashMap;
            for(int i = 0; i < list.size(); i++){
                hashMap = new HashMap<String, String>();
                hashMap.put(itemKey, list.get(i));
                mapArrayList.add(hashMap);
            }
        }
        return mapArrayList;
    }

    /**
     * Linear scan over every entry, comparing by equals; entries with a null value never match.
     */
    private String findMapKey(Map<String, String> valueTextMap, String textValue){
        for (Map.Entry<String ,String> entry : valueTextMap.entrySet()){
            if(textValue.equals(entry.getValue())){
                return entry.getKey();
            }
        }
        return null;
    }
}
