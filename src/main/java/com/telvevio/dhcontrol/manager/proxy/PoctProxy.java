/*
 * Wraps POCT testing operations behind one shared object whose methods each pass their arguments
 * unchanged to a single PoctProcesser. Callers use it to look up results and detail by order code,
 * list reagents and projects, submit, save and bill projects, and read card or reagent data from
 * scanned codes. Every result comes back through a callback or listener rather than a return
 * value.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.PoctCallback;
import com.telvevio.dhcontrol.manager.core.processer.PoctProcesser;
import com.telvevio.dhcontrol.manager.listener.PoctListener;
import com.telvevio.dhcontrol.manager.model.in.InPoctSave;
import com.telvevio.dhcontrol.manager.model.in.InPoctTake;

import java.util.List;

/**
 * <pre>
 *     desc   : POCT检测的业务处理
 * </pre>
 */
public class PoctProxy {
  /**
   * Created once per proxy from the application context and used by every method below.
   */
  private PoctProcesser mPoctProcesser;
  public static PoctProxy mInstance;

  public PoctProxy(Context context) {
    mPoctProcesser = new PoctProcesser(context.getApplicationContext());
  }

  public static PoctProxy getInstance(Context context) {
    // The first caller's context decides which application context the processor gets; later
    // contexts are ignored.
    if (mInstance == null) {
      mInstance = new PoctProxy(context);
    }
    return mInstance;
  }

  /**
   * 根据检测单号获取多个项目的结果
   * @param poctOderCode  检测单号
   * @param callback      回调
   */
  public void getPoctDetail(String poctOderCode, PoctCallback.PoctDetailCallback callback) {
    mPoctProcesser.getPoctDetail(poctOderCode, callback);
  }

  public void savePoctProject(InPoctSave poctSave, PoctCallback.SavePoctProjectCallback callback) {
    mPoctProcesser.savePoctProject(poctSave, callback);
  }

  /**
   * 实时获取最新POCT检测结果
   */
  public void getPoctNewResult(String userId, String machineCode, PoctCallback.NewPoctResultCallback callback) {
    mPoctProcesser.getPoctNewResult(userId, machineCode, callback);
  }
  
  /**
   * 查询所有POCT检测结果列表
   */
  public void getPoctAllResult(int page, Long id, PoctCallback.AllPoctResultCallback poctResultCallback) {
    // Both the page number and the id are forwarded as given, with no range check here, so a page
    // of 0 or a null id reaches the processor unchanged.
    mPoctProcesser.getPoctAllResult(page, id, poctResultCallback);
  }

  /**
   * 查询所有试剂列表
   */
  public void listAllPoctReagent(PoctCallback.AllPoctReagentCallback callback) {
    mPoctProcesser.listAllPoctReagent(callback);
  }

  /**
   * 查询所有项目
   * @param deviceTypes 设备类型
   */
  public void listAllPoctProject(List<String> deviceTypes, PoctCallback.AllPoctProjectCallback callback) {
    mPoctProcesser.listAllPoctProject(deviceTypes, callback);
  }

  /**
   * 提交检测项目
   * @param patientId   用户ID
   * @param deviceType  检测项目类型
   * @param poctPhases  检测卡尺类型
   * @param poctProjects     project类目
   */
  public void submitPoctProject(String patientId, String deviceType, String poctPhases, List<String> poctProjects, PoctCallback.SubmitPoctProjectCallback callback) {
    mPoctProcesser.submitPoctProject(patientId, deviceType, poctPhases, poctProjects, callback);
  }

  /**
   * 计费
   */
  public void costPoctProject(InPoctTake takeData, List<String> feeItems, PoctCallback.CostPoctProjectCallback callback) {
    mPoctProcesser.costPoctProject(takeData, feeItems, callback);
  }

  /**
   * The only method taking a listener instead of a callback, and the patient id here is a Long
   * while scanIpoctCard takes it as a String.
   */
  public void listIpoctCheck(Long patientId, String type, String uuId, final PoctListener.PoctChecklistListener callback) {
    mPoctProcesser.listIpoctCheck(patientId, type, uuId, callback);
  }

  /**
   * 扫码获取POCT卡信息
   */
  public void scanIpoctCard(String patientId, String ipoctCode, PoctCallback.ScanIpoctCardCallback callback) {
    mPoctProcesser.scanIpoctCard(patientId, ipoctCode, callback);
  }

  /**
   * 扫码获取生产机构
   */
  public void getReagentProduction(String uuId, String ipoctCode, PoctCallback.GetReagentProductionCallback callback) {
    mPoctProcesser.getReagentProduction(uuId, ipoctCode, callback);
  }
}
