/*
 * Carries one questionnaire question with its option texts and option scores as raw strings, plus
 * the score the respondent picked as a number. Nothing here splits the option strings or checks
 * the chosen score against them; every field is stored and returned exactly as set.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * One question of the Chinese-medicine questionnaire. Options, their explanations and scores are
 * "|"-separated lists.
 */
public class OutChineseQuestion implements Serializable {

    /** 题目id */
    private String questionId;
    /** 题目内容 */
    private String questionContent;
    /** 题目说明 */
    private String questionExplain;
    /** 选项 */
    private String questionOption;
    /** 选项说明 */
    private String questionOptionExplain;
    /** 选项分值 */
    private String questionScore;
    /** 所选分值 */
    private Integer score;

    public OutChineseQuestion() {
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionExplain() {
        return questionExplain;
    }

    public void setQuestionExplain(String questionExplain) {
        this.questionExplain = questionExplain;
    }

    public String getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(String questionOption) {
        this.questionOption = questionOption;
    }

    public String getQuestionOptionExplain() {
        return questionOptionExplain;
    }

    public void setQuestionOptionExplain(String questionOptionExplain) {
        this.questionOptionExplain = questionOptionExplain;
    }

    /**
     * The option scores stay as one text value, so any arithmetic on them needs parsing first,
     * while the chosen score is already an Integer.
     */
    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    /**
     * Null until a choice is recorded, since the constructor sets nothing; unboxing it to int
     * before then throws NullPointerException.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
