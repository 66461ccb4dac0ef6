/*
 * Lists answered questionnaire items, one row each, showing the question number, text, an optional
 * hint and the chosen option. Rows come from mViewInfos, which starts empty and is filled by
 * refreshData. The list given to the constructor is read in parallel by position and supplies only
 * each row's score. getView reuses row views through ViewHolder. ViewHolder.setContent maps that
 * score back to option text by matching it against the question's pipe-separated score list.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutChineseQuestion;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示中医体质辨识诊断答案分类标签
 */
public class ChineseMedicineResultQuestionsAdapter extends BaseAdapter {

    /**
     * Read only by position in getView. Its entry at each position provides the score whose option
     * is shown, so it must line up with mViewInfos.
     */
    private List<OutChineseQuestion> mQuestions; // 问题列表

    private LayoutInflater inflater;
    /**
     * adapter需要显示数据
     **/
    private ArrayList<OutChineseQuestion> mViewInfos = new ArrayList<OutChineseQuestion>();

    private Context context;

    public ChineseMedicineResultQuestionsAdapter(Context context, List<OutChineseQuestion> questions) {
        this.context = context;
        this.mQuestions = questions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutChineseQuestion getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        //保证了item中的控件仅在第一次加载时，为他们查找一次，从而提高了绘制速度
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chinese_medicine_questions_item, null);
            holder = new ViewHolder();

            holder.noTv = (TextView) convertView.findViewById(R.id.chinese_medicine_title_no_txt);//问题题号
            holder.contentTv = (TextView) convertView.findViewById(R.id.chinese_medicine_title_content_txt);//问题内容
            holder.hintTv = (TextView) convertView.findViewById(R.id.chinese_medicine_title_hint_txt);//问题提示
            holder.cbTv = (TextView) convertView.findViewById(R.id.chinese_medicine_title_cb_txt);//问题答案

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows past the end of either list are returned without binding, so a recycled view is
        // cleared first.
        holder.noTv.setText("");
        holder.contentTv.setText("");
        holder.hintTv.setVisibility(View.GONE);
        holder.cbTv.setText("");
        // A row is bound only when both lists reach this position. getCount follows mViewInfos
        // alone, so rows beyond the end of the constructor list stay blank.
        if (position < mViewInfos.size() && position < mQuestions.size()) {

            OutChineseQuestion infos = mViewInfos.get(position);
            OutChineseQuestion questiones = mQuestions.get(position);

            if (infos != null) {

                // The mViewInfos entry supplies the number, text, hint and option lists, while the
                // constructor list's entry at the same position supplies only the score.
                holder.setContent(infos, questiones, context);
            }

        }

        return convertView;
    }

    static class ViewHolder {
        TextView noTv;
        TextView contentTv;
        TextView hintTv;
        TextView cbTv;

        /**
         * 为view设置内容
         */
        public void setContent(OutChineseQuestion questions, OutChineseQuestion answer, Context context) {

            noTv.setText(getTitleNo(questions));
            contentTv.setText(questions.getQuestionContent().replace("\r\n", ""));

            // The hint is shown only when the explanation is non-empty after
            // StaticMethod.nullToSpace and removal of "\r\n". Otherwise it is hidden, so a
            // recycled row does not keep an earlier hint.
            if (!TextUtils.isEmpty(StaticMethod.nullToSpace(questions.getQuestionExplain()).replace("\r\n", ""))) {
                hintTv.setVisibility(View.VISIBLE);
                hintTv.setText(StaticMethod.nullToSpace(questions.getQuestionExplain()).replace("\r\n", ""));
            } else {
                hintTv.setVisibility(View.GONE);
            }
            // The score is turned into a string by concatenation so it can be compared with the
            // split score entries in getCb.
            cbTv.setText(getCb(questions, answer.getScore()+""));
        }

        /**
         * 设置题号
         * @return 题号
         */
        private String getTitleNo(OutChineseQuestion questions) {

            // Keeps only the last two characters of ids longer than two, so "Q0107" becomes "07".
            // Null, empty or shorter ids are returned unchanged.
            String no = questions.getQuestionId();

            if (!TextUtils.isEmpty(questions.getQuestionId())) {
                if (questions.getQuestionId().length() > 2) {
                    no = questions.getQuestionId().substring(questions.getQuestionId().length() - 2,
                            questions.getQuestionId().length());
                }
            }

            return no;
        }

        /**
         * 题目选项
         * @param questions  问题集合
         * @param score 分数
         * @return 问题选项
         */
        private String getCb(OutChineseQuestion questions, String score) {

            // Empty arrays are the defaults, so a field not accepted by
            // StaticMethod.checkBoxStatus yields no matches and getCb returns an empty string.
            String[] questionScore = {};
            String[] questionOption = {};
            String[] questionOptionExplain = {};

            if (StaticMethod.checkBoxStatus(questions.getQuestionScore(), "|")) {
                questionScore = questions.getQuestionScore().replace("\r\n", "").split("\\|");
            }
            if (StaticMethod.checkBoxStatus(questions.getQuestionOption(), "|")) {
                questionOption = questions.getQuestionOption().replace("\r\n", "").split("\\|");
            }
            if (StaticMethod.checkBoxStatus(questions.getQuestionOptionExplain(), "|")) {
                questionOptionExplain = questions.getQuestionOptionExplain().replace("\r\n", "").split("\\|");
            }
            // The three lists are matched by index: with scores "1|2|3", options "A|B|C" and
            // explanations "x|y|z", a score of "2" matches index 1 and returns "B(y)". If the
            // explanation list is too short, the option alone is returned. If the option list is
            // too short, the search goes on to later equal scores.
            for (int i = 0; i < questionScore.length; i++) {
                if (score.equals(questionScore[i])) {
                    if (i < questionOption.length && i < questionOptionExplain.length) {
                        return questionOption[i] + "(" + questionOptionExplain[i] + ")";
                    } else if (i < questionOption.length) {
                        return questionOption[i];
                    }
                }
            }
            return "";
        }
    }

    /**
     * 数据刷新
     */
    public void refreshData(List<OutChineseQuestion> list) {
        // Appends without clearing or notifying. To replace the rows, clearData must come first,
        // and notifyDataSetChanged is needed for the list to redraw.
        mViewInfos.addAll(list);
    }

    public void clearData() {
        mViewInfos.clear();
    }
}
