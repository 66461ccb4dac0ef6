/*
 * Feeds a list of team members into row views, showing each member's name, professional title,
 * phone number and a tag that marks the member as leader or ordinary member. Data enters only
 * through refreshData, which replaces the whole backing list. getView reuses recycled rows through
 * a ViewHolder stored in the view tag, so each row looks up its four TextViews only once.
 */
package com.telvevio.doctorcareapp.view.workspace.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.TeamMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list owned by the adapter; refreshData copies the caller's items into it instead of
     * keeping the caller's list.
     */
    private ArrayList<TeamMemberInfo> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater = null;

    public TeamMemberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public TeamMemberInfo getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id names a row slot rather than a member
        // across refreshData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated with
        // attachToRoot false (the ListView attaches it itself) and a new holder is stored in the
        // tag; otherwise the holder is read back from that tag.
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.person_center_my_team_member_column, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView
                    .findViewById(R.id.person_center_my_team_member_column_name);
            holder.professional = (TextView) convertView
                    .findViewById(R.id.person_center_my_team_member_column_pro);
            holder.phone = (TextView) convertView
                    .findViewById(R.id.person_center_my_team_member_column_phone);
            holder.relation = (TextView) convertView
                    .findViewById(R.id.person_center_my_team_member_column_relation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamMemberInfo teamMemberInfo = mViewInfos.get(position);
        if (teamMemberInfo != null) {
            holder.setContent(teamMemberInfo);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView professional;
        TextView phone;
        TextView relation;

        /**
         * Every call sets all four fields, so a recycled row never keeps the last member's tag
         * style: leaders get the orange background with opaque white text, everyone else the grey
         * background with 0xff999999 grey text.
         */
        public void setContent(TeamMemberInfo member) {
            name.setText(member.getName());
            professional.setText(member.getProfessional());
            phone.setText(member.getPhoneNumber());
            if (member.isTeamLeader()) {
                relation.setBackgroundResource(R.drawable.bg_tip_orange_with_corners);
                relation.setTextColor(0xffffffff);
                relation.setText("队长");
            } else {
                relation.setBackgroundResource(R.drawable.bg_grey_with_corners);
                relation.setTextColor(0xff999999);
                relation.setText("成员");
            }
        }
    }

    /**
     * Clears, then copies, and does not notify; the list redraws only after the caller invokes
     * notifyDataSetChanged.
     */
    public void refreshData(List<TeamMemberInfo> datas) {
        mViewInfos.clear();
        mViewInfos.addAll(datas);
    }
}
