// Stand-in for the Sinocare SDK's strip-code callback (com.sinocare.Impl.SC_ModifyCodeSetCmdCallBack), written
// from its caller UploadBloodSugarFragment: the meter answers with the code it now holds.
package com.sinocare.Impl;

public interface SC_ModifyCodeSetCmdCallBack {

    void onModifyCodeCmdFeedback(byte code);
}
