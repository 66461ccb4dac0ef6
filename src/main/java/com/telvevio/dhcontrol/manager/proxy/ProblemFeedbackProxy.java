/*
 * Shared handle that sends a user's problem feedback to one ProblemFeedbackProcesser and reports
 * the outcome through a callback.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.ProblemFeedbackCallback;
import com.telvevio.dhcontrol.manager.core.processer.ProblemFeedbackProcesser;
import com.telvevio.dhcontrol.manager.model.in.InProblemFeedback;

public class ProblemFeedbackProxy {
  public static ProblemFeedbackProxy mInstance;
  /**
   * Holds the feedback processor despite its name; it is the only processor this class uses.
   */
  private ProblemFeedbackProcesser mArchivesProcesser;

  public ProblemFeedbackProxy(Context context) {
    mArchivesProcesser = new ProblemFeedbackProcesser(context.getApplicationContext());
  }

  public static ProblemFeedbackProxy getInstance(Context context) {
    // Built lazily on the first call; later calls get the same object.
    if (mInstance == null) {
      mInstance = new ProblemFeedbackProxy(context);
    }
    return mInstance;
  }

  /**
   * 用户问题反馈处理
   */
  public void problemFeedback(InProblemFeedback problemFeedbackInfo, ProblemFeedbackCallback.AddProblemFeedbackCallback callback) {
    mArchivesProcesser.problemFeedback(problemFeedbackInfo,callback);
  }
}
