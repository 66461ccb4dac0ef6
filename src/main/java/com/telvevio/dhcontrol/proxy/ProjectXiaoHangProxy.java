/*
 * Saves and loads three per-person records (diabetes, hypertension and old-age syndrome) through
 * BaseProxy helpers from one lazily created shared instance. Each save posts the caller's model
 * unchanged to its URL and reads a string under the success key. Each load builds a fresh request
 * holding only the person id and passes a result key and the matching Out model class to
 * getBeanResult. All six methods call checkLocalInfo first and send nothing when it fails.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InProjectDiabetesXiaoHang;
import com.telvevio.dhcontrol.model.InProjectHypertensionXiaoHang;
import com.telvevio.dhcontrol.model.InProjectOldPeopleXiaoHang;
import com.telvevio.dhcontrol.model.OutProjectDiabetesXiaoHang;
import com.telvevio.dhcontrol.model.OutProjectHypertensionXiaoHang;
import com.telvevio.dhcontrol.model.OutProjectOldPeopleXiaoHang;

public class ProjectXiaoHangProxy extends BaseProxy {
    /**
     * Built by the first getInstance call with that call's context; any context passed afterwards
     * is ignored.
     */
    private static ProjectXiaoHangProxy mInstance;

    private ProjectXiaoHangProxy(Context context){
        super(context);
    }
    public static ProjectXiaoHangProxy getInstance(Context context){
        if (mInstance == null){
            mInstance = new ProjectXiaoHangProxy(context);
        }
        return mInstance;
    }
    /**
     * 保存糖尿病(小航)
     */
    public void saveProjectDiabetes(InProjectDiabetesXiaoHang inProjectDiabetesXiaoHang,
                                    final CSCallback.ResultStringCallback callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        // The caller's model is sent as is, with nothing added here, and the reply is read as the
        // string under the success key.
        getStringResult("success", CSConfig.Url.saveProjectDiabetes, 0,
                inProjectDiabetesXiaoHang, callback);
    }

    /**
     * 获取糖尿病(小航)
     * @param peopleId
     * @param callback
     */
    public void getProjectDiabetesByPeopleId(String peopleId,
                                             final ResultBeanCallback<OutProjectDiabetesXiaoHang> callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        // Only peopleId is set on the request, so the record is looked up by person alone and
        // returned under the projectDiabetes key.
        InProjectDiabetesXiaoHang inProjectDiabetesXiaoHang = new InProjectDiabetesXiaoHang();
        inProjectDiabetesXiaoHang.setPeopleId(peopleId);
        getBeanResult("projectDiabetes", CSConfig.Url.getProjectDiabetesByPeopleId, 0,
                inProjectDiabetesXiaoHang, callback, OutProjectDiabetesXiaoHang.class);
    }

    /**
     * 保存高血压(小航)
     * @param inProjectHypertensionXiaoHang
     * @param callback
     */
    public void saveProjectHypertension(InProjectHypertensionXiaoHang inProjectHypertensionXiaoHang,
                                        final CSCallback.ResultStringCallback callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        getStringResult("success", CSConfig.Url.saveProjectHypertension, 0,
                inProjectHypertensionXiaoHang, callback);
    }

    /**
     * 获取高血压(小航)
     * @param peopleId
     * @param callback
     */
    public void getProjectHypertensionByPeopleId(String peopleId,
                                                 final ResultBeanCallback<OutProjectHypertensionXiaoHang> callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        // Same pattern as the diabetes lookup: a fresh request with only the person id, read under
        // the projectHypertension key.
        InProjectHypertensionXiaoHang inProjectDiabetesXiaoHang = new InProjectHypertensionXiaoHang();
        inProjectDiabetesXiaoHang.setPeopleId(peopleId);
        getBeanResult("projectHypertension", CSConfig.Url.getProjectHypertensionByPeopleId, 0,
                inProjectDiabetesXiaoHang, callback, OutProjectHypertensionXiaoHang.class);
    }

    /**
     * 保存老年综合征(小航)
     * @param inProjectOldPeopleXiaoHang
     * @param callback
     */
    public void saveProjectOld(InProjectOldPeopleXiaoHang inProjectOldPeopleXiaoHang,
                               final CSCallback.ResultStringCallback callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        getStringResult("success", CSConfig.Url.saveProjectOld, 0,
                inProjectOldPeopleXiaoHang, callback);
    }

    /**
     * 获取老年综合征(小航)
     * @param peopleId
     * @param callback
     */
    public void getProjectOldByPeopleId(String peopleId,
                                        final ResultBeanCallback<OutProjectOldPeopleXiaoHang> callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        // A fresh request holding only the person id, answered as an OutProjectOldPeopleXiaoHang
        // bean.
        InProjectOldPeopleXiaoHang inProjectDiabetesXiaoHang = new InProjectOldPeopleXiaoHang();
        inProjectDiabetesXiaoHang.setPeopleId(peopleId);
        getBeanResult("projectHypertension", CSConfig.Url.getProjectOldByPeopleId, 0,
                inProjectDiabetesXiaoHang, callback, OutProjectOldPeopleXiaoHang.class);
    }
}
