/*
 * Turns server replies into typed callback results for the proxies that extend this class. Each
 * get*Result method sends a request through ServiceApi, either via parseAESData, via pareNoSecret
 * or via ServiceApi.getRSAData, and then parses the reply with fastjson. A "_c" field equal to
 * "200" means success, and the payload is read from the field named by jsonObjectName. Other
 * outcomes reach the callback's onFail with a numeric reason: 902 when the transport reports
 * failure, 200 when the payload is empty, 201 when parsing or handling throws, and 900 or 903 from
 * onFailCallBack for other server codes. DiagnoseProxy calls checkLocalInfo before each request,
 * so a missing network or missing login ends in onFail and nothing is sent.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.helper.NetworkHelper;
import com.telvevio.dhcontrol.cache.disklrc.DiskLrcControl;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.dhcontrol.helper.RecorderHelper;
import com.telvevio.dhcontrol.httpservice.CallBackUtil;
import com.telvevio.dhcontrol.httpservice.ServiceApi;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.RequestFailCallBack;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultDownloadFileCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Each instance passes itself to its own NetworkHelper as the callback, and the two network hooks
 * near the end are its implementation of that interface.
 */
public abstract class BaseProxy implements NetworkHelper.Callback {
    protected static final int PAGE_DATA_COUNT = 16; //每页的默认数据条数
    protected final Context mContext;
    protected final NetworkHelper mNetworkHelper;
    protected final RecorderHelper mRecorderHelper;

    /**
     * Compared as a string against the reply's "_c" field. Calling equals on the constant means a
     * reply without "_c" takes the failure branch instead of throwing.
     */
    private static final String SUCCESS_CODE = "200";

    protected BaseProxy(Context context) {
        // Keeps the application context rather than the caller's, because subclasses such as
        // DiagnoseProxy hold an instance in a static field for the life of the process.
        mContext = context.getApplicationContext();
        mNetworkHelper = new NetworkHelper(mContext, this);
        mRecorderHelper = new RecorderHelper(mContext);
    }

    /**
     * 加密发送数据
     */
    protected void parseAESData(CSConfig.Url url, int method, Object object, CallBackUtil callBack, Map<String, String> fileMap) {
        // Most requests in this class funnel through here: the no-flag overloads, the isSecret
        // true branches, paging and lists. Overriding it changes their transport. The getRSA
        // methods do not pass through here.
        ServiceApi.getAESData(url, method, object, callBack, fileMap);
    }

    /**
     * 不加密发送数据
     */
    protected void pareNoSecret(CSConfig.Url url, int method, Object object, CallBackUtil callBack, Map<String, String> fileMap) {
        // Used only by the isSecret false branches of getStringResult, getBooleanResult and
        // getBeanResult. The file map is forwarded unchanged.
        ServiceApi.getNoSecretData(url, method, object, callBack, fileMap);
    }

    /**
     * 返回字符串
     */
    protected void getRSAStringResult(final String jsonObjectName, final CSConfig.Url url, int method,
                                      final Object object, final CSCallback.ResultStringCallback callback) {
        // Calls ServiceApi.getRSAData directly instead of parseAESData, and sends no file map.
        ServiceApi.getRSAData(url, method, object, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                // 902 is the code used throughout this class when the transport reports failure,
                // which keeps it apart from the parse-stage codes 200 and 201. e.getMessage() may
                // be null.
                callback.onFail(902, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Success is decided by "_c" alone. Any other value, including a missing one,
                    // goes to onFailCallBack, which may also exit the system.
                    if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                        String string = jsonObject.getString(jsonObjectName);
                        // A missing key or an empty string is reported as onFail(200, null): the
                        // server reported success but there is nothing to hand over.
                        if (!TextUtils.isEmpty(string)) {
                            callback.onResultStringSuccess(string);
                        } else {
                            callback.onFail(200, null);
                        }
                    } else {
                        onFailCallBack(callback, jsonObject);
                    }
                } catch (Exception e) {
                    // This catches fastjson parse errors and also anything thrown from inside the
                    // success callback. A callback that throws in onResultStringSuccess therefore
                    // also receives onFail(201, ...) afterwards.
                    e.printStackTrace();
                    callback.onFail(201, e.getMessage());
                }
            }
        }, null);
    }

    /**
     * 返回对象类型
     */
    protected <T extends Object> void getRSABeanResult(final String jsonObjectName, final CSConfig.Url url, int method,
                                                       final Object object, final ResultBeanCallback<T> callback, final Class<T> clazz) {
        ServiceApi.getRSAData(url, method, object, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Same transport failure code as the string variant, so callers can handle 902
                // uniformly.
                callback.onFail(902, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                        String jsonObject1 = jsonObject.getString(jsonObjectName);
                        if (!TextUtils.isEmpty(jsonObject1)) {
                            // The field text is parsed a second time, into clazz. A parse error
                            // here lands in the catch below as 201.
                            T t = JSON.parseObject(jsonObject1, clazz);
                            callback.onGetDataSuccess(t);
                        } else {
                            callback.onFail(200, null);
                        }
                    } else {
                        // Server-side failure codes are mapped in one place, so the bean and
                        // string variants report them identically.
                        onFailCallBack(callback, jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(201, e.getMessage());
                }
            }
        }, null);
    }

    /**
     * 解析字符串标准数据
     * 默认加密
     */
    protected void getStringResult(final String jsonObjectName, CSConfig.Url urlType, int method,
                                   Object object, final CSCallback.ResultStringCallback callback, String... fileNames) {
        // Defaults isSecret to true, so this overload always takes the parseAESData branch.
        getStringResult(true, jsonObjectName, urlType, method, object, callback, fileNames);
    }

    /**
     * 解析字符串标准数据
     */
    protected void getStringResult(boolean isSecret, final String jsonObjectName, CSConfig.Url urlType, int method,
                                   Object object, final CSCallback.ResultStringCallback callback, String... fileNames) {

        // Both branches parse the reply identically; only the sending method differs.
        if (isSecret) {
            // getFileMap(fileNames) is passed so that file names travel with the request. With no
            // names the map is empty rather than null.
            parseAESData(urlType, method, object, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    callback.onFail(902, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                            String jsonObject1 = jsonObject.getString(jsonObjectName);
                            if (!TextUtils.isEmpty(jsonObject1)) {
                                callback.onResultStringSuccess(jsonObject1);
                            } else {
                                callback.onFail(200, null);
                            }
                        } else {
                            onFailCallBack(callback, jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(201, e.getMessage());
                    }
                }
            }, getFileMap(fileNames));
        } else {
            // Unencrypted branch. Its codes and parsing match the encrypted branch above, so a
            // change to one should be mirrored in the other.
            pareNoSecret(urlType, method, object, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    callback.onFail(902, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                            String jsonObject1 = jsonObject.getString(jsonObjectName);
                            if (!TextUtils.isEmpty(jsonObject1)) {
                                callback.onResultStringSuccess(jsonObject1);
                            } else {
                                callback.onFail(200, null);
                            }
                        } else {
                            onFailCallBack(callback, jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(201, e.getMessage());
                    }
                }
            }, getFileMap(fileNames));
        }
    }

    /**
     * 解析字符串标准数据
     * 文件通过map传入
     * 默认加密
     */
    protected void getStringResult(final String jsonObjectName, CSConfig.Url urlType, int method,
                                   Object object, final CSCallback.ResultStringCallback callback, Map<String, String> fileMap) {
        // Unlike the varargs overload, the caller's map is handed over unchanged and sending
        // always goes through parseAESData.
        parseAESData(urlType, method, object, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                callback.onFail(902, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                        String jsonObject1 = jsonObject.getString(jsonObjectName);
                        if (!TextUtils.isEmpty(jsonObject1)) {
                            callback.onResultStringSuccess(jsonObject1);
                        } else {
                            callback.onFail(200, null);
                        }
                    } else {
                        onFailCallBack(callback, jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(201, e.getMessage());
                }
            }
        }, fileMap);
    }

    /**
     * 解析布尔标准数据
     * 默认加密
     */
    protected void getBooleanResult(final String jsonObjectName, CSConfig.Url urlType, int method,
                                    Object object, final CSCallback.ResultBooleanCallback callback, String... fileNames) {
        // Defaults isSecret to true, like the string overload.
        getBooleanResult(true, jsonObjectName, urlType, method, object, callback, fileNames);
    }

    /**
     * 解析布尔标准数据
     */
    protected void getBooleanResult(boolean isSecret, final String jsonObjectName, CSConfig.Url urlType, int method,
                                    Object object, final CSCallback.ResultBooleanCallback callback, String... fileNames) {
        if (isSecret) {
            parseAESData(urlType, method, object, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    callback.onFail(902, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                            // Emptiness is checked on the string form first, so a missing key
                            // gives onFail(200) instead of a null Boolean. A present value is then
                            // converted by fastjson's getBoolean.
                            if (!TextUtils.isEmpty(jsonObject.getString(jsonObjectName))) {
                                Boolean jsonObject1 = jsonObject.getBoolean(jsonObjectName);
                                callback.onResultBooleanSuccess(jsonObject1);
                            } else {
                                callback.onFail(200, null);
                            }
                        } else {
                            onFailCallBack(callback, jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(201, e.getMessage());
                    }
                }
            }, getFileMap(fileNames));
        } else {
            pareNoSecret(urlType, method, object, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    callback.onFail(902, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                            // Identical check in the unencrypted branch. Both branches must stay
                            // in step.
                            if (!TextUtils.isEmpty(jsonObject.getString(jsonObjectName))) {
                                Boolean jsonObject1 = jsonObject.getBoolean(jsonObjectName);
                                callback.onResultBooleanSuccess(jsonObject1);
                            } else {
                                callback.onFail(200, null);
                            }
                        } else {
                            onFailCallBack(callback, jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(201, e.getMessage());
                    }
                }
            }, getFileMap(fileNames));
        }
    }

    /**
     * page list
     */
    protected <T extends Object> void getPagedListResult(final String jsonObjectName, CSConfig.Url url, int method,
                                                         Object object, final ResultPageListCallback<T> callback, final Class<T> clazz) {
        // Always sent through parseAESData, with no file map.
        parseAESData(url, method, object, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onFail(902, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);

                    if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                        // The payload is itself an object that holds the paging fields plus the
                        // item array under "pd". A missing or non-object payload fails on the
                        // following reads and ends in the catch as onFail(201).
                        JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString(jsonObjectName));
                        // getIntValue yields 0 for an absent field, so a reply without paging
                        // numbers still succeeds, with zeros.
                        int curPage = jsonObject1.getIntValue("currentPage");
                        int totalPage = jsonObject1.getIntValue("totalPage");
                        int totalResult = jsonObject1.getIntValue("totalResult");
                        int showCount = jsonObject1.getIntValue("showCount");
                        List<T> objectList = ServiceApi.fastJSONArray(jsonObject1.getString("pd"), clazz);

                        // An empty page, such as one past the last row, is reported as onFail(200,
                        // null) and not as a success with an empty list. Callers must treat 200 as
                        // meaning no data.
                        if (objectList.size() != 0) {
                            // The arguments go in the order totalPage, totalResult, showCount,
                            // then curPage, which differs from the order the fields are read
                            // above.
                            callback.onResultPageListSuccess(totalPage, totalResult,
                                    showCount, curPage, objectList);
                        } else {
                            callback.onFail(200, null);
                        }
                    } else {
                        onFailCallBack(callback, jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(201, e.getMessage());
                }
            }
        }, null);
    }

    /**
     * 返回List
     */
    protected <T extends Object> void getListResult(final String jsonObjectName, CSConfig.Url url, int method,
                                                    Object object, final ResultListCallback<T> callback, final Class<T> clazz) {
        parseAESData(url, method, object, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // List requests share the 902 transport code and never attach files.
                callback.onFail(902, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                        // The payload is read directly as an array of clazz. As with paging, an
                        // empty list gives onFail(200, null).
                        List<T> objectList = ServiceApi.fastJSONArray(jsonObject.getString(jsonObjectName), clazz);
                        if (objectList.size() != 0) {
                            callback.onResultListSuccess(objectList);
                        } else {
                            callback.onFail(200, null);
                        }
                    } else {
                        onFailCallBack(callback, jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(201, e.getMessage());
                }
            }
        }, null);
    }

    /**
     * 使用 FastJson 解析数据
     *
     * @param <T>
     */
    protected <T> void getBeanResult(final String jsonObjectName, CSConfig.Url url, int method,
                                     Object object, final ResultBeanCallback<T> callback, final Class<T> clazz) {
        // Defaults isSecret to true.
        getBeanResult(true, jsonObjectName, url, method, object, callback, clazz);
    }

    /**
     * 使用 FastJson 解析数据
     *
     * @param <T>
     */
    protected <T> void getBeanResult(boolean isSecret, final String jsonObjectName, CSConfig.Url url, int method,
                                     Object object, final ResultBeanCallback<T> callback, final Class<T> clazz) {
        if (isSecret) {
            // Beans are sent without a file map in both branches.
            parseAESData(url, method, object, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    callback.onFail(902, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                            String jsonObject1 = jsonObject.getString(jsonObjectName);
                            if (!TextUtils.isEmpty(jsonObject1)) {
                                T t = JSON.parseObject(jsonObject1, clazz);
                                callback.onGetDataSuccess(t);
                            } else {
                                callback.onFail(200, null);
                            }
                        } else {
                            onFailCallBack(callback, jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(201, e.getMessage());
                    }
                }
            }, null);
        } else {
            // Unencrypted branch. Its parsing and codes mirror the encrypted one above.
            pareNoSecret(url, method, object, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    callback.onFail(902, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (SUCCESS_CODE.equals(jsonObject.getString("_c"))) {
                            String jsonObject1 = jsonObject.getString(jsonObjectName);
                            if (!TextUtils.isEmpty(jsonObject1)) {
                                T t = JSON.parseObject(jsonObject1, clazz);
                                callback.onGetDataSuccess(t);
                            } else {
                                callback.onFail(200, null);
                            }
                        } else {
                            onFailCallBack(callback, jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(201, e.getMessage());
                    }
                }
            }, null);
        }
    }

    protected void downLoadPrivateFile(final String filePath, CSConfig.Url url, Object object, final ResultDownloadFileCallback callback) {
        // Sent through parseAESData with method 2 and a CallBackUtil<File>, so the body becomes a
        // File in onParseResponse before onResponse receives it.
        parseAESData(url, 2, object, new CallBackUtil<File>() {
            @Override
            public File onParseResponse(Call call, Response response) {
                File resultFile = null;
                try {
                    // The whole body is read into memory at once. An empty body leaves resultFile
                    // null, which onResponse reports as a failure.
                    byte[] bytes = response.body().bytes();
                    if (bytes != null && bytes.length > 0) {
                        // The bytes are written under filePath. loadFileFromDisk is then asked for
                        // filePath with "record.file.m4a", and its result becomes the value the
                        // callback receives.
                        DiskLrcControl.getInstance(mContext).saveImageToDisk(filePath, bytes);
                        resultFile = DiskLrcControl.getInstance(mContext).loadFileFromDisk(filePath, "record.file.m4a");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning null on any read or disk error leads into the same onFail(200,
                    // ...) path as an empty body. The finally block still runs.
                    return null;
                } finally {
                    // This runs on every path, including the early return, so the response body is
                    // released whether or not saving worked.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
                return resultFile;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A transport failure never reaches onParseResponse, so nothing is written to disk
                // in that case.
                callback.onFail(902, e.getMessage());
            }

            @Override
            public void onResponse(File response) {
                // null here covers both an empty body and an exception during saving. Code 200
                // matches the empty-data code used by the JSON methods.
                if (response == null) {
                    callback.onFail(200, "Get file failed");
                } else {
                    callback.onDownloadFileSuccess(response);
                }


            }
        }, null);
    }

    protected void downLoadFile(String url, CallBackUtil.CallBackFile callBackFile) {
        // Passes straight to ServiceApi.downloadFile with a plain URL string. No encryption
        // choice, "_c" check or onFail mapping is applied here.
        ServiceApi.downloadFile(url, callBackFile);
    }

    /**
     * Both network hooks are empty in this class; a subclass can override them to react to
     * connectivity changes.
     */
    @Override
    public void connectNetwork(int netType) {

    }

    @Override
    public void disconnectNetwork() {

    }

    /* CallBack 处理了 CallBack的错误码 ,并且关闭系统*/
    protected void onFailCallBack(RequestFailCallBack callback, JSONObject jsonObject) {
        // failCode is the server's "_c" as text. It is passed through as the third onFail argument
        // so callers see the raw code alongside the mapped reason.
        String failCode = jsonObject.getString("_c");
        int reason;
        // Codes 401 to 405 end the session: reason 900, and CSSystem.exitSystem() runs before the
        // callback. For example, "_c" = "404" gives onFail(900, msg, "404"). Any other non-200
        // code, or a missing one, gives 903 without exiting.
        if ("403".equals(failCode) || "402".equals(failCode) || "401".equals(failCode) || "404".equals(failCode) || "405".equals(failCode)) {
            reason = 900;
            CSSystem.getInstance(mContext).exitSystem();
        } else {
            reason = 903;
        }
        // The "_m" field is forwarded as the message; a reply without it yields null.
        callback.onFail(reason, jsonObject.getString("_m"), failCode);
    }

    protected boolean checkLocalInfo(RequestFailCallBack callBack) {
        // Connectivity is checked first, so with no network the caller gets code 3 even if login
        // info is also missing.
        boolean isNetworkConnect = mNetworkHelper.checkNetwork();
        if (!isNetworkConnect) {
            callBack.onFail(3, "无网络连接");
            return false;
        } else if (null == CSConfig.loginInfo) {
            callBack.onFail(9, "登录信息为空");
            return false;
        }
        return true;
    }

    /**
     * The logged-in doctor's user must be loaded: without it the callback fails with code 9 and
     * false is returned.
     */
    protected boolean checkDoctorUser(RequestFailCallBack callBack) {
        // Reads CSConfig.loginInfo without a null check, so call this only after checkLocalInfo
        // has returned true.
        if (CSConfig.loginInfo.getOutDoctorUser() == null) {
            callBack.onFail(9, "");
            return false;
        }
        return true;
    }

    private Map<String, String> getFileMap(String... fileNames) {
        // Every non-empty name is stored under the same key "f", so the map holds at most one
        // entry. For ("a", "", "b") it ends as {f=b}. Null and empty names are skipped, and no
        // names give an empty map.
        Map<String, String> fileMap = new HashMap<>();
        for (String filName :
                fileNames) {
            if (!TextUtils.isEmpty(filName)) {
                fileMap.put("f", filName);
            }
        }
        return fileMap;
    }
}
