/*
 * Fetches supplementary test data, either paged by type or the most recent set for an owner,
 * through one shared SupplementaryProcesser. The nested enum maps each test type to the string
 * name the processor receives.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;
import android.support.annotation.Keep;

import com.telvevio.dhcontrol.manager.callback.SupplementaryCallback;
import com.telvevio.dhcontrol.manager.core.processer.SupplementaryProcesser;

public class SupplementaryProxy {

  private SupplementaryProcesser mSupplementaryProcesserProcesser;
  public static SupplementaryProxy mInstance;

  public SupplementaryProxy(Context context) {
    mSupplementaryProcesserProcesser = new SupplementaryProcesser(context.getApplicationContext());
  }

  public static SupplementaryProxy getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new SupplementaryProxy(context);
    }
    return mInstance;
  }

  /**
   *
   * @param currentPage   第几页
   * @param ownerId       用户ID
   * @param supplementaryTypeEnum  枚举类型
   * @param callback      回调
   */
  public void getSupplementaryData(int currentPage, long ownerId, SupplementaryTypeEnum supplementaryTypeEnum, SupplementaryCallback.GetSupplementaryDataCallback callback) {
    // The enum is turned into its name string here, e.g. TEST_ECG becomes "ECG"; a null enum
    // throws NullPointerException before the processor is called.
    mSupplementaryProcesserProcesser.getSupplementaryData(currentPage, ownerId, supplementaryTypeEnum.getName(), callback);
  }

  /**
   * <pre>
   *   描述：获取最近的补充项目数据
   * </pre>
   */
  public void getRecentSupplementary(long ownerId, SupplementaryCallback.GetRecentSupplementaryDataCallback callback) {
    mSupplementaryProcesserProcesser.getRecentSupplementary(ownerId, callback);
  }

  /**
   * Keep tells the code shrinker to leave this enum in place, so its constants are not removed or
   * renamed.
   */
  @Keep
  public enum SupplementaryTypeEnum {
    TEST_IPOCT("Ipoct"),
    TEST_ECG("ECG"),
    TEST_BLOODOXYGEN("BloodOxygen"),
    TEST_BLOODPRESSURE("BloodPressure"),
    TEST_BLOODSUGAR("BloodSugar"),
    TEST_BMI("BMI"),
    TEST_BODYTEMPERATURE("BodyTemperature"),
    TEST_CHOLESTEROL("Cholesterol"),
    TEST_HEMOGLOBIN("Hemoglobin"),
    TEST_ROUTINEURINE("RoutineUrine"),
    TEST_URICACID("UricAcid"),
    TEST_WAISTHIP("WaistHip");

    private String name;
    SupplementaryTypeEnum(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    /**
     * Enum constants are shared, so a name set here changes what every later getSupplementaryData
     * call sends for that type.
     */
    public void setName(String name) {
      this.name = name;
    }
  }
}
