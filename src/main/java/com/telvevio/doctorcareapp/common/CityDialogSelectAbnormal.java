/*
 * Three linked wheels pick a province, city and district from the region table passed in. onCreate
 * lists the root's children as provinces and then cascades through updateCities and updateAreas,
 * each reading the current item of the wheel above to list that item's children. onChanged reruns
 * the cascade from whichever wheel moved. pathOf turns mSelectCode into the codes to preselect on
 * each level. On confirm, the code of the deepest non-empty level and the joined names go to the
 * listener given to display.
 */
package com.telvevio.doctorcareapp.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.telvevio.atlas.log.Dog;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.wheel.OnWheelChangedListener;
import com.telvevio.uilibrary.wheel.WheelView;
import com.telvevio.uilibrary.wheel.adapters.ArrayWheelAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 省、市、区三级滚轮选择框，数据来自本地的区域表（assets/city.json，由StaticMethod.initJsonData读出）。
 * 区域表以上级编码为键，值为其下级的“编码: 名称”，根为"86"，例如
 * {"86":{"110000":"北京市"},"110000":{"110100":"市辖区"},"110100":{"110101":"东城区"}}。
 * 确定后回调选中的最末一级编码和省市区名称连在一起的地址
 */
public class CityDialogSelectAbnormal extends AlertDialog implements View.OnClickListener, OnWheelChangedListener {
    private static final Dog dog = Dog.getDog("doctorapp", CityDialogSelectAbnormal.class);
    /**
     * Key whose children are the provinces. pathOf also accepts a path only when its upward walk
     * ends here.
     */
    private static final String ROOT_CODE = "86";

    public interface OnAreaSelectListener {
        /**
         * code is the deepest selected level's code. name joins the chosen names with no
         * separator, for example "北京市市辖区东城区".
         */
        void onAreaSelect(String code, String name);
    }

    private final Context mContext;
    private final JSONObject mAreaJson;
    /**
     * 打开时预先选中的区域编码（可为空）
     */
    private final String mSelectCode;
    private OnAreaSelectListener mListener;

    private WheelView mProvince;
    private WheelView mCity;
    private WheelView mArea;
    /**
     * Each list holds {code, name} pairs in wheel order, so item i of a wheel is element i of its
     * list.
     */
    private List<String[]> mProvinces = new ArrayList<>();
    private List<String[]> mCities = new ArrayList<>();
    private List<String[]> mAreas = new ArrayList<>();
    /**
     * 换下级列表时不响应滚轮变化
     */
    private boolean mUpdating;

    public CityDialogSelectAbnormal(Context context, JSONObject areaJson, String selectCode, int theme) {
        super(context, theme);
        mContext = context;
        mAreaJson = areaJson;
        mSelectCode = selectCode;
    }

    /**
     * 显示对话框，确定时回调listener
     */
    public void display(OnAreaSelectListener listener) {
        // The listener is stored before show(), since the first show runs onCreate and the
        // listener is read only on confirm.
        mListener = listener;
        show();
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_select_menu);
        findViewById(R.id.chose_business_dialog_confirm_id).setOnClickListener(this);
        findViewById(R.id.chose_business_dialog_cancel_id).setOnClickListener(this);
        mProvince = (WheelView) findViewById(R.id.id_province);
        mCity = (WheelView) findViewById(R.id.id_city);
        mArea = (WheelView) findViewById(R.id.id_area);
        mProvince.setVisibleItems(5);
        mCity.setVisibleItems(5);
        mArea.setVisibleItems(5);
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);

        // For example, selectCode "110101" gives ["110000","110100","110101"]. The province is
        // chosen here and the lower two codes are passed down. An unknown or empty code gives an
        // empty path, so every wheel starts at its first item.
        List<String> path = pathOf(mSelectCode);
        mProvinces = childrenOf(ROOT_CODE);
        // setItems must run on the province wheel before updateCities, because updateCities reads
        // the province wheel's current item.
        setItems(mProvince, mProvinces, indexOf(mProvinces, path.size() > 0 ? path.get(0) : null));
        updateCities(path.size() > 1 ? path.get(1) : null, path.size() > 2 ? path.get(2) : null);
    }

    private void updateCities(String selectCity, String selectArea) {
        // An empty province list yields no cities instead of calling get on an empty list. The
        // same guard in updateAreas handles a city with no districts.
        mCities = mProvinces.isEmpty() ? new ArrayList<String[]>()
                : childrenOf(mProvinces.get(mProvince.getCurrentItem())[0]);
        setItems(mCity, mCities, indexOf(mCities, selectCity));
        updateAreas(selectArea);
    }

    private void updateAreas(String selectArea) {
        mAreas = mCities.isEmpty() ? new ArrayList<String[]>()
                : childrenOf(mCities.get(mCity.getCurrentItem())[0]);
        setItems(mArea, mAreas, indexOf(mAreas, selectArea));
    }

    private void setItems(WheelView wheel, List<String[]> items, int select) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i)[1];
        }
        // The flag covers the adapter swap and setCurrentItem. A change fired meanwhile returns
        // early in onChanged, so it cannot rerun the cascade with null selections and drop the
        // preselected lower levels.
        mUpdating = true;
        wheel.setViewAdapter(new ArrayWheelAdapter<>(mContext, names));
        wheel.setCurrentItem(select);
        mUpdating = false;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A change to the same index needs no reload.
        if (mUpdating || oldValue == newValue) {
            return;
        }
        if (wheel == mProvince) {
            // Moving the province reloads cities and, through updateCities, districts, both at
            // their first item. Moving the district wheel needs no reload.
            updateCities(null, null);
        } else if (wheel == mCity) {
            updateAreas(null);
        }
    }

    @Override
    public void onClick(View view) {
        // A click is ignored entirely, and the dialog stays open, when StaticMethod.enableClick()
        // returns false.
        if (!StaticMethod.enableClick()) {
            return;
        }
        // Cancel, and any other click, only dismisses.
        if (view.getId() == R.id.chose_business_dialog_confirm_id) {
            String code = "";
            StringBuilder name = new StringBuilder();
            // Each non-empty level overwrites code, so it ends as the deepest one. A province with
            // no cities leaves code as the province code and name as the province name alone.
            code = appendSelected(mProvince, mProvinces, code, name);
            code = appendSelected(mCity, mCities, code, name);
            code = appendSelected(mArea, mAreas, code, name);
            dog.i("select area:" + code + " " + name);
            // code stays empty only when there are no provinces at all. The listener is then
            // skipped, but the dialog still closes.
            if (mListener != null && !TextUtils.isEmpty(code)) {
                mListener.onAreaSelect(code, name.toString());
            }
        }
        dismiss();
    }

    private static String appendSelected(WheelView wheel, List<String[]> items, String code, StringBuilder name) {
        if (items.isEmpty()) {
            return code;
        }
        // Clamps the wheel index to the list's last element.
        String[] item = items.get(Math.min(wheel.getCurrentItem(), items.size() - 1));
        name.append(item[1]);
        return item[0];
    }

    /**
     * 下级区域（编码、名称），按编码排序
     */
    private List<String[]> childrenOf(String code) {
        List<String[]> list = new ArrayList<>();
        // A null table or a code with no entry yields an empty list, which empties the wheels
        // below.
        JSONObject children = mAreaJson == null ? null : mAreaJson.optJSONObject(code);
        if (children == null) {
            return list;
        }
        List<String> codes = new ArrayList<>();
        Iterator<String> keys = children.keys();
        while (keys.hasNext()) {
            codes.add(keys.next());
        }
        // Codes are sorted as strings, so the order is fixed however the JSON keys happen to
        // iterate.
        Collections.sort(codes);
        for (String child : codes) {
            list.add(new String[]{child, children.optString(child)});
        }
        return list;
    }

    /**
     * 从省到该编码的各级编码；找不到时为空
     */
    private List<String> pathOf(String code) {
        List<String> path = new ArrayList<>();
        if (TextUtils.isEmpty(code) || mAreaJson == null) {
            return path;
        }
        // Builds a child-to-parent map from the whole table so the walk can go upward from any
        // code.
        Map<String, String> parents = new HashMap<>();
        Iterator<String> keys = mAreaJson.keys();
        while (keys.hasNext()) {
            String parent = keys.next();
            JSONObject children = mAreaJson.optJSONObject(parent);
            if (children == null) {
                continue;
            }
            Iterator<String> childKeys = children.keys();
            while (childKeys.hasNext()) {
                parents.put(childKeys.next(), parent);
            }
        }
        String current = code;
        // Prepends each code while walking up, at most three levels.
        while (parents.containsKey(current) && path.size() < 3) {
            path.add(0, current);
            current = parents.get(current);
        }
        // A walk that does not reach the root, because the code is unknown or sits deeper than
        // three levels, discards the partial path.
        if (!ROOT_CODE.equals(current)) {
            path.clear();
        }
        return path;
    }

    private static int indexOf(List<String[]> items, String code) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i)[0].equals(code)) {
                return i;
            }
        }
        // A null or unmatched code selects the first item.
        return 0;
    }
}
