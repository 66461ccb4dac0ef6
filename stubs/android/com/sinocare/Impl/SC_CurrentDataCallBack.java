// Stand-in for the Sinocare SDK's reading callback (com.sinocare.Impl.SC_CurrentDataCallBack), written from its
// caller UploadBloodSugarFragment: a finished test, a synced stored result, and meter status codes
// (1 strip inserted, 2 testing, 4 shutting down, 5 off).
package com.sinocare.Impl;

public interface SC_CurrentDataCallBack<T> {

    void onReceiveSucess(T data);

    void onReceiveSyncData(T data);

    void onStatusChange(int status);
}
