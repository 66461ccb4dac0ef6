package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.ArchivesCallback;
import com.telvevio.dhcontrol.manager.core.processer.ArchivesProcesser;
import com.telvevio.dhcontrol.manager.model.in.InArchivesInfo;
import com.telvevio.dhcontrol.manager.model.in.InPeopleInfo;
import com.telvevio.dhcontrol.manager.model.in.InPeopleInfoTag;
import com.telvevio.dhcontrol.manager.model.in.InSearchPeopleInfo;

/**
 * 档案信息数据接口代理类。<br>
 */
public class ArchivesProxy {
    /**
     * Every method forwards its arguments unchanged to this processer. Results come back only
     * through the callback, never as a return value.
     */
    private ArchivesProcesser mArchivesProcesser;
    /**
     * 接口的调用实例
     */
    public static ArchivesProxy mInstance;

    /**
     * ArchivesProxy构造函数，初始化ArchivesProcesser变量。<br>
     * 
     * @param context
     */
    public ArchivesProxy(Context context) {
        // Keeps the application context, so the shared instance does not retain the activity or
        // service passed in. A null context throws here.
        mArchivesProcesser = new ArchivesProcesser(context.getApplicationContext());
    }

    /**
     * 返回接口的调用实例。<br>
     * 
     * @param context
     * @return 返回接口的调用实例
     */
    public static ArchivesProxy getInstance(Context context) {
        // Only the first call builds the instance, and the context passed on later calls is
        // ignored. A null context therefore fails only while no instance exists. The constructor
        // is public, so an instance built directly is separate from this one.
        if (mInstance == null) {
            mInstance = new ArchivesProxy(context);
        }

        return mInstance;
    }

    /**
     * 获取居民档案信息列表。<br>
     * 
     * @param teamId
     *            团队id
     * @param pageNo
     *            分页加载需要传递的参数
     * @param callback
     *            返回信息回调接口
     */
    public void getArchivesInfos(String teamId, int pageNo, ArchivesCallback.ArchivesInfoCallback callback) {
        mArchivesProcesser.getArchivesInfos(teamId, pageNo, callback);
    }

    /**
     * 居民档案基本信息模糊查询。<br>
     * 
     * @param inSearchPeopleInfo
     *            查询用户的相关信息
     * @param pageNo
     *            分页加载需要传递的参数
     * @param callback
     */
    public void searchArchivesInfos(InSearchPeopleInfo inSearchPeopleInfo, int pageNo,
            ArchivesCallback.ArchivesInfoCallback callback) {
        // Uses ArchivesInfoCallback, as do the list, focus and apply methods, so one callback type
        // receives all of these result lists.
        mArchivesProcesser.searchArchivesInfos(inSearchPeopleInfo, pageNo, callback);
    }

    /**
     * 获取关注居民档案列表。<br>
     * 
     * @param teamId
     *            团队id
     * @param pageNo
     *            分页加载需要传递的参数
     * @param callback
     *            返回信息回调接口
     */
    public void getFocusArchivesInfos(final String teamId, int pageNo,
                                      final ArchivesCallback.ArchivesInfoCallback callback) {
        mArchivesProcesser.getFocusArchivesInfos(teamId, pageNo, callback);
    }

    /**
     * 关注居民档案查询。<br>
     * 
     * @param inSearchPeopleInfo
     *            查询用户的相关信息
     * @param pageNo
     *            分页加载需要传递的参数
     * @param callback
     */
    public void searchFocusArchivesInfos(InSearchPeopleInfo inSearchPeopleInfo, int pageNo,
            ArchivesCallback.ArchivesInfoCallback callback) {
        mArchivesProcesser.searchFocusArchivesInfos(inSearchPeopleInfo, pageNo, callback);
    }

    /**
     * 获取居民档案详情。<br>
     * 
     * @param archivesId
     * @param callback
     */
    public void getArachiveDetail(final String archivesId, final ArchivesCallback.ArchivesDetailCallback callback) {
        mArchivesProcesser.getArachiveDetail(archivesId, callback);
    }

    /**
     * 通过手机号获取居民档案详情。<br>
     *
     * @param phone
     * @param callback
     */
    public void getArachiveDetailByPhone(String phone, ArchivesCallback.ArchivesDetailCallback callback) {
        mArchivesProcesser.getArachiveDetailByPhone(phone, callback);
    }

    /**
     * 新建居民档案根据身份证号码。<br>
     * 
     * @param inPeopleInfo
     *            传递给服务器的参数
     * @param callback
     */
    public void addArchivesInfoByIdCard(InPeopleInfo inPeopleInfo, final ArchivesCallback.ArchivesByIdCardAddCallback callback) {
        // Unlike addArchivesInfo, this takes no team id.
        mArchivesProcesser.addArchivesInfoByIdCard(inPeopleInfo, callback);
    }

    /**
     * 新建居民档案。<br>
     * 
     * @param inArchivesInfo
     *            传递给服务器的参数
     * @param teamId
     *            团队id
     * @param callback
     */
    public void addArchivesInfo(InArchivesInfo inArchivesInfo, String teamId, final ArchivesCallback.ArchivesAddCallback callback) {
        mArchivesProcesser.addArchivesInfo(inArchivesInfo, teamId, callback);
    }

    /**
     * 删除居民档案。<br>
     * 
     * @param archivesId
     *            档案id
     * @param callback
     */
    public void deleteArchivesInfo(final String archivesId, final ArchivesCallback.ArchivesDeleteCallback callback) {
        mArchivesProcesser.deleteArchivesInfo(archivesId, callback);
    }

    /**
     * 档案信息修改。<br>
     * 
     * @param archivesId
     *            档案id
     * @param inPeopleInfo
     *            传递给服务器的参数
     * @param teamId
     *            团队id
     * @param callback
     */
    public void changeArchivesInfo(Long archivesId, InArchivesInfo inPeopleInfo, String teamId,
            final ArchivesCallback.ArchivesChangeCallback callback) {
        // The archive id is a Long here but a String in getArachiveDetail, deleteArchivesInfo and
        // the other lookups. Convert it when passing values between these calls.
        mArchivesProcesser.changeArchivesInfo(archivesId, inPeopleInfo, teamId, callback);
    }

    /**
     * 展示档案中的并发症。<br>
     * 
     * @param archivesId
     * @param callback
     */
    public void showComplication(final String archivesId, final ArchivesCallback.ComplicationInfoCallback callback) {
        mArchivesProcesser.showComplication(archivesId, callback);
    }

    /**
     * 通过身份证检查用户身份状态。<br>
     * @param idCard
     * @param callback
     */
    public void checkCardStatus(String idCard, final ArchivesCallback.CardStatusCallback callback) {
        mArchivesProcesser.checkCardStatus(idCard, callback);
    }

    /**
     * 新建档案时获取默认的数据。<br>
     * 
     * @param area
     * @param hospitalId
     * @param teamId
     * @param callback
     */
    public void getUserDefaultInfo(String area, String hospitalId, String teamId,
            final ArchivesCallback.UserDefaultInfoCallback callback) {
        // Takes three Strings in the order area, hospital id, team id. Swapping them still
        // compiles.
        mArchivesProcesser.getUserDefaultInfo(area, hospitalId, teamId, callback);
    }

    /**
     * 获取档案的标签。<br>
     * 
     * @param archivesId
     * @param callback
     */
    public void getArchivesTag(String archivesId, final ArchivesCallback.ArchiveTagCallback callback) {
        mArchivesProcesser.getArchivesTag(archivesId, callback);
    }

    /**
     * 更新档案标签。<br>
     * 
     * @param inPeopleInfoTag
     * @param callback
     */
    public void updateArchivesTag(InPeopleInfoTag inPeopleInfoTag, final ArchivesCallback.ArchiveTagUpdateCallback callback) {
        mArchivesProcesser.updateArchivesTag(inPeopleInfoTag, callback);
    }

    /**
     * 检查录入用户编号是否唯一。<br>
     * 
     * @param peopleId
     * @param callback
     */
    public void checkOnlyNum(String peopleId, final ArchivesCallback.CheckOnlyNumCallback callback) {
        mArchivesProcesser.checkOnlyNum(peopleId, callback);
    }

    /**
     * 获取居民档案申请列表。<br>
     *
     * @param inSearchPeopleInfo
     * @param callback
     */
    public void getApplyList(final InSearchPeopleInfo inSearchPeopleInfo, final ArchivesCallback.ArchivesInfoCallback callback) {
        // Takes no page number, unlike the list and search methods.
        mArchivesProcesser.getApplyList(inSearchPeopleInfo, callback);
    }
}
