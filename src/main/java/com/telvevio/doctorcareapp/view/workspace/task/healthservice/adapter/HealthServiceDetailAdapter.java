/*
 * Backs a filterable list of service residents: callers append pages with refreshData or reset
 * with clearData, and getView binds each OutServicePeople to a recycled row through ViewHolder.
 * MyFilter copies the full list into mOriginalValues on its first run, then swaps mViewInfos for
 * the matching subset, so both lists are shared state guarded by mLock. Each row shows name, sex,
 * age, package, next service time, up to twelve type icons and a head image loaded through the
 * AsyncHeadImage callback. Tapping the phone icon fetches the resident's archive, then either
 * dials the single number or offers a picker of resident and guardian numbers.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutServicePeople;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务列表
 */
public class HealthServiceDetailAdapter extends BaseAdapter implements Filterable {
    private final Dog dog = Dog.getDog("doctorapp", HealthServiceDetailAdapter.class);

    /**
     * Rows currently displayed; after a filter run this field points at the filter's result list
     * rather than at the full data.
     */
    private ArrayList<OutServicePeople> mViewInfos = new ArrayList<OutServicePeople>();

    private LayoutInflater inflater = null;

    final Context context;
    /**
     * Supplied by the owner; ViewHolder.setContent calls it for every row whose head image URL is
     * non-empty, so it must be non-null whenever such rows exist.
     */
    private HealthServiceDetailAdapter.AsyncHeadImage asyncHeadCallback;

    /**
     * Created lazily by getFilter and reused, so every filter request goes through one instance.
     */
    private MyFilter mFilter;
    /**
     * Full unfiltered list, null until the first filter run copies mViewInfos into it; clearData
     * resets it to null so the next filter copies the new data.
     */
    private ArrayList<OutServicePeople> mOriginalValues;
    /**
     * Guards mViewInfos and mOriginalValues between the UI thread and the filter's worker thread.
     */
    private final Object mLock = new Object();

    /**
     * 异步更新头像的方法
     */
    public interface AsyncHeadImage {
        /**
         * 异步更新头像
         */
        void updateImage(ImageView imageView, int pos, String url);
    }

    public HealthServiceDetailAdapter(Context context, AsyncHeadImage asyncHeadCallback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.asyncHeadCallback = asyncHeadCallback;
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutServicePeople getItem(int arg0) {
        return mViewInfos.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across filtering or appends.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewCache;
        // Inflation and view lookup happen once per row view; recycled views carry their
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_health_service_detail_list_item, parent, false);
            viewCache = new ViewHolder();
            initViewHolder(convertView, viewCache);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewHolder) convertView.getTag();
        }

        // The bounds check skips binding for a position past the current list, returning the view
        // with whatever it showed before.
        if (position < mViewInfos.size()) {
            OutServicePeople peopleInfo = mViewInfos.get(position);
            if (peopleInfo != null) {
                viewCache.setContent(peopleInfo);
            }
        }

        return convertView;
    }


    /**
     * Appends to whatever list is currently displayed and does not notify; the caller must call
     * notifyDataSetChanged for the list to redraw. A null argument throws from addAll.
     */
    public void refreshData(List<OutServicePeople> data) {
        synchronized (mLock) {
            mViewInfos.addAll(data);
        }
    }

    /**
     * Drops displayed rows and the filter copy together, so a later filter cannot bring back old
     * entries.
     */
    public void clearData() {
        synchronized (mLock) {
            this.mViewInfos.clear();
            mOriginalValues = null;
        }
    }

    private void initViewHolder(View convertView, ViewHolder viewCache) {
        viewCache.headImage = (ImageView) convertView.findViewById(R.id.task_sign_resident_pic_id);
        viewCache.name = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_name);

        viewCache.target1 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_1);
        viewCache.target2 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_2);
        viewCache.target3 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_3);
        viewCache.target4 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_4);
        viewCache.target5 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_5);
        viewCache.target6 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_6);
        viewCache.target7 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_7);
        viewCache.target8 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_8);
        viewCache.target9 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_9);
        viewCache.target10 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_10);
        viewCache.target11 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_11);
        viewCache.target12 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_12);

        viewCache.sex = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_sex);
        viewCache.age = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_age);
        viewCache.packageLevel = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_package_level);
        viewCache.nextServiceTime = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_next_service_time);
        viewCache.phoneCall = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_phone_id);

    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new HealthServiceDetailAdapter.MyFilter();
        }
        return mFilter;
    }

    private class MyFilter extends Filter {

        /**
         * Runs on the Filter's worker thread: copies the full list under the lock, then matches
         * outside it so refreshData and clearData are not held up by the scan.
         */
        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            final ArrayList<OutServicePeople> values;
            synchronized (mLock) {
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<OutServicePeople>(mViewInfos);
                }
                values = new ArrayList<OutServicePeople>(mOriginalValues);
            }

            // A null or empty query returns the whole copied list.
            if (prefix == null || prefix.length() == 0) {
                results.values = values;
                results.count = values.size();
            } else {
                // The query is trimmed and lower-cased, and matching is a substring test on name
                // or phone, not a prefix test: "Li" becomes "li" and matches any name containing
                // li. A query of only spaces is non-empty here but trims to "", which every string
                // contains, so all rows match.
                String prefixString = prefix.toString().trim();
                prefixString = prefixString.toLowerCase();

                final int count = values.size();

                final ArrayList<OutServicePeople> newValues = new ArrayList<OutServicePeople>(count);

                for (int i = 0; i < count; i++) {
                    final OutServicePeople value = values.get(i);
                    // A missing name or phone counts as an empty string, which contains only an
                    // empty query.
                    String name = value.getName() == null ? "" : value.getName().toLowerCase();
                    String number = value.getPhone() == null ? "" : value.getPhone().toLowerCase();

                    if (name.contains(prefixString) || number.contains(prefixString)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        /**
         * Runs on the UI thread; the displayed list is replaced by the result list itself, which
         * then also receives later refreshData appends.
         */
        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        protected void publishResults(CharSequence arg0, FilterResults arg1) {
            mViewInfos = (ArrayList<OutServicePeople>) arg1.values;
            // With no matches the adapter reports the data invalidated rather than just changed.
            if (arg1.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Non-static so its code can reach the adapter's context, head image callback and popup field.
     */
    class ViewHolder implements View.OnClickListener {
        ImageView headImage;
        TextView name;

        ImageView target1;
        ImageView target2;
        ImageView target3;
        ImageView target4;
        ImageView target5;
        ImageView target6;
        ImageView target7;
        ImageView target8;
        ImageView target9;
        ImageView target10;
        ImageView target11;
        ImageView target12;

        TextView sex;
        TextView age;
        TextView packageLevel;
        TextView nextServiceTime;
        ImageView phoneCall;

        /**
         * The row's current item, read by onClick; binding a recycled row replaces it.
         */
        OutServicePeople mOutServicePeople;

        public void setContent(OutServicePeople content) {
            mOutServicePeople = content;

            name.setText(content.getName() == null ? null : content.getName().trim());

            String sexStr = content.getSex();
            // Known sex codes map to male or female labels; any other non-empty code shows blank,
            // while a null or empty value is passed through as is.
            if (!TextUtils.isEmpty(sexStr)) {
                switch (sexStr) {
                    case "sex_01":
                        sexStr = "男";
                        break;
                    case "sex_02":
                        sexStr = "女";
                        break;
                    default:
                        sexStr = "";
                        break;
                }
            }
            sex.setText(sexStr);

            // Age is derived from the birth date by StaticMethod.getAge and shown as a number.
            age.setText(String.valueOf(StaticMethod.getAge(content.getBirthDate())));
            // Missing package level or next service time falls back to fixed placeholder text; the
            // package check is null-only, so an empty level shows blank.
            packageLevel.setText(content.getPackageLevel() != null ? content.getPackageLevel() : "暂无套餐");
            nextServiceTime.setText(!TextUtils.isEmpty(content.getNextServiceTime()) ? content.getNextServiceTime() : "暂无");

            String targetType = content.getPeopleTypeList();

            // All twelve icons are hidden first because the row view is recycled; without this,
            // icons from a previously bound resident would stay visible.
            target1.setVisibility(View.GONE);
            target2.setVisibility(View.GONE);
            target3.setVisibility(View.GONE);
            target4.setVisibility(View.GONE);
            target5.setVisibility(View.GONE);
            target6.setVisibility(View.GONE);
            target7.setVisibility(View.GONE);
            target8.setVisibility(View.GONE);
            target9.setVisibility(View.GONE);
            target10.setVisibility(View.GONE);
            target11.setVisibility(View.GONE);
            target12.setVisibility(View.GONE);

            // Each two-digit code found anywhere in the type string reveals its icon, so one
            // resident can show several: for "01,05" icons 1 and 5 show.
            if (targetType != null) {
                if (targetType.contains("01")) {
                    target1.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("02")) {
                    target2.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("03")) {
                    target3.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("04")) {
                    target4.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("05")) {
                    target5.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("06")) {
                    target6.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("07")) {
                    target7.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("08")) {
                    target8.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("09")) {
                    target9.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("10")) {
                    target10.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("11")) {
                    target11.setVisibility(View.VISIBLE);
                }

                if (targetType.contains("12")) {
                    target12.setVisibility(View.VISIBLE);
                }
            }


            // The placeholder is set before any async load so a recycled view does not show the
            // previous resident's picture meanwhile; the tag holds the URL being loaded or null,
            // and the position argument is always 0.
            headImage.setImageResource(R.mipmap.head_img_big_bg);
            if (!TextUtils.isEmpty(content.getHeadImg())) {
                headImage.setTag(content.getHeadImg());
                asyncHeadCallback.updateImage(headImage, 0, content.getHeadImg());
            } else {
                headImage.setTag(null);
            }
            // The listener is set again on each bind; onClick reads mOutServicePeople, so the call
            // targets the resident bound last.
            phoneCall.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap is dropped whenever StaticMethod.enableClick() returns false.
            if (!StaticMethod.enableClick()) {
                return;
            }

            final int id = v.getId();
            switch (id) {
                case R.id.task_sign_resident_list_item_phone_id:
                    if (mOutServicePeople != null) {

                        // The numbers come from a fresh archive lookup by resident id, not from
                        // the row's own phone field.
                        ArchivesProxy.getInstance(context).getArchiveDetail(mOutServicePeople.getId(), new ResultBeanCallback<OutArchivesInfo>() {
                            @Override
                            public void onGetDataSuccess(OutArchivesInfo archivesBeans) {
                                if (archivesBeans != null) {
                                    // phones maps number to label and rejects duplicate numbers,
                                    // while phoneList keeps display order: resident first, then
                                    // guardians in archive order. Labels use "%s %s:%s"; the
                                    // resident's middle part is empty, and a guardian's first part
                                    // is its map value under contact.
                                    Map<String, String> phones = new HashMap<String, String>();
                                    List<String> phoneList = new ArrayList<>();
                                    String address = "居民本人";
                                    phones.put(archivesBeans.getPeopleInfo().getPhone(), String.format("%s %s:%s",
                                            address, "", archivesBeans.getPeopleInfo().getPhone()));
                                    phoneList.add(String.format("%s %s:%s", address, "", archivesBeans.getPeopleInfo().getPhone()));
                                    if (archivesBeans.getGuardianInfo() != null && archivesBeans.getGuardianInfo().size() > 0) {
                                        for (OutGuardianInfo guardianInfo : archivesBeans.getGuardianInfo()) {
                                            // A guardian whose number is already present is
                                            // skipped: resident 123 with guardians 123 and 456
                                            // yields two entries.
                                            if (!phones.containsKey(guardianInfo.getPhone())) {
                                                phones.put(guardianInfo.getPhone(), String.format("%s %s:%s",
                                                        guardianInfo.getMapValue().get("contact"), guardianInfo.getName(), guardianInfo.getPhone()));
                                                phoneList.add(String.format("%s %s:%s", guardianInfo.getMapValue().get("contact"), guardianInfo.getName(), guardianInfo.getPhone()));
                                            }
                                        }
                                    }

                                    // A picker appears only with at least two distinct numbers,
                                    // and choosing an entry dials its key, the number; otherwise
                                    // the resident's number is dialed directly.
                                    if (phones.size() > 1) {
                                        phonePopUpSelectView = new PopUpSelectView(context, phones, phoneList, (index, key, value) ->
                                                StaticMethod.callDial(context, key), id);
                                        phonePopUpSelectView.showAtLocation(v,
                                                Gravity.CENTER, 0, 0);
                                    } else {
                                        StaticMethod.callDial(context, archivesBeans.getPeopleInfo().getPhone());
                                    }
                                }
                            }

                            @Override
                            public void onFail(int code, String msg, String... args) {
                                // On failure the message is shown as a short toast and nothing is
                                // dialed.
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Holds the most recently shown phone picker; all rows of this adapter share it.
     */
    PopUpSelectView phonePopUpSelectView;
}
