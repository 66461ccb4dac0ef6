/*
 * Bundles a resident's blood pressure report as four independent nested beans, one per section,
 * held by the outer bean. Each section is built and set on its own, so any of the four can be null
 * when a caller fills only some of them. The sections share no state. Numbers are boxed Integers,
 * and times are String lists in the trend and pulse sections but Date objects for the trend
 * extremes. No method here computes or checks any value.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Blood pressure report of a resident in four parts: comprehensive, trend, high-average by time of
 * day and pulse pressure.
 */
public class OutBloodPressureReport implements Serializable {

    /** 综合报告 */
    private ComprehensiveReport comprehensiveReport;
    /** 趋势报告 */
    private TrendReport trendReport;
    /** 时段均值报告 */
    private HighAverageReport highAverageReport;
    /** 脉压差报告 */
    private PulsePressureReport pulsePressureReport;

    /**
     * Leaves all four sections null.
     */
    public OutBloodPressureReport() {
    }

    /**
     * Returns the held section object itself, so setting fields on it changes this report.
     */
    public ComprehensiveReport getComprehensiveReport() {
        return comprehensiveReport;
    }

    public void setComprehensiveReport(ComprehensiveReport comprehensiveReport) {
        this.comprehensiveReport = comprehensiveReport;
    }

    /**
     * Returns the held trend section, or null if it was never set.
     */
    public TrendReport getTrendReport() {
        return trendReport;
    }

    public void setTrendReport(TrendReport trendReport) {
        this.trendReport = trendReport;
    }

    /**
     * Returns the held period section, or null if it was never set.
     */
    public HighAverageReport getHighAverageReport() {
        return highAverageReport;
    }

    public void setHighAverageReport(HighAverageReport highAverageReport) {
        this.highAverageReport = highAverageReport;
    }

    /**
     * Returns the held pulse section, or null if it was never set.
     */
    public PulsePressureReport getPulsePressureReport() {
        return pulsePressureReport;
    }

    /**
     * Replaces the held section; passing null clears it.
     */
    public void setPulsePressureReport(PulsePressureReport pulsePressureReport) {
        this.pulsePressureReport = pulsePressureReport;
    }

    /**
     * Reading counts by blood pressure level 1 to 7, with the report text.
     */
    public static class ComprehensiveReport implements Serializable {

        /** 报告内容 */
        private String reportStr;
        /**
         * level1 to level7 are seven separate boxed counts, not an array, so code that handles
         * every level must call each getter by name.
         */
        private Integer level1;
        private Integer level2;
        private Integer level3;
        private Integer level4;
        private Integer level5;
        private Integer level6;
        private Integer level7;

        /**
         * Starts with reportStr and all seven counts null; a null count is not zero, and unboxing
         * it throws NullPointerException.
         */
        public ComprehensiveReport() {
        }

        /**
         * The report text is stored as given; nothing here builds it from the level counts.
         */
        public String getReportStr() {
            return reportStr;
        }

        public void setReportStr(String reportStr) {
            this.reportStr = reportStr;
        }

        public Integer getLevel1() {
            return level1;
        }

        public void setLevel1(Integer level1) {
            this.level1 = level1;
        }

        public Integer getLevel2() {
            return level2;
        }

        public void setLevel2(Integer level2) {
            this.level2 = level2;
        }

        public Integer getLevel3() {
            return level3;
        }

        public void setLevel3(Integer level3) {
            this.level3 = level3;
        }

        public Integer getLevel4() {
            return level4;
        }

        public void setLevel4(Integer level4) {
            this.level4 = level4;
        }

        public Integer getLevel5() {
            return level5;
        }

        public void setLevel5(Integer level5) {
            this.level5 = level5;
        }

        public Integer getLevel6() {
            return level6;
        }

        public void setLevel6(Integer level6) {
            this.level6 = level6;
        }

        public Integer getLevel7() {
            return level7;
        }

        public void setLevel7(Integer level7) {
            this.level7 = level7;
        }
    }

    /**
     * Readings and trend lines over time, with the extremes and averages.
     */
    public static class TrendReport implements Serializable {

        /** 时间 */
        private List<String> timeList;
        /** 收缩压 */
        private List<Integer> sbpList;
        /** 舒张压 */
        private List<Integer> dbpList;
        /** 收缩压趋势 */
        private List<Integer> sbpTrendList;
        /** 舒张压趋势 */
        private List<Integer> dbpTrendList;
        /**
         * Each extreme, such as maxSbp, and its time, such as maxSbpTime, are separate fields set
         * independently, so nothing ensures a value and its time are present together.
         */
        private Integer maxSbp;
        /**
         * The Date objects are stored and returned by reference. Date is mutable, so calling
         * setTime on a returned value changes this report.
         */
        private Date maxSbpTime;
        private Integer maxDbp;
        private Date maxDbpTime;
        private Integer minSbp;
        private Date minSbpTime;
        private Integer minDbp;
        private Date minDbpTime;
        /**
         * aveSbp and aveDbp are Integers, so an average held here has no fractional part.
         */
        private Integer aveSbp;
        private Integer aveDbp;

        /**
         * Starts with all five lists and all ten extreme and average fields null.
         */
        public TrendReport() {
        }

        /**
         * timeList, sbpList, dbpList and the two trend lists are separate references. No setter
         * checks that their lengths match, so code reading them by a shared index should check
         * each size first.
         */
        public List<String> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<String> timeList) {
            this.timeList = timeList;
        }

        /**
         * The values are boxed Integers, so the list may hold null entries, which fail when
         * unboxed.
         */
        public List<Integer> getSbpList() {
            return sbpList;
        }

        public void setSbpList(List<Integer> sbpList) {
            this.sbpList = sbpList;
        }

        public List<Integer> getDbpList() {
            return dbpList;
        }

        public void setDbpList(List<Integer> dbpList) {
            this.dbpList = dbpList;
        }

        public List<Integer> getSbpTrendList() {
            return sbpTrendList;
        }

        public void setSbpTrendList(List<Integer> sbpTrendList) {
            this.sbpTrendList = sbpTrendList;
        }

        public List<Integer> getDbpTrendList() {
            return dbpTrendList;
        }

        public void setDbpTrendList(List<Integer> dbpTrendList) {
            this.dbpTrendList = dbpTrendList;
        }

        /**
         * Returns null until set; check for null before unboxing for arithmetic.
         */
        public Integer getMaxSbp() {
            return maxSbp;
        }

        public void setMaxSbp(Integer maxSbp) {
            this.maxSbp = maxSbp;
        }

        public Date getMaxSbpTime() {
            return maxSbpTime;
        }

        public void setMaxSbpTime(Date maxSbpTime) {
            this.maxSbpTime = maxSbpTime;
        }

        public Integer getMaxDbp() {
            return maxDbp;
        }

        public void setMaxDbp(Integer maxDbp) {
            this.maxDbp = maxDbp;
        }

        public Date getMaxDbpTime() {
            return maxDbpTime;
        }

        public void setMaxDbpTime(Date maxDbpTime) {
            this.maxDbpTime = maxDbpTime;
        }

        public Integer getMinSbp() {
            return minSbp;
        }

        public void setMinSbp(Integer minSbp) {
            this.minSbp = minSbp;
        }

        public Date getMinSbpTime() {
            return minSbpTime;
        }

        public void setMinSbpTime(Date minSbpTime) {
            this.minSbpTime = minSbpTime;
        }

        public Integer getMinDbp() {
            return minDbp;
        }

        public void setMinDbp(Integer minDbp) {
            this.minDbp = minDbp;
        }

        public Date getMinDbpTime() {
            return minDbpTime;
        }

        public void setMinDbpTime(Date minDbpTime) {
            this.minDbpTime = minDbpTime;
        }

        public Integer getAveSbp() {
            return aveSbp;
        }

        public void setAveSbp(Integer aveSbp) {
            this.aveSbp = aveSbp;
        }

        public Integer getAveDbp() {
            return aveDbp;
        }

        public void setAveDbp(Integer aveDbp) {
            this.aveDbp = aveDbp;
        }
    }

    /**
     * Average and count of readings in six periods of the day.
     */
    public static class HighAverageReport implements Serializable {

        /**
         * Each timeAveN pairs with the timeNumN that has the same suffix, from 1 to 6. The twelve
         * fields are set one by one, with no check that an average has a matching count.
         */
        private Integer timeAve1;
        private Integer timeAve2;
        private Integer timeAve3;
        private Integer timeAve4;
        private Integer timeAve5;
        private Integer timeAve6;
        private Integer timeNum1;
        private Integer timeNum2;
        private Integer timeNum3;
        private Integer timeNum4;
        private Integer timeNum5;
        private Integer timeNum6;

        /**
         * Starts with all twelve values null.
         */
        public HighAverageReport() {
        }

        /**
         * Each getter returns the boxed value, or null if it was never set.
         */
        public Integer getTimeAve1() {
            return timeAve1;
        }

        public void setTimeAve1(Integer timeAve1) {
            this.timeAve1 = timeAve1;
        }

        public Integer getTimeAve2() {
            return timeAve2;
        }

        public void setTimeAve2(Integer timeAve2) {
            this.timeAve2 = timeAve2;
        }

        public Integer getTimeAve3() {
            return timeAve3;
        }

        public void setTimeAve3(Integer timeAve3) {
            this.timeAve3 = timeAve3;
        }

        public Integer getTimeAve4() {
            return timeAve4;
        }

        public void setTimeAve4(Integer timeAve4) {
            this.timeAve4 = timeAve4;
        }

        public Integer getTimeAve5() {
            return timeAve5;
        }

        public void setTimeAve5(Integer timeAve5) {
            this.timeAve5 = timeAve5;
        }

        public Integer getTimeAve6() {
            return timeAve6;
        }

        public void setTimeAve6(Integer timeAve6) {
            this.timeAve6 = timeAve6;
        }

        public Integer getTimeNum1() {
            return timeNum1;
        }

        public void setTimeNum1(Integer timeNum1) {
            this.timeNum1 = timeNum1;
        }

        public Integer getTimeNum2() {
            return timeNum2;
        }

        public void setTimeNum2(Integer timeNum2) {
            this.timeNum2 = timeNum2;
        }

        public Integer getTimeNum3() {
            return timeNum3;
        }

        public void setTimeNum3(Integer timeNum3) {
            this.timeNum3 = timeNum3;
        }

        public Integer getTimeNum4() {
            return timeNum4;
        }

        public void setTimeNum4(Integer timeNum4) {
            this.timeNum4 = timeNum4;
        }

        public Integer getTimeNum5() {
            return timeNum5;
        }

        public void setTimeNum5(Integer timeNum5) {
            this.timeNum5 = timeNum5;
        }

        public Integer getTimeNum6() {
            return timeNum6;
        }

        public void setTimeNum6(Integer timeNum6) {
            this.timeNum6 = timeNum6;
        }
    }

    /**
     * Pulse pressure per reading, with the reading times.
     */
    public static class PulsePressureReport implements Serializable {

        /** 报告内容 */
        private String reportStr;
        /** 脉压差 */
        private List<Integer> pulsePressure;
        /** 时间 */
        private List<String> time;

        /**
         * Starts with the report text and both lists null.
         */
        public PulsePressureReport() {
        }

        /**
         * This reportStr is its own field, separate from the comprehensive section's field of the
         * same name.
         */
        public String getReportStr() {
            return reportStr;
        }

        public void setReportStr(String reportStr) {
            this.reportStr = reportStr;
        }

        /**
         * pulsePressure and time are independent lists with nothing tying their lengths together,
         * so pairing them by index needs a size check.
         */
        public List<Integer> getPulsePressure() {
            return pulsePressure;
        }

        public void setPulsePressure(List<Integer> pulsePressure) {
            this.pulsePressure = pulsePressure;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<String> getTime() {
            return time;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }
    }
}
