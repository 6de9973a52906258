/*
 * Parses a push message from JSON with Gson and shows its title and text, closing when the close
 * button is pressed.
 */
package com.purpleplayer.iptv.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dream.tv.pro.R;
import com.google.gson.Gson;
import com.purpleplayer.iptv.android.models.ModelNotifications;

/** The popup that shows a push message, given as JSON in the "noti" extra. */
public class DialogMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_message);
        // The extra must hold JSON whose fields map onto ModelNotifications, because the title and
        // message are read from the parsed object.
        ModelNotifications message = new Gson().fromJson(getIntent().getStringExtra("noti"), ModelNotifications.class);
        ((TextView) findViewById(R.id.text_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.text_message)).setText(message.getMessage());
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    }
}
