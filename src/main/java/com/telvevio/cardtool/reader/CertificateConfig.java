/*
 * Gathers the fixed values for a Bluetooth card reader: the serial-port UUID, preset command byte
 * sequences, a list of device name strings, numeric status codes, and two lookups that turn
 * numeric fields into Chinese text. The lookups are pure functions of their argument and keep no
 * state. The static name list is filled once, when the class is first loaded.
 */
package com.telvevio.cardtool.reader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CertificateConfig {

    public static final String TAG = "samplename";

    /**
     * This is the standard Bluetooth Serial Port Profile UUID, used to open an RFCOMM serial
     * channel to the reader. It is a non-final public field, so any code can reassign it.
     */
    public static UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Each command below is sent as raw bytes exactly as written. All of them start with the same
     * eight-byte sequence, so a change to that shared part must be made in every array.
     */
    public static byte[] CMD_BT_WEAK = { (byte) 0xAA, (byte) 0xAA,(byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x02, 0x01, 0x03 };
    public static byte[] CMD_BT_SLEEP = { (byte) 0xAA, (byte) 0xAA,(byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x02, 0x00, 0x02 };
    public static byte[] CMD_BT_FIND = { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x03, 0x20, 0x01, 0x22 };//寻卡
    public static byte[] CMD_BT_SELT = { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x03, 0x20, 0x02, 0x21 };//选卡
    public static byte[] CMD_BT_READ = { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69, (byte) 0x00, (byte) 0x03, 0x30, 0x01, 0x32 };//读卡

    /**
     * The entries keep the order in which the static block adds them. Duplicates are not
     * prevented, and later additions at run time are not blocked.
     */
    public static final List<String> IDCardNames = new ArrayList<>();
    static {
        IDCardNames.add("CVR-100B");
        IDCardNames.add("IDCReader");
        IDCardNames.add("COM2");
        IDCardNames.add("BOLUTEK");
    }

    /**
     * Only the value 1 maps to "男". Every other value, including 0, 2 and negatives, maps to "女",
     * so getSexName(9) also returns "女".
     */
    public static String getSexName(int sex) {
        return sex == 1 ? "男" : "女";
    }

    public static final String CARD_FOLDER_NAME = "samplename2";

    /**01：汉 ; 02：蒙古; 03：回; 04：藏; 05：维吾尔; 06：苗; 07：彝; 08：壮; 09：布依; 10：朝鲜; 11：满; 12：侗; 
     * 13：瑶; 14：白; 15：土家; 16：哈尼; 17：哈萨克; 18：傣; 19：黎; 20：傈僳; 21：佤; 22：畲; 23：高山; 24：拉祜; 
     * 25：水; 26：东乡; 27：纳西; 28：景颇; 29：柯尔克孜; 30：土; 31：达斡尔; 32：仫佬; 33：羌; 34：布朗; 35：撒拉; 
     * 36：毛南; 37：仡佬; 38：锡伯; 39：阿昌; 40：普米; 41：塔吉克; 42：怒; 43：乌孜别克; 44：俄罗斯; 45：鄂温克； 
     * 46：德昂； 47：保安； 48：裕固； 49：京； 50：塔塔尔； 51：独龙； 52：鄂伦春； 53：赫哲；54：门巴；55：珞巴；56：基诺;
     * 97: 其他; 98: 外国血统中国籍人士
     */
    public static String decodeNation(int nationCode){
        // Starting from the empty string means any code without a case is returned as "". For
        // example, 0, 57 or 99 all give "".
        String nationName = "";
        // Codes 1 to 56 run without gaps, then 97 and 98 follow. For example, decodeNation(10)
        // takes case 10 and returns "朝鲜".
        switch (nationCode) {
            case 1: nationName = "汉"; break;
            case 2: nationName = "蒙古"; break;
            case 3: nationName = "回"; break;
            case 4: nationName = "藏"; break;
            case 5: nationName = "维吾尔"; break;
            case 6: nationName = "苗"; break;
            case 7: nationName = "彝"; break;
            case 8: nationName = "壮"; break;
            case 9: nationName = "布依"; break;
            case 10: nationName = "朝鲜"; break;
            case 11: nationName = "满"; break;
            case 12: nationName = "侗"; break;
            case 13: nationName = "瑶"; break;
            case 14: nationName = "白"; break;
            case 15: nationName = "土家"; break;
            case 16: nationName = "哈尼"; break;
            case 17: nationName = "哈萨克"; break;
            case 18: nationName = "傣"; break;
            case 19: nationName = "黎"; break;
            case 20: nationName = "傈僳"; break;
            case 21: nationName = "佤"; break;
            case 22: nationName = "畲"; break;
            case 23: nationName = "高山"; break;
            case 24: nationName = "拉祜"; break;
            case 25: nationName = "水"; break;
            case 26: nationName = "东乡"; break;
            case 27: nationName = "纳西"; break;
            case 28: nationName = "景颇"; break;
            case 29: nationName = "柯尔克孜"; break;
            case 30: nationName = "土"; break;
            case 31: nationName = "达斡尔"; break;
            case 32: nationName = "仫佬"; break;
            case 33: nationName = "羌"; break;
            case 34: nationName = "布朗"; break;
            case 35: nationName = "撒拉"; break;
            case 36: nationName = "毛南"; break;
            case 37: nationName = "仡佬"; break;
            case 38: nationName = "锡伯"; break;
            case 39: nationName = "阿昌"; break;
            case 40: nationName = "普米"; break;
            case 41: nationName = "塔吉克"; break;
            case 42: nationName = "怒"; break;
            case 43: nationName = "乌孜别克"; break;
            case 44: nationName = "俄罗斯"; break;
            case 45: nationName = "鄂温克"; break;
            case 46: nationName = "德昂"; break;
            case 47: nationName = "保安"; break;
            case 48: nationName = "裕固"; break;
            case 49: nationName = "京"; break;
            case 50: nationName = "塔塔尔"; break;
            case 51: nationName = "独龙"; break;
            case 52: nationName = "鄂伦春"; break;
            case 53: nationName = "赫哲"; break;
            case 54: nationName = "门巴"; break;
            case 55: nationName = "珞巴"; break;
            case 56: nationName = "基诺"; break;
            case 97: nationName = "其他"; break;
            case 98: nationName = "外国血统中国籍人士"; break;
            default:
                break;
        }
        return nationName;
    }

    /**
     * Interface fields are implicitly public static final. Success and picture outcomes are
     * positive and errors are negative. READ_PICTURE_FAIL is also positive, so a sign check alone
     * does not detect a picture failure.
     */
    public interface STATUS {
        int READ_CARD_SUCCESS = 1;
        int READ_PICTURE_SUCCESS = 2;
        int READ_PICTURE_FAIL = 3;
        int ERROR_CONNECT = -1;
        int ERROR_READ_CARD_FAIL = -2;
        int ERROR_SELECT_CARD_FAIL = -3;
        int ERROR_SEARCH_CARD_FAIL = -4;
        int ERROR_READ_CARD_EXCEPTION = -5;
    }

}
