/*
 * Static helpers for a doctor-care client. They validate and parse user data such as phone
 * numbers, ID card numbers, dates and BMI, keep check-box selections as comma-separated strings,
 * request runtime permissions, build file URIs and convert patient or doctor models into chat
 * users. getBim formats through the shared df and parses the result back with parseDouble. The
 * gender codes from getGenderByIdCard are the same ones getBmiAnalysis matches. The only mutable
 * shared state is exitTime, which enableClick reads and rewrites, plus the shared date-format
 * instances used by the comparison methods.
 */
package com.telvevio.doctorcareapp.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutEscrowAccount;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.App;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.InputStream;
import java.sql.Date;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 静态方法类
 */
public class StaticMethod {

    /**
     * Intent 传递service包信息实体key
     */
    public static final String SERVICEPACKAGE_INFO_KEY = "service_package_info_key";
    /**
     * Intent 传递service包信息Id key
     */
    public static final String SERVICEPACKAGE_ID_KEY = "service_package_id_key";
    /**
     * Intent 传递医生详情实体key
     */
    public static final String OUT_DOCTOR_INFO_KEY = "out_doctor_info_key";
    /**
     * Intent 传递随访表单详情实体key
     */
    public static final String OUTFOLLOW_FORM_INFO_KEY = "out_follow_form_info_key";
    /**
     * Intent 传递中医服务信息表单详情实体key
     */
    public static final String OUT_CHINESE_FORM_INFO_KEY = "out_chinese_form_info";
    /**
     * Intent 传递患者实体key
     */
    public static final String OUTPEOPLE_INFO_KEY = "out_people_info_key";
    /**
     * Intent 传递住院实体key
     */
    public static final String OUTHOSPITAL_INFO_KEY = "out_hospital_info_key";
    /**
     * Intent 传递预约信息实体key
     */
    public static final String OUT_TIME_PERIOD_INFO_KEY = "out_time_period_info_key";
    /**
     * Intent 传递预约信息实体key
     */
    public static final String OUT_COMMIT_APPOINTMENT_INFO_KEY = "out_commit_appointment_info_key";
    /**
     * Intent 传递预约记录信息实体key
     */
    public static final String OUT_APPOINT_RECORD_INFO_KEY = "out_appoint_record_info_key";
    /**
     * Intent 传递病历信息实体key
     */
    public static final String MEDICAL_RECORD_KEY = "medical_record";
    /**
     * Intent 传递体征信息实体key
     */
    public static final String PHYSIOLOGICAL_KEY = "physiological_key";
    /**
     * Intent 传递疾病史实体key
     */
    public static final String CONDITION_KEY = "condition_key";
    /**
     * Intent 传递档案信息实体key
     */
    public static final String ARCHIVES_INFO_KEY = "archivesInfo_info_key";
    /**
     * Intent 传递申请签约申请信息实体key
     */
    public static final String APPLY_STATUS_KEY = "apply_status_key";

    /**
     * Intent 传递申请签约居民信息实体key
     */
    public static final String RESIDENT_INFO_KEY = "resident_info_key";

    /**
     * Intent 传递健康服务信息实体key
     */
    public static final String HEALTHSERVICE_INFO_KEY = "health_service_info_key";

    /**
     * 讲座列表标签标识
     */
    public static final String SLIDE_DIALOG_FROM_MY = "my";
    /**
     * Tag value paired with SLIDE_DIALOG_FROM_MY to tell which list opened the slide dialog.
     */
    public static final String SLIDE_DIALOG_FROM_IC = "importantCrowd";

    /**
     * Optional leading 0, then a two-digit prefix from the listed set, then exactly nine digits,
     * so a valid number has 11 digits (12 with the 0); String.matches requires the whole string to
     * fit.
     */
    public static final String REGX_PHONE = "0?(13|14|15|16|17|18|19|92|98)[0-9]{9}";

    /**
     * Time of the most recent enableClick call in milliseconds; starting at 0 lets the first click
     * through.
     */
    private static long exitTime = 0;

    /**
     * enableClick requires strictly more than this many milliseconds between calls.
     */
    private static final int CLICK_TIME = 500; //点击时间间隔 单位:千分之一秒

    /**
     * Date patterns use the default locale; SimpleDateFormat keeps mutable parse state, and these
     * instances are shared statics with no locking.
     */
    public static final SimpleDateFormat outDetailNewDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    public static final SimpleDateFormat outDetailDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static final SimpleDateFormat outDetailDateFormatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat outDayHourMinuteDateFormat = new SimpleDateFormat("M月d日\nHH:mm");
    public static final SimpleDateFormat outNormalDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat outDateFormat = new SimpleDateFormat("今天是yyyy年MM月dd日 EEEE");
    public static final SimpleDateFormat outDetailDateLineTwoFormat = new SimpleDateFormat("yyyy年MM月dd日\nHH:mm");

    /**
     * The in* patterns are the ones the compare methods below parse with, so strings passed to
     * those methods must match them.
     */
    public static final SimpleDateFormat inNormalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat inDetailDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat inNormalMonthFormat = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat inNormalYearFormat = new SimpleDateFormat("yyyy");

    /**
     * One decimal place, with US symbols forcing '.' as the decimal separator, so parseDouble can
     * read the formatted text back even in locales that use a comma.
     */
    public static final DecimalFormat df = new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));


    /***
     * 验证电话号码码是否合法
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isPhone(String phoneNumber) {
        // Trims before matching, so surrounding spaces are accepted; a null argument throws
        // NullPointerException.
        return phoneNumber.trim().matches(REGX_PHONE);
    }

    /**
     * 判断用户输入文字是否包含emoji
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 char by char and returns true at the first char outside the accepted
        // ranges.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            // Emoji above U+FFFF are stored as surrogate pairs in D800–DFFF, which none of the
            // accepted ranges cover, so they make this return true; control chars such as 0x1 do
            // the same.
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for chars that are allowed in plain text (tab, newline, CR, printable BMP
     * outside the surrogate block); despite its name, true means not emoji.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }


    /**
     * 获取年龄（按年份和月份计算）
     *
     * @param birthDay
     * @return
     */
    public static int getAge(String birthDay) {
        // Returns 0 for empty input, for a string Date.valueOf rejects, and when the result would
        // be negative.
        int age = 0;
        if (!TextUtils.isEmpty(birthDay)) {
            try {
                Date birthday = Date.valueOf(birthDay);
                if (birthday == null) throw new RuntimeException("出生日期不能为null");

                java.util.Date nowDate = new java.util.Date();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
                // Only year and month are compared; the day is ignored, so a birthday later this
                // month already counts.
                String birthdayYear = sdf1.format(birthday);
                String currentYear = sdf1.format(nowDate);

                String birthdayMonth = sdf2.format(birthday);
                String currentMonth = sdf2.format(nowDate);

                age = Integer.parseInt(currentYear) - Integer.parseInt(birthdayYear);
                // Both months are zero-padded two-digit strings, so string comparison orders them
                // numerically: current "05" against birth "08" gives a negative gap, turning 34
                // into 33.
                int gap = currentMonth.compareTo(birthdayMonth);
                if (gap < 0) {//当前月份在生日月份之前，年龄减一
                    age--;
                }

                if (age < 0) {
                    age = 0;
                }

            } catch (IllegalArgumentException e) {
                return age;
            }
        }
        return age;
    }

    /**
     * 按钮点击是否是连续的
     *
     * @return
     */
    @CheckResult
    public static synchronized boolean enableClick() {
        // The timestamp is updated on every call, including rejected ones, so taps kept under 500
        // ms apart stay blocked until a pause longer than 500 ms.
        boolean flag = System.currentTimeMillis() - exitTime > CLICK_TIME;
        exitTime = System.currentTimeMillis();
        return flag;
    }


    /**
     * 支付方式
     *
     * @param checkbox
     * @param paymentMethod
     * @param e_paymentMethod
     */
    public static String paymentMethodString(CheckBox checkbox, String paymentMethod, String e_paymentMethod) {
        // Adds e_paymentMethod only when the box is checked and the code is not already in the
        // list; an unchecked box leaves the list untouched rather than removing it.
        if (checkbox.isChecked() && !checkBoxStatus(paymentMethod, e_paymentMethod)) {
            if (!TextUtils.isEmpty(paymentMethod)) {
                paymentMethod += "," + e_paymentMethod;
            } else {
                paymentMethod = e_paymentMethod;
            }
        }
        return paymentMethod;
    }

    /**
     * 用于单条信息修改(checkbox)
     *
     * @param paymentMethod   所用数据存储集
     * @param e_paymentMethod 所用数据
     * @return
     */
    public static boolean checkBoxStatus(String paymentMethod, String e_paymentMethod) {
        // Presence is tested with String.contains on the whole comma-joined list; a null list
        // counts as not containing it.
        if (paymentMethod != null && paymentMethod.contains(e_paymentMethod)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 用于单条信息修改(checkbox)
     *
     * @param e_paymentMethod 所用数据
     * @param paymentMethod   所用数据存储集
     * @return
     */
    public static String saveBoxStatus(String e_paymentMethod, String paymentMethod) {
        // Null is treated as an empty list so the first added item is stored without a leading
        // comma.
        if (paymentMethod == null) {
            paymentMethod = "";
        }

        // Example: "a" plus "b" gives "a,b"; adding "b" again returns "a,b" unchanged.
        if (!paymentMethod.contains(e_paymentMethod)) {
            if (!TextUtils.isEmpty(paymentMethod)) {
                paymentMethod += "," + e_paymentMethod;
            } else {
                paymentMethod = e_paymentMethod;
            }
        }
        return paymentMethod;
    }


    /**
     * 用于单条信息修改(checkbox)
     *
     * @param e_paymentMethod 所用数据
     * @param paymentMethod   所用数据存储集
     * @return
     */
    public static String removeBoxStatus(String e_paymentMethod, String paymentMethod) {
        if (paymentMethod == null) {
            paymentMethod = "";
        }
        // ",x" is tried first so the separator goes with the item: removing "b" from "a,b,c" gives
        // "a,c"; a leading item falls to the "x," case ("a,b" minus "a" is "b"), and a lone item
        // to the bare case ("a" becomes "").
        if (paymentMethod.contains("," + e_paymentMethod)) {
            paymentMethod = paymentMethod.replace("," + e_paymentMethod, "");
        } else if (paymentMethod.contains(e_paymentMethod + ",")) {
            paymentMethod = paymentMethod.replace(e_paymentMethod + ",", "");
        } else if (paymentMethod.contains(e_paymentMethod)) {
            paymentMethod = paymentMethod.replace(e_paymentMethod, "");
        }
        return paymentMethod;
    }

    /**
     * 保存信息
     *
     * @param e_checkbox  所用checkbox
     * @param e_time      显示时间的控件
     * @param paymentTime 完整数据存储集
     * @param e_itemName  item的名字
     * @return
     */
    public static String saveNameAndTime(CheckBox e_checkbox, TextView e_time, String paymentTime, String e_itemName) {
        if (e_checkbox.isChecked()) {
            // Appends a "name,time;" record, e.g. "" with item "A" and time "08:00" becomes
            // "A,08:00;", so records are separated by ';' and fields by ','.
            return paymentTime + e_itemName + "," + e_time.getText().toString() + ";";
        } else {
            return paymentTime;
        }
    }

    /**
     * 获取BMI
     *
     * @param weight
     * @param height
     * @return
     */
    public static Double getBim(Double weight, Double height) {
        // Both arguments are unboxed, so null throws; a zero weight or height returns 0.0, which
        // getBmiAnalysis maps to an empty label.
        if (weight != 0 && height != 0) {
            // weight / height², rounded to one decimal via df and parsed back: 70 and 1.75 give
            // 22.857…, formatted "22.9", returned as 22.9.
            return parseDouble(df.format(weight / (height * height)));
        }
        return 0.0;
    }

    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Opening camera 0 is the availability test; any exception, including a busy or
            // missing camera, marks it unusable.
            mCamera = Camera.open(0);
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            // Released right away so the real camera user can open it afterwards.
            mCamera.release();
            mCamera = null;
        }
        return canUse;

    }

    //检查相机的权限
    public static boolean checkCameraPermission(Context context,Action1<Boolean> action) {
        // Returns the current grant state at once; when permission is missing the request runs
        // asynchronously and its result arrives only through action.
        boolean isPermissionGranted;
        if (Build.VERSION.SDK_INT >= 23) {
            // Both external-storage write and camera must already be granted for true.
            isPermissionGranted = RxPermissions.getInstance(context.getApplicationContext()).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && RxPermissions.getInstance(context.getApplicationContext()).isGranted(Manifest.permission.CAMERA);
            Log.i("checkCameraPermission", "isPermissionGranted:" + isPermissionGranted);
            if (!isPermissionGranted) {
                // Errors from the request stream are only printed, so action is not called on
                // error.
                RxPermissions.getInstance(context.getApplicationContext()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(action, Throwable::printStackTrace);
            }
        } else {
            // Below API 23 there are no runtime permissions, so a trial camera open decides the
            // result and action is never called.
            return isCameraCanUse();
        }
        return isPermissionGranted;
    }

    /**
     * 权限申请结果（可直接传给checkCameraPermission）
     */
    public interface IPermissionCallback extends Action1<Boolean> {
        /**
         * Lets a plain boolean lambda be passed where checkCameraPermission or
         * checkWritePermission expects an Action1<Boolean>; call forwards each result here.
         */
        void callback(boolean permission);

        @Override
        default void call(Boolean permission) {
            callback(permission);
        }
    }

    /**
     * 检查文件读写权限
     * @param action
     * @return 是否有读写权限(RxPermission不会重复请求 返回true/false)
     */
    public static boolean checkWritePermission(Context context,Action1<Boolean> action) {
        // Same pattern as checkCameraPermission for storage write only, without the API-level
        // branch.
        boolean isPermissionGranted = RxPermissions.getInstance(context.getApplicationContext()).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Log.i("checkWritePermission", "isPermissionGranted:" + isPermissionGranted);
        if (!isPermissionGranted) {
            RxPermissions.getInstance(context.getApplicationContext()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(action, Throwable::printStackTrace);
        }
        return isPermissionGranted;
    }

    /**
     * Builds "year-month-day" from an ID card number, using dlmt as separator ("-" when empty);
     * returns null for 14 characters or fewer.
     */
    public static String getBirthByCardId(String cardId, String dlmt) {
        if (TextUtils.isEmpty(dlmt))
            dlmt = "-";

        if (cardId.length() > 14) {
            // A 15-character number holds a two-digit year at 6–7 that gets a "19" prefix, with
            // month at 8–9 and day at 10–11; any longer number is read as the 18-digit layout with
            // year 6–9, month 10–11 and day 12–13.
            String year = cardId.length() == 15 ? "19" + cardId.substring(6, 8) : cardId.substring(6, 10);
            String month = cardId.length() == 15 ? cardId.substring(8, 10) : cardId.substring(10, 12);
            String day = cardId.length() == 15 ? cardId.substring(10, 12) : cardId.substring(12, 14);
            return year + dlmt + month + dlmt + day;
        }
        return null;
    }

    public static String getGenderByIdCard(String idCard) {
        try {
            // Reads the digit at index 14 for a 15-character number, otherwise index 16; odd gives
            // "sex_01", even "sex_02".
            int num = Integer.parseInt(idCard.length() == 15 ? idCard.substring(14, 15) : idCard.substring(16, 17));
            return num % 2 == 0 ? "sex_02" : "sex_01";
        } catch (Exception e) {
            e.printStackTrace();
            return "sex_09";
        }
    }

    /**
     * bmi is unboxed, so null throws; 0 is the "no value" case from getBim and gives an empty
     * label.
     */
    public static String getBmiAnalysis(Double bmi, String gender) {
        if (bmi == 0) {
            return "";
        }
        // "sex_01" and "男" share one threshold set, and "sex_02" and "女" share a set one point
        // lower; e.g. 24.5 is 适中 under the first and 过重 under the second.
        if ("sex_01".equals(gender) || "男".equals(gender)) {
            if (bmi < 20) {
                return "过轻";
            } else if (bmi < 25) {
                return "适中";
            } else if (bmi < 30) {
                return "过重";
            } else if (bmi < 35) {
                return "肥胖";
            } else {
                return "非常肥胖";
            }
        } else if ("sex_02".equals(gender) || "女".equals(gender)) {
            if (bmi < 19) {
                return "过轻";
            } else if (bmi < 24) {
                return "适中";
            } else if (bmi < 29) {
                return "过重";
            } else if (bmi < 34) {
                return "肥胖";
            } else {
                return "非常肥胖";
            }
        } else {
            // Any other gender value, including "sex_09", uses the same thresholds as the first
            // branch.
            if (bmi < 20) {
                return "过轻";
            } else if (bmi < 25) {
                return "适中";
            } else if (bmi < 30) {
                return "过重";
            } else if (bmi < 35) {
                return "肥胖";
            } else {
                return "非常肥胖";
            }
        }

    }

    /**
     * 将字符串转为Double型
     */
    public static Double parseDouble(String d) {
        // Empty text or text containing "null" in any case returns 0.0; any other non-numeric text
        // throws NumberFormatException.
        if (TextUtils.isEmpty(d) || d.toUpperCase().contains("NULL"))
            return 0.0;
        return Double.parseDouble(d);
    }

    /**
     * 将字符串转为Int型
     */
    public static Integer parseInteger(String i) {
        // Empty or "null"-like input returns -1 as the missing-value marker; other non-numeric
        // text throws NumberFormatException.
        if (TextUtils.isEmpty(i) || i.toUpperCase().contains("NULL"))
            return -1;
        return Integer.parseInt(i);
    }

    /**
     * 将null字符转为“”空字符
     */
    public static String nullToSpace(String s) {
        // Blanks empty and "null"-like values and also any string containing a hyphen, such as a
        // placeholder "-" or a negative number.
        if (TextUtils.isEmpty(s) || s.toUpperCase().contains("NULL") || s.toUpperCase().contains("-"))
            return "";
        return s;
    }

    @Nullable
    public static java.util.Date getDateByStr(String createtime) {
        SimpleDateFormat sdf;
        // An all-digit string is taken as seconds since the epoch and scaled to milliseconds.
        if (TextUtils.isDigitsOnly(createtime)) {
            long timeMiles = Long.valueOf(createtime) * 1000;
            java.util.Date date = new java.util.Date(timeMiles);
            return date;
        } else {
            int len = createtime.length();
            // The pattern is picked by length alone: 19, 16 or 10 characters map to the three
            // listed layouts, and any other length returns null.
            switch (len) {
                case 19://yyyy-MM-dd HH:mm:ss
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    break;
                case 16://yyyy-MM-dd HH:mm
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    break;
                case 10://yyyy-MM-dd
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    break;
                default:
                    System.out.println("日期字符串格式错误!");
                    return null;
            }
            try {
                // A string of the right length that does not parse falls through to the final
                // null.
                return sdf.parse(createtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getWeekString(java.util.Date date, boolean simpleWeek) {
        String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String[] dayNames2 = {"  星期天", "  星期一", "  星期二", "  星期三", "  星期四", "  星期五", "  星期六",};

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so week - 1 indexes both arrays starting at
        // Sunday.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        if (week > 0 && week < 8) {
            if (simpleWeek) {
                return dayNames[week - 1];
            } else {
                // The long form keeps two leading spaces from the array entries.
                return dayNames2[week - 1];
            }
        } else {
            return "";
        }
    }

    /**
     * 过滤数字字母和各种符号
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Matches any char outside CJK U+4E00–U+9FA5, so letters, digits, punctuation and spaces
        // are all removed: "中文abc 123" becomes "中文".
        String regEx = "[^\u4e00-\u9fa5]"; //用于匹配非中文的正则表达式
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static JSONObject initJsonData(Context mContext) {
        JSONObject jsonObject = new JSONObject();
        // Reads the asset city.json into memory; on any failure, including a missing file or bad
        // JSON, the empty object created above is returned.
        try (InputStream is = mContext.getResources().getAssets().open("city.json")) {
            // The buffer is sized from available() and filled with a single read.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            // The asset bytes are decoded as GB2312, so the file must be stored in that encoding.
            String jsonArray = new String(buffer, "GB2312");
            jsonObject = new JSONObject(jsonArray);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return jsonObject;
    }

    /**
     * 判断当前日期是在一个日期之前还是之后
     *
     * @param date
     * @return 今天晚于date返回正数，相同返回0，早于返回负数
     */
    public static int compareDateWithToday(String date) {
        Calendar curDate = Calendar.getInstance();
        int curYear = curDate.get(Calendar.YEAR);
        int curMonth = curDate.get(Calendar.MONTH) + 1;
        int curDay = curDate.get(Calendar.DAY_OF_MONTH);
        // Today is formatted and re-parsed as yyyy-MM-dd so the time of day is dropped and only
        // calendar days are compared.
        String curDateNormalDateFormat = String.format("%d-%02d-%02d", curYear, curMonth, curDay);
        try {
            java.util.Date curNor = inNormalDateFormat.parse(curDateNormalDateFormat);
            java.util.Date sourceNor = inNormalDateFormat.parse(date);
            // Date.compareTo gives -1, 0 or 1; an unparseable date also ends in 0, the same as an
            // equal date.
            return curNor.compareTo(sourceNor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断当前月份是在一个月份之前还是之后
     *
     * @param date
     * @return 本月晚于date返回正数，相同返回0，早于返回负数
     */
    public static int compareDateWithThisMonth(String date) {
        Calendar curDate = Calendar.getInstance();
        int curYear = curDate.get(Calendar.YEAR);
        int curMonth = curDate.get(Calendar.MONTH) + 1;
        // Same approach as compareDateWithToday at month precision; date must be yyyy-MM text.
        String curDateNormalMonthFormat = String.format("%d-%02d", curYear, curMonth);
        try {
            java.util.Date curNor = inNormalMonthFormat.parse(curDateNormalMonthFormat);
            java.util.Date sourceNor = inNormalMonthFormat.parse(date);
            return curNor.compareTo(sourceNor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断当前年份是在一个年份之前还是之后
     *
     * @param date
     * @return 今年晚于date返回正数，相同返回0，早于返回负数
     */
    public static int compareDateWithThisYear(String date) {
        Calendar curDate = Calendar.getInstance();
        int curYear = curDate.get(Calendar.YEAR);
        // Year precision; date must start with a year that yyyy can parse.
        String curDateNormalYearFormat = String.format("%d", curYear);
        try {
            java.util.Date curNor = inNormalYearFormat.parse(curDateNormalYearFormat);
            java.util.Date sourceNor = inNormalYearFormat.parse(date);
            return curNor.compareTo(sourceNor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Compares two yyyy-MM-dd HH:mm:ss strings: negative when start is earlier, positive when
     * later; empty or unparseable input gives 0.
     */
    public static int compareDate(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate))
            return 0;
        try {
            java.util.Date startDateNor = inDetailDateFormat.parse(startDate);
            java.util.Date endDateNor = inDetailDateFormat.parse(endDate);
            return startDateNor.compareTo(endDateNor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 把秒转成 时:分:秒
     *
     * @param second 需转换的时间
     * @return 返回转换结果
     */
    public static String secToTime(int second) {
        // Zero or negative input gives "00:00".
        if (second <= 0) {
            return "00:00";
        }
        int fen = second / 60;
        // Under an hour the result is mm:ss: 125 gives "02:05".
        if (fen < 60) {
            int miao = second % 60;
            return unitFormat(fen) + ":" + unitFormat(miao);
        } else {
            int hour = fen / 60;
            // Hours above 99 are capped, so 360000 seconds or more shows "99:59:59".
            if (hour > 99) {
                return "99:59:59";
            } else {
                fen = fen % 60;
                // 3725 seconds gives fen 62, hour 1, fen 2 and 3725 - 3600 - 120 = 5 seconds, so
                // "01:02:05".
                return unitFormat(hour) + ":" + unitFormat(fen) + ":" + unitFormat(second - hour * 3600 - fen * 60);
            }

        }

    }

    // 数字以0开头
    private static String unitFormat(int i) {
        // Pads 0–9 to two digits; negative values and values of 10 or more are returned as plain
        // numbers.
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * 关闭软件盘
     *
     * @param mContext
     * @param mInput
     */
    public static void hideSoft(Context mContext, View mInput) {
        if (mInput != null) {
            // Hiding uses the window token of the given view, so that view must be attached to the
            // window holding the keyboard; a null view does nothing.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
            }
        }
    }


    public static void callDial(Context mContext, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        Intent callDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        callDial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checks first that some app handles the dial intent, so devices without a dialer get a
        // toast instead of an exception.
        if (callDial.resolveActivity(mContext.getPackageManager()) != null) {
            try {
                mContext.startActivity(callDial);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToast(mContext,"无法调用拨号功能！");
            }
        } else {
            ToastUtil.showShortToast(mContext,"没有拨号功能！");
        }
    }


    /**
     * 获取图像的绝对路径
     *
     * @param context
     * @param contentUri
     * @return 如果找不到，返回空
     */
    public static String getRealFilePath(final Context context, final Uri contentUri) {
        // Returns a filesystem path for a URI, or null when none can be found.
        if (null == contentUri)
            return null;
        final String scheme = contentUri.getScheme();
        String data = null;
        if (scheme == null)
            data = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(
                    contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 计算inSampleSize
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Reads outWidth/outHeight, so a decode must have filled the options before this is
        // called.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles the factor while both halved sides, divided by it, stay above the requested
            // size, so the decoded image is never smaller than requested: 4000x3000 toward
            // 1000x750 stops at 2, since 2000/2 = 1000 is not above 1000.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 将控件滚动到内部子view
     */
    public static void scrollToInnerPosition(ScrollView scrollView, View childView) {
        // Posting defers the measurement until after pending layout; the no-argument Handler binds
        // to the calling thread's Looper, so this must be called on a thread that has one.
        new Handler().post(() -> {
            if (scrollView == null || childView == null) {
                return;
            }
            int[] m = new int[2];
            int[] n = new int[2];
            childView.getLocationOnScreen(m);
            scrollView.getLocationOnScreen(n);
            // Scrolls by the vertical screen distance between the child's top and the scroll
            // view's top, which brings the child to the top.
            scrollView.smoothScrollBy(0, m[1] - n[1]);
        });
    }

    /**
     * 返回文件的uri：7.0及以上使用的是FileProvider的content://,7.0以下使用的是file://
     * 会自动创建对应的存放文件夹
     *
     * @param dirPath  文件存放的文件夹路径
     * @param fileName 文件的路径（ImgUtil.getImagePath）
     * @return 文件的uri，文件夹创建失败返回null
     */
    public static Uri getUriFromTempPath(String dirPath, String fileName) {
        Uri uri = getUriFromTempPath(dirPath, fileName, true);
        return uri;
    }

    /**
     * 返回文件的Uri
     *
     * @param dirPath         文件夹路径
     * @param fileName        fileName的文件路径（ImgUtil.getFilePath）
     * @param needCompatible  是否处理兼容 为true时7.0及以上返回content://格式的Uri
     * @return uri
     */
    public static Uri getUriFromTempPath(String dirPath, String fileName, boolean needCompatible) {
        Uri fileUri = null;
        // The directory is created if needed; if that fails the method returns null.
        File dir = FileSizeUtil.createDirectory(dirPath);
        if (dir != null) {
            File file = new File(dir, fileName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !needCompatible) { //7.0以下
                fileUri = Uri.fromFile(file);
            } else {//7.0及以上
                // The authority must match the FileProvider declared in the app manifest, and the
                // file must sit under a path that provider is configured to share.
                fileUri = FileProvider.getUriForFile(App.getInstance(),
                        "com.telvevio.doctorcareapp.fileprovider", file);
            }
        }
        return fileUri;
    }

    /**
     * Maps the patient's id, head image and name onto a new chat user; other fields stay unset.
     */
    public static EaseUser outPeopleInfo2EaseUser(@NonNull OutPeopleInfo outPeopleInfo) {
        EaseUser user = new EaseUser(outPeopleInfo.getId());
        user.setAvatar(outPeopleInfo.getHeadImg());
        user.setNickname(outPeopleInfo.getName());
        return user;
    }

    /**
     * Returns null when the doctor has no id; otherwise copies profile fields into a chat user.
     */
    public static EaseUser doctorUser2EaseUser(OutDoctorUser user) {
        if (user.getId() != null) {
            EaseUser easeUser = new EaseUser(user.getId());
            easeUser.setAvatar(user.getHeadImg());
            easeUser.setNickname(user.getName());
            easeUser.setPhone(user.getPhone());
            easeUser.setSex(user.getSex());
            easeUser.setGoodAt(user.getGoodAt());

            // The health id is taken only from the escrow account stored under key "01".
            if (user.getEscrowAccountMap().containsKey("01")) {
                easeUser.setHealthId(((OutEscrowAccount) user.getEscrowAccountMap().get("01")).getAccountId());
            }

            // The job title comes from the generic value map, converted with String.valueOf and
            // replaced by "" when absent, so getJobType never returns null.
            Object jobType = user.getMapValue().get("doctorJobTitle");
            easeUser.setJobType(jobType != null ? String.valueOf(jobType) : null);

            if (easeUser.getJobType() == null) {
                easeUser.setJobType("");
            }
            return easeUser;
        }
        return null;
    }

    /**
     * 隐藏DatePickerDialog时间控件中的日期view
     */
    public static void hideDatePickerDay(DatePicker datePicker) {
        // Walks the spinner hierarchy under the picker's first child and one more LinearLayout
        // level below it.
        ViewGroup vg = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup vg2 = (ViewGroup) vg.getChildAt(0);
        for(int i = 0; i < vg2.getChildCount(); i++){
            View datePickerViewItem = vg2.getChildAt(i);
            Log.i("doctorapp","datePickerViewName:"+datePickerViewItem.getClass().getName());
            if (datePickerViewItem instanceof NumberPicker) {
                int max = ((NumberPicker) datePickerViewItem).getMaxValue();
                // Only the day spinner has a maximum of 28–31; month and year spinners fall
                // outside that range, so only days are hidden.
                if(max > 27 && max < 32){//最大值大于27 小于 32 时为日期控件
                    datePickerViewItem.setVisibility(View.GONE);
                }
            }else if(datePickerViewItem instanceof LinearLayout){
                ViewGroup vg3 = (ViewGroup)datePickerViewItem;
                for (int j = 0; j < vg3.getChildCount(); j++){
                    View datePickerChildViewItem = vg3.getChildAt(j);
                    Log.i("doctorapp","datePickerChildViewName:"+datePickerChildViewItem.getClass().getName());
                    if (datePickerChildViewItem instanceof NumberPicker) {
                        int max = ((NumberPicker) datePickerChildViewItem).getMaxValue();
                        if(max > 27 && max < 32){//最大值大于27 小于 32 时为日期控件
                            datePickerChildViewItem.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }


    /**
     * 在制定日期基础上增加相应月份
     *
     * @param date
     * @param num  指定月份
     * @return
     */
    public static java.util.Date getAfterDate(java.util.Date date, int num) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add adjusts year and clamps the day to the target month's length, so day 31
        // plus one month lands on that month's last day; a negative num goes back.
        calendar.add(Calendar.MONTH, num);
        return calendar.getTime();
    }


    /**
     * 判断IPOCTID是否有效
     */
    public static boolean isIpoctIdValid(String strIpoct) {
        // Valid only when exactly 27 characters long and every character is a digit.
        return strIpoct != null && strIpoct.length() == 27 && TextUtils.isDigitsOnly(strIpoct);
    }

    /**
     * 获取指定日期距离今天的天数，早于今天或解析失败返回-1
     * @param strdate
     * @return
     */
    public static int differentDaysByMillisecond(String strdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new java.util.Date();
        // Formatting and re-parsing today strips the time of day, so the difference is counted
        // between midnights.
        String nowDateStr = sdf.format(date);
        try {
            java.util.Date nowDate = sdf.parse(nowDateStr);
            java.util.Date queryDate = sdf.parse(strdate);
            // A date before today returns -1, the same value as a parse failure.
            if (queryDate.getTime()< nowDate.getTime()){
                return -1;
            }
            // Whole days, truncated: a date three days ahead gives 3, today gives 0.
            return (int) ((queryDate.getTime() - nowDate.getTime()) / (1000* 3600 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * 判断startDate是否不晚于noStartDate（格式yyyy-MM-dd），解析失败返回false
     */
    public static boolean compare_date(String startDate, String noStartDate) {
        // This local format shadows the static df field and parses yyyy-MM-dd.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date dt1 = df.parse(startDate);
            java.util.Date dt2 = df.parse(noStartDate);
            // True when startDate is the same day as noStartDate or earlier; a later day or
            // unparseable text gives false.
            if (dt1.getTime() <= dt2.getTime()) {
                return true;
            }else if (dt1.getTime() > dt2.getTime()) {
                return false;
            }
            else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
}
