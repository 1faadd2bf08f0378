/*
 * Builds location reports from an AMap fix and sends them asynchronously through a stub bound to
 * the "pace_concat" server. Each public entry point appends its callback to a shared list, then
 * calls sendAddress. sendAddress takes the last list element as that request's caller and fills an
 * Address with a type code (0, 1 or 2 by entry point), the coordinates, a timestamp in seconds and
 * the location's text fields. The request also carries a RomAccountReq built from cached ROM base
 * info and the logged-in account, if there is one.
 */
package com.ixlanor.secondo.behaviour.wup;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.paceconcat.AddAddressReq;
import TRom.paceconcat.Address;
import TRom.paceconcat.PaceConcatOuterStubAndroid;

import android.os.RemoteException;

import com.amap.api.location.AMapLocation;
import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;

/**
 * Singleton that sends location records to the "pace_concat" service. Each stored callback
 * receives the result of its own request and is then dropped.
 */
public class PaceConcatOuterWupManager {
    private static final String SERVER_NAME = "pace_concat";
    /**
     * Created lazily by getInstance.
     */
    private static PaceConcatOuterWupManager mInstance = null;
    private PaceConcatOuterStubAndroid mPaceConcatOuterStubAndroid;
    private RomBaseInfo mInfo;
    /**
     * Callbacks waiting for a response. Each is removed when its response arrives.
     */
    private ArrayList<PaceConcatOuterStubAndroid.IAddAddressCallback> list = new ArrayList<>();

    private static String TAG = PaceConcatOuterWupManager.class.getName();

    private PaceConcatOuterWupManager(){
        mPaceConcatOuterStubAndroid = new PaceConcatOuterStubAndroid(SERVER_NAME);
    }

    public static PaceConcatOuterWupManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if(mInstance == null) {
            synchronized (PaceConcatOuterWupManager.class) {
                if(mInstance == null) {
                    mInstance = new PaceConcatOuterWupManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sends with type 0. urgencyAddress and urgencyCall do the same with types 1 and 2.
     */
    public void addAddress(AMapLocation info, PaceConcatOuterStubAndroid.IAddAddressCallback addAddressCallback) {
        list.add(addAddressCallback);
        sendAddress(info, 0);
    }

    public void urgencyAddress(AMapLocation info, PaceConcatOuterStubAndroid.IAddAddressCallback addAddressCallback) {
        list.add(addAddressCallback);
        sendAddress(info, 1);
    }

    public void urgencyCall(AMapLocation info, PaceConcatOuterStubAndroid.IAddAddressCallback addAddressCallback) {
        list.add(addAddressCallback);
        sendAddress(info, 2);
    }

    private void sendAddress(AMapLocation aMapLocation, int type) {
        // Relies on the entry point having just appended this caller, so this must run straight
        // after that add.
        final PaceConcatOuterStubAndroid.IAddAddressCallback caller = list.get(list.size() - 1);

        RomAccountReq accountReq = buildRomAccountReq();
        Address address_buf = new Address();
        address_buf.setType(type);
        // String concatenation turns the double into its decimal text, e.g. 39.9 becomes "39.9".
        address_buf.setLatitude(aMapLocation.getLatitude() + "");
        address_buf.setLongitude(aMapLocation.getLongitude() + "");
        // Whole seconds since the epoch: 12345678 ms gives 12345.
        long timeStamp = System.currentTimeMillis() / 1000;
        address_buf.setTimestamp(timeStamp);
        address_buf.setFormat_address(aMapLocation.getAddress());
        address_buf.setCountry(aMapLocation.getCountry());
        address_buf.setProvince(aMapLocation.getProvince());
        address_buf.setCity(aMapLocation.getCity());
        address_buf.setDistrict(aMapLocation.getDistrict());
        address_buf.setStreet(aMapLocation.getStreet());
        address_buf.setRoad(aMapLocation.getRoad());
        address_buf.setPoi_name(aMapLocation.getPoiName());
        address_buf.setAoi_name(aMapLocation.getAoiName());

        AddAddressReq addAddressReq = new AddAddressReq();
        addAddressReq.setAddr(address_buf);

        try {
            // The stub gets a wrapper callback, so the stored caller is invoked only once it is
            // found in, and removed from, the list.
            mPaceConcatOuterStubAndroid.asyncAddAddress(accountReq, addAddressReq, new PaceConcatOuterStubAndroid.IAddAddressCallback() {
                @Override
                public void onAddAddressCallback(PaceConcatOuterStubAndroid.AddAddressResult result) {
                    // The result is passed on to the callback registered for this request, then
                    // logged.
                    if(list != null && list.remove(caller)) {
                        caller.onAddAddressCallback(result);
                    }
                    QRomLog.w(TAG, "asyncAddAddress result = " + result.getRet());
                }
            });
        } catch (WupException e) {
            // If the call throws, the caller stays in the list and is never invoked.
            e.printStackTrace();
        }
    }

    /**
     * Built once on first use, then reused for every later request.
     */
    public RomBaseInfo getRomBaseInfo() {
        if(mInfo == null) {
            mInfo = new RomBaseInfoBuilder().build();
        }
        return mInfo;
    }

    /**
     * Returns null when no account is logged in or the lookup throws RemoteException. The request
     * then carries null account info.
     */
    private RomAccountInfo getRomAccountInfo() {
        AccountInfo accountInfo = null;
        try {
            accountInfo = getAccountInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if(accountInfo == null) {
            return null;
        }
        RomAccountInfo info = new RomAccountInfo();
        info.setERomAccountType(accountInfo.geteRomAccountType());
        info.setERomTokenType(accountInfo.geteRomTokenType());
        info.setSAccount(accountInfo.getsAccount());
        info.setSUnionId(accountInfo.getsUnionId());
        info.setITokenAppId(accountInfo.getiTokenAppId());
        info.setSAccountToken(accountInfo.getsAccountToken());
        return info;
    }

    /**
     * Copies the six fields of the logged-in account into an AccountInfo. getRomAccountInfo copies
     * them back into a new RomAccountInfo.
     */
    private AccountInfo getAccountInfo() throws RemoteException {
        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if(romAccountInfo == null) {
            return null;
        }
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.seteRomAccountType(romAccountInfo.getERomAccountType());
        accountInfo.seteRomTokenType(romAccountInfo.getERomTokenType());
        accountInfo.setiTokenAppId(romAccountInfo.getITokenAppId());
        accountInfo.setsAccount(romAccountInfo.getSAccount());
        accountInfo.setsUnionId(romAccountInfo.getSUnionId());
        accountInfo.setsAccountToken(romAccountInfo.getSAccountToken());
        return accountInfo;
    }

    /**
     * Built fresh for each send, so the account info reflects whoever is logged in at that moment.
     */
    private RomAccountReq buildRomAccountReq() {
        RomAccountReq romAccountReq = new RomAccountReq();
        RomBaseInfo info = getRomBaseInfo();
        RomAccountInfo accountInfo = getRomAccountInfo();
        romAccountReq.setStRomBaseInfo(info);
        romAccountReq.setStRomAccountInfo(accountInfo);

        return romAccountReq;
    }
}
