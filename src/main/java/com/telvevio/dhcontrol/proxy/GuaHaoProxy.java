/*
 * Wraps the registration and appointment endpoints. Each method fills an InSearchGuaHaoInfo or
 * InGuaHaoAppointment, then calls the BaseProxy helper that matches its callback type, but only
 * after checkLocalInfo returns true. The parameters chain the lookups: a hospital id selects
 * districts and departments, a branch id narrows departments, a department id selects doctors and
 * schedules, and a schedule id selects time periods. The commit, cancel and list-appointment calls
 * stamp the logged-in user's id and the user type 1 into the request, so CSConfig.loginInfo must
 * be set first.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InGuaHaoAppointment;
import com.telvevio.dhcontrol.model.InSearchGuaHaoInfo;
import com.telvevio.dhcontrol.model.OutGuaHaoAppointment;
import com.telvevio.dhcontrol.model.OutGuaHaoCommitAppointment;
import com.telvevio.dhcontrol.model.OutGuaHaoDepartmentDoctor;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDepartment;
import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDistrict;
import com.telvevio.dhcontrol.model.OutGuaHaoSchedule;
import com.telvevio.dhcontrol.model.OutGuaHaoTimePeriod;

/**
 * 挂号相关的API接口代理类，所有挂号相关的接口都通过此类调用
 */

public class GuaHaoProxy extends BaseProxy {

    /**
     * Built on the first getInstance call and shared afterwards, so it holds the Context from that
     * first call.
     */
    private static GuaHaoProxy mInstance;

    /**
     * 获取单例
     *
     * @param context
     * @return
     */
    public static GuaHaoProxy getInstance(Context context) {
        // Later calls return the existing instance and ignore the Context they pass.
        if (null == mInstance) {
            mInstance = new GuaHaoProxy(context);
        }
        return mInstance;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    private GuaHaoProxy(Context context) {
        super(context);
    }

    /**
     * 获取挂号医院列表
     *
     * @param pageNum      页码
     * @param pageSize     页面元素数量
     * @param callback
     */
    public void getHospitalList(int pageNum, int pageSize, ResultPageListCallback<OutGuaHaoHospital> callback) {
        // The page number and page size go to the server as given, with no default or range check.
        // The parsed page reaches the caller through the paged callback.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setPagenum(pageNum);
            in.setPagesize(pageSize);
            getPagedListResult("hospitalList", CSConfig.Url.getHospitalListGH, 0, in, callback, OutGuaHaoHospital.class);
        }
    }

    /**
     * 获取医院院区列表
     *
     * @param hosId 医院id
     * @param callback
     */
    public void getHospitalDistrictList(Long hosId, ResultListCallback<OutGuaHaoHospitalDistrict> callback) {
        // Only the hospital id is sent. A null id is passed through unchanged.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setHosid(hosId);
            getListResult("hospitalDistrictList", CSConfig.Url.getHospitalDistrictListGH, 0, in, callback, OutGuaHaoHospitalDistrict.class);
        }
    }

    /**
     * 获取医院科室列表
     *
     * @param hosId     医院id
     * @param isBooking 是否预约
     * @param branchId  院区id
     * @param callback
     */
    public void getHospitalDepartmentList(Long hosId, Integer isBooking, Long branchId, ResultListCallback<OutGuaHaoHospitalDepartment> callback) {
        // All three filters are boxed types, so any of them can be null and is passed through as
        // it is.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setHosid(hosId);
            in.setIsbooking(isBooking);
            in.setBranchid(branchId);
            getListResult("hospitalDepartmentList", CSConfig.Url.getHospitalDepartmentListGH, 0, in, callback, OutGuaHaoHospitalDepartment.class);
        }
    }

    /**
     * 获取科室医生列表
     *
     * @param deptId    科室id
     * @param isBooking 是否预约
     * @param callback
     */
    public void getDepartmentDoctorList(Long deptId, Integer isBooking, ResultListCallback<OutGuaHaoDepartmentDoctor> callback) {
        // Only the department id and the booking flag are sent. The doctor id is set later, in
        // getDoctorScheduleList.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setDeptid(deptId);
            in.setIsbooking(isBooking);
            getListResult("departmentDoctorList", CSConfig.Url.getDepartmentDoctorListGH, 0, in, callback, OutGuaHaoDepartmentDoctor.class);
        }
    }
    /**
     * 获取医生排班列表
     *
     * @param deptId    科室id
     * @param docId     医生id
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @param callback
     */
    public void getDoctorScheduleList(Long deptId, Long docId, String beginDate, String endDate, ResultListCallback<OutGuaHaoSchedule> callback) {
        // The dates go out as the caller's strings, unparsed, so their format must match what the
        // server expects.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setDeptid(deptId);
            in.setDocid(docId);
            in.setBegindate(beginDate);
            in.setEnddate(endDate);
            getListResult("scheduleList", CSConfig.Url.getDoctorScheduleListGH, 0, in, callback, OutGuaHaoSchedule.class);
        }
    }

    /**
     * 获取医生排班时间段
     *
     * @param schId     排班记录id
     * @param callback
     */
    public void getTimePeriod(String schId, ResultBeanCallback<OutGuaHaoTimePeriod> callback) {
        // Returns a single OutGuaHaoTimePeriod for the schedule record, not a list.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setSchid(schId);
            getBeanResult("timePeriod", CSConfig.Url.getTimePeriodGH, 0, in, callback, OutGuaHaoTimePeriod.class);
        }
    }

    /**
     * 提交预约
     *
     * @param in
     * @param callback
     */
    public void commitAppointment(InGuaHaoAppointment in, ResultBeanCallback<OutGuaHaoCommitAppointment> callback) {
        if (checkLocalInfo(callback)) {
            // The user id, the user type 1 and the patient id -1 overwrite whatever the caller set
            // on these fields of the appointment object.
            in.setUid(CSConfig.loginInfo.getId());
            in.setUtype(1);
            in.setPatid((long)-1);
            getBeanResult("commitAppointment", CSConfig.Url.commitAppointmentGH, 0, in, callback, OutGuaHaoCommitAppointment.class);
        }
    }

    /**
     * 取消预约
     *
     * @param bookId 预约id
     * @param callback
     */
    public void cancelAppointment(String bookId, CSCallback.ResultStringCallback callback) {
        // The request is tied to the logged-in user's id and the user type 1, the same pair that
        // commitAppointment sends.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setUid(CSConfig.loginInfo.getId());
            in.setUtype(1);
            in.setBookid(bookId);
            getStringResult("success", CSConfig.Url.cancelAppointmentGH, 0, in, callback);
        }
    }

    /**
     * 获取用户的预约列表
     *
     * @param pageNum      页码
     * @param pageSize     页面元素数量
     * @param callback
     */
    public void getAppointmentList(int pageNum, int pageSize, ResultPageListCallback<OutGuaHaoAppointment> callback) {
        // The logged-in user's id and type are sent with the paging values, so the list covers
        // only that user's appointments.
        if (checkLocalInfo(callback)) {
            InSearchGuaHaoInfo in = new InSearchGuaHaoInfo();
            in.setUid(CSConfig.loginInfo.getId());
            in.setUtype(1);
            in.setPagenum(pageNum);
            in.setPagesize(pageSize);
            getPagedListResult("appointmentList", CSConfig.Url.getAppointmentListGH, 0, in, callback, OutGuaHaoAppointment.class);
        }
    }
}
