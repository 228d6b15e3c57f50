/*
 * Handles a choice from a favourite item's menu by comparing the chosen label with four fixed
 * strings. Delete opens a confirmation whose yes button is a ConfirmDeleteListener that reads this
 * object's position and itemMenu. Share Joke and Copy take the joke text from favList.favourites
 * at that position and add a separator and the site link, and Share App shares a fixed store link
 * through a chooser. The position is captured when the menu opens, so it is the row index at the
 * time of the long press.
 */
package com.example.main.hindi;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.sendgroupsms.DhaakkadTauChutkule.R;

class MenuChoiceListener implements DialogInterface.OnClickListener {

    final ItemMenuListener itemMenu;
    final CharSequence[] choices;
    /**
     * Index into favList.favourites, read by this class and by ConfirmDeleteListener.
     */
    final int position;

    MenuChoiceListener(ItemMenuListener listener, CharSequence[] cs, int pos)
    {
        itemMenu = listener;
        choices = cs;
        position = pos;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {

        // == compares references; it matches only because both sides are the same string literals,
        // which Java interns, so the label has to be the exact literal used in ItemMenuListener.
        if (choices[i] == "Delete")
        {
            androidx.appcompat.app.AlertDialog.Builder builder =
                    new androidx.appcompat.app.AlertDialog.Builder(itemMenu.favList);
            builder.setMessage("Do you really want to delete all Favourite Items?");

            // ConfirmDeleteListener receives this listener and takes the position and the shared
            // list and adapter from it.
            builder.setPositiveButton("yes", new ConfirmDeleteListener(this));

            // "No" only dismisses the dialog, so nothing is deleted.
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {

                        }
                    });

            androidx.appcompat.app.AlertDialog confirmDialog = builder.create();
            confirmDialog.show();
        }

        // The joke text gets the same separator and link format that the daily screen's share
        // button uses.
        if (choices[i] == "Share Joke") {
            Intent sharingIntent=new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, itemMenu.favList.appName);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, itemMenu.favList.favourites.get(position).toString() + "\n----------------\n"
                    +"https://www.funnyshare.example\n----------------\n ");

            // This send intent is started directly rather than through a chooser, unlike the Share
            // App case below.
            itemMenu.favList.startActivity(sharingIntent);
        }

        if (choices[i] == "Share App") {
            Intent sharingIntent=new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0927\u093e\u0915\u094d\u0915\u095c \u0924\u093e\u090a \u0915\u0947 \u0930\u0901\u0917\u0940\u0932\u0947 \u091a\u0941\u091f\u0915\u0941\u0932\u0947");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey,I found this wonderful jokes app on playstore.\n\n"
                    +"Download this FREE app here: \n\n "
                    +"https://play.google.com/store/apps/details?id=com.funnyshare.jokes");

            itemMenu.favList.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
        }
        if (choices[i] == "Copy") {
            // The clipboard text is built the same way as the Share Joke text, under the clip
            // label "Jokes".
            ClipboardManager clipboard = (ClipboardManager) itemMenu.favList.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Jokes", itemMenu.favList.favourites.get(position).toString() + "\n----------------\n" + "https://www.funnyshare.example\n----------------\n ");
            clipboard.setPrimaryClip(clip);

            final AlertDialog copyDialog = new AlertDialog.Builder(itemMenu.favList).create();
            // The no-title feature is requested before show(), because window features have to be
            // set before the dialog's content is added.
            copyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            copyDialog.show();

            // The custom layout replaces the dialog's content after it is shown, and its OK button
            // is then found inside that layout and set to dismiss the dialog.
            copyDialog.setContentView(R.layout.copydailogbox);
            copyDialog.setCancelable(true);
            copyDialog.setTitle("");

            Button okBtn = copyDialog.findViewById(R.id.OkButton);
            okBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    copyDialog.dismiss();
                }
            });
        }

    }
}
