/*
 * Checks the upload client against the WupServers test server: a spot upload succeeds, and urgency
 * address and urgency call both answer that there is no partner. Each request is built from one
 * AMapLocation that wraps a GPS fix and an address. Every callback appends its return code to a
 * shared list, and waiting for the list to grow before the next request keeps the codes in request
 * order. The server's stored addresses for the signed-in account are read back at the end.
 */
package com.ixlanor.secondo.behaviour.wup;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.standin.WupServers;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import TRom.paceconcat.Address;
import qrom.component.wup.apiv2.WupTransport;

@RunWith(RobolectricTestRunner.class)
public class LocationUploadTest {

    @Test
    public void aSpotReachesTheServersAndADistressCallWithoutPartnersFindsNoOne() {
        Location fix = new Location("gps");
        fix.setLatitude(55.7047);
        fix.setLongitude(13.191);
        android.location.Address place = new android.location.Address(Locale.UK);
        place.setAddressLine(0, "Stortorget 1, Lund");
        place.setLocality("Lund");
        // The location carries both the coordinates and the address line and locality that the
        // upload sends.
        AMapLocation here = new AMapLocation(fix, place);

        List<Integer> rets = new ArrayList<>();
        PaceConcatOuterWupManager manager = PaceConcatOuterWupManager.getInstance();
        manager.addAddress(here, result -> rets.add(result.getRet()));
        Await.until(() -> rets.size() == 1);
        // Each callback hears the answer to its own request only.
        manager.urgencyAddress(here, result -> rets.add(result.getRet()));
        Await.until(() -> rets.size() == 2);
        manager.urgencyCall(here, result -> rets.add(result.getRet()));
        Await.until(() -> rets.size() == 3);
        // Return code 0 for the spot upload; both urgency requests get RET_NO_PARTNER because no
        // partner is registered for the account.
        assertEquals(List.of(0, WupServers.RET_NO_PARTNER, WupServers.RET_NO_PARTNER), rets);

        // Only one address is kept for the signed-in account, so the two urgency requests stored
        // nothing.
        List<Address> kept = ((WupServers) WupTransport.getServer()).getAddresses(AccountManager.getInstance().getLoginAccountIdInfo().getSAccount());
        assertEquals(1, kept.size());
        assertEquals(0, kept.get(0).type);
        // The server keeps latitude as text, so it is compared as the string "55.7047".
        assertEquals("55.7047", kept.get(0).latitude);
        assertEquals("Lund", kept.get(0).city);
    }
}
