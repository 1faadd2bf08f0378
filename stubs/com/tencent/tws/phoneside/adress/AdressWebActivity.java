/*
 * Stand-in for the host's address page (a web page of the TWS host program): it lists the
 * addresses that the servers' replacement keeps for the signed-in account, the spots remembered
 * and the walk-me-home locations sent.
 */
package com.tencent.tws.phoneside.adress;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixlanor.standin.WupServers;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;
import java.util.List;

import TRom.paceconcat.Address;
import qrom.component.wup.apiv2.WupTransport;

public class AdressWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = AccountManager.getInstance().getLoginAccountIdInfo().getSAccount();
        List<String> addresses = new ArrayList<>();
        for (Address address : ((WupServers) WupTransport.getServer()).getAddresses(account)) {
            addresses.add(address.format_address != null ? address.format_address : address.latitude + ", " + address.longitude);
        }
        ListView list = new ListView(this);
        list.setTag("addresses");
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, addresses));
        setContentView(list);
    }
}
