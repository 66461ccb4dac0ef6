/*
 * Edits the symptom section of a diabetes follow-up form: ten check boxes plus a list of free-text
 * extra symptoms that can be added and removed. setupView binds the widgets, initListener wires
 * them, setContent fills them from an OutDiabetesFormInfo, and saveData, getContent or
 * getDiabetesFormInfo read the state back. All listeners share the held model and the
 * mOtherSymptoms list. Check changes rewrite the model's symptom string at once as
 * comma-terminated tags, while extra symptoms stay in mOtherSymptoms until a read method joins
 * them. The first box excludes the others, and the last box opens the extra-symptom area.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.List;

public class DiabetesSymptomInfoView extends BaseAdapterView
{
    private Dog dog=Dog.getDog("doctorapp",DiabetesSymptomInfoView.class);
    private CheckBox mSymptomCb1;
    private CheckBox mSymptomCb10;
    private RelativeLayout mSymptomAddBtnRl;
    private TextView mSymptomAddBtnView;
    private LinearLayout mSymptomAddLiView;
    /**
     * Edited in place by the listeners; setContent replaces it when given an OutDiabetesFormInfo,
     * so earlier edits stay on the old object.
     */
    private OutDiabetesFormInfo mOutDiabetesFormInfo=new OutDiabetesFormInfo();
    /**
     * Extra free-text symptoms keyed by the id of the row that owns them, kept in insertion order.
     */
    private List<SymptomInfo> mOtherSymptoms=new ArrayList<SymptomInfo>();
    /**
     * Next id for a new extra-symptom row. It only grows, except that addDefaultOtherSymptonsView
     * resets it to 0 after clearing every row, so ids stay unique among live rows.
     */
    private int index=0;
    /**
     * All ten boxes in layout order: position 0 is the exclusive first box and position 9 is the
     * box that opens the extra-symptom area.
     */
    private List<CheckBox> checkBoxViews;
    public DiabetesSymptomInfoView(Context context)
    {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater)
    {
        return layoutInflater.inflate(R.layout.follow_table_tnb_symptom,null);
    }

    @Override
    public void setContent(Object obj)
    {
        if(obj instanceof OutDiabetesFormInfo)
        {
            mOutDiabetesFormInfo=(OutDiabetesFormInfo)obj;
        }

        // A null box means setupView has not run yet, so only the model is stored.
        if(mSymptomCb1!=null)
        {
            String symptoms=mOutDiabetesFormInfo.getSymptoms();
            if (!TextUtils.isEmpty(symptoms))
            {
                for (CheckBox checkBox : checkBoxViews)
                {
                    // A box is checked whenever its tag occurs anywhere in the string. If
                    // initListener has already run, each state change here fires its listener,
                    // which rewrites the model's symptom string.
                    checkBox.setChecked(symptoms.contains(checkBox.getTag().toString()));
                }
                // The saved extra symptoms are rebuilt as rows, and the add area shown, only when
                // this check passes.
                if (StaticMethod.checkBoxStatus(mOutDiabetesFormInfo.getSymptoms(), "stnb_10")) {
                    addDefaultOtherSymptonsView(mOutDiabetesFormInfo.getOtherSymptoms());
                    mSymptomAddBtnRl.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    /**
     * 添加默认的其他症状
     */
    private void addDefaultOtherSymptonsView(String otherSymptoms)
    {
        // Rows, list and counter are cleared together so rebuilt rows get ids 0, 1, 2 in order;
        // for example, "a,,b" yields two rows, a with id 0 and b with id 1, because empty pieces
        // are skipped.
        mSymptomAddLiView.removeAllViews();
        mOtherSymptoms.clear();
        index=0;
        if(!TextUtils.isEmpty(otherSymptoms))
        {
            String[] otherSymptom=otherSymptoms.split(",");
            for(String otherSymptomName : otherSymptom)
            {
                if(!TextUtils.isEmpty(otherSymptomName))
                {
                    mSymptomAddLiView.addView(addSymptomView(index++,otherSymptomName));
                }
            }
        }
    }

    /**
     * The entry is registered before the row exists, unless its id is already listed, so a blank
     * row from the add button still counts. The remove icon only hides the row and drops the
     * entry; the view stays in the container. Removing the last entry sets the model's
     * extra-symptom value to null.
     */
    private View addSymptomView(final int index, String symptomString)
    {
        if(findSymptomInfoLocation(index,mOtherSymptoms)==-1)
        {
            mOtherSymptoms.add(new SymptomInfo(index,symptomString));
        }
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        View view=LayoutInflater.from(mContext).inflate(R.layout.follow_table_gxy_symptom_add_common_view,null);
        view.findViewById(R.id.follow_table_gxy_symptom_add_common_view_right_iv_id).setOnClickListener(view1 ->  {
            view.setVisibility(View.GONE);
            int location=findSymptomInfoLocation(index,mOtherSymptoms);
            if(location!=-1)
            {
                mOtherSymptoms.remove(location);
                if(mOtherSymptoms.size()==0)
                {
                    mOutDiabetesFormInfo.setOtherSymptoms(null);
                }
            }
        });
        EditText et=(EditText)view.findViewById(R.id.follow_table_gxy_symptom_add_common_view_left_et_id);
        et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Each edit stores the field's full text under this row's id, replacing the old
                // entry or adding one if none exists.
                int position=findSymptomInfoLocation(index,mOtherSymptoms);
                if(position==-1)
                {
                    mOtherSymptoms.add(new SymptomInfo(index,et.getText().toString()));
                }
                else
                {
                    mOtherSymptoms.set(position,new SymptomInfo(index,et.getText().toString()));
                }
            }
        });
        view.setLayoutParams(layoutParams);
        if(!TextUtils.isEmpty(symptomString))
        {
            // Setting the text runs the watcher above, which overwrites the entry just added with
            // the same name.
            et.setText(symptomString);
        }
        return view;
    }
    
    /**
     * 查找症状信息的位置
     */
    private int findSymptomInfoLocation(int index,List<SymptomInfo> otherSymptoms)
    {
        // Linear scan giving the list position of the first entry with a matching id, or -1 when
        // there is none.
        int location=-1;
        for(int i=0;i<otherSymptoms.size();i++)
        {
            if(otherSymptoms.get(i).index==index)
            {
                location=i;
                break;
            }
        }
        return location;
    }

    @Override
    public void setupView(View view)
    {
        mSymptomAddBtnRl=(RelativeLayout)view.findViewById(R.id.follow_table_tnb_symptom_add_rl);
        mSymptomCb1=(CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb1);
        mSymptomCb10=(CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb10);
        checkBoxViews=new ArrayList<>();
        checkBoxViews.add(mSymptomCb1);
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb2));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb3));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb4));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb5));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb6));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb7));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb8));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb9));
        checkBoxViews.add(mSymptomCb10);

        mSymptomAddBtnView=(TextView)view.findViewById(R.id.follow_table_tnb_symptom_add_btn);
        mSymptomAddLiView=(LinearLayout)view.findViewById(R.id.follow_table_tnb_symptom_add_ll);
    }

    @Override
    public void initListener()
    {
        mSymptomAddBtnView.setOnClickListener((v)  -> {
                // Each tap appends an empty row with a fresh id and registers a blank entry for
                // it.
                mSymptomAddLiView.addView(addSymptomView(index++,""));
                dog.i("childCount="+mSymptomAddLiView.getChildCount());

        });
        // The first option excludes all other symptoms
        mSymptomCb1.setOnCheckedChangeListener((buttonView,isChecked)  -> {
            // Checking sets the whole symptom string to this box's tag plus a comma. Unchecking
            // every other box fires their listeners, and box 10's listener also clears the
            // extra-symptom rows.
            if(isChecked) {
                    mOutDiabetesFormInfo.setSymptoms(buttonView.getTag().toString()+",");
                for(int i=1;i<checkBoxViews.size();i++){
                    checkBoxViews.get(i).setChecked(false);
                }
                    mSymptomAddBtnRl.setVisibility(View.GONE);
                    mSymptomAddLiView.removeAllViews();
                    mOtherSymptoms.clear();
                    mOutDiabetesFormInfo.setOtherSymptoms("");

            } else {
                // The tag is removed together with its trailing comma, matching the tag-plus-comma
                // format the listeners write.
                if (mOutDiabetesFormInfo.getSymptoms().contains(buttonView.getTag().toString())){
                    mOutDiabetesFormInfo.setSymptoms(mOutDiabetesFormInfo.getSymptoms().replace(buttonView.getTag().toString()+",", ""));
                }
            }
        });
        // Shared by boxes 2 to 9. Checking one unchecks box 1, whose listener drops its tag, then
        // appends this box's tag once; for example, "x," plus a box tagged y gives "x,y,".
        // Unchecking removes "tag,".
        CompoundButton.OnCheckedChangeListener checkListener= (buttonView,isChecked) ->  {
            if(mOutDiabetesFormInfo.getSymptoms()==null){
                mOutDiabetesFormInfo.setSymptoms("");
            }
            if (isChecked) {
                mSymptomCb1.setChecked(false);
                if (mOutDiabetesFormInfo.getSymptoms().contains(mSymptomCb1.getTag().toString())){
                    mOutDiabetesFormInfo.setSymptoms(mOutDiabetesFormInfo.getSymptoms().replace(mSymptomCb1.getTag().toString()+",", ""));
                }
                if(!mOutDiabetesFormInfo.getSymptoms().contains(buttonView.getTag().toString())) {
                    mOutDiabetesFormInfo.setSymptoms(mOutDiabetesFormInfo.getSymptoms()+buttonView.getTag().toString()+",");
                }
            } else {
                if(mOutDiabetesFormInfo.getSymptoms()!=null) {
                    if (mOutDiabetesFormInfo.getSymptoms().contains(buttonView.getTag().toString())) {
                        mOutDiabetesFormInfo.setSymptoms(mOutDiabetesFormInfo.getSymptoms().replace(buttonView.getTag().toString() + ",", ""));
                    }
                }
            }

        };
        // The bounds skip positions 0 and 9, which have their own listeners.
        for(int i=1;i<checkBoxViews.size()-1;i++){
            checkBoxViews.get(i).setOnCheckedChangeListener(checkListener);
        }

        // Works like the shared listener, but checking also shows the extra-symptom area, and
        // unchecking hides it and discards every row, every entry and the model's extra-symptom
        // text.
        mSymptomCb10.setOnCheckedChangeListener((buttonView,isChecked)  -> {
                if(isChecked)
                {
                    if(mOutDiabetesFormInfo.getSymptoms()==null)
                    {
                        mOutDiabetesFormInfo.setSymptoms("");
                    }
                    if(!mOutDiabetesFormInfo.getSymptoms().contains(buttonView.getTag().toString()))
                    {
                        mOutDiabetesFormInfo.setSymptoms(mOutDiabetesFormInfo.getSymptoms()+buttonView.getTag().toString()+",");
                    }
                    mSymptomCb1.setChecked(false);
                    mSymptomAddBtnRl.setVisibility(View.VISIBLE);
                }
                else
                {
                    if (mOutDiabetesFormInfo.getSymptoms().contains(buttonView.getTag().toString())){
                        mOutDiabetesFormInfo.setSymptoms(mOutDiabetesFormInfo.getSymptoms().replace(buttonView.getTag().toString()+",", ""));
                    }
                    mSymptomAddBtnRl.setVisibility(View.GONE);
                    mSymptomAddLiView.removeAllViews();
                    mOtherSymptoms.clear();
                    mOutDiabetesFormInfo.setOtherSymptoms("");
                }

        });
    }

    /**
     * Checked tags are joined by commas with no trailing comma, in box order rather than click
     * order; for example, boxes tagged x and y give "x,y". Extra names are joined the same way,
     * blanks included, and set only when entries exist. Always returns true, so this section never
     * blocks saving.
     */
    @Override
    public boolean saveData(Object obj)
    {
        if(obj instanceof InDiabetesFormInfo)
        {
            InDiabetesFormInfo inDiabetesFormInfo = (InDiabetesFormInfo)obj;
            StringBuilder sb=new StringBuilder();
            for (CheckBox checkBox:checkBoxViews){
                if(checkBox.isChecked()){
                    if(TextUtils.isEmpty(sb)){
                        sb.append(checkBox.getTag());
                    }else {
                        sb.append(",");
                        sb.append(checkBox.getTag());
                    }
                }
            }
            inDiabetesFormInfo.setSymptoms(sb.toString());
            if(mOtherSymptoms.size()>0)
            {
                StringBuilder otherSymptoms=new StringBuilder();
                for(SymptomInfo symptomInfo : mOtherSymptoms)
                {
                    if(TextUtils.isEmpty(otherSymptoms))
                    {
                        otherSymptoms.append(symptomInfo.name);
                    }
                    else
                    {
                        otherSymptoms.append(",").append(symptomInfo.name);
                    }
                }
                inDiabetesFormInfo.setOtherSymptoms(otherSymptoms.toString());
            }
        }
        return true;
    }

    @Override
    public Object getContent()
    {
        // With no entries, the model's previous extra-symptom value is left as it was.
        if(mOtherSymptoms.size()>0)
        {
            StringBuilder otherSymptoms=new StringBuilder();
            for(SymptomInfo symptomInfo : mOtherSymptoms)
            {
                if(TextUtils.isEmpty(otherSymptoms))
                {
                    otherSymptoms.append(symptomInfo.name);
                }
                else
                {
                    otherSymptoms.append(",").append(symptomInfo.name);
                }
            }
            mOutDiabetesFormInfo.setOtherSymptoms(otherSymptoms.toString());
        }
        return mOutDiabetesFormInfo;
    }
    
    /**
     * When the widgets exist, the value is rebuilt from the entries and blank names are skipped;
     * otherwise the model's own value is kept. An empty result is stored as null.
     */
    public OutDiabetesFormInfo getDiabetesFormInfo()
    {
        String otherSymptoms="";
        if(mSymptomCb1!=null)
        {
            if(mOtherSymptoms.size()>0)
            {
                StringBuilder builder=new StringBuilder();

                for(SymptomInfo symptomInfo : mOtherSymptoms)
                {
                    if(!TextUtils.isEmpty(symptomInfo.name))
                    {
                        if(TextUtils.isEmpty(builder))
                        {
                            builder.append(symptomInfo.name);
                        }
                        else
                        {
                            builder.append(",").append(symptomInfo.name);
                        }
                    }
                }
                otherSymptoms=builder.toString();
            }
            
        }
        else
        {
            otherSymptoms=mOutDiabetesFormInfo.getOtherSymptoms();
        }
        mOutDiabetesFormInfo.setOtherSymptoms(TextUtils.isEmpty(otherSymptoms) ? null : otherSymptoms);
        return mOutDiabetesFormInfo;
    }

    /**
     * Pairs a row id with its current text so entries can be found and replaced by id after other
     * rows are removed.
     */
    private class SymptomInfo
    {
        public int index;
        public String name;

        private SymptomInfo(int index,String name)
        {
            this.index=index;
            this.name=name;
        }
    }
}
