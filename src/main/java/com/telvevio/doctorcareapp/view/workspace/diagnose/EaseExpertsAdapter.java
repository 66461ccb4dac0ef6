/*
 * Backs a list of doctor records with one row per entry, showing avatar, name, the good-at text,
 * the value stored under "hospitalId", and a line that joins department and job title. Callers
 * fill it with clearData and refreshData and must then call notifyDataSetChanged themselves,
 * because neither method does. Rows are recycled through a ViewHolder kept as the row's tag. The
 * row's action button carries its position as a tag, so one shared click listener can find the
 * matching item.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;

public class EaseExpertsAdapter extends BaseAdapter{

    private LayoutInflater inflater = null;
    private View.OnClickListener onClickListener;
    /**
     * Only refreshData adds to this list and only clearData empties it, so duplicate records are
     * kept.
     */
    private ArrayList<OutDoctorUser> userList = new ArrayList<>();
    private Context mContext;

    public EaseExpertsAdapter(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearData(){
        userList.clear();
    }

    /**
     * Appends rather than replaces, so a later page follows the earlier ones; to replace the
     * contents, call clearData first.
     */
    public void refreshData(List<OutDoctorUser> list){
        userList.addAll(list);
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public OutDoctorUser getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // Child views are looked up only when a row is first inflated; a recycled row gets them
        // back from its tag.
        if(convertView == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.ease_row_contact, parent, false);
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.headerView = (TextView) view.findViewById(R.id.header);
            holder.jobView = (TextView) view.findViewById(R.id.job_type);
            holder.goodAtView = (TextView) view.findViewById(R.id.good_at);
            holder.canAskView = (TextView) view.findViewById(R.id.can_ask_btn);
            holder.jobUnitView = (TextView) view.findViewById(R.id.job_unit);

            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        OutDoctorUser user =  getItem(position);
        if(user != null){
            String nickName = user.getName();
            holder.nameView.setText(nickName);
            String imagePath = EaseUserUtils.getAvatarUrl(user.getHeadImg());
            Glide.with(mContext).load(imagePath).into(holder.avatar);

            holder.canAskView.setText("申请会诊");
            holder.goodAtView.setText(user.getGoodAt());
            // The else branch clears the text so a recycled row does not keep the previous
            // doctor's value.
            if(null != user.getMapValue().get("hospitalId")){
                holder.jobUnitView.setText(String.valueOf(user.getMapValue().get("hospitalId")));
            }else{
                holder.jobUnitView.setText("");
            }
            // Department and job title are joined by three spaces only when both are present: "A"
            // and "B" give "A   B", while only "B" gives "B".
            String depInfo = "";
            if(null != user.getMapValue().get("departmentId")){
                depInfo += user.getMapValue().get("departmentId");
            }

            if(null != user.getMapValue().get("doctorJobTitle")){
                if(!TextUtils.isEmpty(depInfo)){
                    depInfo += "   ";
                }
                depInfo += user.getMapValue().get("doctorJobTitle");
            }
            holder.jobView.setText(depInfo);
            // The listener is attached only if it was set before the row is bound; the position
            // tag lets the handler call getItemAtPosition.
            if(onClickListener != null){
                holder.canAskView.setTag(position);
                holder.canAskView.setOnClickListener(onClickListener);
            }
        }

        return view;
    }

    public void setChildViewOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Caches a row's child views so that findViewById runs once for each inflated row.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView jobView;
        TextView goodAtView;
        TextView canAskView;
        TextView jobUnitView;
        TextView headerView;
    }
}
