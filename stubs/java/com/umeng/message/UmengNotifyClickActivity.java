// Stand-in for Umeng Push (com.umeng.message, not served by the registry): the activity a vendor-channel notification
// opens; the intent it was started with (or a new one) is handed to onMessage when it carries extras.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            onMessage(intent);
        }
    }

    public void onMessage(Intent intent) {
    }
}
