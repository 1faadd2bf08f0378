/*
 * Stand-in for the host's partner page (a web page of the TWS host program): it lists the
 * signed-in account's walk-me-home partners that the servers' replacement keeps, and adds one by
 * name and phone.
 */
package com.tencent.tws.phoneside.adress;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixlanor.standin.WupServers;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.Map;

import qrom.component.wup.apiv2.WupTransport;

public class PartnerWebActivity extends Activity {
    private final WupServers mServers = (WupServers) WupTransport.getServer();
    private String mAccount;
    private ArrayAdapter<String> mPartners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = AccountManager.getInstance().getLoginAccountIdInfo().getSAccount();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setTag("name");
        name.setHint("Name");
        final EditText phone = new EditText(this);
        phone.setTag("phone");
        phone.setHint("Phone");
        Button add = new Button(this);
        add.setTag("add");
        add.setText("Add");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServers.addPartner(mAccount, name.getText().toString(), phone.getText().toString());
                showPartners();
            }
        });
        ListView list = new ListView(this);
        list.setTag("partners");
        mPartners = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mPartners);
        page.addView(name);
        page.addView(phone);
        page.addView(add);
        page.addView(list);
        setContentView(page);
        showPartners();
    }

    private void showPartners() {
        mPartners.clear();
        for (Map.Entry<String, String> partner : mServers.getPartners(mAccount).entrySet()) {
            mPartners.add(partner.getKey() + " " + partner.getValue());
        }
    }
}
