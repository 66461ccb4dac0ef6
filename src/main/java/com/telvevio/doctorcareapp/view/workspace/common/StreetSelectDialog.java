/*
 * Two-level picker: a street wheel is filled from a list given to the constructor, and a community
 * wheel is loaded per street through DictionaryProxy.wordStreet and cached by street id. onCreate
 * builds the views, then the listeners, then the data. A selectKey set before showing picks the
 * first street whose id shares its first nine characters, and the community with that exact id.
 * Moving the street wheel shows cached communities, or clears the wheel and requests them. Confirm
 * passes the community id, or the street id if none is chosen, together with the joined names, to
 * the callback given to display.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutStreetInfo;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.wheel.OnWheelChangedListener;
import com.telvevio.uilibrary.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreetSelectDialog extends AlertDialog implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mStreet;
    private WheelView mCommunity;

    private ListStreetArrayWheelAdapter<OutStreetInfo> mStreetAdapter;
    private ListStreetArrayWheelAdapter<OutStreetInfo> mCommunityAdapter;

    /**
     * 存储所有社区返回数据的Map
     */
    private Map<String, List<OutStreetInfo>> mCommunitiesDatasMap = new HashMap<>();

    /**
     * 全部街道列表数据
     */
    private List<OutStreetInfo> mStreetDatas;
    /**
     * These stay null until updateCommunities runs with a non-empty street list.
     */
    private String mCurrentStreetName, mCurrentStreetId;
    /**
     * They start empty so that confirming with no community selected falls back to the street id
     * and the street name alone.
     */
    private String mCurrentCommunityName = "", mCurrentCommunityId = "";
    private View mConfirmView, mCancelView;
    private Context mContext;
    private ChooseResidentCallback callback;
    private DictionaryProxy mDictionaryProxy;
    /**
     * Used twice: as the id to preselect when the data loads, and as the result written on
     * confirm.
     */
    private String selectKey;

    public StreetSelectDialog(Context context) {
        super(context);
    }

    public StreetSelectDialog(Context context, int theme, List<OutStreetInfo> streetDatas) {
        super(context, theme);
        mDictionaryProxy = DictionaryProxy.getInstance(context);
        mContext = context;
        mStreetDatas = streetDatas;
    }

    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The wheels get adapters over empty lists first; the street list is swapped in afterwards
        // and the wheel is redrawn through invalidateWheel.
        mStreetAdapter = new ListStreetArrayWheelAdapter<>(mContext, new ArrayList<>());
        mCommunityAdapter = new ListStreetArrayWheelAdapter<>(mContext, new ArrayList<>());
        mStreet.setViewAdapter(mStreetAdapter);
        mCommunity.setViewAdapter(mCommunityAdapter);
        mStreetAdapter.refreshData(mStreetDatas);
        if (!TextUtils.isEmpty(selectKey)) {
            for (int i = 0; i < mStreetDatas.size(); i++) {
                // Only the first nine characters of both ids are compared; with a key whose first
                // nine characters equal those of the third street's id, the street wheel moves to
                // index 2.
                if (mStreetDatas.get(i).getId().substring(0, 9).equals(selectKey.substring(0, 9))) {
                    mStreet.setCurrentItem(i);
                    updateCommunities();
                    mStreet.invalidateWheel(true);
                    // Returning here skips the default of the first street.
                    return;
                }
            }
        }
        mStreet.setCurrentItem(0);
        updateCommunities();
        mStreet.invalidateWheel(true);
    }

    /**
     * 获取街道时更新社区列表
     */
    private void updateCommunities() {
        int pCurrent = mStreet.getCurrentItem();
        // With a null or empty street list nothing is updated, and the current street fields keep
        // their values.
        if (mStreetDatas != null && mStreetDatas.size() > 0) {
            mCurrentStreetName = mStreetDatas.get(pCurrent).getName();
            mCurrentStreetId = mStreetDatas.get(pCurrent).getId();
            if (mCommunitiesDatasMap.containsKey(mCurrentStreetId)) {
                updateCommunitiesWithData(mCurrentStreetId);
            } else {
                // Not cached yet; the community wheel stays empty until the request answers.
                mCurrentCommunityId = "";
                mCurrentCommunityName = "";
                mCommunityAdapter.refreshData(new ArrayList<>());
                mCommunity.invalidateWheel(true);
                getCommunities(mCurrentStreetId);
            }
        }

    }

    private void getCommunities(final String streetId) {
        mDictionaryProxy.wordStreet(streetId, new ResultListCallback<OutStreetInfo>() {
            @Override
            public void onResultListSuccess(List<OutStreetInfo> communities) {
                // Only the first reply for a street is cached. The wheel is repainted only if that
                // street is still selected, so a late reply for a street the user has scrolled
                // past cannot replace what is shown.
                if (!mCommunitiesDatasMap.containsKey(streetId)) {
                    mCommunitiesDatasMap.put(streetId, communities);
                    if (streetId.equals(mCurrentStreetId)) {
                        updateCommunitiesWithData(streetId);
                    }
                }
            }

            @Override
            public void onFail(int failMode, String errorCode, String... params) {
            }
        });
    }

    /**
     * 使用获取到的数据刷新社区的滚轮。
     * @param streetId 街道id，用于刷新指定街道下的社区滚轮
     */
    private void updateCommunitiesWithData(String streetId) {
        // Callers invoke this only after the street id is in the cache, so the list is present.
        List<OutStreetInfo> communities = mCommunitiesDatasMap.get(streetId);
        mCommunityAdapter.refreshData(communities);
        if (communities.size() == 0) {
            mCurrentCommunityId = "";
            mCurrentCommunityName = "";
        } else {
            int selectPosition = 0;
            // selectKey is cleared after this first use whether or not a match was found, so later
            // street changes start at the first community. With a match at index 3, position 3 is
            // selected and its name and id become current.
            if (!TextUtils.isEmpty(selectKey)) {
                for (int i = 0; i < communities.size(); i++) {
                    if (communities.get(i).getId().equals(selectKey)) {
                        selectPosition = i;
                        break;
                    }
                }
                selectKey = "";
            }
            mCurrentCommunityName = communities.get(selectPosition).getName();
            mCurrentCommunityId = communities.get(selectPosition).getId();
            mCommunity.setCurrentItem(selectPosition);
        }
        mCommunity.invalidateWheel(true);
        mCommunity.requestLayout();
        mCommunity.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the listeners need the views found by initView, and initData sets
        // adapters on those wheels before selecting items.
        setContentView(R.layout.street_select_menu);
        initView();
        initListener();
        initData();
    }

    public void display(ChooseResidentCallback cb) {
        callback = cb;
        this.show();
        this.getWindow().setGravity(Gravity.CENTER);
    }

    private void initView() {
        mConfirmView = (View) findViewById(R.id.chose_business_dialog_confirm_id);
        mCancelView = (View) findViewById(R.id.chose_business_dialog_cancel_id);
        mStreet = (WheelView) findViewById(R.id.id_province);
        mCommunity = (WheelView) findViewById(R.id.id_city);
    }

    private void initListener() {
        mConfirmView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
        mStreet.addChangingListener(this);
        mCommunity.addChangingListener(this);
        mStreet.setVisibleItems(5);
        mCommunity.setVisibleItems(5);
    }

    @Override
    public void onClick(View view) {
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.chose_business_dialog_cancel_id:
                dismiss();
                break;
            case R.id.chose_business_dialog_confirm_id:
                // For example, with no community loaded the key becomes the street id and the text
                // is just the street name, since the community name is empty.
                selectKey = mCurrentCommunityId;
                if (TextUtils.isEmpty(mCurrentCommunityId)) {
                    selectKey = mCurrentStreetId;
                }
                callback.onResidentSelect(selectKey, mCurrentStreetName + mCurrentCommunityName);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Events whose position did not change are ignored.
        if (oldValue != newValue) {
            if (wheel == mStreet) {
                updateCommunities();
            } else if (wheel == mCommunity) {
                // While the current street's communities are still loading the list is null and
                // the wheel is empty, so nothing is selected until they arrive.
                List<OutStreetInfo> communities = mCommunitiesDatasMap.get(mCurrentStreetId);
                int pCurrent = mCommunity.getCurrentItem();
                // The index is checked against the cached list, so a wheel position beyond its end
                // selects nothing.
                if (communities != null && pCurrent < communities.size()) {
                    OutStreetInfo community = communities.get(pCurrent);
                    if (community != null) {
                        mCurrentCommunityName = community.getName();
                        mCurrentCommunityId = community.getId();
                    }
                }
            }
        }

    }

    public interface ChooseResidentCallback {
        void onResidentSelect(String key, String value);
    }

}
