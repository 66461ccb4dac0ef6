/*
 * Lists a patient's test orders (takes) in a ListView, one card per IpoctTakeViewInfo, and lets
 * the doctor act on each. A card shows the doctor name, creation time and a table of project
 * results. refreshData fills the backing list, and getView binds each recycled card through
 * ViewHolder.setContent. getView also gives the card's delete, pay and scan controls a fresh
 * OnItemChildClickListener for that position. Which controls show depends on the take's status
 * code. A click starts the payment activity, broadcasts a scan request, or, after a confirm
 * dialog, calls deleTake; deleTake posts a status change through PoctProxy and reports success by
 * broadcast, without editing the list.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.PoctCallback;
import com.telvevio.dhcontrol.model.InPoctTake;
import com.telvevio.dhcontrol.model.IpoctTakeItemViewInfo;
import com.telvevio.dhcontrol.model.IpoctTakeViewInfo;
import com.telvevio.dhcontrol.model.OutPoctPrice;
import com.telvevio.dhcontrol.model.OutPoctProject;
import com.telvevio.dhcontrol.proxy.PoctProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.IPoctAuxExamChoosePayActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 辅助检查 检查结果
 */

public class IPoctAuxExamResultAdapter extends BaseAdapter {
    final Dog dog = Dog.getDog("doctorapp", IPoctAuxExamResultAdapter.class);
    /**
     * Action of the broadcast that deleTake sends after the server accepts a status change.
     */
    private final String ACTION_DEL_NAME = "ipoctdel";
    final Context mContext;
    /**
     * Backing data for the list; getCount, getItem, getView and the click listener all index into
     * it by position.
     */
    final ArrayList<IpoctTakeViewInfo> mViewInfos = new ArrayList<IpoctTakeViewInfo>();
    private LayoutInflater inflater = null;
    /**
     * These four values come from the constructor. They fill the payment intent and the InPoctTake
     * that deleTake sends.
     */
    private String idCard;
    private String activityId;
    private String name;
    private String peopleId;
    public IPoctAuxExamResultAdapter(Context context, String idCard,String activityId,String peopleId,String name) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.idCard = idCard;
        this.activityId = activityId;
        this.name = name;
        this.peopleId = peopleId;
    }
    /**
     * Removes by index only, with no notifyDataSetChanged, so the ListView redraws only when that
     * is called elsewhere.
     */
    public void deleteData(int position) {
        mViewInfos.remove(position);
    }
    /**
     * Replaces the whole list with the given entries, also without notifying. An empty list leaves
     * the adapter with zero rows.
     */
    public void refreshData(List<IpoctTakeViewInfo> viewInfos) {
        mViewInfos.clear();
        mViewInfos.addAll(viewInfos);
    }
    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public IpoctTakeViewInfo getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holds one card's views so getView can reuse a recycled card without looking them up again.
     */
    static class ViewHolder {
        TextView nameTv;
        TextView time;
        TableLayout table;
        TextView refund;
        ImageView del;
        ImageView zxing;
        TextView waitPay;
        /**
         * Rebuilds the card for one take. It sets the visibility of the delete, pay, scan and
         * refund controls from the status, then fills the result table. The table gets one header
         * row and then one row per item.
         */
        public void setContent(IpoctTakeViewInfo info,String name, LayoutInflater inflater, Context context,int position) {
            // Per the inline notes, pts_05 is refunded and pts_01 is awaiting payment. pts_02
            // shows delete and scan, and pts_03 hides all four controls. Any other status sets
            // none of them.
            if ("pts_05".equals(info.getStatus())){//已经退费
                refund.setVisibility(View.VISIBLE);
                del.setVisibility(View.GONE);
                waitPay.setVisibility(View.GONE);
                zxing.setVisibility(View.GONE);
            }else if ("pts_01".equals(info.getStatus())){//待支付
                refund.setVisibility(View.GONE);
                del.setVisibility(View.VISIBLE);
                waitPay.setVisibility(View.VISIBLE);
                zxing.setVisibility(View.GONE);
            }else if ("pts_02".equals(info.getStatus())){
                refund.setVisibility(View.GONE);
                del.setVisibility(View.VISIBLE);
                waitPay.setVisibility(View.GONE);
                zxing.setVisibility(View.VISIBLE);
            }else if ("pts_03".equals(info.getStatus())) {
                refund.setVisibility(View.GONE);
                del.setVisibility(View.GONE);
                waitPay.setVisibility(View.GONE);
                zxing.setVisibility(View.GONE);
            }
            nameTv.setText(info.getDoctorName());
            time.setText(info.getCreateTime());
            final List<IpoctTakeItemViewInfo> poctItemViewInfos = info.getPoctItemViewInfos();
            // The table is cleared before the null check, so a take without items shows an empty
            // table with no header row.
            table.removeAllViews();
            if (poctItemViewInfos == null) {
                return;
            }
            {
                View view = inflater.inflate(R.layout.content_ipoct_aux_exam_result_list_item_detail_row, null);
                // This local nameTv shadows the holder's nameTv field for the rest of this block
                // and inside the loop.
                TextView nameTv = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_name);
                TextView resultTv = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_result);
                TextView referenceTv = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_refernce);
                nameTv.setText(R.string.activity_ipoct_aux_exam_project_name);
                resultTv.setText(R.string.activity_ipoct_aux_exam_project_result);
                referenceTv.setText(R.string.activity_ipoct_aux_exam_project_reference);
                table.addView(view);
            }
            for (int j = 0; j < poctItemViewInfos.size(); j++) {
                View view = inflater.inflate(R.layout.content_ipoct_aux_exam_result_list_item_detail_row, null);
                TextView nameTv = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_name);
                TextView resultTv = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_result);
                TextView referenceTv = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_refernce);
                if (poctItemViewInfos.get(j).getProjectName()!=null){
                    nameTv.setText("" + poctItemViewInfos.get(j).getProjectName());
                }else {
                    nameTv.setText("");
                }
                if (poctItemViewInfos.get(j).getProjectRefer()!=null){
                    // Reference range and unit are joined with no separator; for example refer
                    // "3.9-6.1" and unit "mmol/L" show "3.9-6.1mmol/L".
                    referenceTv.setText("" + poctItemViewInfos.get(j).getProjectRefer()+poctItemViewInfos.get(j).getResultUnit());
                }else {
                    referenceTv.setText("");
                }
                if (poctItemViewInfos.get(j).getProjectResult()!=null){
                    // A result on any item hides the card-level delete icon, since del belongs to
                    // the whole card, not to the row.
                    del.setVisibility(View.INVISIBLE);
                    // et_01 and et_02 both show the value in orange, each with its own icon. Any
                    // other exception type shows the value in the normal dark colour with no icon.
                    if ("et_01".equals(poctItemViewInfos.get(j).getExceptionType())) {
                        resultTv.setText(poctItemViewInfos.get(j).getProjectResult()+poctItemViewInfos.get(j).getResultUnit());
                        resultTv.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                        resultTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                                context, R.mipmap.abnormal_type_01), null);
                        resultTv.setBackgroundResource(R.color.colorTransparent);
                    } else if ("et_02".equals(poctItemViewInfos.get(j).getExceptionType())) {
                        resultTv.setText(poctItemViewInfos.get(j).getProjectResult()+poctItemViewInfos.get(j).getResultUnit());
                        resultTv.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                        resultTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                                context, R.mipmap.abnormal_type_02), null);
                        resultTv.setBackgroundResource(R.color.colorTransparent);
                    } else {
                        resultTv.setText(poctItemViewInfos.get(j).getProjectResult()+poctItemViewInfos.get(j).getResultUnit());
                        resultTv.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                        resultTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        resultTv.setBackgroundResource(R.color.colorTransparent);
                    }
                }else{
                    // Without a result, only pts_02 and pts_03 show a placeholder. It is the
                    // 15-minute wait notice when a reagent number is recorded, otherwise the
                    // pending label.
                    if ("pts_02".equals(info.getStatus())||"pts_03".equals(info.getStatus())){
                        if (poctItemViewInfos.get(j).getReagentNum() != null ){
                            // A recorded reagent number also hides the card's delete icon, as a
                            // result does.
                            del.setVisibility(View.INVISIBLE);
                            resultTv.setText("检验后请等\n待15分钟...");
                            resultTv.setBackgroundResource(R.drawable.bg_grey_with_corners);
                            resultTv.setTextColor(ContextCompat.getColor(context, R.color.gxy_grey));
                            resultTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }else {
                            resultTv.setText("待检验");
                            resultTv.setBackgroundResource(R.drawable.bg_grey_with_corners);
                            resultTv.setTextColor(ContextCompat.getColor(context, R.color.gxy_grey));
                            resultTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }else{
                        // Other statuses leave the result cell blank.
                        resultTv.setText("");
                        resultTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                table.addView(view);
            }
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_ipoct_aux_exam_result_list_item, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.content_ipoct_result_list_item_title);
            holder.nameTv = (TextView) convertView.findViewById(R.id.content_ipoct_result_list_item_name);
            holder.table = (TableLayout) convertView.findViewById(R.id.content_ipoct_result_list_item_table);
            holder.refund = (TextView) convertView.findViewById(R.id.content_ipoct_result_list_item_refund);
            holder.del = (ImageView) convertView.findViewById(R.id.content_ipoct_result_list_item_del);
            holder.waitPay = (TextView) convertView.findViewById(R.id.content_ipoct_result_list_item_wait_pay);
            holder.zxing = (ImageView) convertView.findViewById(R.id.content_ipoct_result_list_item_zxing);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are replaced on every bind so a recycled card acts on the position it now
        // shows, not the one it was created for.
        holder.del.setOnClickListener(new OnItemChildClickListener(position));
        holder.waitPay.setOnClickListener(new OnItemChildClickListener(position));
        holder.zxing.setOnClickListener(new OnItemChildClickListener(position));
        final IpoctTakeViewInfo info = mViewInfos.get(position);
        // setContent runs only for non-null entries.
        if (info != null) {
            holder.setContent(info,name, inflater, mContext,position);
        }
        return convertView;
    }
    /**
     * Handles the three card controls for the position captured at bind time. It first derives the
     * take's reagent id lists, then branches on which view was clicked.
     */
    class OnItemChildClickListener implements View.OnClickListener{
        int position;
        public OnItemChildClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // When StaticMethod.enableClick() returns false the click is dropped before anything
            // is read.
            if (!StaticMethod.enableClick()){
                return;
            }
            int id = v.getId();
            List<IpoctTakeItemViewInfo> mPoctItemViewInfos = mViewInfos.get(position).getPoctItemViewInfos();
            final ArrayList<String> reagents = new ArrayList<>();
            // The sets drop duplicate reagent ids, so the lists carry each id once, in hash-set
            // order.
            final HashSet<String> reagentSet = new HashSet<>();
            ArrayList<String> reagentWaits = new ArrayList<>();
            HashSet<String> waitSet = new HashSet<>();
            if (mPoctItemViewInfos != null) {
                for (IpoctTakeItemViewInfo item : mPoctItemViewInfos) {
                    reagentSet.add(item.getReagentId());
                    // Only items with a reagent number go to the wait list. For example, items A
                    // (no number), A (number) and B (no number) give reagents {A, B} and
                    // reagentWaits {A}.
                    if (item.getReagentNum() != null ){
                        waitSet.add(item.getReagentId());
                    }
                }
                reagents.addAll(reagentSet);
                reagentWaits.addAll(waitSet);
                dog.i("reagents"+reagents);
            }
            switch (id){
                case R.id.content_ipoct_result_list_item_del:
                    // Delete on pts_01 asks for confirmation and then sends status pts_04. Delete
                    // on pts_02 first fetches prices and then asks to send pts_05. Other statuses
                    // ignore the click.
                    if ("pts_01".equals(mViewInfos.get(position).getStatus())){//待支付
                        ExitDialog.Builder builder = new ExitDialog.Builder(mContext);
                        // The negative button carries the confirm label and runs the delete. The
                        // positive button, labelled cancel, only dismisses the dialog.
                        ExitDialog alertDialog = builder
                                .setMessage(R.string.activity_ipoct_aux_exam_dialog_comfirm_del)
                                .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialog, which) -> {
                                    dialog.dismiss();
                                    deleTake(mViewInfos.get(position).getTakeId(),reagents,position,"pts_04");
                                })
                                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> {
                                    dialog.dismiss();
                                }).create();
                        alertDialog.show();
                    }else if ("pts_02".equals(mViewInfos.get(position).getStatus())){
                        // Prices are requested for the deduplicated reagent ids; on failure the
                        // code only logs it and shows no dialog.
                        PoctProxy.getInstance(mContext).listAllPoctProject(reagents, new PoctCallback.AllPoctProjectCallback() {
                            @Override
                            public void onAllPoctProjectSuccess(List<OutPoctProject> poctProjects, OutPoctPrice outPoctPrice) {
                                dog.i("onAllPoctProjectSuccess[" + poctProjects.size() + "][" + outPoctPrice + "]" + poctProjects);
                                ExitDialog.Builder builder = new ExitDialog.Builder(mContext);
                                // The message lists the government-paid and personally-paid
                                // totals, each formatted by df, before the confirmation prompt.
                                ExitDialog alertDialog = builder
                                        .setTitle(R.string.activity_ipoct_aux_exam_dialog_title)
                                        .setMessage(mContext.getString(R.string.activity_ipoct_aux_exam_dialog_gov)+df.format(outPoctPrice.getTotalGovernmentPay())+"元\n"+mContext.getString(R.string.activity_ipoct_aux_exam_dialog_person)+df.format(outPoctPrice.getTotalPersonallyPay())+"元\n"+mContext.getString(R.string.activity_ipoct_aux_exam_dialog_comfirm))
                                        .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialog, which) -> {
                                            dialog.dismiss();
                                            // Reads mViewInfos at confirm time, so the take id
                                            // comes from whatever entry holds this position when
                                            // the button is pressed.
                                            deleTake(mViewInfos.get(position).getTakeId(),reagents,position,"pts_05");
                                        })
                                        .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> {
                                            dialog.dismiss();
                                        }).create();
                                alertDialog.show();
                            }
                            @Override
                            public void onAllPoctProjectFail(int code) {
                                dog.i("onAllPoctProjectFail" + code);
                            }
                        });
                    }
                    break;
                case R.id.content_ipoct_result_list_item_wait_pay:
                    // Opens the payment screen for this existing take, marked with type "old", and
                    // passes along the patient identity and reagent ids.
                    Intent payIntent = new Intent(mContext, IPoctAuxExamChoosePayActivity.class);
                    payIntent.putExtra("takeId",mViewInfos.get(position).getTakeId());
                    payIntent.putExtra("name", name);
                    payIntent.putExtra("idCard", idCard);
                    payIntent.putExtra("activityId", activityId);
                    payIntent.putExtra("peopleId", peopleId);
                    payIntent.putStringArrayListExtra("reagents", reagents);
                    payIntent.putExtra("type","old");
                    mContext.startActivity(payIntent);
                    break;
                case R.id.content_ipoct_result_list_item_zxing:
                    // Broadcasts a "zxing" action with the take id, all reagent ids and the ids
                    // whose items have a reagent number.
                    Intent intent = new Intent("zxing");
                    intent.putExtra("takeId",mViewInfos.get(position).getTakeId());
                    intent.putStringArrayListExtra("reagentWaits", reagentWaits);
                    intent.putStringArrayListExtra("reagents", reagents);
                    dog.i("onScanIpoctCard==reagents=012="+reagentWaits);
                    mContext.sendBroadcast(intent);
                    break;
            }

        }
    }

    /**
     * Sends the take with its new status (pts_04 to delete, pts_05 to refund) and the reagent ids.
     * Nothing is read from mViewInfos. A failure is only logged.
     */
    final void deleTake(String takeId, ArrayList<String> reagents,int position,String type) {
        // Builds the request from the adapter's patient fields plus the take id and the new status
        // passed in as type.
        InPoctTake take = new InPoctTake();
        take.setId(takeId);
        take.setIdCard(idCard);
        take.setActivityId(activityId);
        take.setStatus(type);
        take.setPeopleName(name);
        PoctProxy.getInstance(mContext).costPoctProject(take, reagents, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                dog.i("onCostPoctProjectSuccess");
                // On success only a broadcast is sent, carrying the same take id and reagent list;
                // mViewInfos is left unchanged here.
                Intent intent = new Intent(ACTION_DEL_NAME);
                // The take id is the one the cost request was sent for.
                intent.putExtra("takeId",takeId);
                intent.putStringArrayListExtra("reagents", reagents);
                mContext.sendBroadcast(intent);
            }

            @Override
            public void onFail(int code, String msg,String... strings) {
                dog.i("onCostPoctProjectFail:" + code+msg);
            }
        });
    }
    /**
     * One decimal place with at least one integer digit; for example 3 formats as "3.0" and 12.34
     * as "12.3".
     */
    DecimalFormat df =new DecimalFormat( "######0.0");
}
