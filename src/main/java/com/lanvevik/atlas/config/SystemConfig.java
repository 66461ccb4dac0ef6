/*
 * Holds shared upload settings: a lazily created single instance keeps the first context it is
 * given, a configured address and three integer limits. Callers should read the address through
 * getAddress, because it falls back to resolving a fixed host name through HttpUtils whenever no
 * address has been set.
 */
package com.lanvevik.atlas.config;

import android.content.Context;
import android.text.TextUtils;

import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.util.HttpUtils;

public class SystemConfig {
    private final Dog dog = Dog.getDog("atlas", SystemConfig.class);

    public static SystemConfig mInstance;
    private Context context;

    public String address = "";
    public int capacity;
    public int clearTime;
    public int fileSize;

    public SystemConfig(Context context) {
        this.context = context;
    }

    public static SystemConfig getInstance(Context context) {
        // The context of the first call is kept, and contexts passed on later calls are ignored.
        if (mInstance == null) {
            mInstance = new SystemConfig(context);
        }

        return mInstance;
    }

    public String getAddress() {
        // A null or empty address both trigger the host lookup, which runs again on every call
        // because its result is not stored.
        return TextUtils.isEmpty(address) ? HttpUtils.getHostIP("www.upload-host.example") : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public interface AddressType {
        int IP = 0;
        int DNS = 1;
    }
}
