/*
 * Lists residents who can be added to a service, each row showing name, sex, age, next service
 * date and people-type markers. refreshData appends rows and clearData empties them. getView binds
 * each row through a ViewHolder whose fields ButterKnife fills from the annotated ids. Rows here
 * have no click handling and no head image.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务-添加居民列表数据适配器
 */
public class ServiceAddResidentAdapter extends BaseAdapter{
    /**
     * Backing rows, indexed directly by position in getItem and getView.
     */
    private ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<OutPeopleInfo>();
    private LayoutInflater inflater = null;

    public ServiceAddResidentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutPeopleInfo getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view gets a holder that is bound once to its child views. A recycled view
        // brings its holder back through its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_service_resident_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list, or a null entry, leaves the recycled row's old
        // content in place.
        if(position < mViewInfos.size()){
            OutPeopleInfo task = mViewInfos.get(position);
            if(task != null)
                holder.setContent(task);
        }
        return convertView;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<OutPeopleInfo> taskInfos){
        // Appends to the current rows. The list view shows the change only after the caller calls
        // notifyDataSetChanged.
        mViewInfos.addAll(taskInfos);
    }

    /**
     * 清除数据，下拉刷新
     */
    public void clearData(){
        // Called before reloading so that a pull-down refresh does not duplicate rows.
        mViewInfos.clear();
    }

    /**
     * 静态内部类
     */
    public static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        TextView sex;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.target_1)
        ImageView target1;
        @BindView(R.id.target_2)
        ImageView target2;     //糖尿病照片
        @BindView(R.id.target_3)
        ImageView target3;     //冠心病照片
        @BindView(R.id.target_4)
        ImageView target4;     //脑卒中照片
        @BindView(R.id.target_5)
        ImageView target5;     //慢阻肺照片
        @BindView(R.id.target_6)
        ImageView target6;     //精神病照片
        @BindView(R.id.target_7)
        ImageView target7;     //结核病照片
        @BindView(R.id.target_8)
        ImageView target8;     //艾滋病照片
        @BindView(R.id.target_9)
        ImageView target9;     //特定包检查： 0-7岁儿童 、孕产妇、失能(部分失能)老人、70岁(含)以上老人  82
        @BindView(R.id.target_10)
        ImageView target10;     //已签约,和其他人群属性共存在。 和其他属性一样封装到 list中
        @BindView(R.id.target_11)
        ImageView target11;     //拒绝签约,独占一项， 既没有基本情况，默认只要一个头像加姓名就行了。 和未履约一样，封装到list中
        @BindView(R.id.target_12)
        ImageView target12;
        @BindView(R.id.next_service_time)
        TextView nextServiceTime;  //下次服务时间

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Sets every field because the holder is reused across residents.
         */
        public void setContent(final OutPeopleInfo task) {
            name.setText(task.getName());
            if (!TextUtils.isEmpty(task.getSex())) {
                // getSex only decides whether the lookup happens. The shown text is the "sex"
                // entry of getMapValue.
                sex.setText(task.getMapValue().get("sex").toString());
            } else {
                sex.setText("");
            }
            age.setText(String.valueOf(StaticMethod.getAge(task.getBirthDate())));
            // An empty or null next service time shows "暂无" instead of a blank.
            nextServiceTime.setText(TextUtils.isEmpty(task.getNextServiceTime()) ? "暂无" : task.getNextServiceTime());

            //先隐藏人群标志
            target1.setVisibility(View.GONE);target2.setVisibility(View.GONE);
            target3.setVisibility(View.GONE);target4.setVisibility(View.GONE);
            target5.setVisibility(View.GONE);target6.setVisibility(View.GONE);
            target7.setVisibility(View.GONE);target8.setVisibility(View.GONE);
            target9.setVisibility(View.GONE);target10.setVisibility(View.GONE);
            target11.setVisibility(View.GONE);target12.setVisibility(View.GONE);

            //设置人群标志
            String peopleTypeList = task.getPeopleTypeList();
            // Markers are matched by substring, so "02,09" shows target2 and target9. All were
            // hidden just above, so none carries over from a previous resident.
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
        }
    }
}
