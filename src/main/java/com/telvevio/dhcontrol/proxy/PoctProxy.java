/*
 * Wraps the POCT server calls in one shared instance that builds request models and hands them,
 * with a result key and model class, to BaseProxy's getListResult, getStringResult and
 * getBooleanResult helpers. The reagent catalogue fetched by listAllPoctReagent is kept in
 * mOutIpoctReagents, and that cache is the state the other methods share. listAllPoctProject loads
 * it on demand, while submitPoctProject and costPoctProject refuse to run until it has been
 * filled. Selected reagent ids are matched against the cache to gather projects, total their
 * prices, or build the reagent lists sent to the server. Test orders come back as OutPoctTake and
 * are flattened into IpoctTakeViewInfo rows, each pairing a project with its measured result from
 * the reagent's POCT data.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.PoctCallback;
import com.telvevio.dhcontrol.httpservice.callback.PoctListener;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InPeopleAndMedicalRecord;
import com.telvevio.dhcontrol.model.InPoctData;
import com.telvevio.dhcontrol.model.InPoctSave;
import com.telvevio.dhcontrol.model.InPoctTake;
import com.telvevio.dhcontrol.model.InPoctTakeProject;
import com.telvevio.dhcontrol.model.InPoctTakeReagent;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.IpoctTakeItemViewInfo;
import com.telvevio.dhcontrol.model.IpoctTakeViewInfo;
import com.telvevio.dhcontrol.model.OutPoctData;
import com.telvevio.dhcontrol.model.OutPoctPrice;
import com.telvevio.dhcontrol.model.OutPoctProject;
import com.telvevio.dhcontrol.model.OutPoctProjectResult;
import com.telvevio.dhcontrol.model.OutPoctReagent;
import com.telvevio.dhcontrol.model.OutPoctTake;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * POCT 接口代理类
 */
public class PoctProxy extends BaseProxy{

    /**
     * Single shared instance: getInstance creates it on the first call using that call's context,
     * and any context passed later is ignored.
     */
    private static PoctProxy mInstance;
    /**
     * Reagent catalogue cache, replaced as a whole by each successful listAllPoctReagent and empty
     * until then; the project, submit and cost methods look reagents up here by id.
     */
    private List<OutPoctReagent> mOutIpoctReagents
            = new ArrayList<OutPoctReagent>();
    private PoctProxy(Context context){
        super(context);
    }
    public static PoctProxy getInstance(Context context){
        if (mInstance == null){
            mInstance = new PoctProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取最新poct检测项信息
     * @param activityId 活动ID
     * @param peopleId 居民ID
     * @param callback
     */
    public void getPoctNewResult(String activityId, String peopleId,
                                 final ResultListCallback<OutPoctProjectResult> callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        // The request carries only the activity and person ids, and the answer is read as a list
        // of OutPoctProjectResult under the ipoctProjectResultList key.
        InSearchId searchId = new InSearchId();
        searchId.setActivityId(activityId);
        searchId.setPeopleId(peopleId);
        getListResult("ipoctProjectResultList", CSConfig.Url.getPoctNewResult, 0, searchId,
                callback, OutPoctProjectResult.class);
    }
    /**
     * 获取所有Poct试剂和Poct项目
     */
    public void listAllPoctReagent(final ResultListCallback<OutPoctReagent> callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        InSearchId searchId = new InSearchId();
        // The catalogue request is scoped to the logged-in team's area.
        searchId.setAreaId(CSConfig.loginInfo.getTeamArea());
        getListResult("ipoctProjectResultList", CSConfig.Url.listAllPoctReagent, 0, searchId,
                new ResultListCallback<OutPoctReagent>() {
                    @Override
                    public void onResultListSuccess(List<OutPoctReagent> datas) {
                        // Clearing before addAll makes the cache mirror the latest response
                        // instead of piling up entries across repeated calls.
                        mOutIpoctReagents.clear();
                        mOutIpoctReagents.addAll(datas);
                        callback.onResultListSuccess(datas);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage, String... args) {
                        // Only the code and message are forwarded to the caller; any extra args
                        // are dropped.
                        callback.onFail(errorCode, errorMessage);
                    }
                }, OutPoctReagent.class);
    }

    /**
     * 获取项目列表及费用(本地计算)
     * @param reagentIds
     * @param callback
     */
    public void listAllPoctProject(final List<String> reagentIds,
                                   final PoctCallback.AllPoctProjectCallback callback){
        // Network is checked first, so failure is reported as code 3 before any cache lookup or
        // request.
        if (!mNetworkHelper.checkNetwork()){
            callback.onAllPoctProjectFail(3);
            return;
        }
        // The catalogue is loaded lazily. If the server returns an empty list, the cache stays
        // empty and the next call fetches it again.
        if (mOutIpoctReagents.size() == 0){
            listAllPoctReagent(new ResultListCallback<OutPoctReagent>(){
                @Override
                public void onResultListSuccess(List<OutPoctReagent> datas) {
                    execlistAllPoctProject(reagentIds, callback);
                }

                @Override
                public void onFail(int errorCode, String errorMessage, String... args) {
                    callback.onAllPoctProjectFail(errorCode);
                }
            });
        }else{
            execlistAllPoctProject(reagentIds, callback);
        }
    }
    /**
     * For each requested id, in request order, this scans the whole cache, so a repeated id adds
     * its projects twice. Unknown ids and reagents with a null project list add nothing, and an
     * empty id list gives an empty result. Example: ids [A, B], with A cached holding 2 projects
     * and B holding a null list, yields 2 projects.
     */
    private void execlistAllPoctProject(final List<String> reagentIds,
                                        final PoctCallback.AllPoctProjectCallback callback){
        List<OutPoctProject> allProjects = new ArrayList<OutPoctProject>();
        for (String reagentId: reagentIds){
            for(OutPoctReagent ipoct : mOutIpoctReagents){
                if (ipoct.getReagentId().equals(reagentId) && ipoct.getReagentProjectList() != null){
                    allProjects.addAll(ipoct.getReagentProjectList());
                }
            }
        }
        callback.onAllPoctProjectSuccess(allProjects, calculatePoctPrice(allProjects));
    }

    /**
     * Passes each project's price, government share and personal share to the totals setters of a
     * fresh OutPoctPrice, in list order. The resulting totals follow from how those setters treat
     * repeated calls, and an empty list returns the object untouched.
     */
    private OutPoctPrice calculatePoctPrice(List<OutPoctProject> outPoctProjects){
        OutPoctPrice price = new OutPoctPrice();
        for (OutPoctProject data: outPoctProjects){
            price.setTotalPrice(data.getPrice());
            price.setTotalGovernmentPay(data.getGovernmentPay());
            price.setTotalPersonallyPay(data.getPersonallyPay());
        }
        return price;
    }

    @Deprecated
    public void savePoctProject(InPoctSave inPoctSave, final CSCallback.ResultStringCallback callback){

    }

    /**
     * 提交试剂条
     * @param peopleId
     * @param idCard
     * @param activityId
     * @param reagentIds 试剂条ID
     * @param callback
     */
    public void submitPoctProject(String peopleId, String idCard, String activityId, List<String> reagentIds,
                                  final CSCallback.ResultStringCallback callback){
        if (!checkLocalInfo(callback)){
            return;
        }

        // Needs the catalogue already cached by listAllPoctReagent, since reagent ids can only be
        // turned into project lists from it; otherwise this fails with code 200 and a fixed
        // message.
        if (mOutIpoctReagents.size() == 0){
            callback.onFail(200, "localPoctData is empty");
            return;
        }
        List<InPoctTakeReagent> inPoctTakeReagents = new ArrayList<InPoctTakeReagent>();
        // Each id that matches a cached reagent becomes an InPoctTakeReagent whose projects keep
        // only code, name and simple name. Unmatched ids are skipped silently, so the request can
        // hold fewer reagents than were asked for.
        for (String reagentId : reagentIds) {
            for(OutPoctReagent ipoct : mOutIpoctReagents){
                if (ipoct.getReagentId().equals(reagentId)){
                    InPoctTakeReagent ipoctReagent = new InPoctTakeReagent();
                    ipoctReagent.setReagentId(reagentId);
                    ipoctReagent.setReagentProjectList(parseIpoctProject(ipoct.getReagentProjectList()));
                    inPoctTakeReagents.add(ipoctReagent);
                }
            }
        }
        // Runs after the reagent list is built but before getOutDoctorUser() is dereferenced; the
        // test doctor id is taken from the logged-in user.
        if (!checkDoctorUser(callback)) {
            return;
        }
        InPoctTake inPoctTake = new InPoctTake();
        inPoctTake.setPeopleId(peopleId);
        inPoctTake.setIdCard(idCard);
        inPoctTake.setActivityId(activityId);
        inPoctTake.setDoctorIdTest(CSConfig.loginInfo.getOutDoctorUser().getId());
        inPoctTake.setReagentList(inPoctTakeReagents);

        getStringResult("success", CSConfig.Url.submitPoctProject, 0, inPoctTake, callback);
    }
    /**
     * Null or empty input gives an empty list rather than null, so every reagent sent has a
     * project list.
     */
    private List<InPoctTakeProject> parseIpoctProject(List<OutPoctProject> projects){
        List<InPoctTakeProject> inPoctTakeReagents = new ArrayList<InPoctTakeProject>();
        if (projects != null && projects.size() > 0){
            for (OutPoctProject project : projects){
                InPoctTakeProject inPoctTakeProject = new InPoctTakeProject();
                inPoctTakeProject.setProjectCode(project.getProjectCode());
                inPoctTakeProject.setProjectName(project.getProjectName());
                inPoctTakeProject.setProjectSimple(project.getProjectSimple());
                inPoctTakeReagents.add(inPoctTakeProject);
            }
        }
        return inPoctTakeReagents;
    }
    /**
     * 签字缴费
     * @param inPoctTake
     * @param reagentIds
     * @param callback
     */
    public void costPoctProject(InPoctTake inPoctTake, List<String> reagentIds,
                                final CSCallback.ResultStringCallback callback){
        if (!checkLocalInfo(callback)){
            return;
        }

        if (mOutIpoctReagents.size() == 0){
            callback.onFail(200, "localPoctData is empty");
            return;
        }

        List<InPoctTakeReagent> inPoctTakeReagents = new ArrayList<InPoctTakeReagent>();
        for (String reagentId : reagentIds) {
            for(OutPoctReagent ipoct : mOutIpoctReagents){
                if (ipoct.getReagentId().equals(reagentId)){
                    InPoctTakeReagent ipoctReagent = new InPoctTakeReagent();
                    ipoctReagent.setReagentId(reagentId);
                    ipoctReagent.setReagentProjectList(parseIpoctProject(ipoct.getReagentProjectList()));
                    inPoctTakeReagents.add(ipoctReagent);
                }
            }
        }

        if (!checkDoctorUser(callback)) {
            return;
        }
        // The caller's InPoctTake is changed in place. The test, charge and take doctor ids are
        // all set to the logged-in doctor and the area to the team area, overwriting any values it
        // carried.
        inPoctTake.setDoctorIdTest(CSConfig.loginInfo.getOutDoctorUser().getId());
        inPoctTake.setDoctorIdCharge(CSConfig.loginInfo.getOutDoctorUser().getId());
        inPoctTake.setDoctorIdTake(CSConfig.loginInfo.getOutDoctorUser().getId());
        inPoctTake.setAreaId(CSConfig.loginInfo.getTeamArea());
        inPoctTake.setReagentList(inPoctTakeReagents);

        getStringResult("success", CSConfig.Url.costPoctProject, 0, inPoctTake, callback);
    }

    /**
     * 获取poct检测卡信息
     * @param peopleId
     * @param idCard
     * @param activityId
     * @param listener
     */
    public void listIpoctCheck(final String peopleId, String idCard, String activityId,
                                      final PoctListener.PoctChecklistListener listener){
        // Fails with code 3 when there is no network; this call does not go through
        // checkLocalInfo.
        if (!mNetworkHelper.checkNetwork()){
            listener.onPoctChecklistFail(3);
            return;
        }

        InPoctTake inPoctTake = new InPoctTake();
        inPoctTake.setPeopleId(peopleId);
        inPoctTake.setIdCard(idCard);
        inPoctTake.setActivityId(activityId);
        getListResult("ipoctTakeList", CSConfig.Url.listIpoctCheck, 0, inPoctTake,
                new ResultListCallback<OutPoctTake>() {
                    @Override
                    public void onResultListSuccess(List<OutPoctTake> datas) {
                        // Each order becomes one view row, kept in server order.
                        List<IpoctTakeViewInfo> ipoctTakeViewInfos = new ArrayList<IpoctTakeViewInfo>();
                        for (OutPoctTake outPoctTake : datas) {
                            ipoctTakeViewInfos.add(parsePoctTake(outPoctTake));
                        }

                        listener.onPoctChecklistSuccess(ipoctTakeViewInfos);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage, String... args) {

                        listener.onPoctChecklistFail(errorCode);
                    }
                }, OutPoctTake.class);
    }
    /**
     * Flattens all reagents of one order into a single item list, reagent by reagent, in server
     * order.
     */
    private IpoctTakeViewInfo parsePoctTake(OutPoctTake outPoctTake){
        List<IpoctTakeItemViewInfo> poctItemViewInfos = new ArrayList<IpoctTakeItemViewInfo>();
        for (OutPoctReagent outReagent : outPoctTake.getReagentList()) {
            poctItemViewInfos.addAll(parseIpoctProject(outReagent.getReagentId(),
                    outReagent.getPoctData(), outReagent.getReagentProjectList()));
        }
        IpoctTakeViewInfo ipoctTakeViewInfo = new IpoctTakeViewInfo();
        // String concatenation turns the ids into text, so a null id becomes the text null.
        ipoctTakeViewInfo.setTakeId(""+outPoctTake.getId());
        ipoctTakeViewInfo.setActivityId(""+outPoctTake.getActivityId());
        ipoctTakeViewInfo.setStatus(outPoctTake.getStatus());
        // The doctor name comes from the mapValue entry under doctorIdTest and is set only when
        // both the map and the entry exist; otherwise it stays unset.
        if (outPoctTake.getMapValue() != null && outPoctTake.getMapValue().get("doctorIdTest") != null)
            ipoctTakeViewInfo.setDoctorName(""+outPoctTake.getMapValue().get("doctorIdTest"));
        // A new formatter is created on each call, so SimpleDateFormat's mutable state is never
        // shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ipoctTakeViewInfo.setCreateTime(format.format(outPoctTake.getCreateTime()));
        ipoctTakeViewInfo.setPoctItemViewInfos(poctItemViewInfos);
        return ipoctTakeViewInfo;
    }
    /**
     * Builds one item per project of a reagent; a null project list gives an empty list. Result
     * fields are matched by project code through parseIpoctParam, so a project with no measured
     * result still appears, with null result, range, exception type and unit.
     */
    private List<IpoctTakeItemViewInfo> parseIpoctProject(String reagentId, OutPoctData data, List<OutPoctProject> projects){
        List<IpoctTakeItemViewInfo> inPoctTakeReagents = new ArrayList<IpoctTakeItemViewInfo>();
        if (projects != null){
            for (OutPoctProject project : projects){
                IpoctTakeItemViewInfo itemViewInfo = new IpoctTakeItemViewInfo();
                itemViewInfo.setProjectName(project.getProjectName());
                String[] params = parseIpoctParam(data, project.getProjectCode());
                itemViewInfo.setProjectResult(params[0]);
                itemViewInfo.setProjectRefer(params[1]);
                itemViewInfo.setExceptionType(params[2]);
                itemViewInfo.setResultUnit(params[3]);
                itemViewInfo.setReagentId(reagentId);
                // 试剂尚无检测数据时 data 为空
                itemViewInfo.setReagentNum(data != null ? data.getReagentId() : null);
                inPoctTakeReagents.add(itemViewInfo);
            }
        }
        return inPoctTakeReagents;
    }
    /**
     * Returns a four-slot array: 0 test result, 1 reference range, 2 exception type, 3 unit. Every
     * slot stays null when the code, the data or its details are missing, or when no detail
     * matches, and the first matching detail wins. Example: details [GLU, CHOL] with code CHOL
     * fill the slots from the second entry.
     */
    private String[] parseIpoctParam(OutPoctData data, String projectId){
        String[] params = new String[4];
        if (projectId == null || data == null){
            return params;
        }
        if (data.getPoctDetail() == null){
            return params;
        }
        for (OutPoctProjectResult poctProjectResult: data.getPoctDetail()){
            if (poctProjectResult.getProjectCode().equals(projectId)){
                params[0] = poctProjectResult.getTestResult();
                params[1] = poctProjectResult.getReferenceRange();
                params[2] = poctProjectResult.getExceptionType();
                params[3] = poctProjectResult.getResultUnit();
                break;
            }
        }
        return params;
    }

    /**
     * 扫描Poct检测卡条形码
     * @param reagentId 试剂条编号
     * @param takeId Poct订单ID
     * @param serviceProjectId ? Poct服务项目Id
     * @param resultBooleanCallback
     */
    public void scanIpoctCard(String reagentId, String takeId, String serviceProjectId,
                              final CSCallback.ResultBooleanCallback resultBooleanCallback){
        // Fails with code 3 and a fixed message before any request is built.
        if (!mNetworkHelper.checkNetwork()){
            resultBooleanCallback.onFail(3, "无网络连接");
            return;
        }
        InPoctData inPoctData = new InPoctData();
        inPoctData.setReagentId(reagentId);
        inPoctData.setTakeId(takeId);
        inPoctData.setServiceProjectId(serviceProjectId);
        getBooleanResult("success", CSConfig.Url.scanIpoctCard, 0,
                inPoctData, resultBooleanCallback);
    }

    /**
     * 查询Poct条码是否存在
     * @param activityId 活动ID
     * @param peopleId 居民ID
     * @param callback
     */
    public void getReagentProduction(String activityId, String peopleId,
                                     final CSCallback.ResultStringCallback callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        InSearchId searchId = new InSearchId();
        searchId.setActivityId(activityId);
        searchId.setPeopleId(peopleId);
        // The answer is the string stored under the reagentIds key.
        getStringResult("reagentIds", CSConfig.Url.getReagentProduction,
                0, searchId, callback);

    }

    /**
     * 通过试剂Id列表获取Poct检测结果
     * @param reagentIds
     * @param callback
     */
    public void getIpoctResults(List<String> reagentIds, ResultListCallback<OutPoctData> callback){
        if (!checkLocalInfo(callback)){
            return;
        }
        InPoctData data = new InPoctData();
        data.setReagentIdList(reagentIds);
        // The ids travel in the request's reagent id list, and the results list is read under the
        // reagentIds key.
        getListResult("reagentIds", CSConfig.Url.getIpoctResultByIdList,
                0, data, callback, OutPoctData.class);
    }

    /**
     * 绑定Poct试剂卡到居民
     * @param reagentIds 试剂卡列表
     * @param peopleId 居民ID
     * @param idCard 居民身份证号
     * @param peopleName 居民姓名
     * @param callback
     */
    public void bindPoctPeople(List<String> reagentIds,
                               String peopleId, String idCard, String peopleName,
                               CSCallback.ResultBooleanCallback callback){
        if(!checkLocalInfo(callback)){
            return;
        }

        InPeopleAndMedicalRecord data = new InPeopleAndMedicalRecord();
        data.setReagentIdList(reagentIds);
        data.setPeopleId(peopleId);
        data.setIdCard(idCard);
        data.setName(peopleName);
        // The result key is the URL's last path segment: a URL ending in /bindPoctPeople gives the
        // key bindPoctPeople. With no slash, lastIndexOf returns -1 and the whole string is used.
        String url = CSConfig.Url.bindPoctPeople.toString();
        getBooleanResult(url.substring(url.lastIndexOf("/")+1),
                CSConfig.Url.bindPoctPeople,
                0, data, callback);
    }

    public void getPoctAllResult(int allCount, String keyWord, ResultPageListCallback<OutPoctProjectResult> listener){

    }
}
