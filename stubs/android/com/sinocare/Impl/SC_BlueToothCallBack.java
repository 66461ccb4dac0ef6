// Stand-in for the Sinocare SDK's connection callback (com.sinocare.Impl.SC_BlueToothCallBack), written from its
// caller UploadBloodSugarFragment: state code 16 means connected, any other code a failed connection.
package com.sinocare.Impl;

public interface SC_BlueToothCallBack {

    void onConnectFeedBack(int stateCode);
}
