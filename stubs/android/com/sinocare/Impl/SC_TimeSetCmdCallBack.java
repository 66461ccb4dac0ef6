// Stand-in for the Sinocare SDK's clock callback (com.sinocare.Impl.SC_TimeSetCmdCallBack), written from its
// caller UploadBloodSugarFragment: the meter answers with the time it now holds.
package com.sinocare.Impl;

import java.util.Date;

public interface SC_TimeSetCmdCallBack {

    void onTimeSetCmdFeedback(Date date);
}
