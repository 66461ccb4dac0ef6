/*
 * Gathers resident-related requests behind one shared object that forwards each to a single
 * ResidentProcesser built from the application context. It covers guardian accounts (list, add,
 * detail, change, delete and a uniqueness check), service packages (page, detail, add, list,
 * delete) and protocol and head images. No method returns a value; every outcome arrives through
 * the matching ResidentCallback type.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.ResidentCallback;
import com.telvevio.dhcontrol.manager.core.processer.ResidentProcesser;
import com.telvevio.dhcontrol.manager.model.in.InGuardianInfo;
import com.telvevio.dhcontrol.manager.model.in.InResidentProtocolInfo;
import com.telvevio.dhcontrol.manager.model.in.InServicePackage;

public class ResidentProxy {

  /**
   * One processor per proxy, and since the proxy is shared through getInstance, all callers use
   * this same processor.
   */
  private ResidentProcesser mResidentProcesser;
  public static ResidentProxy mInstance;

  public ResidentProxy(Context context) {
    mResidentProcesser = new ResidentProcesser(context.getApplicationContext());
  }

  public static ResidentProxy getInstance(Context context) {
    // The first call decides the instance; the context of a later call is not used.
    if (mInstance == null) {
      mInstance = new ResidentProxy(context);
    }
    return mInstance;
  }


  /**
   * <pre>
   * 获取亲情账号列表
   * </pre>
   */
  public void getGuardians(String doctorId, ResidentCallback.GuardianInfoCallback callback) {
    mResidentProcesser.getGuardians(doctorId, callback);
  }


  /**
   * <pre>
   * 添加亲属
   * </pre>
   */
  public void addGuardian(InGuardianInfo mi, ResidentCallback.AddGuardianCallback callback) {
    mResidentProcesser.addGuardian(mi, callback);
  }

  /**
   * <pre>
   * 亲属列表-亲属详情
   * </pre>
   */
  public void showGuardianDetail(String guardianId, ResidentCallback.GuardianDetailCallback callback) {
    mResidentProcesser.showGuardianDetail(guardianId, callback);
  }

  /**
   * <pre>
   * 亲属列表-删除
   * </pre>
   */
  public void deleteGuardian(String guardianId, ResidentCallback.DeleteGuardianCallback callback) {
    mResidentProcesser.deleteGuardian(guardianId, callback);
  }

  /**
   * <pre>
   * 修改亲属信息
   * </pre>
   */
  public void changeGuardian(InGuardianInfo mi, ResidentCallback.ChangeGuardianCallback callback) {
    mResidentProcesser.changeGuardian(mi, callback);
  }

  /**
   * <pre>
   * 唯一性校验
   * </pre>
   */
  public void checkOnlyGuardian(Long residentId, String checkProperty, ResidentCallback.CheckOnlyGuardianCallback callback) {
    // Takes the resident id as a Long and the property to check as a String; both are forwarded
    // unchanged.
    mResidentProcesser.checkOnlyGuardian(residentId, checkProperty, callback);
  }

  /**
   * Page number and owner id are passed through with no check, so a negative page reaches the
   * processor as is.
   */
  public void getServicePackages(int page, String ownerId, ResidentCallback.ServicePackagesCallback callback) {
    mResidentProcesser.getServicePackages(page, ownerId, callback);
  }

  public void showServicePackageDetail(String packageId, ResidentCallback.ServicePackageDetailCallback callback) {
    mResidentProcesser.showServicePackageDetail(packageId, callback);
  }

  /**
   * The owner id is passed separately from the package object, so the same InServicePackage can be
   * added for a different owner.
   */
  public void addServicePackage(InServicePackage servicePackage, String ownerId, ResidentCallback.AddServicePackageCallback callback) {
    mResidentProcesser.addServicePackage(servicePackage, ownerId, callback);
  }

  public void listServicePackage(ResidentCallback.ListServicePackageCallback callback) {
    mResidentProcesser.listServicePackage(callback);
  }

  public void deleteServicePackage(String packageId, ResidentCallback.DeleteServicePackageCallback callback) {
    mResidentProcesser.deleteServicePackage(packageId, callback);
  }

  public void uploadProtocolImage(InResidentProtocolInfo protocolInfo, ResidentCallback.UploadProtocolCallback callback) {
    mResidentProcesser.uploadProtocolImage(protocolInfo, callback);
  }

  public void downProctolImage(String protocolId, ResidentCallback.DownloadProtocolCallback callback) {
    mResidentProcesser.downProctolImage(protocolId, callback);
  }

  /**
   * The first parameter is named protocolId but is sent as the first argument of the processor's
   * head image download, together with the save path.
   */
  public void downResidentHeadImage(String protocolId, String savePath, ResidentCallback.DownloadHeadCallback callback) {
    mResidentProcesser.downResidentHeadImage(protocolId, savePath, callback);
  }

  public void deleteProctolImage(String protocolId, ResidentCallback.DeleteProtocolCallback callback) {
    mResidentProcesser.deleteProctolImage(protocolId, callback);
  }
}
