package com.telvevio.dhcontrol.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Checks mainland resident ID numbers: 18 characters (17 digits and a check character, 0-9 or X),
 * or the old 15-digit form (two-digit year of the 1900s, no check character).
 */
public class CheckIDCard {

    /**
     * Returned for a wrong length; callers show their own length message for it.
     */
    private static final String WRONG_LENGTH = "0";
    private static final String VALID = "ok";

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * First two digits: province-level area codes.
     */
    private static final Set<String> AREA_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    /**
     * @return "ok" when valid, "0" when null or the length is neither 15 nor 18, otherwise a
     * Chinese message naming the failed check.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return WRONG_LENGTH;
        }
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        if (!isDigits(body)) {
            return idCard.length() == 18 ? "身份证号码前17位应全为数字" : "15位身份证号码应全为数字";
        }
        if (birthDate(idCard) == null) {
            return "身份证出生日期无效";
        }
        if (!AREA_CODES.contains(idCard.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (idCard.length() == 18) {
            char last = Character.toUpperCase(idCard.charAt(17));
            if (last != checkChar(body)) {
                return "身份证校验码错误";
            }
        }
        return VALID;
    }

    /**
     * Age in whole years on today's date, from the birth date in the number; "" when the number
     * is not valid.
     */
    public static String getAge(String idCard) {
        if (!VALID.equals(IDCardValidate(idCard))) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate(idCard));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    private static char checkChar(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS[sum % 11];
    }

    /**
     * The birth date of a number whose date part is digits; null when it is no real date, lies in
     * the future or before 1900.
     */
    private static Date birthDate(String idCard) {
        String text = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            Calendar min = Calendar.getInstance();
            min.clear();
            min.set(1900, Calendar.JANUARY, 1);
            if (date.after(new Date()) || date.before(min.getTime())) {
                return null;
            }
            return date;
        } catch (ParseException e) {
            return null;
        }
    }
}
