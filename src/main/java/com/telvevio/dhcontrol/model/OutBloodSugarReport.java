/*
 * Groups four blood-sugar sub-reports under one serializable object: a comprehensive summary of
 * four state values and four proportions, a trend of readings with maximum, minimum and average
 * values, per-period averages, and a nested list of day counts. The outer object creates one
 * instance of each sub-report when it is constructed. Because the sub-reports are non-static inner
 * classes, each one holds a hidden reference to the report that created it, and that reference is
 * serialized with it. Callers fill the sub-reports through setters or by adding to the lists they
 * return, and toString prints the whole tree through each sub-report's own toString.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 血糖报告
 */

public class OutBloodSugarReport implements Serializable {
    /**
     * Each sub-report is created here, so the getters return a ready object on a new report and
     * return null only after a setter has been given null.
     */
    private OutComprehensiveReport comprehensiveReport = new OutComprehensiveReport();
    private OutTrendReport trendReport = new OutTrendReport();
    private OutPeriodTimeReport periodTimeReport = new OutPeriodTimeReport();
    private OutDistributionDayReport distributionDayReport = new OutDistributionDayReport();

    /**
     * Returns the held object itself, not a copy, so setting fields on the result changes this
     * report directly.
     */
    public OutComprehensiveReport getComprehensiveReport() {
        return comprehensiveReport;
    }

    /**
     * Because OutComprehensiveReport is an inner class, a replacement built outside this class
     * must be created as report.new OutComprehensiveReport(), and it may belong to a different
     * report than the one it is set on.
     */
    public void setComprehensiveReport(OutComprehensiveReport comprehensiveReport) {
        this.comprehensiveReport = comprehensiveReport;
    }

    public OutTrendReport getTrendReport() {
        return trendReport;
    }

    public void setTrendReport(OutTrendReport trendReport) {
        this.trendReport = trendReport;
    }

    public OutPeriodTimeReport getPeriodTimeReport() {
        return periodTimeReport;
    }

    public void setPeriodTimeReport(OutPeriodTimeReport periodTimeReport) {
        this.periodTimeReport = periodTimeReport;
    }

    public OutDistributionDayReport getDistributionDayReport() {
        return distributionDayReport;
    }

    public void setDistributionDayReport(OutDistributionDayReport distributionDayReport) {
        this.distributionDayReport = distributionDayReport;
    }

    @Override
    public String toString() {
        // Delegates to each sub-report's toString, so a fresh report prints every default, such as
        // state1=0 and gluMax=0.0, with the list fields shown as [].
        return "OutBloodSugarReport{" +
                "comprehensiveReport=" + comprehensiveReport +
                ", trendReport=" + trendReport +
                ", periodTimeReport=" + periodTimeReport +
                ", distributionDayReport=" + distributionDayReport +
                '}';
    }

    /**
     * 综合报告
     */
    public class OutComprehensiveReport implements Serializable {
        /**
         * The four state values start at 0, so a report with no readings still prints and
         * serializes zeros instead of nulls.
         */
        private Integer state1 = 0;
        private Integer state2 = 0;
        private Integer state3 = 0;
        private Integer state4 = 0;

        /**
         * These are Integers, so a proportion holds only whole numbers, and any fractional share
         * has to be rounded or truncated before it is set here.
         */
        private Integer proportion1 = 0;
        private Integer proportion2 = 0;
        private Integer proportion3 = 0;
        private Integer proportion4 = 0;

        /**
         * This is the only field here without a default, so it stays null until a text summary is
         * set.
         */
        private String reportStr;

        /**
         * state4 and proportion4 are declared first but behave exactly like the other three pairs;
         * only toString puts them in the order 1 to 4.
         */
        public Integer getState4() {
            return state4;
        }

        public void setState4(Integer state4) {
            this.state4 = state4;
        }

        public Integer getProportion4() {
            return proportion4;
        }

        public void setProportion4(Integer proportion4) {
            this.proportion4 = proportion4;
        }

        public Integer getState1() {
            return state1;
        }

        public void setState1(Integer state1) {
            this.state1 = state1;
        }

        public Integer getState2() {
            return state2;
        }

        public void setState2(Integer state2) {
            this.state2 = state2;
        }

        public Integer getState3() {
            return state3;
        }

        public void setState3(Integer state3) {
            this.state3 = state3;
        }

        public Integer getProportion1() {
            return proportion1;
        }

        public void setProportion1(Integer proportion1) {
            this.proportion1 = proportion1;
        }

        public Integer getProportion2() {
            return proportion2;
        }

        public void setProportion2(Integer proportion2) {
            this.proportion2 = proportion2;
        }

        public Integer getProportion3() {
            return proportion3;
        }

        public void setProportion3(Integer proportion3) {
            this.proportion3 = proportion3;
        }

        public String getReportStr() {
            return reportStr;
        }

        public void setReportStr(String reportStr) {
            this.reportStr = reportStr;
        }

        @Override
        public String toString() {
            return "OutComprehensiveReport{" +
                    "state1=" + state1 +
                    ", state2=" + state2 +
                    ", state3=" + state3 +
                    ", state4=" + state4 +
                    ", proportion1=" + proportion1 +
                    ", proportion2=" + proportion2 +
                    ", proportion3=" + proportion3 +
                    ", proportion4=" + proportion4 +
                    ", reportStr='" + reportStr + '\'' +
                    '}';
        }
    }

    /**
     * 趋势报告
     */
    public class OutTrendReport implements Serializable {
        /**
         * Two separate lists with no code linking them; nothing here keeps gluList and timeList
         * the same length or in the same order.
         */
        private List<Double> gluList = new ArrayList<>();
        private List<String> timeList = new ArrayList<>();

        /**
         * Each Double is declared with an initial 0.0, so with no data the maximum, minimum and
         * average all read 0.0 rather than null.
         */
        private Double gluMax = 0.0, gluMaxBefore = 0.0, gluMaxAfter = 0.0;
        private Double gluMin = 0.0, gluMinBefore = 0.0, gluMinAfter = 0.0;
        private Double gluAvg = 0.0, gluAvgBefore = 0.0, gluAvgAfter = 0.0;

        /**
         * These time strings have no initial value, so on an empty trend getTimeMax returns null
         * while getGluMax returns 0.0; pairing each value with its time is left to whoever fills
         * them.
         */
        private String timeMax, timeMaxBefore, timeMaxAfter, timeMin, timeMinBefore, timeMinAfter;
        private String reportStr;

        /**
         * Returns the live list, so callers can append readings with getGluList().add(5.6) instead
         * of replacing the list through the setter.
         */
        public List<Double> getGluList() {
            return gluList;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up in this report,
         * and passing null makes the getter return null.
         */
        public void setGluList(List<Double> gluList) {
            this.gluList = gluList;
        }

        public List<String> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<String> timeList) {
            this.timeList = timeList;
        }

        /**
         * Returns the stored value with no computation; nothing in this class derives the maximum,
         * minimum or average from gluList.
         */
        public Double getGluMax() {
            return gluMax;
        }

        public void setGluMax(Double gluMax) {
            this.gluMax = gluMax;
        }

        public Double getGluMaxBefore() {
            return gluMaxBefore;
        }

        public void setGluMaxBefore(Double gluMaxBefore) {
            this.gluMaxBefore = gluMaxBefore;
        }

        public Double getGluMaxAfter() {
            return gluMaxAfter;
        }

        public void setGluMaxAfter(Double gluMaxAfter) {
            this.gluMaxAfter = gluMaxAfter;
        }

        public Double getGluMin() {
            return gluMin;
        }

        public void setGluMin(Double gluMin) {
            this.gluMin = gluMin;
        }

        public Double getGluMinBefore() {
            return gluMinBefore;
        }

        public void setGluMinBefore(Double gluMinBefore) {
            this.gluMinBefore = gluMinBefore;
        }

        public Double getGluMinAfter() {
            return gluMinAfter;
        }

        public void setGluMinAfter(Double gluMinAfter) {
            this.gluMinAfter = gluMinAfter;
        }

        public Double getGluAvg() {
            return gluAvg;
        }

        public void setGluAvg(Double gluAvg) {
            this.gluAvg = gluAvg;
        }

        public Double getGluAvgBefore() {
            return gluAvgBefore;
        }

        public void setGluAvgBefore(Double gluAvgBefore) {
            this.gluAvgBefore = gluAvgBefore;
        }

        public Double getGluAvgAfter() {
            return gluAvgAfter;
        }

        public void setGluAvgAfter(Double gluAvgAfter) {
            this.gluAvgAfter = gluAvgAfter;
        }

        public String getTimeMax() {
            return timeMax;
        }

        public void setTimeMax(String timeMax) {
            this.timeMax = timeMax;
        }

        public String getTimeMaxBefore() {
            return timeMaxBefore;
        }

        public void setTimeMaxBefore(String timeMaxBefore) {
            this.timeMaxBefore = timeMaxBefore;
        }

        public String getTimeMaxAfter() {
            return timeMaxAfter;
        }

        public void setTimeMaxAfter(String timeMaxAfter) {
            this.timeMaxAfter = timeMaxAfter;
        }

        public String getTimeMin() {
            return timeMin;
        }

        public void setTimeMin(String timeMin) {
            this.timeMin = timeMin;
        }

        public String getTimeMinBefore() {
            return timeMinBefore;
        }

        public void setTimeMinBefore(String timeMinBefore) {
            this.timeMinBefore = timeMinBefore;
        }

        public String getTimeMinAfter() {
            return timeMinAfter;
        }

        public void setTimeMinAfter(String timeMinAfter) {
            this.timeMinAfter = timeMinAfter;
        }

        public String getReportStr() {
            return reportStr;
        }

        public void setReportStr(String reportStr) {
            this.reportStr = reportStr;
        }

        @Override
        public String toString() {
            // Prints both lists in full, so a long series of readings yields a long string; the
            // time fields are quoted, e.g. timeMax='null' when unset.
            return "OutTrendReport{" +
                    "gluList=" + gluList +
                    ", timeList=" + timeList +
                    ", gluMax=" + gluMax +
                    ", gluMaxBefore=" + gluMaxBefore +
                    ", gluMaxAfter=" + gluMaxAfter +
                    ", gluMin=" + gluMin +
                    ", gluMinBefore=" + gluMinBefore +
                    ", gluMinAfter=" + gluMinAfter +
                    ", gluAvg=" + gluAvg +
                    ", gluAvgBefore=" + gluAvgBefore +
                    ", gluAvgAfter=" + gluAvgAfter +
                    ", timeMax='" + timeMax + '\'' +
                    ", timeMaxBefore='" + timeMaxBefore + '\'' +
                    ", timeMaxAfter='" + timeMaxAfter + '\'' +
                    ", timeMin='" + timeMin + '\'' +
                    ", timeMinBefore='" + timeMinBefore + '\'' +
                    ", timeMinAfter='" + timeMinAfter + '\'' +
                    ", reportStr='" + reportStr + '\'' +
                    '}';
        }
    }

    /**
     * 测量时间段报告
     */
    public class OutPeriodTimeReport implements Serializable {
        /**
         * Starts as an empty list; its size and the meaning of each position come from the code
         * that fills it.
         */
        private List<Integer> numList = new ArrayList<>();

        //餐前 餐后 夜间
        private Double gluAvgBeforeBreakfast = 0.0, gluAvgAfterBreakfast = 0.0; //餐前 餐后
        /**
         * Like the breakfast pair above, each meal has a before and after average starting at 0.0,
         * so an unmeasured period reads 0.0 rather than null.
         */
        private Double gluAvgBeforeLunch = 0.0, gluAvgAfterLunch = 0.0; //餐前 餐后
        private Double gluAvgBeforeDinner = 0.0, gluAvgAfterDinner = 0.0; //餐前 餐后
        /**
         * The night average stands alone with no before or after counterpart, which gives seven
         * averages in all.
         */
        private Double gluAvgNight = 0.0; //夜间

        /**
         * Null until set, unlike the numeric fields.
         */
        private String reportStr;

        /**
         * Returns the list itself, so callers can add entries in place.
         */
        public List<Integer> getNumList() {
            return numList;
        }

        public void setNumList(List<Integer> numList) {
            this.numList = numList;
        }

        public Double getGluAvgBeforeBreakfast() {
            return gluAvgBeforeBreakfast;
        }

        public void setGluAvgBeforeBreakfast(Double gluAvgBeforeBreakfast) {
            this.gluAvgBeforeBreakfast = gluAvgBeforeBreakfast;
        }

        public Double getGluAvgAfterBreakfast() {
            return gluAvgAfterBreakfast;
        }

        public void setGluAvgAfterBreakfast(Double gluAvgAfterBreakfast) {
            this.gluAvgAfterBreakfast = gluAvgAfterBreakfast;
        }

        public Double getGluAvgBeforeLunch() {
            return gluAvgBeforeLunch;
        }

        public void setGluAvgBeforeLunch(Double gluAvgBeforeLunch) {
            this.gluAvgBeforeLunch = gluAvgBeforeLunch;
        }

        public Double getGluAvgAfterLunch() {
            return gluAvgAfterLunch;
        }

        public void setGluAvgAfterLunch(Double gluAvgAfterLunch) {
            this.gluAvgAfterLunch = gluAvgAfterLunch;
        }

        public Double getGluAvgBeforeDinner() {
            return gluAvgBeforeDinner;
        }

        public void setGluAvgBeforeDinner(Double gluAvgBeforeDinner) {
            this.gluAvgBeforeDinner = gluAvgBeforeDinner;
        }

        public Double getGluAvgAfterDinner() {
            return gluAvgAfterDinner;
        }

        public void setGluAvgAfterDinner(Double gluAvgAfterDinner) {
            this.gluAvgAfterDinner = gluAvgAfterDinner;
        }

        public Double getGluAvgNight() {
            return gluAvgNight;
        }

        public void setGluAvgNight(Double gluAvgNight) {
            this.gluAvgNight = gluAvgNight;
        }

        public String getReportStr() {
            return reportStr;
        }

        public void setReportStr(String reportStr) {
            this.reportStr = reportStr;
        }

        @Override
        public String toString() {
            // Lists the seven averages in declaration order after numList, with reportStr quoted
            // last.
            return "OutPeriodTimeReport{" +
                    "numList=" + numList +
                    ", gluAvgBeforeBreakfast=" + gluAvgBeforeBreakfast +
                    ", gluAvgAfterBreakfast=" + gluAvgAfterBreakfast +
                    ", gluAvgBeforeLunch=" + gluAvgBeforeLunch +
                    ", gluAvgAfterLunch=" + gluAvgAfterLunch +
                    ", gluAvgBeforeDinner=" + gluAvgBeforeDinner +
                    ", gluAvgAfterDinner=" + gluAvgAfterDinner +
                    ", gluAvgNight=" + gluAvgNight +
                    ", reportStr='" + reportStr + '\'' +
                    '}';
        }
    }

    /**
     * 每日分布报告
     */
    public class OutDistributionDayReport implements Serializable {
        /**
         * Starts as an empty outer list; every inner list has to be created and added by the
         * caller, and rows may differ in length.
         */
        private List<List<Integer>> dayNum = new ArrayList<>();

        /**
         * Returns the outer list itself, so getDayNum().add(Arrays.asList(1, 2)) adds a row in
         * place.
         */
        public List<List<Integer>> getDayNum() {
            return dayNum;
        }

        public void setDayNum(List<List<Integer>> dayNum) {
            this.dayNum = dayNum;
        }

        @Override
        public String toString() {
            // Relies on List.toString for the nesting, so rows [1, 2] and [3] print as dayNum=[[1,
            // 2], [3]].
            return "OutDistributionDayReport{" +
                    "dayNum=" + dayNum +
                    '}';
        }
    }

}
