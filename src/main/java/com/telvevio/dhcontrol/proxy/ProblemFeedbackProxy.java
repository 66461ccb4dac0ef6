/*
 * Sends an app problem report from one lazily created shared instance through BaseProxy's
 * getStringResult, after the local-info and doctor-user checks.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InProblemFeedback;

public class ProblemFeedbackProxy extends BaseProxy {
    /**
     * Created by the first getInstance call with that call's context; later contexts are ignored.
     */
    private static ProblemFeedbackProxy mInstance;

    private ProblemFeedbackProxy(Context context){
        super(context);
    }
    public static ProblemFeedbackProxy getInstance(Context context){
        if (mInstance == null){
            mInstance = new ProblemFeedbackProxy(context);
        }
        return mInstance;
    }
    /**
     * 提交app问题反馈
     * @param inProblemFeedback
     * @param callback
     */
    public void problemFeedback(InProblemFeedback inProblemFeedback,
                                final CSCallback.ResultStringCallback callback){
        if (!checkLocalInfo(callback)){

            return;
        }

        if (!checkDoctorUser(callback)) {
            return;
        }
        // The sender and software name are written onto the caller's object, overwriting what it
        // held. The doctor id is read only after checkDoctorUser has passed.
        inProblemFeedback.setPersonId(CSConfig.loginInfo.getOutDoctorUser().getId());
        inProblemFeedback.setSoftName("DoctorcareApp");
        getStringResult("success", CSConfig.Url.problemFeedback, 0, inProblemFeedback, callback);
    }
}
