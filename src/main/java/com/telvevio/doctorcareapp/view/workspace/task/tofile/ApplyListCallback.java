/*
 * Receives one page of the awaiting-record residents list and writes it into the owning activity's
 * adapter, list view and error panes. It reads and changes the activity's package-visible state
 * (curPageIndex, mSignResidentAdapter, progressDialog, handler), so those must exist before a
 * request is sent. A first page replaces the list and hides the error panes, and later pages are
 * appended. A failure picks an error pane on the first page and a toast on later pages. condition
 * is the search text sent with this request.
 */
package com.telvevio.doctorcareapp.view.workspace.task.tofile;

import android.text.TextUtils;

import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.utils.ListErrorType;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.ToastUtil;

import java.util.List;

class ApplyListCallback implements ResultPageListCallback<OutPeopleInfo> {
    final ToFileResidentActivity activity;
    final String condition;
    ApplyListCallback(ToFileResidentActivity activity, String condition) {this.activity = activity; this.condition = condition;}

    @Override
    public void onResultPageListSuccess(int currentPage, int totalPage, int pageSize, int totalCount, final List<OutPeopleInfo> listData) {
        // The two pane checks act as a guard that the activity's views are still bound; if either
        // is null, the result is dropped without touching the list.
        if (activity.errNetworkRl != null && activity.errPageRl != null) {
            if (activity.curPageIndex == 1) {
                activity.mSignResidentAdapter.clearData();
                activity.progressDialog.dismiss();
                activity.setErrorType(null);
            }
            activity.mSignResidentAdapter.refreshData(listData);
            activity.mSignResidentAdapter.notifyDataSetChanged();

            activity.handler.post(() -> {
                // Load-more stays on only for a full page whose reported page differs from the
                // activity's index; e.g. with pageSize 10, a page of 7 rows stops load-more.
                // Refresh is ended in both cases.
                if (listData.size() >= pageSize && activity.curPageIndex != currentPage) {
                    //更新完后调用该方法结束刷新
                    activity.taskToFileListId.startLoadMore(); // 开启LoadingMore功能
                    activity.taskToFileListId.setLoadMoreSuccess();
                } else {
                    activity.taskToFileListId.stopLoadMore();
                }
                activity.taskToFileListId.setRefreshSuccess();
            });
        }
    }

    @Override
    public void onFail(final int errorCode, final String errorMsg, final String... params) {
        //错误列表显示
        if (activity.errNetworkRl != null && activity.errPageRl != null) {
            activity.finsihLoad(false);
            activity.progressDialog.dismiss();

            // Code 200 is handled as an empty result, codes 1 to 4 as connection errors and any
            // other code as a page error. Only a first-page failure changes the panes; later pages
            // keep their rows and show a toast.
            switch (errorCode) {
                case 200:
                    if (activity.curPageIndex == 1) {
                        // A non-empty search text shows the no-search-results pane instead of the
                        // empty-list pane.
                        if (!TextUtils.isEmpty(condition)) {
                            activity.setErrorType(ListErrorType.SEARCH_NULL);
                        } else {
                            activity.setErrorType(ListErrorType.LIST_NULL);
                        }
                        activity.mSignResidentAdapter.clearData();
                        activity.mSignResidentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    if (activity.curPageIndex == 1) {
                        activity.setErrorType(ListErrorType.NETWORK);
                    } else {
                        ToastUtil.showShortToast(activity.getApplicationContext(), R.string.toast_connect_fail);
                    }
                    break;
                default:
                    if (activity.curPageIndex == 1) {
                        activity.setErrorType(ListErrorType.PAGE);
                    } else {
                        ToastUtil.showShortToast(activity.getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                    break;
            }
        }
    }
}
