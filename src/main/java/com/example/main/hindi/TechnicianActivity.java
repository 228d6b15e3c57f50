/*
 * Opens the technical support screen and turns a tap on its address text into a mail draft
 * addressed to whatever that text holds at the moment of the tap, with a short toast instead when
 * no app can take the draft.
 */
package com.example.main.hindi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sendgroupsms.DhaakkadTauChutkule.R;

/**
 * Shows how to reach technical support; tapping the address opens a mail draft to it.
 */
public class TechnicianActivity extends Activity {
    /**
     * Kept as a field so the click listener can read the view's current text; it is assigned in
     * onCreate before any tap can reach the listener.
     */
    TextView supportMailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician);

        supportMailView = findViewById(R.id.support_mail);
        supportMailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI made by appending the displayed text, so only
                // mail apps match and the recipient follows any change to the text.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportMailView.getText()));
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(TechnicianActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
