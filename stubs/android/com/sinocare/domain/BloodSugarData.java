// Stand-in for the Sinocare SDK's reading (com.sinocare.domain.BloodSugarData), written from its caller
// UploadBloodSugarFragment: the value in mmol/L, the meter's time of the test and the temperature in °C.
package com.sinocare.domain;

import java.util.Date;

public class BloodSugarData {

    private final float bloodSugarValue;
    private final Date creatTime;
    private final float temperature;

    public BloodSugarData(float bloodSugarValue, Date creatTime, float temperature) {
        this.bloodSugarValue = bloodSugarValue;
        this.creatTime = creatTime;
        this.temperature = temperature;
    }

    public float getBloodSugarValue() {
        return bloodSugarValue;
    }

    public Date getCreatTime() {
        return creatTime;
    }

    public float getTemperature() {
        return temperature;
    }
}
