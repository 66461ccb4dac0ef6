package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * One answer of the Chinese-medicine constitution questionnaire; also the query for the question
 * list.
 */
public class InChineseQuestion implements Serializable {

    /** 题目id */
    private String questionId;
    /** 中医体质编号 */
    private String questionType;
    /** 所选分值 */
    private Integer score;

    public InChineseQuestion() {
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
