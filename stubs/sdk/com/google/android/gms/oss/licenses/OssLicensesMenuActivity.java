// Stand-in for Google Play services OSS licenses (not served by the registry): the licence list
// screen the settings open. It shows the title passed in the "title" extra over an empty list.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) setTitle(title);
        // Empty here; the real screen lists licences.
        setContentView(new ListView(this));
    }
}
