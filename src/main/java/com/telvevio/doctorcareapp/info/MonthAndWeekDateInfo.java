/*
 * Holds a year, month and day that describe either a Monday-to-Sunday week or a whole calendar
 * month, depending on isWeek. init or setByCalendar sets the mode and the start date. addWeek,
 * minusWeek, addMonth and minusMonth then step it forward or back. toString builds a display
 * label, and getStartString and getEndString give the range's first and last day as year-month-day
 * text. Months are stored 1-based, so every Calendar call converts with mMonth - 1 and MONTH + 1.
 */
package com.telvevio.doctorcareapp.info;

import com.telvevio.atlas.log.Dog;

import java.util.Calendar;

/**
 * 月视图周视图日期信息类
 */

public class MonthAndWeekDateInfo {
    //全局日志，用于记录程序运行日志
    private final Dog dog = Dog.getDog("doctorapp", MonthAndWeekDateInfo.class);

    //年
    private int mYear;
    //月
    private int mMonth;
    //日
    private int mDay;

    //是否是周
    private boolean isWeek = true;

    /**
     * Year, then zero-padded month and day, joined by hyphens; shared by getStartString and
     * getEndString.
     */
    private static final String IN_DATE_FORMAT = "%d-%02d-%02d";

    public MonthAndWeekDateInfo(){
    }

    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public int getmDay() {
        return mDay;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    /**
     *转为字符串
     * @return
     */
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        // A week label shows both ends, such as a week starting on the 28th of a 30-day month
        // ending on the 4th of the next month. The Calendar add rolls over the month and year
        // boundary.
        if(isWeek){
            Calendar calendar = Calendar.getInstance();
            calendar.set(mYear, mMonth - 1, mDay);
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            stringBuilder.append(String.format("%d.%02d.%02d", mYear, mMonth, mDay));
            stringBuilder.append(" - ");
            stringBuilder.append(String.format("%d.%02d.%02d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        else{
            // Month mode ignores mDay and shows only year and month.
            stringBuilder.append(String.format("%d年%02d月", mYear, mMonth));

        }
        return stringBuilder.toString();
    }

    public String getStartString(){
        String string;
        if(isWeek){
            string = String.format(IN_DATE_FORMAT, mYear, mMonth, mDay);
        }
        else{
            // A month range always starts on day 1, whatever mDay holds.
            string = String.format(IN_DATE_FORMAT, mYear, mMonth, 1);
        }
        return string;
    }


    public String getEndString(){
        String string;
        if (isWeek){
            Calendar calendar = Calendar.getInstance();
            calendar.set(mYear, mMonth - 1, mDay);
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            string = String.format(IN_DATE_FORMAT, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        else{
            Calendar calendar = Calendar.getInstance();
            calendar.set(mYear, mMonth - 1, 1);
            // getActualMaximum gives the real length of that month, so February ends on the 28th
            // or 29th depending on the year.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            string = String.format(IN_DATE_FORMAT, mYear, mMonth, days);
        }
        return string;
    }

    /*
     * 月加一
     */
    public void addMonth(){
        // Only month and year change here; mDay is left as it was, which month mode never reads.
        if(mMonth == 12){
            mYear = mYear + 1;
            mMonth = 1;
        }
        else
            mMonth = mMonth + 1;
    }

    /*
     * 月减一
     */
    public void minusMonth(){
        if (mMonth == 1){
            mYear = mYear - 1;
            mMonth = 12;
        }
        else
            mMonth = mMonth -1;
    }

    /**
     * 周加一
     */
    public void addWeek(){
        addDay(7);
    }

    /**
     * 周减一
     */
    public void minusWeek(){
        addDay(-7);
    }

    /**
     * Routes through Calendar so stepping by days crosses month and year ends correctly; the
     * result is written back into the 1-based fields.
     */
    private void addDay(int n){
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, mDay);
        calendar.add(Calendar.DAY_OF_YEAR, n);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 初始化,根据是否是周视图初始化不同时间
     * @param isWeek
     */
    public void init(boolean isWeek) {
        this.isWeek = isWeek;
        Calendar cal = Calendar.getInstance();
        if (isWeek) {
            //获取周一
            cal.add(Calendar.DAY_OF_MONTH, -7 - (cal.get(Calendar.DAY_OF_WEEK) + 7 - Calendar.MONDAY) % 7);
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH) + 1;
            mDay = cal.get(Calendar.DAY_OF_MONTH);
        } else {
            // MONTH is 0-based, so using it as the 1-based mMonth selects the previous month.
            // January (0) wraps to December of the previous year; mDay is not set in this branch.
            int month = cal.get(Calendar.MONTH);
            if (month == 0) {
                mMonth = 12;
                mYear = cal.get(Calendar.YEAR) - 1;
            }
            else {
                mMonth = month;
                mYear = cal.get(Calendar.YEAR);
            }
        }
        dog.i("init:" + toString());
    }

    /**
     * 使用日历进行配置
     * @param isWeek
     * @param calendar
     */
    public void setByCalendar(boolean isWeek, Calendar calendar){
        this.isWeek = isWeek;
        if (isWeek){
            // -difference % 7 parses as (-difference) % 7, which is 0 on a Monday and -6 on a
            // Sunday (1), so the date moves back to that week's Monday. The add changes the
            // caller's Calendar object itself.
            int difference = calendar.get(Calendar.DAY_OF_WEEK) + 7- Calendar.MONDAY;
            calendar.add(Calendar.DAY_OF_MONTH, -difference % 7);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH) +1;
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        else{
            // Unlike init, this takes the Calendar's own month rather than the previous one, and
            // mDay is left unchanged.
            mMonth = calendar.get(Calendar.MONTH) + 1;
            mYear = calendar.get(Calendar.YEAR);
        }

        dog.i("init:" + toString());
    }
}
