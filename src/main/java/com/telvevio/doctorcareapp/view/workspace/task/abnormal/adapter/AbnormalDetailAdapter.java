/*
 * Backs the list of one resident's test records. Each row shows the test time, a test-type label
 * and a table of detail items whose values are colored by exception type. setAbnormalLastTime
 * supplies the last processing time, from which getView picks one position to show a divider, and
 * setContent highlights records not created before that time. The divider position is fixed the
 * first time a matching record is bound and is reset only by clearData, so new data needs
 * clearData before refreshData for it to be recomputed.
 */
package com.telvevio.doctorcareapp.view.workspace.task.abnormal.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.OutTestRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.AbnormalDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AbnormalDetailAdapter extends BaseAdapter {

    /**
     * Logs under the detail activity's class.
     */
    private final Dog dog = Dog.getDog("doctorapp", AbnormalDetailActivity.class);
    private final List<OutTestRecord> mViewInfos = new ArrayList<>();

    private LayoutInflater inflater = null;
    /**
     * Position of the row that shows the divider, or -1 while none has been chosen.
     */
    private int abnormalLastTimePos = -1;
    /**
     * Either "now", an empty string (no divider is computed), or a date compared against each
     * record's creation date.
     */
    private String abnormalLastTime = "";
    private final Context context;


    public AbnormalDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not reset abnormalLastTimePos, so a new time only moves the divider after clearData.
     */
    public void setAbnormalLastTime(String abnormalLastTime) {
        this.abnormalLastTime = abnormalLastTime;
        dog.i("onProcessTimeSuccess===" + abnormalLastTime);
    }

    @Override
    public OutTestRecord getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.abnormal_detail_list_item, parent, false);
            holder = new ViewHolder();
            holder.ll = (LinearLayout) convertView.findViewById(R.id.abnormal_detail_last_time_ll);
            holder.time = (TextView) convertView.findViewById(R.id.abnormal_detail_time_id);
            holder.type = (TextView) convertView.findViewById(R.id.abnormal_detail_type_id);
            holder.parent = (TableLayout) convertView.findViewById(R.id.abnormal_detail_parent_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mViewInfos != null && mViewInfos.size() > 0 && position < mViewInfos.size()) {
            OutTestRecord info = mViewInfos.get(position);
            if (info != null) {
                if (!"".equals(abnormalLastTime)) {
                    // "now" puts the divider on the first row and gives every row the plain
                    // background.
                    if ("now".equals(abnormalLastTime)) {
                        abnormalLastTimePos = 0;
                    } else {
                        // remember the first record created before the last processing time
                        if (abnormalLastTimePos == -1) {
                            // Only the first match is kept, so the choice depends on bind order.
                            // If rows 0 and 1 are newer and row 2 is older, position 2 is chosen
                            // when row 2 is first drawn.
                            if (StaticMethod.compareDate(info.getCreateDate(), abnormalLastTime) == -1) {
                                abnormalLastTimePos = position;
                            }
                        }
                    }
                }
                holder.setContent(info, context, inflater, abnormalLastTime, abnormalLastTimePos, position);
            }
        }
        return convertView;
    }


    static class ViewHolder {
        TextView time;
        TextView type;
        LinearLayout ll;
        TableLayout parent;
        /**
         * Refilled on every bind. Two codes share the same label, and an unknown type code yields
         * null, which shows as empty text.
         */
        private final HashMap<String, String> testingTypeMap = new HashMap<>();

        public void setContent(OutTestRecord info, Context context, LayoutInflater inflater, String abnormalLastTime, int abnormalLastTimePos, int position) {
            testingTypeMap.put("testing_01", "自测");
            testingTypeMap.put("testing_02", "随访");
            testingTypeMap.put("testing_00", "全部");
            testingTypeMap.put("testing_03", "自测");
            time.setText(info.getTestTime());
            type.setText(testingTypeMap.get(info.getTestType()));
            // Only the row at the chosen position shows the divider; hiding it elsewhere matters
            // because row views are recycled.
            if (position == abnormalLastTimePos) {
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
            List<OutTestRecord.OutTestRecordDetail> list = info.getDetails();
            if ("now".equals(abnormalLastTime)) {
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.white_bg));
            } else {
                // Records created before the last processing time keep the plain background, and
                // the rest get the highlight color.
                if (StaticMethod.compareDate(info.getCreateDate(), abnormalLastTime) == -1) {
                    parent.setBackgroundColor(ContextCompat.getColor(context, R.color.white_bg));
                } else {
                    parent.setBackgroundColor(ContextCompat.getColor(context, R.color.new_ipoct_bg));
                }
            }

            // Clears detail rows left from a recycled view's earlier record before adding the new
            // ones.
            parent.removeAllViews();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Each detail gets a freshly inflated row, so the default case needs no icon
                // reset.
                View view = inflater.inflate(R.layout.content_ipoct_aux_exam_result_list_item_detail_row, null);
                TextView en = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_name);
                TextView re = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_result);
                TextView ref = (TextView) view.findViewById(R.id.content_ipoct_result_list_item_refernce);
                en.setText(list.get(i).getName());
                ref.setText(list.get(i).getReferenceRange());
                if (list.get(i).getValue() != null) {
                    // "et_01" and "et_02" show the value in orange with different right-hand
                    // icons; any other type uses the normal text color and no icon.
                    switch (list.get(i).getExceptionType()) {
                        case "et_01":
                            re.setText(list.get(i).getValue());
                            re.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                            re.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.abnormal_type_01), null);
                            break;
                        case "et_02":
                            re.setText(list.get(i).getValue());
                            re.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                            re.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.abnormal_type_02), null);
                            break;
                        default:
                            re.setText(list.get(i).getValue());
                            re.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                            break;
                    }
                } else {
                    // A null value shows as blank, whatever its exception type.
                    re.setText("");
                }
                parent.addView(view);
            }
        }
    }

    /**
     * Appends without resetting the divider position.
     */
    public void refreshData(List<OutTestRecord> list_time) {
        mViewInfos.addAll(list_time);
    }

    public void clearData() {
        mViewInfos.clear();
        // Resetting the position lets the divider be recomputed on the next bind.
        abnormalLastTimePos = -1;
    }

}
