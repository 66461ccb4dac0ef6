/*
 * Edits five living-environment fields of a record form, each stored as a code made of a prefix,
 * "_0" and a 1-based choice number. setupView loads the five option lists from string arrays and
 * finds the five row views. setContent maps stored codes back to option labels, and tapping a row
 * opens a popup list whose choice updates both the row text and the model code. saveData copies
 * the five codes into the outgoing record without validation. setupView must run before
 * initListener, and before setContent if labels are to be shown.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskBaseLeftTextView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnvironmentView extends BaseAdapterView implements View.OnClickListener {
    private Dog dog = Dog.getDog("doctorapp", EnvironmentView.class);

    private OutArchivesInfo outArchivesInfo;
    /**
     * Edited in place by the popup callbacks and returned by getContent; starts as the environment
     * part of a fresh record.
     */
    private OutArchivesInfo.OutLivingEnvironment mLivingEnvironment;
    private ColumnInfoTaskBaseLeftTextView mEnvironmentKitchenExhaustRbView;
    private ColumnInfoTaskBaseLeftTextView mEnvironmentKitchenFuelRbView;
    private ColumnInfoTaskBaseLeftTextView mEnvironmentDrinkingWaterRbView;
    private ColumnInfoTaskBaseLeftTextView mEnvironmentToiletRbView;
    private ColumnInfoTaskBaseLeftTextView mEnvironmentLivestockBarRbView;
    /**
     * Option labels for the five rows, in the same order as the choice numbers in the codes; null
     * until setupView runs.
     */
    private List<String> keListTerms;
    private List<String> kfListTerms;
    private List<String> dwListTerms;
    private List<String> toiletListTerms;
    private List<String> lbListTerms;

    public EnvironmentView(Context context) {
        super(context);
        outArchivesInfo = new OutArchivesInfo();
        mLivingEnvironment = outArchivesInfo.getLivingEnvironment();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.task_record_new_environment, null);
    }

    @Override
    public void setContent(Object o) {
        if (o instanceof OutArchivesInfo.OutLivingEnvironment) {
            mLivingEnvironment = (OutArchivesInfo.OutLivingEnvironment) o;
        }
        if (o instanceof OutArchivesInfo) {
            mLivingEnvironment = ((OutArchivesInfo) o).getLivingEnvironment();
        }
        // An object of another type leaves the current model in place and just redisplays it.
        setViewInfo(mLivingEnvironment);
    }


    private void setViewInfo(OutArchivesInfo.OutLivingEnvironment mLivingEnvironment) {
        // Only this one view is checked, standing in for all five rows and the lists, which
        // setupView assigns together.
        if (mEnvironmentKitchenExhaustRbView != null) {
            // The label index is the code's last character read as a number, minus one: "ke_03"
            // ends in "3", so keListTerms.get(2) is shown. A row whose code does not match its
            // prefix keeps its current text.
            if (StaticMethod.checkBoxStatus(mLivingEnvironment.getKitchenExhaust(), "ke")) {
                mEnvironmentKitchenExhaustRbView.setRightName(keListTerms.get(Integer.parseInt(mLivingEnvironment.getKitchenExhaust()
                        .substring(mLivingEnvironment.getKitchenExhaust().length() - 1, mLivingEnvironment.getKitchenExhaust().length())) - 1));
            }
            if (StaticMethod.checkBoxStatus(mLivingEnvironment.getKitchenFuel(), "kf")) {
                mEnvironmentKitchenFuelRbView.setRightName(kfListTerms.get(Integer.parseInt(mLivingEnvironment.getKitchenFuel()
                        .substring(mLivingEnvironment.getKitchenFuel().length() - 1, mLivingEnvironment.getKitchenFuel().length())) - 1));
            }
            if (StaticMethod.checkBoxStatus(mLivingEnvironment.getDrinkingWater(), "dw")) {
                mEnvironmentDrinkingWaterRbView.setRightName(dwListTerms.get(Integer.parseInt(mLivingEnvironment.getDrinkingWater()
                        .substring(mLivingEnvironment.getDrinkingWater().length() - 1, mLivingEnvironment.getDrinkingWater().length())) - 1));
            }
            if (StaticMethod.checkBoxStatus(mLivingEnvironment.getToilet(), "toilet")) {
                mEnvironmentToiletRbView.setRightName(toiletListTerms.get(Integer.parseInt(mLivingEnvironment.getToilet()
                        .substring(mLivingEnvironment.getToilet().length() - 1, mLivingEnvironment.getToilet().length())) - 1));
            }
            if (StaticMethod.checkBoxStatus(mLivingEnvironment.getLivestockBar(), "lb")) {
                mEnvironmentLivestockBarRbView.setRightName(lbListTerms.get(Integer.parseInt(mLivingEnvironment.getLivestockBar()
                        .substring(mLivingEnvironment.getLivestockBar().length() - 1, mLivingEnvironment.getLivestockBar().length())) - 1));
            }
        }

    }

    @Override
    public void setupView(View v) {
        // Copies of the resource arrays; their order fixes which choice number each label stands
        // for.
        keListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.ke_array)));
        kfListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.kf_array)));
        dwListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.dw_array)));
        toiletListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.toilet_array)));
        lbListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.lb_array)));
        mEnvironmentKitchenExhaustRbView = (ColumnInfoTaskBaseLeftTextView) v.findViewById(R.id.task_recode_new_environment_trb_id1);
        mEnvironmentKitchenFuelRbView = (ColumnInfoTaskBaseLeftTextView) v.findViewById(R.id.task_recode_new_environment_trb_id2);
        mEnvironmentDrinkingWaterRbView = (ColumnInfoTaskBaseLeftTextView) v.findViewById(R.id.task_recode_new_environment_trb_id3);
        mEnvironmentToiletRbView = (ColumnInfoTaskBaseLeftTextView) v.findViewById(R.id.task_recode_new_environment_trb_id4);
        mEnvironmentLivestockBarRbView = (ColumnInfoTaskBaseLeftTextView) v.findViewById(R.id.task_recode_new_environment_trb_id5);

    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        mEnvironmentKitchenExhaustRbView.setOnClickListener(this);
        mEnvironmentKitchenFuelRbView.setOnClickListener(this);
        mEnvironmentDrinkingWaterRbView.setOnClickListener(this);
        mEnvironmentToiletRbView.setOnClickListener(this);
        // All five rows share this class's onClick, which tells them apart by view id.
        mEnvironmentLivestockBarRbView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Returns without doing anything when enableClick reports false.
        if (!StaticMethod.enableClick())
            return;
        int id = view.getId();
        // hideSoft is called for every tapped row before any popup opens.
        StaticMethod.hideSoft(mContext, view);
        switch (id) {
            case R.id.task_recode_new_environment_trb_id1: {
                // A missing or empty list opens no popup.
                if (keListTerms == null || keListTerms.size() <= 0) {
                    break;
                }
                PopUpSelectView mPopUpSelectView = new PopUpSelectView(mContext, keListTerms, (position, lastPosition) -> {
                    mEnvironmentKitchenExhaustRbView.setRightName(keListTerms.get(position));
                    // Writes the 1-based choice after a "_0" pad: position 0 gives "ke_01" and
                    // position 2 gives "ke_03", which setViewInfo reads back from the last
                    // character.
                    mLivingEnvironment.setKitchenExhaust("ke_0" + (position + 1));
                }, mEnvironmentKitchenExhaustRbView.getId());
                // The popup is anchored to the tapped row and shown at the bottom, centred
                // horizontally.
                mPopUpSelectView.showAtLocation(mEnvironmentKitchenExhaustRbView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
            // Same flow as the first row, using kfListTerms and the "kf" prefix; the rows below
            // follow it with "dw", "toilet" and "lb".
            case R.id.task_recode_new_environment_trb_id2: {
                if (kfListTerms == null || kfListTerms.size() <= 0) {
                    break;
                }
                PopUpSelectView mPopUpSelectView = new PopUpSelectView(mContext, kfListTerms, (position, lastPosition) -> {
                    mEnvironmentKitchenFuelRbView.setRightName(kfListTerms.get(position));
                    mLivingEnvironment.setKitchenFuel("kf_0" + (position + 1));
                }, mEnvironmentKitchenFuelRbView.getId());
                mPopUpSelectView.showAtLocation(mEnvironmentKitchenFuelRbView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
            case R.id.task_recode_new_environment_trb_id3: {
                if (dwListTerms == null || dwListTerms.size() <= 0) {
                    break;
                }
                PopUpSelectView mPopUpSelectView = new PopUpSelectView(mContext, dwListTerms, (position, lastPosition) -> {
                    mEnvironmentDrinkingWaterRbView.setRightName(dwListTerms.get(position));
                    mLivingEnvironment.setDrinkingWater("dw_0" + (position + 1));
                }, mEnvironmentDrinkingWaterRbView.getId());
                mPopUpSelectView.showAtLocation(mEnvironmentDrinkingWaterRbView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
            case R.id.task_recode_new_environment_trb_id4: {
                if (toiletListTerms == null || toiletListTerms.size() <= 0) {
                    break;
                }
                PopUpSelectView mPopUpSelectView = new PopUpSelectView(mContext, toiletListTerms, (position, lastPosition) -> {
                    mEnvironmentToiletRbView.setRightName(toiletListTerms.get(position));
                    mLivingEnvironment.setToilet("toilet_0" + (position + 1));
                }, mEnvironmentToiletRbView.getId());
                mPopUpSelectView.showAtLocation(mEnvironmentToiletRbView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
            case R.id.task_recode_new_environment_trb_id5: {
                if (lbListTerms == null || lbListTerms.size() <= 0) {
                    break;
                }
                PopUpSelectView mPopUpSelectView = new PopUpSelectView(mContext, lbListTerms, (position, lastPosition) -> {
                    mEnvironmentLivestockBarRbView.setRightName(lbListTerms.get(position));
                    mLivingEnvironment.setLivestockBar("lb_0" + (position + 1));
                }, mEnvironmentLivestockBarRbView.getId());
                mPopUpSelectView.showAtLocation(mEnvironmentLivestockBarRbView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public Object getContent() {
        return mLivingEnvironment;
    }

    @Override
    public boolean saveData(Object o) {
        // Only an InArchivesInfo is filled in; any other argument is ignored.
        if (o instanceof InArchivesInfo) {
            InArchivesInfo inArchivesInfo = (InArchivesInfo) o;
            InArchivesInfo.InLivingEnvironment livingEnvironment = inArchivesInfo.getLivingEnvironment();
            // Codes are copied as they are, nulls included, with no check that a choice was made,
            // so this method always returns true.
            livingEnvironment.setKitchenExhaust(mLivingEnvironment.getKitchenExhaust());
            livingEnvironment.setKitchenFuel(mLivingEnvironment.getKitchenFuel());
            livingEnvironment.setDrinkingWater(mLivingEnvironment.getDrinkingWater());
            livingEnvironment.setToilet(mLivingEnvironment.getToilet());
            livingEnvironment.setLivestockBar(mLivingEnvironment.getLivestockBar());
            // Puts the filled environment part back on the record.
            inArchivesInfo.setLivingEnvironment(livingEnvironment);
        }
        return true;
    }

}
