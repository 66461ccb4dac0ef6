/*
 * Wraps three device-information requests behind a lazily created single instance. Each public
 * method first returns early when checkLocalInfo rejects the callback. It then picks a
 * CSConfig.Url key and hands the input object and callback to a result helper inherited from
 * BaseProxy. Adding a device gets a string result under the "success" key, and both lookups decode
 * an OutOtherDeviceInfo bean under the "OtherDeviceInfo" key.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InOtherDeviceInfo;
import com.telvevio.dhcontrol.model.OutOtherDeviceInfo;

/**
 * 其他设备信息的代理类。
 */

public class OtherDeviceProxy extends BaseProxy
{
    /**
     * Holds the one shared instance; it stays null until the first getInstance call.
     */
    private static OtherDeviceProxy mInstance = null;

    /**
     * 构造方法，初始化父类
     *
     * @param context
     */
    private OtherDeviceProxy(Context context)
    {
        super(context);
    }

    /**
     * 获取{@link OtherDeviceProxy}实例
     *
     * @param context
     * @return 返回{@link OtherDeviceProxy}实例
     */
    public static OtherDeviceProxy getInstance(Context context)
    {
        // Only the first caller's context builds the instance; contexts passed in later calls are
        // ignored and the same object is returned.
        if(mInstance == null)
        {
            mInstance = new OtherDeviceProxy(context);
        }
        return mInstance;
    }

    /**
     * 绑定设备
     *
     * @param input      输入的信息对象
     * @param callback   结果回调 采用String方式
     */
    public void addDeviceInfo(InOtherDeviceInfo input, final CSCallback.ResultStringCallback callback)
    {
        if(!checkLocalInfo(callback)) return;
        CSConfig.Url urlKey = CSConfig.Url.addDeviceInfo;
        getStringResult("success", urlKey, 0, input, callback);
    }

    /**
     * 通过设备编号获取设备信息
     *
     * @param deviceId                输入设备编号
     * @param callback    结果回调 采用{@link ResultBeanCallback}方式
     */
    public void getDeviceInfoByDeviceId(String deviceId, final ResultBeanCallback<OutOtherDeviceInfo> callback)
    {
        if(!checkLocalInfo(callback)) return;
        // The lookup by id builds its own request object, so callers supply only the id string,
        // which is passed on as given.
        InOtherDeviceInfo input = new InOtherDeviceInfo();
        input.setId(deviceId);
        CSConfig.Url urlKey = CSConfig.Url.getDeviceInfoByDeviceId;
        getBeanResult("OtherDeviceInfo", urlKey, 0, input, callback, OutOtherDeviceInfo.class);
    }

    /**
     * 获取某人的设备
     * @param input   输入的信息对象
     * @param callback    结果回调 采用{@link ResultBeanCallback}方式
     */
    public void getDeviceInfoByPeopleId(InOtherDeviceInfo input, final ResultBeanCallback<OutOtherDeviceInfo> callback)
    {
        if(!checkLocalInfo(callback)) return;
        CSConfig.Url urlKey = CSConfig.Url.getDeviceInfoByPeopleId;
        getBeanResult("OtherDeviceInfo", urlKey, 0, input, callback, OutOtherDeviceInfo.class);
    }
}
