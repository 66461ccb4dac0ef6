/*
 * Fetches lookup lists for forms and pickers, such as dictionary codes, administrative areas,
 * hospitals, service teams and departments. Each method hands a CSConfig.Url endpoint, an optional
 * query object and the result element class to the inherited getListResult or getStringResult, and
 * only does so after checkLocalInfo(callback) has passed. The one shared instance also holds
 * in-memory caches for the guardian list and the two complication lists. After those lists first
 * load successfully, later calls answer the caller straight away without a new request.
 * wordComplication joins the two complication lists into one, loading whichever is still missing
 * before it calls back once.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.Nullable;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.InTestRecord;
import com.telvevio.dhcontrol.model.OutAreaDictionary;
import com.telvevio.dhcontrol.model.OutCommunityInfo;
import com.telvevio.dhcontrol.model.OutDepartmentInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutHospitalInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.model.OutStreetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取字典代理
 */
public class DictionaryProxy extends BaseProxy {
    /**
     * Holds the single instance returned by getInstance. The list caches further down are fields
     * of this object, so cached lists last as long as it does.
     */
    private static DictionaryProxy mInstance;
    private DictionaryProxy(Context context) {
        super(context);
    }
    /**
     * Builds the instance on the first call only. The context passed on any later call is ignored,
     * and the first one stays in use.
     */
    public static DictionaryProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DictionaryProxy(context);
        }
        return mInstance;
    }

    /**
     * 医院等级
     */
    public void wordHospitalLevel(ResultListCallback<OutDictionary> callback) {
        // The request is sent only when checkLocalInfo(callback) returns true; otherwise the
        // method returns without doing anything more. The parameterless lookups below follow the
        // same pattern: the same guard, the same first argument, 0 and no query object.
        if(checkLocalInfo(callback)){
            getListResult("dictionaries", CSConfig.Url.wordHospitalLevel, 0, null, callback,
                    OutDictionary.class);
        }
    }

    /**
     * 人员排序
     */
    public void wordPeopleSort(ResultListCallback<OutDictionary> callback){
        if(checkLocalInfo(callback)){
            getListResult("dictionaries", CSConfig.Url.wordPeopleSort, 0, null, callback,
                    OutDictionary.class);
        }
    }

    /**
     * 人员职称
     * */
    public void wordDoctorTitle(ResultListCallback<OutDictionary> callback){
        if(checkLocalInfo(callback)){
            getListResult("dictionaries", CSConfig.Url.wordDoctorTitle, 0, null, callback,
                    OutDictionary.class);
        }
    }

    /**
     * 户别
     */
    public void wordHousehold(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordHousehold, 0, null, callback,
                    OutDictionary.class);
        }
    }

    /**
     * 性别
     */
    public void wordSex(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordSex, 0, null, callback,
                    OutDictionary.class);
        }
    }


    /**
     * 二级字典
     */
    public void wordDictionarySecond(String type, CSCallback.ResultStringCallback callback) {
        if(checkLocalInfo(callback)) {
            // Unlike the list lookups, this sends the type inside an InTestRecord and asks for a
            // string result. The callback therefore receives a raw string, not parsed
            // OutDictionary objects.
            InTestRecord inTestRecord = new InTestRecord();
            inTestRecord.setType(type);
            getStringResult("dictionaries", CSConfig.Url.wordDictionarySecond, 0,
                    inTestRecord, callback);
        }
    }

    /**
     * 民族
     */
    public void wordNation(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordNation, 0, null, callback,
                    OutDictionary.class);
        }
    }

    /**
     * 血型
     */
    public void wordBlood(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordBlood, 0, null, callback,
                    OutDictionary.class);
        }
    }
    /**
     * 文化程度
     */
    public void wordCultrue(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordCultrue, 0, null, callback,
                    OutDictionary.class);
        }
    }
    /**
     * 患者性质
     */
    public void wordWork(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordWork, 0, null, callback,
                    OutDictionary.class);
        }
    }

    /**
     * 婚姻状况
     */
    public void wordMarry(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordMarry, 0, null, callback, OutDictionary.class);
        }
    }

    /**
     * 支付方式
     */
    public void wordPayType(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordPayType, 0, null, callback,
                    OutDictionary.class);
        }
    }

    /**
     * 行政区划（市）
     */
    public void wordZone(String areaId, ResultListCallback<OutAreaDictionary> callback) {
        if(checkLocalInfo(callback)) {
            // The city and district lookups put the area into the id field of InSearchId.
            // wordCommunity uses areaId and wordStreet uses parentId instead, so keep the setter
            // each method uses when editing.
            InSearchId inTestRecord = new InSearchId();
            inTestRecord.setId(areaId);
            getListResult("dictionaries", CSConfig.Url.wordZone, 0,
                    inTestRecord, callback, OutAreaDictionary.class);
        }
    }
    /**
     * 行政区划（区县）
     */
    public void wordSubZone(String areaId, ResultListCallback<OutAreaDictionary> callback) {
        if(checkLocalInfo(callback)) {
            InSearchId inTestRecord = new InSearchId();
            inTestRecord.setId(areaId);
            getListResult("dictionaries", CSConfig.Url.wordSubZone, 0,
                        inTestRecord, callback, OutAreaDictionary.class);
        }
    }
    /**
     * 社区
     */
    public void wordCommunity(String areaId, ResultListCallback<OutCommunityInfo> callback) {
        if(checkLocalInfo(callback)) {
            InSearchId inTestRecord = new InSearchId();
            inTestRecord.setAreaId(areaId);
            getListResult("dictionaries", CSConfig.Url.wordCommunity, 0, inTestRecord, callback,
                        OutCommunityInfo.class);
        }
    }
    /**
     * 街道
     */
    public void wordStreet(String parentId, ResultListCallback<OutStreetInfo> callback) {
        if(checkLocalInfo(callback)) {
            InSearchId inTestRecord = new InSearchId();
            inTestRecord.setParentId(parentId);
            getListResult("dictionaries", CSConfig.Url.wordStreet, 0, inTestRecord, callback,
                        OutStreetInfo.class);
        }
    }

    /**
     * 服务类别
     */
    public void wordServiceType(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordServiceType, 0, null, callback,
                            OutDictionary.class);
        }
    }

    /**
     * 从业状态
     */
    public void wordJobStatus(ResultListCallback<OutDictionary> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordJobStatus, 0, null, callback,
                        OutDictionary.class);
        }
    }

    /**
     * 医院
     */
    public void wordHospital(ResultListCallback<OutHospitalInfo> callback) {
        if(checkLocalInfo(callback)) {
            getListResult("dictionaries", CSConfig.Url.wordHospital, 0, null, callback,
                            OutHospitalInfo.class);
        }
    }


    /**
     * 上转医院
     */
    public void wordAdvancedHospital(ResultListCallback<OutHospitalInfo>  callback){
        if(checkLocalInfo(callback)){
            InSearchId inSearchId = new InSearchId();
            // Reads the team area from the logged-in user, so CSConfig.loginInfo must be set
            // first. A null loginInfo throws NullPointerException here, after checkLocalInfo has
            // already passed.
            inSearchId.setAreaId(CSConfig.loginInfo.getTeamArea());
            getListResult("dictionaries", CSConfig.Url.wordAdvancedHospital, 0, inSearchId,
                            callback, OutHospitalInfo.class);
        }
    }

    /**
     * Lists the service teams of one hospital. The hospital id goes into InSearchId.hospitalId,
     * the same as in wordDepartment.
     */
    public void wordTeam(String hosptalId, ResultListCallback<OutServiceTeam> callback)
    {
        if(checkLocalInfo(callback)) {
            InSearchId inTestRecord = new InSearchId();
            inTestRecord.setHospitalId(hosptalId);
            getListResult("dictionaries", CSConfig.Url.wordTeam, 0,
                            inTestRecord, callback, OutServiceTeam.class);
        }
    }

    public void wordDepartment(String hosptalId, ResultListCallback<OutDepartmentInfo> callback)
    {
        if(checkLocalInfo(callback)) {
            InSearchId inTestRecord = new InSearchId();
            inTestRecord.setHospitalId(hosptalId);
            getListResult("dictionaries", CSConfig.Url.wordDepartment, 0,
                    inTestRecord, callback, OutDepartmentInfo.class);
        }
    }

    /**
     * 既往疾病
     */
    public void wordDisease(ResultListCallback<OutDictionary> callback){
        if(checkLocalInfo(callback)){
            getListResult("dictionaries", CSConfig.Url.wordDisease, 0, null, callback,
                    OutDictionary.class);
        }
    }

        /**
         * 监护人
         */
    private List<OutDictionary> guardianResults;
    /**
     * Returns the cached guardian list when one is held; otherwise it fetches the list and caches
     * it before forwarding. The cache is never cleared in this class. A failed fetch leaves it
     * null, so the next call tries again.
     */
    public void wordGuardian(final ResultListCallback<OutDictionary> callback){
        if(checkLocalInfo(callback)){
            if(guardianResults != null){
                // On the cached path the callback runs before this method returns, unlike the
                // fetch path, which answers whenever getListResult calls back.
                callback.onResultListSuccess(guardianResults);
            }else{
                getListResult("dictionaries", CSConfig.Url.wordGuardian, 0, null,
                    new ResultListCallback<OutDictionary>() {
                        @Override
                        public void onResultListSuccess(List<OutDictionary> list) {
                            guardianResults = list;
                            callback.onResultListSuccess(guardianResults);
                        }

                        @Override
                        public void onFail(int code, @Nullable String error, String... errorHint) {
                            // Only the code and message are passed on here; errorHint is not
                            // forwarded to the caller.
                            callback.onFail(code, error);
                        }
                    }, OutDictionary.class);
            }

        }
    }

    /**
     * 高血压并发症
     */
    private List<OutDictionary> mGXYComplicationResults;
    /**
     * Private helper used by loadAllComplication. It follows the same cache-then-fetch pattern as
     * wordGuardian and stores its result in mGXYComplicationResults.
     */
    private void wordGXYComplication(final ResultListCallback<OutDictionary> callback){
        if(checkLocalInfo(callback)){
            if(mGXYComplicationResults != null){
                callback.onResultListSuccess(mGXYComplicationResults);
            }else{
                getListResult("dictionaries", CSConfig.Url.wordGXYComplication, 0, null,
                        new ResultListCallback<OutDictionary>() {
                            @Override
                            public void onResultListSuccess(List<OutDictionary> list) {
                                mGXYComplicationResults = list;
                                callback.onResultListSuccess(mGXYComplicationResults);
                            }

                            @Override
                            public void onFail(int code, @Nullable String error, String... errorHint) {
                                callback.onFail(code, error);
                            }
                        }, OutDictionary.class);
            }

        }
    }

    /**
     * 糖尿病并发症
     */
    private List<OutDictionary> mTNBComplicationResults;
    /**
     * Unlike the other cached lookups, this does not store what it fetches: the caller's callback
     * goes straight to getListResult. mTNBComplicationResults is filled only by the callback in
     * wordComplication, so any other caller of this method would fetch every time.
     */
    private void wordTNBComplication(final ResultListCallback<OutDictionary> callback){
        if(checkLocalInfo(callback)){
            if(mTNBComplicationResults != null){
                callback.onResultListSuccess(mTNBComplicationResults);
            }else{
                getListResult("dictionaries", CSConfig.Url.wordTNBComplication, 0, null,
                    callback, OutDictionary.class);
            }

        }
    }

    /**
     * Produces one list: the mTNBComplicationResults entries followed by the
     * mGXYComplicationResults entries. If the first list is missing, it is fetched and cached here
     * before loadAllComplication runs. If that first fetch fails, the failure reaches the caller
     * with its errorHint and nothing is cached.
     */
    public void wordComplication(final ResultListCallback<OutDictionary> callback){
        if(checkLocalInfo(callback)){
            if(mTNBComplicationResults == null){
                wordTNBComplication(new ResultListCallback<OutDictionary>() {
                    @Override
                    public void onResultListSuccess(List<OutDictionary> list) {
                        // The cache is set before loadAllComplication runs, because that method
                        // copies mTNBComplicationResults and needs it to be non-null.
                        mTNBComplicationResults = list;
                        loadAllComplication(callback);
                    }

                    @Override
                    public void onFail(int code, String error, String... errorHint) {
                        callback.onFail(code, error, errorHint);
                    }
                });
            }else {
                loadAllComplication(callback);
            }
        }
    }
    /**
     * Copies the first list into a new ArrayList, so adding the second list never changes the
     * cached one. Example: 3 cached entries plus 2 fetched give the caller 5 entries, while
     * mTNBComplicationResults still holds 3. Call this only when mTNBComplicationResults is
     * non-null, because the ArrayList copy constructor throws on null.
     */
    private void loadAllComplication(final ResultListCallback<OutDictionary> callback){
        final List<OutDictionary> dictionaries = new ArrayList<>(mTNBComplicationResults);
        if(mGXYComplicationResults != null){
            dictionaries.addAll(mGXYComplicationResults);
            callback.onResultListSuccess(dictionaries);
        }else{
            wordGXYComplication(new ResultListCallback<OutDictionary>() {
                @Override
                public void onResultListSuccess(List<OutDictionary> list) {
                    // Adds to the copy made above. The fetched list itself was already cached by
                    // wordGXYComplication.
                    dictionaries.addAll(list);
                    callback.onResultListSuccess(dictionaries);
                }

                @Override
                public void onFail(int code, String error, String... errorHint) {
                    // If the second list fails to load, the caller still gets a success callback
                    // holding only the first list, and no failure is reported. The second list
                    // stays uncached and is fetched again next time.
                    callback.onResultListSuccess(dictionaries);
                }
            });
        }
    }

    /**
     * 所有随访类别
     */
    public void wordAllFollow(ResultListCallback<OutDictionary> callback){
        // Not cached, like the other plain lookups: every call goes through checkLocalInfo and a
        // fresh getListResult.
        if(checkLocalInfo(callback)){
            getListResult("dictionaries", CSConfig.Url.wordAllFollow, 0, null, callback,
                    OutDictionary.class);
        }
    }

}
