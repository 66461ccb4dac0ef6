/*
 * Shows one page of three questionnaire questions, where page index no picks entries no*3 to
 * no*3+2 from the question list and the answer model, both inherited from
 * ChineseMedicineBaseFragment. Only one question view is expanded at a time. Answering one records
 * its score and question id and moves to the next unanswered slot. Once all three slots are
 * answered, isAllCheck either reports the page through the callback or, on page 10, reveals the
 * submit button. Submit checks the first two answers, completes the follow time, and sends the
 * whole answer model through FollowProxy. The checked flags and thisCurr are the state the
 * listeners share.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutBloodPressureReport;
import com.telvevio.dhcontrol.model.OutChineseQuestion;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoChineseMedicineRadioButtonView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChineseMedicineQuestionFragment extends ChineseMedicineBaseFragment {

    final Dog dog = Dog.getDog("doctorapp", ChineseMedicineQuestionFragment.class);

    @BindView(R.id.one_rb)
    ColumnInfoChineseMedicineRadioButtonView oneRb;
    @BindView(R.id.two_rb)
    ColumnInfoChineseMedicineRadioButtonView twoRb;
    @BindView(R.id.three_rb)
    ColumnInfoChineseMedicineRadioButtonView threeRb;
    @BindView(R.id.chinese_medicine_question_submit_btn_id)
    Button chineseMedicineQuestionSubmitBtnId;

    /**
     * Answered flags for the slots, where index 0, 1 and 2 map to oneRb, twoRb and threeRb; only
     * the check listeners change them, and only ever to true.
     */
    private boolean[] checked = new boolean[]{false,false,false};//记录选的选项
    /**
     * Slot that is expanded, 1 to 3. It is set to 0 when page 10 is reopened with all three scores
     * already stored.
     */
    private int thisCurr = 1;//记录当前问题

    /**
     * The report goes under key "data" and the page index under key "no".
     */
    static ChineseMedicineQuestionFragment newInstance(OutBloodPressureReport report, int no){
        ChineseMedicineQuestionFragment fragment = new ChineseMedicineQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", report);
        args.putInt("no", no);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chinese_medicine_question, container, false);
        // Fills the four bound fields through the generated binding; onResumeView and the
        // listeners need them non-null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onResumeView() {
        // Fills texts and listeners first, then checks completion, then resets the view to slot
        // one expanded.
        initViewByData(callback);

        //判断是否全部作答
        isAllCheck(no, callback);

        //初始化显示
        thisCurr = 1;
        oneRb.setShow(true);
        twoRb.setShow(false);
        threeRb.setShow(false);

        //判断是否是第一次进来，给已选择的填写
        if(inChineseMedicineInfo.getChineseQuestions().get(no*3).getScore() != null){
            oneRb.setRightSelect(inChineseMedicineInfo.getChineseQuestions().get(no*3).getScore());
        }

        if(inChineseMedicineInfo.getChineseQuestions().get(no*3+1).getScore() != null){
            twoRb.setRightSelect(inChineseMedicineInfo.getChineseQuestions().get(no*3+1).getScore());
        }

        if(inChineseMedicineInfo.getChineseQuestions().get(no*3+2).getScore() != null){
            threeRb.setRightSelect(inChineseMedicineInfo.getChineseQuestions().get(no*3+2).getScore());
        }

        // When all three scores of page 10 exist, thisCurr becomes 0, so the next click on any
        // slot passes its guard and expands that slot.
        if(no == 10){
            if(inChineseMedicineInfo.getChineseQuestions().get(no*3).getScore() != null
                    && inChineseMedicineInfo.getChineseQuestions().get(no*3+1).getScore() != null
                    && inChineseMedicineInfo.getChineseQuestions().get(no*3+2).getScore() != null){
                thisCurr = 0;
            }
        }
    }

    private void initViewByData(onAdapterChangeCallback callback){
        if(outChineseQList != null && outChineseQList.size() > 0){
            initQuestions(no, outChineseQList);
        }

        initListener(this.callback);
    }

    /**
     * Keeps the last two characters of an id longer than two, so "Q105" gives "05". Shorter, empty
     * or null ids are returned unchanged.
     */
    private String getTitleNo(OutChineseQuestion outChineseQuestion){
        String questionNo = outChineseQuestion.getQuestionId();
        if(!TextUtils.isEmpty(outChineseQuestion.getQuestionId()) && outChineseQuestion.getQuestionId().length() > 2){
            questionNo = outChineseQuestion.getQuestionId().substring(outChineseQuestion.getQuestionId().length() - 2, outChineseQuestion.getQuestionId().length());
        }
        return questionNo;
    }

    /**
     * Builds exactly five labels by index, appending the matching explanation in brackets. For
     * example, options "A|B" with explanations "x|y" give "A(x)", "B(y)", "", "", "". Extra
     * entries past five are ignored. A string is split on the escaped pipe only when
     * StaticMethod.checkBoxStatus accepts it, after CRLF pairs are removed.
     */
    private String[] getOptions(OutChineseQuestion outChineseQuestion){
        String[] options = new String[]{"", "", "", "", ""};
        String[] right = new String[0];
        String[] explain = new String[0];
        if(StaticMethod.checkBoxStatus(outChineseQuestion.getQuestionOption(), "|")){
            right = outChineseQuestion.getQuestionOption().replace("\r\n", "").split("\\|");
        }
        if(StaticMethod.checkBoxStatus(outChineseQuestion.getQuestionOptionExplain(), "|")){
            explain = outChineseQuestion.getQuestionOptionExplain().replace("\r\n", "").split("\\|");
        }
        for(int i = 0; i < options.length; i++){
            if(i < right.length){
                options[i] = "" + right[i];
            }
            if(i < explain.length){
                options[i] = options[i] + "(" + explain[i] + ")";
            }
        }
        return options;
    }

    /**
     * Pads to five score strings with "0" defaults, so "1|2|3" gives "1", "2", "3", "0", "0".
     */
    private String[] getScores(OutChineseQuestion outChineseQuestion){
        String[] scores = new String[]{"0", "0", "0", "0", "0"};
        String[] score = new String[0];
        if(StaticMethod.checkBoxStatus(outChineseQuestion.getQuestionScore(), "|")){
            score = outChineseQuestion.getQuestionScore().replace("\r\n", "").split("\\|");
        }
        for(int i = 0; i < scores.length; i++){
            if(i < score.length){
                scores[i] = "" + score[i];
            }
        }
        return scores;
    }

    /**
     * Each slot is filled only when the list is long enough. With 31 questions on page 10, only
     * index 30 is filled, and the second and third slots are left as they were.
     */
    private void initQuestions(int curPage, List<OutChineseQuestion> outChineseQList){
        //第一题
        if(outChineseQList.size() > curPage*3) {
            OutChineseQuestion outChineseQuestion = outChineseQList.get(curPage * 3);
            // The view tag carries the question id. The check listener copies it back into the
            // answer model.
            oneRb.setTag(outChineseQuestion.getQuestionId());
            oneRb.setTitleNoString(getTitleNo(outChineseQuestion));
            oneRb.setTitleContentString(outChineseQuestion.getQuestionContent().replace("\r\n", ""));
            oneRb.setTitleHintString(StaticMethod.nullToSpace(outChineseQuestion.getQuestionExplain()).replace("\r\n", ""));
            String[] options = getOptions(outChineseQuestion);
            oneRb.setTitleCb1String(options[0]);
            oneRb.setTitleCb2String(options[1]);
            oneRb.setTitleCb3String(options[2]);
            oneRb.setTitleCb4String(options[3]);
            oneRb.setTitleCb5String(options[4]);
            String[] scores = getScores(outChineseQuestion);
            // The option tags hold the score strings. The check listeners store getTitleCbTag of
            // the chosen position as that question's score.
            oneRb.setTitleCb1Tag(scores[0]);
            oneRb.setTitleCb2Tag(scores[1]);
            oneRb.setTitleCb3Tag(scores[2]);
            oneRb.setTitleCb4Tag(scores[3]);
            oneRb.setTitleCb5Tag(scores[4]);
        }

        //第二题
        if(outChineseQList.size() > curPage*3+1) {
            OutChineseQuestion outChineseQuestion = outChineseQList.get(curPage * 3 + 1);
            twoRb.setTag(outChineseQuestion.getQuestionId());
            twoRb.setTitleNoString(getTitleNo(outChineseQuestion));
            twoRb.setTitleContentString(outChineseQuestion.getQuestionContent().replace("\r\n", ""));
            twoRb.setTitleHintString(StaticMethod.nullToSpace(outChineseQuestion.getQuestionExplain()).replace("\r\n", ""));
            String[] options = getOptions(outChineseQuestion);
            twoRb.setTitleCb1String(options[0]);
            twoRb.setTitleCb2String(options[1]);
            twoRb.setTitleCb3String(options[2]);
            twoRb.setTitleCb4String(options[3]);
            twoRb.setTitleCb5String(options[4]);
            String[] scores = getScores(outChineseQuestion);
            twoRb.setTitleCb1Tag(scores[0]);
            twoRb.setTitleCb2Tag(scores[1]);
            twoRb.setTitleCb3Tag(scores[2]);
            twoRb.setTitleCb4Tag(scores[3]);
            twoRb.setTitleCb5Tag(scores[4]);
        }

        //第三题
        if(outChineseQList.size() > curPage*3+2) {
            OutChineseQuestion outChineseQuestion = outChineseQList.get(curPage * 3 + 2);
            threeRb.setTag(outChineseQuestion.getQuestionId());
            threeRb.setTitleNoString(getTitleNo(outChineseQuestion));
            threeRb.setTitleContentString(outChineseQuestion.getQuestionContent().replace("\r\n", ""));
            threeRb.setTitleHintString(StaticMethod.nullToSpace(outChineseQuestion.getQuestionExplain()).replace("\r\n", ""));
            String[] options = getOptions(outChineseQuestion);
            threeRb.setTitleCb1String(options[0]);
            threeRb.setTitleCb2String(options[1]);
            threeRb.setTitleCb3String(options[2]);
            threeRb.setTitleCb4String(options[3]);
            threeRb.setTitleCb5String(options[4]);
            String[] scores = getScores(outChineseQuestion);
            threeRb.setTitleCb1Tag(scores[0]);
            threeRb.setTitleCb2Tag(scores[1]);
            threeRb.setTitleCb3Tag(scores[2]);
            threeRb.setTitleCb4Tag(scores[3]);
            threeRb.setTitleCb5Tag(scores[4]);
        }
    }

    private void initListener(onAdapterChangeCallback callback){

        chineseMedicineQuestionSubmitBtnId.setOnClickListener(view -> {
            // Uses indices 0 and 1 of the whole list, not of this page. Submission is blocked when
            // both scores are 1 or 2, or both are 4 or 5, and each case has its own message.
            if((inChineseMedicineInfo.getChineseQuestions().get(0).getScore() == 1 || inChineseMedicineInfo.getChineseQuestions().get(0).getScore() == 2)
                    && (inChineseMedicineInfo.getChineseQuestions().get(1).getScore() == 1 || inChineseMedicineInfo.getChineseQuestions().get(1).getScore() == 2)){
                ToastUtil.showShortToast(getContext(), R.string.follow_table_chinese_medicine_err1);
            }else if((inChineseMedicineInfo.getChineseQuestions().get(0).getScore() == 4 || inChineseMedicineInfo.getChineseQuestions().get(0).getScore() == 5)
                    && (inChineseMedicineInfo.getChineseQuestions().get(1).getScore() == 4 || inChineseMedicineInfo.getChineseQuestions().get(1).getScore() == 5)){
                ToastUtil.showShortToast(getContext(), R.string.follow_table_chinese_medicine_err2);
            }else {
                // A follow time of at most ten characters gets " HH:mm:ss" of the current time
                // appended. A ten-character value becomes nineteen, so a later submit does not
                // append again.
                if(inChineseMedicineInfo.getFollowTime().length() <= 10){
                    SimpleDateFormat dateformat = new SimpleDateFormat(" HH:mm:ss");
                    String time = dateformat.format(new Date());
                    inChineseMedicineInfo.setFollowTime(inChineseMedicineInfo.getFollowTime() + time);
                }

                // Blocks repeat taps while the request runs. It is re-enabled only in onFail, so
                // after success it stays disabled.
                chineseMedicineQuestionSubmitBtnId.setEnabled(false);

                FollowProxy proxy = FollowProxy.getInstance(getContext());
                dog.i("onResultBooleanSuccess:inChineseMedicineInfo=" + inChineseMedicineInfo);
                proxy.addChineseMedicineFormInfo(inChineseMedicineInfo, new CSCallback.ResultStringCallback() {
                            @Override
                            public void onResultStringSuccess(@NonNull String result) {
                                dog.i("onResultBooleanSuccess"+result);

                                // Reports this page, the server result and the "callBackWaySubmit"
                                // marker to the callback.
                                if (callback != null) callback.onItt01Success(no, result, "callBackWaySubmit");
                            }

                            @Override
                            public void onFail(int errorCode, String describe, String... serverCode) {
                                dog.i("onResultBooleanFail:" +
                                        "errorCode=" + errorCode
                                        + ",describe=" + describe
                                        + ",serverCode=" + serverCode);
                                // The server's own description is shown only for this specific
                                // server code; any other failure shows the generic message.
                                if(serverCode != null && serverCode.length > 0 && "400901".equals(serverCode[0])){
                                    ToastUtil.showShortToast(getContext(), describe);
                                }else {
                                    ToastUtil.showShortToast(getContext(), R.string.follow_table_chinese_medicine_err);
                                }
                                chineseMedicineQuestionSubmitBtnId.setEnabled(true);
                            }
                        });
            }

        });

        // A tap on a slot expands it and collapses the other two. The guard skips the work when
        // that slot is already current.
        oneRb.addClickedChangeListener(view -> {
            if(thisCurr != 1){
                thisCurr = 1;
                oneRb.setShow(true);
                twoRb.setShow(false);
                threeRb.setShow(false);
            }
        });
        twoRb.addClickedChangeListener(view -> {
            if(thisCurr != 2){
                thisCurr = 2;
                oneRb.setShow(false);
                twoRb.setShow(true);
                threeRb.setShow(false);
            }
        });
        threeRb.addClickedChangeListener(view -> {
            if(thisCurr != 3){
                thisCurr = 3;
                oneRb.setShow(false);
                twoRb.setShow(false);
                threeRb.setShow(true);
            }
        });

        // Marks slot one answered. If the other two are answered, completion is checked; otherwise
        // slot one collapses and slot two, or else slot three, opens. The score and id are written
        // after this step.
        oneRb.addCheckedChangeListener((checkedView, checkedViewPosition) -> {
            checked[0] = true;
            //将数据添加进formInfo
            if(checked[1] && checked[2]){
                isAllCheck(no, callback);
            }else {//跳转下一题
                oneRb.setShow(false);
                if(!checked[1]){
                    twoRb.setShow(true);
                    thisCurr = 2;
                }else if(!checked[2]){
                    threeRb.setShow(true);
                    thisCurr = 3;
                }
            }
            inChineseMedicineInfo.getChineseQuestions().get(no*3).setScore(oneRb.getTitleCbTag(checkedViewPosition));
            inChineseMedicineInfo.getChineseQuestions().get(no*3).setQuestionId(oneRb.getTag().toString());
        });

        // Same as the slot-one listener, but it falls back to slot one first, then slot three.
        twoRb.addCheckedChangeListener((checkedView, checkedViewPosition) -> {
            checked[1] = true;
            //将数据添加进formInfo
            if(checked[0] && checked[2]){
                isAllCheck(no, callback);
            }else {//跳转下一题
                twoRb.setShow(false);
                if(!checked[0]){
                    oneRb.setShow(true);
                    thisCurr = 1;
                }else if(!checked[2]){
                    threeRb.setShow(true);
                    thisCurr = 3;
                }
            }
            inChineseMedicineInfo.getChineseQuestions().get(no*3+1).setScore(twoRb.getTitleCbTag(checkedViewPosition));
            inChineseMedicineInfo.getChineseQuestions().get(no*3+1).setQuestionId(twoRb.getTag().toString());
        });

        // Same pattern for slot three, falling back to slot one, then slot two.
        threeRb.addCheckedChangeListener((checkedView, checkedViewPosition) -> {
            checked[2] = true;
            //将数据添加进formInfo
            if(checked[0] && checked[1]){
                isAllCheck(no, callback);
            }else {//跳转下一题
                threeRb.setShow(false);
                if(!checked[0]){
                    oneRb.setShow(true);
                    thisCurr = 1;
                }else if(!checked[1]){
                    twoRb.setShow(true);
                    thisCurr = 2;
                }
            }
            inChineseMedicineInfo.getChineseQuestions().get(no*3+2).setScore(threeRb.getTitleCbTag(checkedViewPosition));
            inChineseMedicineInfo.getChineseQuestions().get(no*3+2).setQuestionId(threeRb.getTag().toString());
        });
    }

    /**
     * Acts only when all three flags are set. Page 10 hides every slot and shows the submit
     * button. Any other page reports "callBackWayAllCheck" with the page index, and a null
     * callback is skipped.
     */
    private void isAllCheck(int curPage, onAdapterChangeCallback callback){
        if(checked[0] && checked[1] && checked[2]){
            if(curPage == 10){
                oneRb.setShow(false);
                twoRb.setShow(false);
                threeRb.setShow(false);
                chineseMedicineQuestionSubmitBtnId.setVisibility(View.VISIBLE);
            }else if (callback != null) {
                callback.onItt01Success(curPage , "", "callBackWayAllCheck");
            }
        }
    }

}
