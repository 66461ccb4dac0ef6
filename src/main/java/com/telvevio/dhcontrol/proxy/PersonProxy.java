/*
 * Groups the signed-in user's profile, team, hospital, escrow account and head image requests
 * behind a lazily created single instance. Most methods first return early when checkLocalInfo
 * rejects the callback, build a request object from CSConfig.loginInfo and call an inherited
 * result helper with a wrapping callback. On success, most wrappers update the shared
 * CSConfig.loginInfo with the user, team, team area or hospital and write it through
 * mRecorderHelper.putLocalUserInfo before passing the result on, so later calls can read those
 * stored values. getDoctorTeamInfo can chain through getDetailInfo and loadTeamInfo, and
 * downloadHeadImage checks the disk cache before requesting the image.
 */
package com.telvevio.dhcontrol.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telvevio.dhcontrol.cache.disklrc.DiskLrcControl;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.CallBackUtil;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.model.InDoctorUser;
import com.telvevio.dhcontrol.model.InImageInfo;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.OutAboutUsInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutEscrowAccount;
import com.telvevio.dhcontrol.model.OutHospitalInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

/**
 * 关于医生个人信息，团队等的协议类。
 */

public class PersonProxy extends BaseProxy
{
    /**
     * A static field holding an object built with a Context triggers the StaticFieldLeak lint
     * check, which this annotation silences.
     */
    @SuppressLint("StaticFieldLeak")
    private static PersonProxy mInstance;

    /**
     * 私有构造方法，初始化父类
     *
     * @param context
     */
    private PersonProxy(Context context)
    {
        super(context);
    }

    /**
     * 获取单例实例
     *
     * @param context
     * @return 返回PersonProxy的实例
     */
    public static PersonProxy getInstance(Context context)
    {
        // Only the first caller's context builds the instance; later calls return the same object
        // whatever context they pass.
        if(mInstance == null)
        {
            mInstance = new PersonProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取个人的详细信息
     *
     * @param callback        结果回调 采用{@link ResultBeanCallback}方式
     */
    public void getDetailInfo(@NonNull final ResultBeanCallback<OutDoctorUser> callback)
    {
        // Requests the user bean for the logged-in id; the inner callback turns a null bean into
        // onFail(200, "No data"), so the caller's success method only ever receives a non-null
        // user.
        if(!checkLocalInfo(callback)) return;
        InDoctorUser input = new InDoctorUser();
        input.setId(CSConfig.loginInfo.getId());

        getBeanResult("userInfo", CSConfig.Url.getPersonInfoAndTeam, 0, input,
                new ResultBeanCallback<OutDoctorUser>()
                {
                    @Override
                    public void onGetDataSuccess(OutDoctorUser user)
                    {
                        if(user != null)
                        {
                            // When a cached user has a team id, it replaces the one in the
                            // response before the new user is stored.
                            if(CSConfig.loginInfo.getOutDoctorUser() != null
                                    && !TextUtils.isEmpty(CSConfig.loginInfo.getOutDoctorUser().getTeamId()))
                            {
                                user.setTeamId(CSConfig.loginInfo.getOutDoctorUser().getTeamId());
                            }
                            // Storing the user in loginInfo and persisting it lets
                            // getDoctorTeamInfo, uploadHeadImage and getHospitalDetail read the
                            // team id, head image and hospital id later without another request.
                            CSConfig.loginInfo.setOutDoctorUser(user);
                            mRecorderHelper.putLocalUserInfo(CSConfig.loginInfo);
                            callback.onGetDataSuccess(user);
                        }
                        else
                        {
                            callback.onFail(200, "No data");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String err, String... custom)
                    {
                        // Any extra custom strings from the helper are dropped; only the code and
                        // message reach the caller.
                        callback.onFail(errCode, err);
                    }
                }, OutDoctorUser.class);
    }

    /**
     * 获取个人的详细信息和团队编号
     *
     * @param callback        结果回调 采用{@link ResultBeanCallback}方式
     */
    public void getDetailInfoAndTeam(@NonNull final ResultBeanCallback<OutDoctorUser> callback)
    {
        // Sends the same request to the same getPersonInfoAndTeam URL and handles the response
        // exactly as getDetailInfo does, so a change to one of the two methods may need to be
        // mirrored in the other.
        if(!checkLocalInfo(callback)) return;
        InDoctorUser input = new InDoctorUser();
        input.setId(CSConfig.loginInfo.getId());

        getBeanResult("userInfo", CSConfig.Url.getPersonInfoAndTeam, 0, input,
                new ResultBeanCallback<OutDoctorUser>()
                {
                    @Override
                    public void onGetDataSuccess(OutDoctorUser user)
                    {
                        if(user != null)
                        {
                            // Example: a stored user with team id "7" and a response with team id
                            // "9" leaves the new user with "7"; if the stored team id is empty or
                            // there is no stored user, "9" is kept.
                            if(CSConfig.loginInfo.getOutDoctorUser() != null
                                    && !TextUtils.isEmpty(CSConfig.loginInfo.getOutDoctorUser().getTeamId()))
                            {
                                user.setTeamId(CSConfig.loginInfo.getOutDoctorUser().getTeamId());
                            }
                            CSConfig.loginInfo.setOutDoctorUser(user);
                            mRecorderHelper.putLocalUserInfo(CSConfig.loginInfo);
                            callback.onGetDataSuccess(user);
                        }
                        else
                        {
                            callback.onFail(200, "No data");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String err, String... custom)
                    {
                        callback.onFail(errCode, err);
                    }
                }, OutDoctorUser.class);
    }

    /**
     * 修改个人的信息
     *
     * @param userInfo 输入的个人信息
     * @param callback 结果回调 采用{@link CSCallback.ResultBooleanCallback}方式
     */
    public void changeUserInfo(final InDoctorUser userInfo, @NonNull final CSCallback.ResultBooleanCallback callback)
    {
        if(!checkLocalInfo(callback)) return;
        // The caller's object is changed in place: its id is overwritten with the logged-in id
        // before sending.
        userInfo.setId(CSConfig.loginInfo.getId());
        getBooleanResult("success", CSConfig.Url.changeUserInfo, 0, userInfo,
                new CSCallback.ResultBooleanCallback()
                {

                    @Override
                    public void onResultBooleanSuccess(Boolean result)
                    {
                        // Whatever Boolean the server returned, only the name is copied into the
                        // cached user, and only in memory; nothing is persisted here, and other
                        // fields of the cached user keep their old values until the user is
                        // fetched again.
                        OutDoctorUser user = CSConfig.loginInfo.getOutDoctorUser();
                        if (user != null)
                        {
                            user.setName(userInfo.getName());
                            CSConfig.loginInfo.setOutDoctorUser(user);
                        }
                        callback.onResultBooleanSuccess(result);
                    }

                    @Override
                    public void onFail(int errCode, String err, String... custom)
                    {
                        callback.onFail(errCode, err);
                    }
                });

    }

    /**
     * 获取系统介绍，包括关于我们。
     *
     * @param callback        结果回调 采用{@link ResultBeanCallback}方式
     */
    public void introduceMe(final ResultBeanCallback<OutAboutUsInfo> callback)
    {
        // Unlike the other methods, this skips checkLocalInfo and only requires a network
        // connection, reporting code 3 otherwise; it sends no input object and goes through
        // getRSABeanResult instead of getBeanResult.
        if(!mNetworkHelper.checkNetwork())
        {
            callback.onFail(3, "无网络连接");
            return;
        }
        getRSABeanResult("aboutUsInfo", CSConfig.Url.introduceme, 0, null, callback, OutAboutUsInfo.class);
    }

    /**
     * 获取团队详细信息
     *
     * @param callback    结果回调 采用{@link ResultBeanCallback}方式
     */

    public void getDoctorTeamInfo(String teamId, @NonNull final ResultBeanCallback<OutServiceTeam> callback)
    {
        // The team id is taken from the first of these that has one: the stored service team, then
        // the stored user; if neither has an id, the user is fetched again first.
        if(!checkLocalInfo(callback)) return;
        OutServiceTeam serviceTeam = CSConfig.loginInfo.getServiceTeam();
        if (serviceTeam != null && !TextUtils.isEmpty(serviceTeam.getId()))
        {
            loadTeamInfo("" + serviceTeam.getId(), callback);
        }
        else
        {
            OutDoctorUser doctorUser = CSConfig.loginInfo.getOutDoctorUser();
            if (doctorUser != null && !TextUtils.isEmpty(doctorUser.getTeamId()))
            {
                loadTeamInfo("" + doctorUser.getTeamId(), callback);
            }
            else
            {
                InDoctorUser input = new InDoctorUser();
                input.setId(CSConfig.loginInfo.getId());
                // When no team id is stored locally, the user is fetched again, stored and
                // persisted, and its team id is passed to loadTeamInfo, which fails with code 10
                // if that id is empty.
                getDetailInfo(new ResultBeanCallback<OutDoctorUser>()
                {
                    @Override
                    public void onGetDataSuccess(OutDoctorUser doctorUser)
                    {
                        if (doctorUser != null)
                        {
                            if (CSConfig.loginInfo.getOutDoctorUser() != null)
                            {
                                doctorUser.setTeamId(CSConfig.loginInfo.getOutDoctorUser().getTeamId());
                            }
                            CSConfig.loginInfo.setOutDoctorUser(doctorUser);
                            mRecorderHelper.putLocalUserInfo(CSConfig.loginInfo);
                            loadTeamInfo(doctorUser.getTeamId(), callback);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String err, String... custom)
                    {
                        callback.onFail(errCode, err);
                    }
                });
            }
        }
    }

    /**
     * Fetches the team by id and, on a non-null result, stores its area id and the team itself in
     * loginInfo before persisting, so the next getDoctorTeamInfo call finds the id in the stored
     * service team.
     */
    private void loadTeamInfo(String teamId, final ResultBeanCallback<OutServiceTeam> callback)
    {
        if(!checkLocalInfo(callback)) return;
        if (!TextUtils.isEmpty(teamId))
        {
            InSearchId input = new InSearchId();
            input.setId(teamId);
            getBeanResult("teamInfo", CSConfig.Url.getDoctorTeam, 0, input,
                    new ResultBeanCallback<OutServiceTeam>()
                    {

                        @Override
                        public void onGetDataSuccess(OutServiceTeam team)
                        {
                            if (team == null)
                            {
                                callback.onFail(200, "No data");
                                return;
                            }
                            CSConfig.loginInfo.setTeamArea(team.getAreaId());
                            CSConfig.loginInfo.setServiceTeam(team);
                            mRecorderHelper.putLocalUserInfo(CSConfig.loginInfo);
                            callback.onGetDataSuccess(team);
                        }

                        @Override
                        public void onFail(int errCode, String err, String... custom)
                        {
                            callback.onFail(errCode, err);
                        }
                    }, OutServiceTeam.class);
        }
        else
        {
            // A null or empty id fails with code 10 and no request is sent.
            callback.onFail(10, "Team id is empty");
        }
    }

    /**
     * 上传头像
     *
     * @param filePath
     * @param callback
     */
    public void uploadHeadImage(String filePath, final CSCallback.ResultBooleanCallback callback)
    {
        // Requires a cached user with a non-null team id and fails with code 9 otherwise; the
        // disk-cache entry keyed by the current head image name is removed before the upload
        // starts.
        if(!checkLocalInfo(callback)) return;
        OutDoctorUser doctorUser = CSConfig.loginInfo.getOutDoctorUser();
        if (doctorUser == null || doctorUser.getTeamId() == null)
        {
            callback.onFail(9, "doctorUser is null");
            return;
        }
        DiskLrcControl.getInstance(mContext).removeImage(doctorUser.getHeadImg());
        InDoctorUser inputObj = new InDoctorUser();
        inputObj.setId(CSConfig.loginInfo.getId());
        // This is the only request in the class that passes 1 and a file path to getBooleanResult;
        // the plain requests pass 0 and no file.
        getBooleanResult("success", CSConfig.Url.uploadHeadImage, 1, inputObj, callback, filePath);
    }

    /**
     * 下载图片
     *
     * @param imagePath
     * @param callback
     */

    public void downloadHeadImage(@NonNull final String imagePath, final ResultBitmapCallback callback)
    {
        // A null quality is concatenated as the text "null" in the cache key, so "a.png" is cached
        // under "a.pngnull".
        downloadHeadImage(imagePath, null, callback);
    }

    /**
     * 下载图片，优先从本地磁盘缓存读取
     *
     * @param imagePath
     * @param imageQuality
     * @param callback
     */

    public void downloadHeadImage(@NonNull final String imagePath, final String imageQuality, final ResultBitmapCallback callback)
    {
        if(!checkLocalInfo(callback)) return;
        // The cache key joins path and quality, so the same image at two qualities is cached under
        // two separate entries.
        Bitmap bitmap = DiskLrcControl.getInstance(mContext).loadImageFromDisk(imagePath + imageQuality);
        if (bitmap == null)
        {
            InImageInfo input = new InImageInfo();
            // The path is split on dots: "head.jpg" gives name "head" and suffix "jpg", a path
            // with no dot sets only the name, and "a.b.jpg" gives suffix "b".
            String[] images = imagePath.split("\\.");
            input.setName(images[0]);
            if (images.length > 1 && !TextUtils.isEmpty(images[1]))
            {
                input.setSuf(images[1]);
            }
            if (!TextUtils.isEmpty(imageQuality))
            {
                input.setWhq(imageQuality);
            }
            // parseAESData with 2 delivers a Bitmap through a CallBackBitmap; an exception during
            // the request is reported as code 902 with the exception's message.
            parseAESData(CSConfig.Url.downloadHeadImage, 2, input, new CallBackUtil.CallBackBitmap()
            {
                @Override
                public void onFailure(Call call, Exception e)
                {
                    callback.onFail(902, e.getMessage());
                }

                @Override
                public void onResponse(Bitmap result)
                {
                    if (result != null)
                    {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // The bitmap is re-encoded as PNG before caching, so the disk copy is PNG
                        // whatever format the server sent.
                        result.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        DiskLrcControl.getInstance(mContext).saveImageToDisk(imagePath + imageQuality, bos.toByteArray());
                        callback.onGetBitmapSuccess(result);
                    }
                    else
                    {
                        callback.onFail(200, "result is empty");
                    }
                }
            }, null);
        }
        else
        {
            // A cache hit calls back before this method returns, and no request is made.
            callback.onGetBitmapSuccess(bitmap);
        }
    }

    /**
     * Uses the OutEscrowAccount model itself as the request body, filled with the user id, user
     * type and account type; a null bean becomes onFail(200, "No data"), and unlike the other
     * wrappers the custom strings are passed on to the caller.
     */
    public void getEscrowAccount(@NonNull final String userId, final String userType, final String accountType, final ResultBeanCallback<OutEscrowAccount> callback)
    {
        if(!checkLocalInfo(callback)) return;
        OutEscrowAccount objData = new OutEscrowAccount();
        objData.setUserId(userId);
        objData.setUserType(userType);
        objData.setAccountType(accountType);
        getBeanResult("data", CSConfig.Url.getEscrowAccount, 0, objData,
                new ResultBeanCallback<OutEscrowAccount>()
                {
                    @Override
                    public void onGetDataSuccess(OutEscrowAccount result)
                    {
                        if (result != null)
                        {
                            callback.onGetDataSuccess(result);
                        }
                        else
                        {
                            callback.onFail(200, "No data");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String err, String... custom)
                    {
                        callback.onFail(errCode, err, custom);
                    }
                }, OutEscrowAccount.class);
    }

    /**
     * 查找医院详情。
     *
     * @param callback        结果回调 采用{@link ResultBeanCallback}方式
     */

    public void getHospitalDetail(@NonNull final ResultBeanCallback<OutHospitalInfo> callback)
    {
        if(!checkLocalInfo(callback)) return;
        InSearchId id = new InSearchId();
        // A missing cached user fails with code 9 before any request, so a user must have been
        // stored by an earlier getDetailInfo call.
        if (CSConfig.loginInfo.getOutDoctorUser() == null)
        {
            callback.onFail(9, "doctorUser is null");
            return;
        }
        id.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());
        getBeanResult("hospitalInfo", CSConfig.Url.getHospitalInfo, 0, id,
                new ResultBeanCallback<OutHospitalInfo>()
                {
                    @Override
                    public void onGetDataSuccess(OutHospitalInfo infos)
                    {
                        // The result is stored and persisted as received; unlike the other
                        // wrappers, a null bean is not turned into a failure here.
                        CSConfig.loginInfo.setOutHospitalInfo(infos);
                        mRecorderHelper.putLocalUserInfo(CSConfig.loginInfo);
                        callback.onGetDataSuccess(infos);
                    }

                    @Override
                    public void onFail(int errCode, @Nullable String err, @Nullable String... custom)
                    {
                        callback.onFail(errCode, err);
                    }
                }, OutHospitalInfo.class);
    }
}
