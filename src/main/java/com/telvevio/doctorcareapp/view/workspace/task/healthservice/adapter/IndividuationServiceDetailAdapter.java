/*
 * Shows a list of residents with their next service date, past visit count, people-type markers
 * and head image, and lets the doctor phone a resident or open their file. getView reuses one
 * ViewHolder per row view, and setContent fills it from an OutPeopleInfo and stores the row
 * position in the phone icon's and the row's tags. The holder is also the click listener: it reads
 * that position back and indexes the shared mViewInfos list, so the list must not change between
 * binding and a click. Loading head images is left to the AsyncHeadImage callback supplied by the
 * owner.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个性化服务
 */

public class IndividuationServiceDetailAdapter extends BaseAdapter{
    /**
     * Rows shown by the list. refreshData fills it and clearData empties it, and both getView and
     * the click handler read it by position.
     */
    private ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<OutPeopleInfo>();
    private LayoutInflater inflater = null;

    /**
     * Supplied by the owner. It receives each row's head image view, index and URL so the image
     * can be loaded outside getView.
     */
    private AsyncHeadImage callBack;
    Context mContext;
    /**
     * Holds the most recent number-choice popup, which is created only when a resident has more
     * than one distinct phone number.
     */
    PopUpSelectView phonePopUpSelectView;  //拨打电话的弹窗

    public IndividuationServiceDetailAdapter(Context context, AsyncHeadImage asycallback) {
        callBack=asycallback;
        inflater = LayoutInflater.from(context);
        mContext= context;
    }

    public int getCount() {
        return mViewInfos.size();
    }

    public OutPeopleInfo getItem(int arg0) {
        return mViewInfos.get(arg0);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row only when there is no view to recycle. A recycled view carries its ViewHolder
     * as its tag, so the findViewById lookups run once per row view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        IndividuationServiceDetailAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.individuation_service_main_list_item, parent,
                    false);
            holder = new IndividuationServiceDetailAdapter.ViewHolder();
            holder.headImage= (ImageView) convertView.findViewById(R.id.individuation_service_pic_id);
            holder.time= (TextView) convertView.findViewById(R.id.task_main_individuation_service_list_item_time);
            holder.name= (TextView) convertView.findViewById(R.id.task_main_individuation_service_list_item_name);
            holder.sex= (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_sex);
            holder.age= (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_age);
            holder.serviceNumber= (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_service_number);
            holder.count= (TextView) convertView.findViewById(R.id.task_main_individuation_service_list_item_count_tv);
            holder.address= (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_address_tv);
            holder.target1= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_1);
            holder.target2= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_2);
            holder.target3= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_3);
            holder.target4= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_4);
            holder.target5= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_5);
            holder.target6= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_6);
            holder.target7= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_7);
            holder.target8= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_8);
            holder.target9= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_9);
            holder.target10= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_10);
            holder.target11= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_11);
            holder.target12= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_12);
            holder.phoneCall= (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_phone_id);
            holder.rl= (RelativeLayout) convertView.findViewById(R.id.individuation_service_rl);
            convertView.setTag(holder);
        } else {
            holder = (IndividuationServiceDetailAdapter.ViewHolder) convertView.getTag();
        }
        // Guards against a position past the end of the list. A null entry is skipped, which
        // leaves the recycled view showing its previous content.
        if(position<mViewInfos.size()){
            OutPeopleInfo task =mViewInfos.get(position);
            if(task != null) {
                holder.setContent(task, mContext);
                // These tags are the only link from a click back to its row: onClick casts them to
                // int and indexes mViewInfos with them.
                holder.phoneCall.setTag(position);  //添加位置,用于点击拨打电话
                holder.rl.setTag(position);  //添加位置,用于点击查看详情跳转
            }
        }
        return convertView;
    }

    /**
     * 清除数据，下拉刷新
     */
    public void clearData(){
        // Neither this nor refreshData notifies the list view, so the caller must call
        // notifyDataSetChanged afterwards. A pull-down refresh is clearData followed by
        // refreshData.
        mViewInfos.clear();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<OutPeopleInfo> taskInfos){
        // Appends rather than replaces, so paging calls keep the earlier rows.
        mViewInfos.addAll(taskInfos);
    }

    /**
     * 内部类
     */
    class ViewHolder implements View.OnClickListener{
        TextView name;
        TextView age;
        TextView sex;  //性别
        ImageView headImage; //头像
        TextView time; //下次服务时间
        TextView serviceNumber;  //签约号码
        TextView count;      //即往服务次数
        TextView address;  //地址
        ImageView target1;     //高血压照片
        ImageView target2;     //糖尿病照片
        ImageView target3;     //冠心病照片
        ImageView target4;     //脑卒中照片
        ImageView target5;     //慢阻肺照片
        ImageView target6;     //精神病照片
        ImageView target7;     //结核病照片
        ImageView target8;     //艾滋病照片
        ImageView target9;     //特定包检查： 0-7岁儿童 、孕产妇、失能(部分失能)老人、70岁(含)以上老人  82
        ImageView target10;     //已签约,和其他人群属性共存在。 和其他属性一样封装到 list中
        ImageView target11;     //拒绝签约,独占一项， 既没有基本情况，默认只要一个头像加姓名就行了。 和未履约一样，封装到list中
        ImageView target12;
        ImageView phoneCall;    //拨打电话图片
        RelativeLayout rl;

        /**
         * Sets every field from scratch because the same holder is reused for other residents, and
         * any field left untouched would keep the previous row's value.
         */
        public void setContent(final OutPeopleInfo task, final Context context) {
            name.setText(task.getName());
            if (!TextUtils.isEmpty(task.getSex())) {
                // The shown text comes from the "sex" entry of the map returned by getMapValue.
                // getSex only decides whether that lookup happens.
                sex.setText(task.getMapValue().get("sex").toString());
            } else {
                sex.setText("");
            }
            age.setText(String.valueOf(StaticMethod.getAge(task.getBirthDate())));
            String serviceNum= task.getAgreementCode(); //签约号
            // Only codes longer than 10 characters are shown, and only their last 10: a
            // 12-character code gives substring(2, 12). A code of 10 characters or fewer, or an
            // empty one, shows blank.
            if (!TextUtils.isEmpty(task.getAgreementCode()) && task.getAgreementCode().length()>10)
                serviceNumber.setText(serviceNum.substring(serviceNum.length()-10, serviceNum.length())); //截取后10位
            else
                serviceNumber.setText("");

            address.setText(task.getAddressCommunity()); //地址
            //配置下次服务时间
            time.setText(task.getNextServiceTime()); //下次服务时间
            // A negative day difference turns the date the error hint colour, otherwise the normal
            // title colour. Both branches set a colour, so a recycled row never keeps the other
            // one.
            long daysByMillisecond = StaticMethod.differentDaysByMillisecond(task.getNextServiceTime());
            if (daysByMillisecond < 0)
                time.setTextColor(ContextCompat.getColor(context, R.color.three_err_hint_txt));
            else
                time.setTextColor(ContextCompat.getColor(context, R.color.new_title_txt));

            // A null count shows as "0次既往服务".
            if (task.getServiceNum() != null) {
                count.setText(task.getServiceNum() + "次既往服务");
            } else {
                count.setText("0次既往服务");
            }

            //先隐藏人群标志
            target1.setVisibility(View.GONE);target2.setVisibility(View.GONE);
            target3.setVisibility(View.GONE);target4.setVisibility(View.GONE);
            target5.setVisibility(View.GONE);target6.setVisibility(View.GONE);
            target7.setVisibility(View.GONE);target8.setVisibility(View.GONE);
            target9.setVisibility(View.GONE);target10.setVisibility(View.GONE);
            target11.setVisibility(View.GONE);target12.setVisibility(View.GONE);

            //设置人群标志
            String peopleTypeList = task.getPeopleTypeList();
            // Each marker is matched by substring, so a list such as "01,05" shows target1 and
            // target5. Every marker was hidden just above, so only the current resident's markers
            // remain.
            if (peopleTypeList != null) {
                if (peopleTypeList.contains("01")) target1.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("02")) target2.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("03")) target3.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("04")) target4.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("05")) target5.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("06")) target6.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("07")) target7.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("08")) target8.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("09")) target9.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("10")) target10.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("11")) target11.setVisibility(View.VISIBLE);
                if (peopleTypeList.contains("12")) target12.setVisibility(View.VISIBLE);
            }

            // The placeholder is set first so a recycled row does not show another resident's
            // picture while its own image loads.
            headImage.setImageResource(R.mipmap.head_img_big_bg);
            if (!TextUtils.isEmpty(task.getHeadImg())){
                // indexOf returns the first entry equal to task, so this is the row's position
                // only when that entry occurs once in the list.
                int i = mViewInfos.indexOf(task);
                // The tag records which URL the view was last bound to. It is cleared to null when
                // the resident has no image.
                headImage.setTag(task.getHeadImg());
                callBack.updateImage(headImage, i, task.getHeadImg());
            }else {
                headImage.setTag(null);
            }
            // The holder itself handles both clicks. The listeners are set on every bind, and the
            // row index is read from the view's tag when the click happens.
            phoneCall.setOnClickListener(this);
            rl.setOnClickListener(this);
        }


        /**
         * 设置控件的点击监听
         */

        @Override
        public void onClick(final View v) {
            // Dispatches on the clicked view's id. Both cases read the row position that getView
            // stored as that view's tag.
            switch (v.getId()) {
                case R.id.task_sign_resident_list_item_phone_id:
                    final int  id= (int) v.getTag();
                    OutPeopleInfo peopleInfo = mViewInfos.get(id);
                    // Phone numbers come from the archive detail, fetched by resident id, and
                    // dialling happens only in the success callback.
                    String strPeopleId = peopleInfo.getId();  //获取居民的id
                    //查询出电话号码，弹出选择列表
                    ArchivesProxy.getInstance(mContext).getArchiveDetail(strPeopleId, new ResultBeanCallback<OutArchivesInfo>() {
                        @Override
                        public void onGetDataSuccess(OutArchivesInfo result) {
                            if (result != null) {
                                String contact = "居民本人";
                                // phoneMap is keyed by number to drop duplicates and maps each
                                // number to its label, while phoneList keeps the labels in
                                // insertion order for the popup. Each label is "%s %s:%s" of
                                // relation, name and number, and the resident's own entry uses an
                                // empty name.
                                Map<String, String> phoneMap = new HashMap<>();
                                List<String> phoneList = new ArrayList<>();  //手机号的集合
                                final String phoneNum = result.getPeopleInfo().getPhone();
                                phoneMap.put(result.getPeopleInfo().getPhone(), String.format("%s %s:%s", contact, "", result.getPeopleInfo().getPhone()));
                                phoneList.add(String.format("%s %s:%s", contact, "", result.getPeopleInfo().getPhone()));
                                //有监护人
                                if (result.getGuardianInfo() != null && result.getGuardianInfo().size() > 0) {
                                    for (OutGuardianInfo guardianInfo : result.getGuardianInfo()) {
                                        // A guardian whose number is already present, including
                                        // one that matches the resident's own number, is skipped.
                                        if (!phoneMap.containsKey(guardianInfo.getPhone())) {
                                            phoneMap.put(guardianInfo.getPhone(), String.format("%s %s:%s", guardianInfo.getMapValue().get("contact"), guardianInfo.getName(), guardianInfo.getPhone()));
                                            phoneList.add(String.format("%s %s:%s", guardianInfo.getMapValue().get("contact"), guardianInfo.getName(), guardianInfo.getPhone()));
                                        }
                                    }
                                }
                                // More than one distinct number opens a popup centred on the
                                // clicked view. With only one, the resident's own number is
                                // dialled straight away.
                                if (phoneMap.size() > 1) {
                                    phonePopUpSelectView = new PopUpSelectView(mContext, phoneMap, phoneList, new PopUpSelectView.SelectInterface() {

                                        @Override
                                        public void onClick(int position, String key, String value) {
                                            // key is the phone number the chosen label was stored
                                            // under in phoneMap.
                                            StaticMethod.callDial(mContext, key);
                                        }
                                    }, v.getId());
                                    phonePopUpSelectView.showAtLocation(v, Gravity.CENTER, 0, 0);
                                } else {
                                    StaticMethod.callDial(mContext, phoneNum);
                                }
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg, String... objects) {

                        }
                    });
                    break;
                case R.id.individuation_service_rl:
                    int id2 = (int) v.getTag();
                    // 防止快速点击
                    if (StaticMethod.enableClick()) {
                        // Passes the whole resident as a Serializable under "out_people_info_key",
                        // plus the id card under "carId" and the person id under "peopleId", to
                        // TaskResidentFileActivity.
                        OutPeopleInfo task2 =mViewInfos.get(id2);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("out_people_info_key", task2);
                        Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("carId", task2.getIdCard());
                        intent.putExtra("peopleId", task2.getId());
                        mContext.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 定义回调接口
     */

    public interface AsyncHeadImage {
        /**
         * Called from setContent for each row with a non-empty head image URL. position is the
         * resident's index in the adapter's list.
         */
        void updateImage(ImageView imageView, int position, String imageUrl);
    }
}
