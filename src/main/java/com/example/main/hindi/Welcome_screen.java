/*
 * Shows the start screen: a privacy notice rendered from an HTML string resource with tappable
 * links, a start image that opens MainActivity, and a stop image that asks for confirmation before
 * finishing. Pressing back leaves at once, without the dialog. This activity stays in the back
 * stack beneath MainActivity, whose exit uses finishAffinity.
 */
package com.example.main.hindi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sendgroupsms.DhaakkadTauChutkule.R;

public class Welcome_screen extends Activity {

    ImageView startButton, stopButton;
    TextView privacyText;


    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);

        startButton = findViewById(R.id.start);
        stopButton = findViewById(R.id.stop);

        privacyText = findViewById(R.id.privacy);
        // Html.fromHtml turns the resource markup into styled text, and the LinkMovementMethod set
        // below makes its links respond to taps.
        privacyText.setText(Html.fromHtml(getResources().getString(R.string.privacypolicy)));
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Welcome_screen.this, MainActivity.class);
                // This activity is not finished, so pressing back in MainActivity returns to this
                // screen.
                startActivity(i);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Welcome_screen.this);
                builder.setMessage("You really want to Exit?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only this activity finishes, and nothing else is started.
                        finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        });


    }

}
