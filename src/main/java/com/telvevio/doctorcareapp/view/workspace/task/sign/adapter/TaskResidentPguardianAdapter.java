/*
 * Backs a list of a resident's guardians, one row each with name, relation taken from the info's
 * "contact" map value, and an address built from the "areaId" map value plus the address text. At
 * most one row at a time is in a slid state, tracked by slideOnIndex; that row hides its phone
 * icon and shows a delete button instead. Tapping the phone icon dials the guardian. Tapping
 * delete asks for confirmation, then sends a delete request through ResidentProxy and drops the
 * row by id when the request succeeds. Rows are appended with refreshData and wiped with
 * clearData.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskResidentPguardianAdapter extends BaseAdapter {
    private Dog dog = Dog.getDog("doctorapp", TaskResidentPguardianAdapter.class);

    /**
     * Rows in display order; getView positions, getItem and the position tags on the buttons all
     * index into this list.
     */
    private ArrayList<OutGuardianInfo> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater = null;
    /**
     * Position of the one row showing its delete button, or -1 when no row does; getView compares
     * each bound position against it.
     */
    private int slideOnIndex = -1;
    private Context context;

    public TaskResidentPguardianAdapter(Context cxt) {
        this.context = cxt;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutGuardianInfo getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent so layout params resolve, but not attached, since the list
            // attaches the returned row itself.
            convertView = inflater.inflate(R.layout.task_resident_pguardian_list_item, parent, false);
            holder = new ViewHolder();
            holder.phoneIv = convertView.findViewById(R.id.task_resident_pguardian_list_item_phone_id);
            holder.address = convertView.findViewById(R.id.task_resident_pguardian_list_item_address);
            holder.name = convertView.findViewById(R.id.task_resident_pguardian_list_item_name);
            holder.relation = convertView.findViewById(R.id.task_resident_pguardian_list_item_relation);
            holder.slideDelete = convertView.findViewById(R.id.task_resident_pguardian_list_item_delete);
            // The holder is kept on the row so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OutGuardianInfo view = mViewInfos.get(position);
        if (view != null) {
            // Only the row at slideOnIndex gets true, so at most one row shows the delete button.
            holder.setContent(view, slideOnIndex == position);
        }

        // Tags are reset on every bind because a recycled row can move to a new position; onClick
        // reads the position back from the tag.
        holder.phoneIv.setTag(position);
        holder.slideDelete.setTag(position);
        // The holder is the listener for both buttons, so a click acts on the info last bound to
        // this holder.
        holder.setListener();
        return convertView;
    }

    public void refreshData(List<OutGuardianInfo> gInfos) {
        // Adds to the rows already present rather than replacing them; call clearData first to
        // replace the list.
        mViewInfos.addAll(gInfos);
    }

    public void clearData() {
        // Reset so that no row of the next data set starts out in the slid state.
        slideOnIndex = -1;
        mViewInfos.clear();
    }


    class ViewHolder implements View.OnClickListener{
        ImageView phoneIv;
        TextView address;
        TextView name;
        TextView relation;
        TextView slideDelete;
        /**
         * Item last bound by setContent; a phone click dials this item's number.
         */
        OutGuardianInfo info;

        public void setContent(OutGuardianInfo info, boolean slide) {
            this.info = info;
            // Starts empty, so a missing areaId leaves just the address text.
            String areaId = "";
            if(info.getMapValue().get("areaId") != null){
                areaId = String.valueOf(info.getMapValue().get("areaId"));
            }
            String addressValue = areaId;
            // The address is appended only when present and not the fixed placeholder string, with
            // no separator: area "X" and address "Y" give "XY".
            if (info.getAddress() != null && !"[\u5730\u5740\u4e0d\u8be6]".equals(info.getAddress())) {
                addressValue = addressValue + info.getAddress();
            }
            relation.setText(String.valueOf(info.getMapValue().get("contact")));
            address.setText(addressValue);
            name.setText(info.getName());
            // Phone icon and delete button swap visibility, so a row shows exactly one of them.
            if(slide){
                phoneIv.setVisibility(View.GONE);
                slideDelete.setVisibility(View.VISIBLE);
            }else{
                phoneIv.setVisibility(View.VISIBLE);
                slideDelete.setVisibility(View.GONE);
            }
        }

        public void setListener(){
            phoneIv.setOnClickListener(this);
            slideDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When StaticMethod.enableClick returns false the click does nothing.
            if(!StaticMethod.enableClick()){
                return;
            }
            int id = v.getId();
            // The row index is captured at click time; the dialog callback reads the guardian id
            // by it.
            final int position = (int) v.getTag();
            if (id == R.id.task_resident_pguardian_list_item_phone_id) {
                StaticMethod.callDial(context, info.getPhone());

            } else if (id == R.id.task_resident_pguardian_list_item_delete) {
                // The last remaining guardian cannot be deleted; a toast is shown instead of the
                // dialog.
                if (mViewInfos.size() == 1) {
                    ToastUtil.showShortToast(context, context.getString(R.string.pguardian_del_success_tishi));
                    return;
                }
                ExitDialog.Builder builder = new ExitDialog.Builder(context);
                builder.setMessage(R.string.pguardian_del_info);
                // The negative button deletes and the positive one only dismisses; the dialog is
                // dismissed before the request is sent.
                builder.setNegativeButton(R.string.pguardian_del, (dialog, which) -> {
                    dialog.dismiss();
                    deleGuard(mViewInfos.get(position).getId(), position);
                });
                builder.setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss());
                builder.create().show();
            }
        }
    }

    /**
     * Sends the delete request for the given guardian id; on success the row is found again by
     * that id, not by position.
     */
    private void deleGuard(String id, final int position) {
        ResidentProxy.getInstance(context).deleteGuardian(id,
                new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String resultString) {
                        // The row is looked up by id, since the list may have changed while the
                        // request was pending.
                        for (int i = 0; i < mViewInfos.size(); i++) {
                            if (id.equals(mViewInfos.get(i).getId())) {
                                deleteData(i);
                                break;
                            }
                        }
                        // Cleared because rows after the removed one have shifted up, so the old
                        // index no longer names the same row.
                        slideOnIndex = -1;
                        // Redraws so the removed row disappears and the remaining rows get new
                        // position tags.
                        notifyDataSetChanged();
                        ToastUtil.showShortToast(context,
                                context.getString(R.string.pguardian_del_success));
                    }

                    @Override
                    public void onFail(int errorType, String message, String... errorList) {
                        // error types 1 and 3 mean the connection failed
                        switch (errorType) {
                            case 1:
                            case 3:
                                ToastUtil.showShortToast(context.getApplicationContext(), R.string.toast_connect_fail);
                                break;
                            default:
                                ToastUtil.showShortToast(context,
                                        context.getString(R.string.pguardian_del_err));
                                break;
                        }
                    }
                });
    }

    private void deleteData(int position){
        // Removes by index, shifting every later row up by one.
        mViewInfos.remove(position);
    }


    /**
     * Makes index the only slid row, replacing any earlier one; the change shows at the next
     * getView bind.
     */
    public void slideOnLeft(View ll, int index) {
        slideOnIndex = index;
    }

    /**
     * Clears the slid state only when this index is the slid row, so sliding back some other row
     * leaves the current one alone.
     */
    public void slideOnRight(View ll, int index) {
        if (slideOnIndex == index) {
            slideOnIndex = -1;
        }
    }


}
