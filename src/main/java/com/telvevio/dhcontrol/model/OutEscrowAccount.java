package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * An account of another service (such as the IM) held for a user. Also sent, with userId, userType
 * and accountType set, as the query for that account.
 */
public class OutEscrowAccount implements Serializable {

    /** 用户id */
    private String userId;
    /** 用户类型 */
    private String userType;
    /** 账号类型 */
    private String accountType;
    /** 账号 */
    private String accountId;
    /** 密码 */
    private String accountPwd;

    public OutEscrowAccount() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountPwd() {
        return accountPwd;
    }

    public void setAccountPwd(String accountPwd) {
        this.accountPwd = accountPwd;
    }
}
