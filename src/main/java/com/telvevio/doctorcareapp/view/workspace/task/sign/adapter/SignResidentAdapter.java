/*
 * Backs a list of signed residents, binding each row's name, sex, age, dates, package label,
 * protocol state, twelve category icons and head image from an OutPeopleInfo. Rows arrive through
 * refreshData and clearData into one backing list, and getView binds them through a ViewHolder
 * that also handles the row's phone and delete clicks. Those clicks find their row through a
 * position stored in the clicked view's tag. The single field slideOnIndex records which row, if
 * any, shows its delete control. Head images are loaded by the AsyncHeadImage supplied by the
 * owner.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignResidentAdapter extends BaseAdapter {
    /**
     * Backing list for every row; getCount, getItem and all position lookups read it, so positions
     * are indexes into this list.
     */
    private ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<OutPeopleInfo>();
    private LayoutInflater inflater;
    Context context;
    /**
     * Holds the most recent phone chooser popup; it is replaced on each phone click that finds
     * more than one distinct number.
     */
    PopUpSelectView phonePopUpSelectView;
    private AsyncHeadImage callBack;

    public SignResidentAdapter(Context context, AsyncHeadImage callBack) {
        this.callBack = callBack;
        this.context = context;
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

    /**
     * Position of the one row currently swiped into delete mode, or -1 when none is; only one row
     * can be in that mode at a time.
     */
    private int slideOnIndex = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only for a new view; a recycled view
        // brings its holder back through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_sign_resident_list_item, parent, false);
            holder = new ViewHolder();
            initViewHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bounds check guards against a position beyond the list, which would otherwise make
        // get throw.
        if (position < mViewInfos.size()) {
            OutPeopleInfo info = mViewInfos.get(position);
            if (info != null) {
                holder.setContent(info, slideOnIndex == position ? true : false);
                // The delete and phone views carry the row position in their tags, and the shared
                // onClick reads it back; because views are recycled, this must be reset on every
                // bind.
                holder.slideDelete.setTag(position);
                holder.phoneCall.setTag(position);
            }
        }

        return convertView;
    }

    /**
     * Appends rather than replaces, so paging adds rows after the current ones; the list shows
     * them only after notifyDataSetChanged is called.
     */
    public void refreshData(List<OutPeopleInfo> infos) {
        mViewInfos.addAll(infos);
    }

    public void clearData() {
        // The swiped index is reset with the data, so no row of a new list opens in delete mode
        // because of an old position.
        slideOnIndex = -1;
        mViewInfos.clear();
    }

    private void initViewHolder(View view, ViewHolder holder) {
        holder.name = (TextView) view.findViewById(R.id.task_sign_resident_list_item_name);
        holder.target1 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_1);
        holder.target2 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_2);
        holder.target3 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_3);
        holder.target4 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_4);
        holder.target5 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_5);
        holder.target6 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_6);
        holder.target7 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_7);
        holder.target8 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_8);
        holder.target9 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_9);
        holder.target10 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_10);
        holder.target11 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_11);
        holder.target12 = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_target_12);
        holder.sex = (TextView) view.findViewById(R.id.task_sign_resident_list_item_sex);
        holder.age = (TextView) view.findViewById(R.id.task_sign_resident_list_item_age);
        holder.docTime = (TextView) view.findViewById(R.id.task_sign_resident_list_item_create_doc_time);
        holder.nextServiceTime = (TextView) view.findViewById(R.id.task_sign_resident_list_item_next_service_time);
        holder.packageLevel = (TextView) view.findViewById(R.id.task_sign_resident_list_item_package_level);
        holder.protocolState = (TextView) view.findViewById(R.id.task_sign_resident_list_item_protocol_state);
        holder.headImage = (ImageView) view.findViewById(R.id.task_sign_resident_pic_id);
        holder.slideDelete = (RelativeLayout) view.findViewById(R.id.task_sign_resident_list_item_slide_delete);
        holder.phoneCall = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_phone_id);
    }

    /**
     * Captures the item before the async request so that the success path removes that object,
     * even if positions have shifted since the click.
     */
    private void deleteSignResident(final int position) {
        final OutPeopleInfo item = getItem(position);
        ArchivesProxy.getInstance(context).deleteArchivesInfo(item.getId(), new CSCallback.ResultStringCallback() {

            @Override
            public void onResultStringSuccess(@NonNull String result) {
                ToastUtil.showShortToast(context, R.string.toast_resident_delete_success);
                // On success the delete mode is cleared and the row is removed and redrawn; on
                // failure only a toast is shown and the list is left as it was.
                slideOnIndex = -1;
                mViewInfos.remove(item);
                notifyDataSetChanged();
            }

            @Override
            public void onFail(int errCode, String errMsg, String... params) {
                ToastUtil.showShortToast(context, R.string.toast_resident_delete_fail);
            }
        });
    }

    /**
     * Marks a row as swiped open, replacing any other open row; the list is not redrawn here.
     */
    public void slideOnLeft(View view, int position) {
        slideOnIndex = position;
    }

    /**
     * Closes delete mode only when the swipe back is on the open row, so swiping right on another
     * row leaves the open one as it is.
     */
    public void slideOnRight(View view, int position) {
        if (slideOnIndex == position) {
            slideOnIndex = -1;
        }
    }

    class ViewHolder implements View.OnClickListener {
        TextView name;
        TextView sex;
        TextView age;
        TextView docTime;
        TextView nextServiceTime;
        TextView packageLevel;
        TextView protocolState;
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
        ImageView headImage;
        //侧滑删除
        RelativeLayout slideDelete;
        ImageView phoneCall;

        /**
         * Every view is set on every call because the holder may be reused from another resident's
         * row.
         */
        public void setContent(OutPeopleInfo info, boolean slideOn) {
            name.setText(info.getName());
            // The displayed sex comes from the "sex" entry of getMapValue, read only when the raw
            // sex value is non-empty; otherwise the field is blanked.
            if (!TextUtils.isEmpty(info.getSex())) {
                sex.setText(info.getMapValue().get("sex").toString());
            } else {
                sex.setText("");
            }
            age.setText(String.valueOf(StaticMethod.getAge(info.getBirthDate())));
            docTime.setText(info.getCreateArchivesTime());
            // A missing next service time shows a placeholder label instead of an empty field.
            nextServiceTime.setText(TextUtils.isEmpty(info.getNextServiceTime()) ? "暂无" : info.getNextServiceTime());
            String serviceType = "暂无套餐";
            // The package label is picked by substring: a service type that holds both "pt_01" and
            // "pt_02" gets the combined label, one that holds just one of them gets that package's
            // label, and anything else keeps the no-package label.
            if (!TextUtils.isEmpty(info.getServiceType())) {
                if (info.getServiceType().contains("pt_01") && info.getServiceType().contains("pt_02")) {
                    serviceType = "基础+个性化";
                } else if (info.getServiceType().contains("pt_01")) {
                    serviceType = "基础套餐";
                } else if (info.getServiceType().contains("pt_02")) {
                    serviceType = "个性化套餐";
                }
            }
            packageLevel.setText(serviceType);
            // The protocol state is hidden when there is no package; otherwise it starts as the
            // not-uploaded text and changes only if the status holds "1" or "2", with "1" checked
            // first, so a status holding both shows the first text.
            if ("暂无套餐".equals(serviceType)) {
                protocolState.setVisibility(View.GONE);
            } else {
                protocolState.setVisibility(View.VISIBLE);
                protocolState.setText(R.string.resident_file_protocol_uploaded_no);
                if (!TextUtils.isEmpty(info.getProtocolStatus())) {
                    if (info.getProtocolStatus().contains("1")) {
                        protocolState.setText(R.string.resident_file_protocol_uploaded_1);
                    } else if (info.getProtocolStatus().contains("2")) {
                        protocolState.setText(R.string.resident_file_protocol_uploaded_2);
                    }
                }
            }
            // All twelve icons are hidden first, so a recycled row never shows icons left over
            // from its earlier resident.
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
            String peopleType = info.getPeopleTypeList();
            // Each icon is shown when its two-digit code occurs anywhere in the people type
            // string; for example "01,12" shows target1 and target12 and leaves the rest hidden.
            if (peopleType != null) {
                if (peopleType.contains("01")) {
                    target1.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("02")) {
                    target2.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("03")) {
                    target3.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("04")) {
                    target4.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("05")) {
                    target5.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("06")) {
                    target6.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("07")) {
                    target7.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("08")) {
                    target8.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("09")) {
                    target9.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("10")) {
                    target10.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("11")) {
                    target11.setVisibility(View.VISIBLE);
                }
                if (peopleType.contains("12")) {
                    target12.setVisibility(View.VISIBLE);
                }
            }
            // Listeners are set again on every bind; the clicked row is told apart by the view
            // tags set in getView, not by this holder's data.
            phoneCall.setOnClickListener(this);
            slideDelete.setOnClickListener(this);
            // In delete mode the phone icon goes INVISIBLE, keeping its space, while the head
            // image goes GONE to make room for the delete control.
            if (slideOn) {
                phoneCall.setVisibility(View.INVISIBLE);
                headImage.setVisibility(View.GONE);
                slideDelete.setVisibility(View.VISIBLE);
            } else {
                phoneCall.setVisibility(View.VISIBLE);
                headImage.setVisibility(View.VISIBLE);
                slideDelete.setVisibility(View.GONE);
            }
            // The placeholder image is set before any async load, so a recycled view does not
            // briefly show the previous resident's picture.
            headImage.setImageResource(R.mipmap.head_img_big_bg);
            if (TextUtils.isEmpty(info.getHeadImg())) {
                // The tag is cleared or set to this row's URL, so a recycled view never keeps the
                // previous row's URL.
                headImage.setTag(null);
            } else {
                // The index comes from indexOf on the backing list, not from the adapter position,
                // and is passed with the view and URL to the owner's loader.
                int indext = mViewInfos.indexOf(info);
                headImage.setTag(info.getHeadImg());
                callBack.updateImage(headImage, indext, info.getHeadImg());
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.task_sign_resident_list_item_phone_id:
                    // The tag holds the row position set in getView; it is read again before the
                    // request so the right resident's id is used.
                    final int phonePosition = (int) view.getTag();
                    final int id = view.getId();
                    ArchivesProxy.getInstance(context).getArchiveDetail(mViewInfos.get(phonePosition).getId(), new ResultBeanCallback<OutArchivesInfo>() {
                        @Override
                        public void onGetDataSuccess(OutArchivesInfo outArchivesInfo) {
                            if (outArchivesInfo != null) {
                                // The map is keyed by phone number to drop duplicates, while the
                                // list keeps display order with the resident first; both take the
                                // same formatted text.
                                Map<String, String> phoneMap = new HashMap<>();
                                List<String> phoneList = new ArrayList<>();
                                phoneMap.put(outArchivesInfo.getPeopleInfo().getPhone(), String.format("%s %s:%s", "居民本人", "", outArchivesInfo.getPeopleInfo().getPhone()));
                                phoneList.add(String.format("%s %s:%s", "居民本人", "", outArchivesInfo.getPeopleInfo().getPhone()));
                                if (outArchivesInfo.getGuardianInfo() != null && outArchivesInfo.getGuardianInfo().size() > 0) {
                                    for (OutGuardianInfo guardianInfo : outArchivesInfo.getGuardianInfo()) {
                                        // A guardian whose number matches one already added,
                                        // including the resident's own, is skipped; for example a
                                        // guardian sharing the resident's number adds nothing, so
                                        // the map stays at one.
                                        if (!phoneMap.containsKey(guardianInfo.getPhone())) {
                                            phoneMap.put(guardianInfo.getPhone(), String.format("%s %s:%s", guardianInfo.getMapValue().get("contact"), guardianInfo.getName(), guardianInfo.getPhone()));
                                            phoneList.add(String.format("%s %s:%s", guardianInfo.getMapValue().get("contact"), guardianInfo.getName(), guardianInfo.getPhone()));
                                        }
                                    }
                                }
                                // The chooser appears only when there are at least two distinct
                                // numbers; with one, the resident's own number is dialled
                                // directly.
                                if (phoneMap.size() > 1) {
                                    phonePopUpSelectView = new PopUpSelectView(context, phoneMap, phoneList, new PopUpSelectView.CallBackWithValue() {
                                        @Override
                                        public void callBack(int button, String phone, String text) {
                                            // The popup hands back the chosen phone, which is
                                            // dialled; the other callback values are not used.
                                            StaticMethod.callDial(context, phone);
                                        }
                                    },id);
                                    phonePopUpSelectView.showAtLocation(view, Gravity.CENTER, 0, 0);
                                } else {
                                    StaticMethod.callDial(context, outArchivesInfo.getPeopleInfo().getPhone());
                                }
                            }
                        }

                        // A failed detail request does nothing, and a null detail also does
                        // nothing, so the tap simply has no effect.
                        @Override
                        public void onFail(int errCode, String errMsg, String... params) {
                        }
                    });
                    break;
                case R.id.task_sign_resident_list_item_slide_delete:
                    // The row position is captured now for the dialog callback; the item itself is
                    // resolved later inside deleteSignResident.
                    final int position = (int) view.getTag();
                    final ExitDialog.Builder builder = new ExitDialog.Builder(context);  //先得到构造器
                    builder.setMessage(R.string.dialog_resident_delete);
                    // The negative button carries the confirm label and is the one that runs the
                    // delete, after closing the dialog.
                    builder.setNegativeButton(R.string.workspace_item_person_setting_version_confirm, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //刷新界面
                            deleteSignResident(position);

                        }
                    });
                    // The positive button carries the cancel label and only closes the dialog,
                    // leaving the row and delete mode unchanged.
                    builder.setPositiveButton(R.string.workspace_item_person_setting_version_cancel, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
            }
        }
    }

    /**
     * Implemented by the adapter's owner to load a head image into the given view; it is called
     * only for rows whose head image URL is non-empty.
     */
    public interface AsyncHeadImage {
        void updateImage(ImageView view, int index, String imgUrl);
    }
}
