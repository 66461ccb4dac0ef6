/*
 * Binds the genetic-disability part of an archive record to a two-choice radio row and a free-text
 * field, and keeps a 0/1 flag and the text in an OutGeneticDisability model. setContent takes the
 * model from the section object or a whole OutArchivesInfo and paints the widgets once setupView
 * has found them. initListener, which needs setupView to have run first, keeps the model's flag
 * and text in step with user edits. saveData copies the widget state, or the model when the
 * widgets are absent, into an InArchivesInfo, and refuses choice 2 when the text is blank.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

public class GeneticView extends BaseAdapterView {

    private ColumnInfoTaskRadioButtonView mGeneticRadioGroupView;
    private ContainsEmojiEditView mGeneticTetView;

    private Dog dog = Dog.getDog("doctorapp", GeneticView.class);

    private OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
    private OutArchivesInfo.OutGeneticDisability mGeneticDisability = outArchivesInfo.getGeneticDisability();

    public GeneticView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.task_record_new_genetic,null);
    }

    @Override
    public void setContent(Object content) {
        // Each stage of the load is logged with the incoming content or the current model.
        dog.i("allergyExposed[00]"+content);
        if(content instanceof OutArchivesInfo.OutGeneticDisability){
            mGeneticDisability = (OutArchivesInfo.OutGeneticDisability) content;
            dog.i("allergyExposed[01]"+mGeneticDisability);
        }
        if(content instanceof OutArchivesInfo){
            mGeneticDisability= ((OutArchivesInfo) content).getGeneticDisability();
            dog.i("allergyExposed[02]"+mGeneticDisability);
        }
        // A null section, whether passed directly or returned by the record, leaves the widgets as
        // they are, and the listeners then skip their model updates.
        if(mGeneticDisability != null){
            setViewInfo(mGeneticDisability);
        }
    }

    /**
     * 设置界面信息
     * @param geneticDisability 遗传病数据
     */
    private void setViewInfo(OutArchivesInfo.OutGeneticDisability geneticDisability) {
        dog.i("allergyExposed[03]"+geneticDisability);
        if(mGeneticRadioGroupView != null){
            if(geneticDisability.getGenetic() != null){
                dog.i("allergyExposed[04]"+geneticDisability);
                // getGenetic is checked for null before these comparisons unbox it. A value of 0
                // selects choice 1 and hides the text, 1 selects choice 2 and fills the text, and
                // any other value leaves the widgets untouched.
                if(geneticDisability.getGenetic() == 0){
                    mGeneticRadioGroupView.setRightSelect(1);
                    mGeneticTetView.setVisibility(View.GONE);
                }else if(geneticDisability.getGenetic() == 1){
                    mGeneticRadioGroupView.setRightSelect(2);
                    mGeneticTetView.setVisibility(View.VISIBLE);
                    mGeneticTetView.setText(geneticDisability.getGeneticContent());
                }
            }
        }
    }


    @Override
    public void setupView(View rootView) {
        mGeneticRadioGroupView = rootView.findViewById(R.id.task_recode_new_genetic_radio_group_id);
        mGeneticTetView = rootView.findViewById(R.id.task_recode_new_genetic_tet);
    }

    @Override
    public Object getContent() {
        return mGeneticDisability;
    }

    @Override
    public void initListener() {
        mGeneticRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.column_info_view_radio_1_id){
                mGeneticTetView.setVisibility(View.GONE);
                // These guards keep the listener harmless when setContent has left the model null.
                if(mGeneticDisability != null){
                    mGeneticDisability.setGenetic(0);
                }
            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mGeneticTetView.setVisibility(View.VISIBLE);
                if(mGeneticDisability != null){
                    mGeneticDisability.setGenetic(1);
                }
            }
        });

        mGeneticTetView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mGeneticDisability == null){
                    return;
                }
                // Whitespace-only text is stored as null. Non-blank text is stored untrimmed, so "
                // abc " keeps its spaces.
                if(!TextUtils.isEmpty(mGeneticTetView.getText().toString().trim())){
                    mGeneticDisability.setGeneticContent(mGeneticTetView.getText().toString());
                }else{
                    mGeneticDisability.setGeneticContent(null);
                }
            }
        });
    }

    @Override
    public boolean saveData(Object content) {
        if(content instanceof InArchivesInfo){
            InArchivesInfo inArchivesInfo = (InArchivesInfo) content;
            InArchivesInfo.InGeneticDisability inGeneticDisability = inArchivesInfo.getGeneticDisability();

            // Choice 1 sets the flag to 0 and writes no text to the target. Choice 2 sets the flag
            // to 1 before checking the text, so a refused save leaves the target already carrying
            // flag 1. With no selection, nothing is written.
            if(mGeneticRadioGroupView != null){
                if(mGeneticRadioGroupView.getRightSelect() == 1){
                    inGeneticDisability.setGenetic(0);
                } else if(mGeneticRadioGroupView.getRightSelect() == 2){
                    inGeneticDisability.setGenetic(1);
                    if(TextUtils.isEmpty(mGeneticTetView.getText().toString().trim())){
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_genetic_error);
                        return false ;
                    }
                    inGeneticDisability.setGeneticContent(mGeneticTetView.getText().toString());
                }
            }else if(mGeneticDisability != null){
                inGeneticDisability.setGenetic(mGeneticDisability.getGenetic());
                inGeneticDisability.setGeneticContent(mGeneticDisability.getGeneticContent());
            }
            inArchivesInfo.setGeneticDisability(inGeneticDisability);
        }
        return true;
    }
}
