/*
 * Binds a resident's service packages into expandable list rows. The owner fills the adapter with
 * clearData and refreshData, then must call notifyDataSetChanged itself. getView builds or reuses
 * a ViewHolder, fills it through setContent and attaches the holder as click listener. Each row
 * shows the sign date, the base and personal package names, a status label worked out from the
 * start and end times, a protocol image chosen by the protocol status, and detail tables built
 * from the item's package list. Tapping an arrow either toggles the stored expand flag directly or
 * first loads package details from ResidentProxy and then rebinds every row.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutAgreement;
import com.telvevio.dhcontrol.model.OutServicePackage;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.ServicePackageInfo;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.DisssolutionAgreementActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.ServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.SignProtocolActivity;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageAdapter extends BaseAdapter {
    /**
     * One logger shared by every adapter instance; it is tagged with the activity class, not with
     * this adapter.
     */
    private static final Dog dog = Dog.getDog("doctorapp", ServicePackageActivity.class);
    private LayoutInflater inflater;
    private ArrayList<ServicePackageInfo> mViewInfos = new ArrayList<>();
    private Context mContext;
    /**
     * Passed to the agreement-dissolution screen when the unsign button is tapped; it stays null
     * until setPeopleId is called.
     */
    private String mPeopleId;

    public ServicePackageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setPeopleId(String peopleId) {
        mPeopleId = peopleId;
    }
    @Override
    public int getCount() {

        return mViewInfos.size();
    }

    /**
     * Appends rather than replaces, so a caller that wants a fresh list calls clearData first.
     * Neither method notifies the list view, so the caller must call notifyDataSetChanged after
     * either one.
     */
    public void refreshData(List<ServicePackageInfo> servicePackageInfos) {
        mViewInfos.addAll(servicePackageInfos);
    }

    public void clearData() {
        mViewInfos.clear();
    }

    @Override
    public ServicePackageInfo getItem(int position) {

        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated only when the list has no recycled view to hand over; the holder is
        // then kept in the view's tag so later binds skip the view lookups.
        if(null == convertView){
            convertView = inflater.inflate(R.layout.task_resident_service_package_item, parent, false);

            holder = new ViewHolder();
            holder.baseName = (TextView) convertView.findViewById(R.id.task_resident_service_package_base_name);
            holder.personalityName = (TextView) convertView.findViewById(R.id.task_resident_service_package_personality_name);
            holder.protocol = (TextView) convertView.findViewById(R.id.task_resident_service_package_protocol);
            holder.signTime = (TextView) convertView.findViewById(R.id.task_resident_service_package_sign_time);
            holder.end = (TextView) convertView.findViewById(R.id.task_resident_service_package_end);
            holder.startTime = (TextView) convertView.findViewById(R.id.task_resident_service_package_start);
            holder.endTime = (TextView) convertView.findViewById(R.id.task_resident_service_package_end_time);
            holder.basePackageTitle = (TextView) convertView.findViewById(R.id.task_resident_service_package_detail_base_txt);
            holder.personalPackageTitle = (TextView) convertView.findViewById(R.id.task_resident_service_package_detail_personal_txt);
            holder.basePackageTl = (TableLayout) convertView.findViewById(R.id.task_resident_service_package_detail_base_tl);
            holder.personalPackageTl = (TableLayout) convertView.findViewById(R.id.task_resident_service_package_detail_personal_tl);
            holder.detailRl = (RelativeLayout) convertView.findViewById(R.id.task_resident_service_package_detail_rl);
            holder.uaBtn = (Button) convertView.findViewById(R.id.task_resident_service_package_detail_ua_btn);
            holder.up = (ImageView) convertView.findViewById(R.id.task_resident_service_package_expand_up);
            holder.down = (ImageView) convertView.findViewById(R.id.task_resident_service_package_expand_down);
            holder.delTv = (TextView) convertView.findViewById(R.id.task_resident_service_package_list_item_del);
            holder.protocolRl = (RelativeLayout) convertView.findViewById(R.id.task_resident_service_package_protocol_rl);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        ServicePackageInfo bean = mViewInfos.get(position);
        // A null entry skips setContent, so a recycled row keeps the previous item's content and
        // its info.
        if (bean != null) {


            holder.setContent(bean);

        }
        holder.down.setTag(position); //为箭头下方加入位置
        holder.up.setTag(position);
        holder.protocol.setTag(position);
        holder.delTv.setTag(position);
        // Listeners are reattached on every bind. The holder itself is the listener and reads its
        // current info, so a recycled row acts on the item it now shows.
        holder.setListener();
        return convertView;
    }

    /**
     * Holds one row's views plus the item last bound to it; info is replaced on every setContent,
     * which is why asynchronous work captures its own reference.
     */
    private class ViewHolder implements View.OnClickListener {
         TextView baseName;
         TextView personalityName;
         TextView protocol;
         TextView signTime;
         TextView end;
         TextView startTime;
         TextView endTime;
         TextView basePackageTitle;
         TextView personalPackageTitle;
         TableLayout basePackageTl;
         TableLayout personalPackageTl;
         RelativeLayout detailRl;
         RelativeLayout protocolRl;
         Button uaBtn;
         ImageView up;
         ImageView down;
         TextView delTv;
         ServicePackageInfo info;

        /**
         * A true flag hides the detail area and shows the down arrow; false shows the details with
         * the up arrow. setContent and the local toggle in onClick both go through here, so the
         * arrows and the detail area always change together.
         */
        private void changeExpandStatus(boolean isExpand) {

            if (isExpand) {
                up.setVisibility(View.INVISIBLE);
                down.setVisibility(View.VISIBLE);
                detailRl.setVisibility(View.GONE);
            } else {

                up.setVisibility(View.VISIBLE);
                down.setVisibility(View.INVISIBLE);
                detailRl.setVisibility(View.VISIBLE);
            }
        }

        public void setContent(ServicePackageInfo data) {
            info = data;
            data.getClass().getDeclaredFields();

            OutAgreement servicePackage = data.getServicePackage();

            // The create time is reformatted only when it is non-empty and getDateByStr parses it;
            // otherwise the raw string is shown unchanged, including an empty one.
            if (!TextUtils.isEmpty(data.getServicePackage().getCreateTime())&&StaticMethod.getDateByStr(data.getServicePackage().getCreateTime())!=null){
                signTime.setText(StaticMethod.inNormalDateFormat.format(StaticMethod.getDateByStr(data.getServicePackage().getCreateTime())));
            }else {
                signTime.setText(data.getServicePackage().getCreateTime());
            }

            // An empty base name hides the name, the base title and its table together; the
            // personality block below follows the same rule.
            if(TextUtils.isEmpty(servicePackage.getBasisName())){
                baseName.setVisibility(View.GONE);
                basePackageTitle.setVisibility(View.GONE);
                basePackageTl.setVisibility(View.GONE);
            }else {
                baseName.setVisibility(View.VISIBLE);
                baseName.setText( servicePackage.getBasisName() );
                basePackageTitle.setVisibility(View.VISIBLE);
                basePackageTl.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(servicePackage.getPersonalityName())){
                personalityName.setVisibility(View.GONE);
                personalPackageTitle.setVisibility(View.GONE);
                personalPackageTl.setVisibility(View.GONE);
            }else {
                personalityName.setVisibility(View.VISIBLE);
                personalityName.setText( servicePackage.getPersonalityName() );
                personalPackageTitle.setVisibility(View.VISIBLE);
                personalPackageTl.setVisibility(View.VISIBLE);
            }
            protocol.setBackground(data.getProtocolImg());
            startTime.setText(data.getServicePackage().getStartTime());
            endTime.setText(data.getServicePackage().getEndTime());

            // Status is a boxed value, so the null check must come first to avoid unboxing a null.
            // A status of 3 gets the 已解约 label in the error colour and no unsign button.
            if (data.getServicePackage().getStatus() != null && data.getServicePackage().getStatus() == 3) {
                uaBtn.setVisibility(View.GONE);
                end.setText("已解约");
                end.setTextColor(ContextCompat.getColor(mContext, R.color.three_err_hint_txt));

            } else {
                uaBtn.setVisibility(View.VISIBLE);
                // Otherwise the label comes from differentDaysByMillisecond. A positive result for
                // the start time gives 未开始. A negative result for the end time gives 已过期 and hides
                // the button. Any other case shows the end-time result as a count, so a result of
                // 5 reads 剩余5日.
                if(StaticMethod.differentDaysByMillisecond(data.getServicePackage().getStartTime())>0){

                    end.setText("未开始");
                    end.setTextColor(ContextCompat.getColor(mContext, R.color.three_err_hint_txt));
                }else  if (StaticMethod.differentDaysByMillisecond(data.getServicePackage().getEndTime()) < 0){
                    end.setText("已过期");
                    uaBtn.setVisibility(View.GONE);
                    end.setTextColor(ContextCompat.getColor(mContext, R.color.three_err_hint_txt));
                }else {
                    end.setText("剩余" + StaticMethod.differentDaysByMillisecond(data.getServicePackage().getEndTime()) + "日");
                    end.setTextColor(ContextCompat.getColor(mContext,R.color.new_title_txt));

                }

            }
            // The first background is the default. A protocol status containing 1 switches to
            // no_bg2; otherwise one containing 2 switches to the plain bg image. Because 1 is
            // checked first, a status containing both gets no_bg2.
            protocol.setBackgroundResource(R.mipmap.task_resident_service_package_img_no_bg1);
            if (data.getServicePackage().getProtocolStatus().contains("1")){
                protocol.setBackgroundResource(R.mipmap.task_resident_service_package_img_no_bg2);
            }else if (data.getServicePackage().getProtocolStatus().contains("2")){
                protocol.setBackgroundResource(R.mipmap.task_resident_service_package_img_bg);
            }

            // Both tables are emptied before they are filled, because recycled rows still hold the
            // previous item's detail views.
            basePackageTl.removeAllViews();
            personalPackageTl.removeAllViews();
            if (data.getOutServicePackageList() != null && data.getOutServicePackageList().size() > 0) {
                for (OutServicePackage servicePackage1 :data.getOutServicePackageList() ) {
                    // One detail row is made per package. It goes under base when its service type
                    // contains pt_01, or under personal when it contains pt_02. A package matching
                    // neither is inflated but never added.
                    View view =inflater.inflate(R.layout.content_service_package_detail_item, null);
                    TextView title = (TextView) view.findViewById(R.id.content_service_package_detail_title_tv);
                    TextView info = (TextView) view.findViewById(R.id.content_service_package_detail_info_tv);
                    title.setText(servicePackage1.getPackageLevel());
                    info.setText(servicePackage1.getInstructions());
                    if (servicePackage1.getServiceType().contains("pt_01")){
                        basePackageTl.addView(view);
                    }else if(servicePackage1.getServiceType().contains("pt_02")) {
                        personalPackageTl.addView(view);
                    }

                }
            }

            // Applied last, so the expand state of this item, not that of the row's previous item,
            // decides what is visible.
            changeExpandStatus(data.isExpand());
        }

        private void setListener() {
            down.setOnClickListener(this);
            up.setOnClickListener(this);
            protocol.setOnClickListener(this);
            delTv.setOnClickListener(this);
            uaBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Taps are dropped whenever StaticMethod.enableClick() returns false.
            if (!StaticMethod.enableClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.task_resident_service_package_expand_up:
                case R.id.task_resident_service_package_expand_down:

                    dog.i("info.getServicePackage().getCode()=="+info.getServicePackage().getCode());
                    // When the item has no instructions, details are fetched from ResidentProxy by
                    // the package code before the toggle. Otherwise the flag flips and the row
                    // updates in place.
                    if(TextUtils.isEmpty(info.getInstructions())){
                        // The callback uses this captured item because the holder's info can be
                        // rebound to another item before the response arrives.
                        final ServicePackageInfo item = info;
                        ResidentProxy.getInstance(down.getContext()).showServicePackageDetail(info.getServicePackage().getCode(), new ResultListCallback<OutServicePackage>() {
                            @Override
                            public void onResultListSuccess(List<OutServicePackage> list) {
                                dog.i("info.getServicePackage().getCode()=onResultListSuccess="+list);
                                // Stores the fetched list and flips the flag. notifyDataSetChanged
                                // then rebinds the rows, so setContent rebuilds the tables from
                                // the new list.
                                item.setOutServicePackageList(list);
                                item.setIsExpand(!item.isExpand());
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(int status, String msg, String... params) {
                                dog.i("info.getServicePackage().getCode()=onFail="+status+msg);
                            }
                        });
                    }else {
                        info.setIsExpand(!info.isExpand());
                        changeExpandStatus(info.isExpand());
                    }
                break;
                case R.id.task_resident_service_package_protocol:{
                    // Opens the protocol screen with the package code, the protocol photo and the
                    // status as extras.
                    Intent intent = new Intent(down.getContext(), SignProtocolActivity.class);
                    intent.putExtra("extra_service_package_id",info.getServicePackage().getCode());
                    intent.putExtra("extra_service_package_photo",info.getServicePackage().getProtocolPhoto());
                    intent.putExtra("extra_service_package_status_id",info.getServicePackage().getStatus());
                    down.getContext().startActivity(intent);
                }
                    break;
                case R.id.task_resident_service_package_detail_ua_btn:
                    // Opens the dissolution screen with mPeopleId, which is null unless
                    // setPeopleId was called, together with the package code.
                    Intent intent = new Intent(down.getContext(), DisssolutionAgreementActivity.class);
                    intent.putExtra("peopleId", mPeopleId);
                    intent.putExtra("code", info.getServicePackage().getCode());
                    down.getContext().startActivity(intent);
                    break;
            }
        }
    }
}
