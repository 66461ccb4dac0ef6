/*
 * Holds five Chinese label strings naming weight categories from too light through very fat,
 * shared as public constants.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.data;

/**
 * 检查结果对照表
 */
public class BmiAnalysisResult {
    public static final String TOO_LIGHT = "过轻";
    public static final String MEDIUM = "适中";
    public static final String OVER_WEIGHT = "过重";
    public static final String FAT = "肥胖";
    public static final String VERY_FAT = "非常肥胖";
}
