/* Stand-in for the TWS running service's account parcel (the host program): the account fields a request carries. */
package com.tencent.running.aidl;

public class AccountInfo {
    private int eRomAccountType;
    private int eRomTokenType;
    private int iTokenAppId;
    private String sAccount;
    private String sUnionId;
    private String sAccountToken;

    public int geteRomAccountType() { return eRomAccountType; }
    public void seteRomAccountType(int value) { eRomAccountType = value; }
    public int geteRomTokenType() { return eRomTokenType; }
    public void seteRomTokenType(int value) { eRomTokenType = value; }
    public int getiTokenAppId() { return iTokenAppId; }
    public void setiTokenAppId(int value) { iTokenAppId = value; }
    public String getsAccount() { return sAccount; }
    public void setsAccount(String value) { sAccount = value; }
    public String getsUnionId() { return sUnionId; }
    public void setsUnionId(String value) { sUnionId = value; }
    public String getsAccountToken() { return sAccountToken; }
    public void setsAccountToken(String value) { sAccountToken = value; }
}
