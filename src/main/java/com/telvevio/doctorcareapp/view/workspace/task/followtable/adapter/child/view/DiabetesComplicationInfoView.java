/*
 * Collects diabetes complication choices from nine checkboxes into one comma-separated string of
 * checkbox tags kept in an OutDiabetesFormInfo. The host inflates the layout with getView, binds
 * the boxes in setupView, then attaches listeners and pushes existing data with setContent.
 * onCheckedChanged rebuilds the string on every toggle, and saveData copies it into an
 * InDiabetesFormInfo. The ninth box is exclusive: checking it clears the other eight, and checking
 * any other box clears it.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

/**
 * 糖尿病并发症信息collector
 */
public class DiabetesComplicationInfoView extends BaseAdapterView implements CompoundButton.OnCheckedChangeListener {

    /**
     * Starts as an empty form so getContent and saveData work before setContent; once setContent
     * receives an OutDiabetesFormInfo, this holds that same object, so every toggle edits the
     * caller's form directly.
     */
    private OutDiabetesFormInfo mOutDiabetesFormInfo = new OutDiabetesFormInfo();

    private CheckBox mComplicationCheckBox1;
    private CheckBox mComplicationCheckBox2;
    private CheckBox mComplicationCheckBox3;
    private CheckBox mComplicationCheckBox4;
    private CheckBox mComplicationCheckBox5;
    private CheckBox mComplicationCheckBox6;
    private CheckBox mComplicationCheckBox7;
    private CheckBox mComplicationCheckBox8;
    private CheckBox mComplicationCheckBox9;

    public DiabetesComplicationInfoView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the host must attach the returned view itself.
        return layoutInflater.inflate(R.layout.follow_table_tnb_complication, null);
    }

    @Override
    public void setupView(View view) {
        // Each box's tag supplies the text stored in the complications string, so tags in the
        // layout must be set and distinct.
        mComplicationCheckBox1 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb1);
        mComplicationCheckBox2 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb2);
        mComplicationCheckBox3 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb3);
        mComplicationCheckBox4 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb4);
        mComplicationCheckBox5 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb5);
        mComplicationCheckBox6 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb6);
        mComplicationCheckBox7 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb7);
        mComplicationCheckBox8 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb8);
        mComplicationCheckBox9 = (CheckBox) view.findViewById(R.id.follow_table_tnb_complication_cb9);
    }

    @Override
    public void initListener() {
        // All nine boxes share this single listener, which tells them apart by view id.
        mComplicationCheckBox1.setOnCheckedChangeListener(this);
        mComplicationCheckBox2.setOnCheckedChangeListener(this);
        mComplicationCheckBox3.setOnCheckedChangeListener(this);
        mComplicationCheckBox4.setOnCheckedChangeListener(this);
        mComplicationCheckBox5.setOnCheckedChangeListener(this);
        mComplicationCheckBox6.setOnCheckedChangeListener(this);
        mComplicationCheckBox7.setOnCheckedChangeListener(this);
        mComplicationCheckBox8.setOnCheckedChangeListener(this);
        mComplicationCheckBox9.setOnCheckedChangeListener(this);
    }

    @Override
    public void setContent(Object o) {
        // Any other argument type, including null, keeps the current form.
        if (o instanceof OutDiabetesFormInfo) {
            mOutDiabetesFormInfo = (OutDiabetesFormInfo) o;
        }

        // Skips ticking when complications is null or setupView has not run yet. If listeners are
        // already attached, each box whose state changes here fires onCheckedChanged, which edits
        // the string again; the contains check there stops already-present tags being appended
        // twice.
        if (mOutDiabetesFormInfo.getComplications() != null && mComplicationCheckBox1 != null) {
            mComplicationCheckBox1.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox1.getTag().toString()));
            mComplicationCheckBox2.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox2.getTag().toString()));
            mComplicationCheckBox3.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox3.getTag().toString()));
            mComplicationCheckBox4.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox4.getTag().toString()));
            mComplicationCheckBox5.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox5.getTag().toString()));
            mComplicationCheckBox6.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox6.getTag().toString()));
            mComplicationCheckBox7.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox7.getTag().toString()));
            mComplicationCheckBox8.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox8.getTag().toString()));
            mComplicationCheckBox9.setChecked(mOutDiabetesFormInfo.getComplications().contains(mComplicationCheckBox9.getTag().toString()));
        }
    }

    @Override
    public boolean saveData(Object o) {
        if (o instanceof InDiabetesFormInfo) {
            // Rejects null or empty complications with a toast, so at least one box must have been
            // ticked.
            if (TextUtils.isEmpty(mOutDiabetesFormInfo.getComplications())) {
                ToastUtil.showShortToast(mContext, "并发症不能为空");
                return false;
            } else {
                ((InDiabetesFormInfo) o).setComplications(mOutDiabetesFormInfo.getComplications());
                return true;
            }
        } else {
            // A wrong target type fails silently, without a toast.
            return false;
        }
    }

    @Override
    public Object getContent() {
        return mOutDiabetesFormInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();

        // Normalises null to empty so the contains and replace calls below cannot fail on a fresh
        // form.
        if (mOutDiabetesFormInfo.getComplications() == null) {
            mOutDiabetesFormInfo.setComplications("");
        }

        if (isChecked) {
            if (viewId != R.id.follow_table_tnb_complication_cb9) {
                // Unchecking box 9 here re-enters this method with isChecked false, which strips
                // box 9's tag before the new tag is appended.
                if (mComplicationCheckBox9.isChecked()) {
                    mComplicationCheckBox9.setChecked(false);
                }
                // 选中项的tag以逗号分隔追加到并发症中
                if (!mOutDiabetesFormInfo.getComplications().contains(buttonView.getTag().toString())) {
                    if (TextUtils.isEmpty(mOutDiabetesFormInfo.getComplications())) {
                        mOutDiabetesFormInfo.setComplications(buttonView.getTag().toString());
                    } else {
                        mOutDiabetesFormInfo.setComplications(mOutDiabetesFormInfo.getComplications() + "," + buttonView.getTag().toString());
                    }
                }
            } else {// 第9项与其他选项互斥
                // Each box that actually changes re-enters this method and removes its own tag;
                // the assignment after them then leaves only box 9's tag, whatever those removals
                // produced.
                mComplicationCheckBox1.setChecked(false);
                mComplicationCheckBox2.setChecked(false);
                mComplicationCheckBox3.setChecked(false);
                mComplicationCheckBox4.setChecked(false);
                mComplicationCheckBox5.setChecked(false);
                mComplicationCheckBox6.setChecked(false);
                mComplicationCheckBox7.setChecked(false);
                mComplicationCheckBox8.setChecked(false);
                mOutDiabetesFormInfo.setComplications(buttonView.getTag().toString());
            }
        } else {
            // 取消选中时从并发症中移除该tag（优先连同前面的逗号一起移除）
            if (mOutDiabetesFormInfo.getComplications().contains("," + buttonView.getTag().toString())) {
                mOutDiabetesFormInfo.setComplications(mOutDiabetesFormInfo.getComplications().replace("," + buttonView.getTag().toString(), ""));
            } else if (mOutDiabetesFormInfo.getComplications().contains(buttonView.getTag().toString() + ",")) {
                mOutDiabetesFormInfo.setComplications(mOutDiabetesFormInfo.getComplications().replace(buttonView.getTag().toString() + ",", ""));
            } else if (mOutDiabetesFormInfo.getComplications().contains(buttonView.getTag().toString())) {
                mOutDiabetesFormInfo.setComplications(mOutDiabetesFormInfo.getComplications().replace(buttonView.getTag().toString(), ""));
            }
        }
    }
}
