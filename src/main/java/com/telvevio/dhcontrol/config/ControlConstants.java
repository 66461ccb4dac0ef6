/*
 * Holds shared string constants: "week", "month" and "question_01".
 */
package com.telvevio.dhcontrol.config;

public class ControlConstants {

    public static final String TT_WEEK = "week";
    public static final String TT_MONTH = "month";

    public static final String QUESTION_01 = "question_01";
}
