/*
 * A dialog with three linked wheels for picking a province, city and area, filled by
 * DictionaryProxy.wordSubZone lookups. onCreate builds the views, wires the listeners and requests
 * the province list under parent "0". Each province change loads or reuses that province's cities,
 * and each city change loads or reuses its areas. Child lists are cached per parent id in two
 * maps. An asynchronous reply refreshes a wheel only if its id is still the current one. Confirm
 * passes the chosen area id and the joined names to the callback given to display().
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutAreaDictionary;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.Constants;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.wheel.OnWheelChangedListener;
import com.telvevio.uilibrary.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSelectDialog extends AlertDialog
        implements View.OnClickListener, OnWheelChangedListener {
    Dog dog = Dog.getDog(Constants.TAG, AddressSelectDialog.class);

    /**
     * Set only in display(), and the confirm click calls it, so the dialog should be opened with
     * display() rather than show().
     */
    private ChooseResidentCallback callback;
    private View mConfirmView;
    private View mCancelView;
    private WheelView mProvince;
    private WheelView mCity;
    private WheelView mArea;
    private List<OutAreaDictionary> mProvinceDatas;

    /**
     * Cache of city lists keyed by province id; an entry is written once and never replaced, so a
     * later reply for the same province is ignored.
     */
    private Map<String, List<OutAreaDictionary>> mCitisDatasMap = new HashMap<String, List<OutAreaDictionary>>(); //省市map

    /**
     * Cache of area lists keyed by city id, filled by getAreasZone with the same write-once rule.
     */
    private Map<String, List<OutAreaDictionary>> mAreaDatasMap = new HashMap<String, List<OutAreaDictionary>>();//市区域map

    private String mCurrentProviceName;//当前省的名称
    private String mCurrentCityName; //当前市的名称
    /**
     * Start as empty strings; the first updateAreasWithData call in initListener overwrites both
     * from the list it shows.
     */
    private String mCurrentAreaName = "";//当前区的名称
    private String mCurrentAreaId = ""; //当前区的ID
    private String mCurrentProviceId;//当前省的ID
    private String mCurrentCityId; //当前市的ID

    private Context mContext;
    private DictionaryProxy mDictionaryProxy;

    /**
     * Leaves mDictionaryProxy and mContext unset, while initData and the wheel adapters use both,
     * so build the dialog with the two-argument constructor.
     */
    public AddressSelectDialog(Context context) {
        super(context);
    }

    public AddressSelectDialog(Context context, int theme) {
        super(context, theme);
        mDictionaryProxy = DictionaryProxy.getInstance(context);
        this.mContext = context;
    }

    /**
     * Requests the top-level list with parent id "0". On success the province wheel gets that list
     * and selects its first item, and updateCities carries the chain on to cities and areas. A
     * failure is ignored, leaving the wheels as initListener set them.
     */
    private void initData() {
        mDictionaryProxy.wordSubZone("0", new ResultListCallback<OutAreaDictionary>() {
            @Override
            public void onResultListSuccess(List<OutAreaDictionary> arr) {
                mProvinceDatas = arr;
                mProvince.setViewAdapter(new ListArrayWheelAdapter<OutAreaDictionary>(mContext, mProvinceDatas));
                // Select and redraw only when there are entries; updateCities also does nothing
                // for a null or empty list.
                if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
                    mProvince.setCurrentItem(0);
                    mProvince.invalidateWheel(true);
                }
                updateCities();
            }

            @Override
            public void onFail(int code, String url, String... extraStr) {

            }
        });

    }

    /**
     * Updates the area wheel
     */
    private void updateAreas() {
        // Index of the selected city within the current province's city list.
        int pCurrent = mCity.getCurrentItem();

        dog.i("currentProvinceId:" + mCurrentProviceId + " currentCityId:" + mCurrentCityId);
        // Does nothing until provinces and at least one province's cities have arrived.
        if (mProvinceDatas != null && mProvinceDatas.size() > 0 && mCitisDatasMap != null && mCitisDatasMap.size() > 0) {
            // The size check keeps pCurrent in range; for example, with 3 cities and pCurrent 3,
            // the previous city name and id stay in use.
            if (mCitisDatasMap.get(mCurrentProviceId) != null && mCitisDatasMap.get(mCurrentProviceId).size() > pCurrent) {
                mCurrentCityName = mCitisDatasMap.get(mCurrentProviceId).get(pCurrent).getName();
                mCurrentCityId = mCitisDatasMap.get(mCurrentProviceId).get(pCurrent).getId();
            }


            // Cached areas are shown at once; otherwise a request goes out and the wheel updates
            // when it returns.
            if (mAreaDatasMap.containsKey(mCurrentCityId)) {
                updateAreasWithData(mCurrentCityId);
            } else {
                getAreasZone(mCurrentCityId);
            }
        }
    }

    /**
     * Loads the areas of a city
     */
    private void getAreasZone(final String cityId) {
        mDictionaryProxy.wordSubZone(cityId, new ResultListCallback<OutAreaDictionary>() {
            @Override
            public void onResultListSuccess(List<OutAreaDictionary> arr) {
                // Same write-once cache and still-current check as getCityZone, but keyed by city
                // id.
                if (!mAreaDatasMap.containsKey(cityId)) {
                    mAreaDatasMap.put(cityId, arr);
                    if (TextUtils.equals(cityId, mCurrentCityId)) {
                        updateAreasWithData(cityId);
                    }
                }
            }

            @Override
            public void onFail(int code, String url, String... extraStr) {

            }
        });
    }

    /**
     * Shows the cached areas of a city, or a single blank entry when none are cached or the list
     * is empty, so the wheel always has an item. It then resets the selection to the first entry.
     */
    private void updateAreasWithData(String currentCityId) {
        List<OutAreaDictionary> list = mAreaDatasMap.get(currentCityId);
        if (list == null) {
            list = new ArrayList<>();
            list.add(new OutAreaDictionary("", "", ""));
        } else if (list.size() == 0) {
            // Adds the blank entry to the cached list itself, so later lookups for that city find
            // one blank item.
            list.add(new OutAreaDictionary("", "", ""));
        }

        mArea.setViewAdapter(new ListArrayWheelAdapter<OutAreaDictionary>(mContext, list));
        // mCurrentAreaId and mCurrentAreaName follow the first entry shown.
        if (list.size() > 0) {
            mCurrentAreaName = list.get(0).getName();
            mCurrentAreaId = list.get(0).getId();
        }
        mArea.setCurrentItem(0);
    }

    /**
     * Updates the city wheel
     */
    private void updateCities() {
        // pCurrent indexes mProvinceDatas directly, so the province wheel must be showing that
        // same list.
        int pCurrent = mProvince.getCurrentItem();

        if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
            mCurrentProviceName = mProvinceDatas.get(pCurrent).getName();
            mCurrentProviceId = mProvinceDatas.get(pCurrent).getId();

            // A cache hit redraws now; a miss calls getCityZone, whose reply redraws only if this
            // province is still selected.
            if (mCitisDatasMap.containsKey(mCurrentProviceId)) {
                updateCitiesWithData(mCurrentProviceId);
            } else {
                getCityZone(mCurrentProviceId);
            }
        }
    }

    /**
     * Loads the cities of a province
     */
    private void getCityZone(final String provinceId) {
        mDictionaryProxy.wordSubZone(provinceId, new ResultListCallback<OutAreaDictionary>() {
            @Override
            public void onResultListSuccess(List<OutAreaDictionary> arr) {
                // A second reply for the same province is dropped. The redraw also checks that the
                // province is still selected, so a slow reply cannot replace a newer choice,
                // though its list is still cached.
                if (!mCitisDatasMap.containsKey(provinceId)) {
                    mCitisDatasMap.put(provinceId, arr);
                    if (TextUtils.equals(provinceId, mCurrentProviceId)) {
                        updateCitiesWithData(provinceId);
                    }
                }
            }

            @Override
            public void onFail(int code, String url, String... extraStr) {

            }
        });
    }

    /**
     * Same blank-entry fallback as updateAreasWithData; after resetting the city wheel to its
     * first item it calls updateAreas so the area wheel follows the new city.
     */
    private void updateCitiesWithData(String currentProviceId) {
        List<OutAreaDictionary> list = mCitisDatasMap.get(currentProviceId);
        if (list == null) {
            list = new ArrayList<OutAreaDictionary>();
            list.add(new OutAreaDictionary("", "", ""));
        } else if (list.size() == 0) {
            list.add(new OutAreaDictionary("", "", ""));
        }
        mCity.setViewAdapter(new ListArrayWheelAdapter<OutAreaDictionary>(mContext, list));
        mCity.setCurrentItem(0);
        // updateAreas reads mCity.getCurrentItem(), so this call must come after
        // setCurrentItem(0).
        updateAreas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be found before listeners attach to them, and the callback
        // from initData uses the wheels.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_select_menu);
        initView();
        initListener();
        initData();
    }

    /**
     * Stores the callback before show() so confirm can report the choice; getWindow() is called
     * after show() so the window can be centred.
     */
    public void display(ChooseResidentCallback residentCallback) {
        this.callback = residentCallback;
        show();

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();

        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView() {
        mConfirmView = findViewById(R.id.chose_business_dialog_confirm_id);
        mCancelView = findViewById(R.id.chose_business_dialog_cancel_id);

        mProvince = (WheelView) findViewById(R.id.id_province);
        mCity = (WheelView) findViewById(R.id.id_city);
        mArea = (WheelView) findViewById(R.id.id_area);
    }

    private void initListener() {
        mConfirmView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);

        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);

        //设置省市区的可视数量
        mProvince.setVisibleItems(5);
        mCity.setVisibleItems(5);
        mArea.setVisibleItems(5);

        // Before any data arrives, neither id is in a cache, so each wheel gets one blank entry.
        // updateCitiesWithData also calls updateAreas, which returns early while mProvinceDatas is
        // still null.
        updateCitiesWithData("110000");
        updateAreasWithData("110100");
    }

    @Override
    public void onClick(View view) {
        // StaticMethod.enableClick gates both buttons; a click it rejects does nothing.
        if (StaticMethod.enableClick()) {
            switch (view.getId()) {
                case R.id.chose_business_dialog_confirm_id:
                    // The address is the three names joined with no separator. mCurrentAreaId
                    // matches the area shown on the area wheel.
                    callback.onResidentSelect(mCurrentAreaId, mCurrentProviceName + mCurrentCityName + mCurrentAreaName);
                    dismiss();
                    break;
                case R.id.chose_business_dialog_cancel_id:
                    dismiss();
                    break;
            }
        }
    }

    @Override
    public void onChanged(WheelView view, int oldValue, int newValue) {
        // Logging only, but it indexes mProvinceDatas with newValue, so it relies on the province
        // list being loaded before the province wheel moves.
        if (view == mProvince) {
            dog.i("onChanged：oldValue:" + oldValue + " newValue:" + newValue
                    + " currentProvinceItem:" + mProvince.getCurrentItem()
                    + " name:" + mProvinceDatas.get(newValue).getName());
        }

        // Unchanged positions are ignored. Each wheel drives the one below it: a province change
        // reloads the cities and, through them, the areas; a city change reloads the areas; an
        // area change only records the choice.
        if (oldValue != newValue) {
            if (view == mProvince) {
                updateCities();
            } else if (view == mCity) {
                updateAreas();
            } else if (view == mArea) {
                // Read from the cached list for mCurrentCityId, the same list the area wheel is
                // showing once it is cached.
                if (mAreaDatasMap.get(mCurrentCityId) != null) {
                    mCurrentAreaName = mAreaDatasMap.get(mCurrentCityId).get(mArea.getCurrentItem()).getName();
                    mCurrentAreaId = mAreaDatasMap.get(mCurrentCityId).get(mArea.getCurrentItem()).getId();
                }
            }
        }
    }

    /**
     * Receives the area id and the province, city and area names joined together when the user
     * confirms.
     */
    public interface ChooseResidentCallback {
        void onResidentSelect(String areaId, String address);
    }
}
