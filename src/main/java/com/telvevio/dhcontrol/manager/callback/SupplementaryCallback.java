/*
 * Declares two listeners for OutTestRecord lists, one receiving a plain list and one a page with
 * total, pageNum, pageSize and pages beside it; both report failures as an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutTestRecord;

import java.util.List;

/**
 * 可补充血压血糖列表callback
 */
public interface SupplementaryCallback {
    interface GetRecentSupplementaryDataCallback{
        void onGetRecentSupplementarySuccess(List<OutTestRecord> list);
        void onGetRecentSupplementaryFail(int code);
    }

    interface GetSupplementaryDataCallback {
        void onGetSupplementaryDataSuccess(int total, int pageNum, int pageSize, int pages, List<OutTestRecord> list);
        void onGetSupplementaryDataFail(int code);
    }
}
