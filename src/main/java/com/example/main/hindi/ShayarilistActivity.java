/*
 * Shows a fixed list of jokes six to a page and lets the user page through them, mark favourites,
 * and share, copy or save each joke card as a JPEG. The jokes are read once from JokeDatabase into
 * jokes. A page picked on either of two mirrored spinners, or with the previous, next, first and
 * last controls, becomes pageOffset = 6 × position, and showJokes copies that window into six text
 * views before the heart icons are matched against FavouritesDatabase. Shares and saves advance
 * rateState, which is persisted in "My Pref", and once it reaches 3 a rate prompt follows a share
 * or a cancelled save dialog. Play Billing connects in onCreate, and a completed or already-owned
 * purchase writes false to the "check" flag that decides whether ads load.
 */
package com.example.main.hindi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sendgroupsms.DhaakkadTauChutkule.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the click listener for twenty-four per-slot buttons, six each for favourite, share, copy
 * and save, through onClick. It is also the billing purchase listener through onPurchasesUpdated.
 * Both kinds of callback therefore arrive on this one instance and share its fields.
 */
public class ShayarilistActivity extends Activity implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Destination of the next saved picture. saveImageToMediaStore or saveImageToFile opens it,
     * then the calling downloadJoke method writes the JPEG into it, flushes it and closes it, so
     * those steps must run as a pair in that order. If opening fails, the field keeps whatever it
     * held before.
     */
    OutputStream imageStream = null;
    /**
     * Requested as one group whenever a save on Android 9 or lower finds the write permission
     * missing. The result handler judges only grantResults[0], which belongs to the first entry in
     * this array.
     */
    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.INTERNET};


    /**
     * Every joke text, read once in onCreate. Page p shows entries 6 × p to 6 × p + 5. The highest
     * position the spinner listeners handle, 196, therefore reads index 1181, so the list needs at
     * least 1182 entries.
     */
    ArrayList<String> jokes;
    /**
     * Slot numbers 1 to 6 in these names map to view ids with no suffix and then suffixes 1 to 5.
     * For example, favButton1 is R.id.fav and favButton6 is R.id.fav5, and the save, share and
     * copy buttons follow the same pattern.
     */
    Button favButton1, favButton2, favButton3, favButton4, favButton5, favButton6, downloadButton1, downloadButton2, downloadButton3, downloadButton4, downloadButton5, downloadButton6, prevButton, nextButton, prevButton2, nextButton2, copyButton1, copyButton2, copyButton3, copyButton4, copyButton5, copyButton6;

    /**
     * jokeText1 to jokeText6 hold the six jokes of the current page in slot order. extraText1 to
     * extraText6 get a fixed line of text in onCreate and are set invisible there and during every
     * save; nothing here makes them visible.
     */
    TextView jokeText1, jokeText2, jokeText3, jokeText4, jokeText5, jokeText6, extraText1, extraText2, extraText3, extraText4, extraText5, extraText6;
    /**
     * The page controls come in pairs: prevButton with prevButton2, nextButton with nextButton2,
     * firstLabel with firstLabel2, and lastLabel with lastLabel2. The two members of each pair get
     * listeners that run the same steps.
     */
    TextView lastLabel, firstLabel, lastLabel2, firstLabel2;
    /**
     * Source of the jokes list. It is opened in onCreate and opened again in each onStart.
     */
    JokeDatabase jokeDatabase;
    /**
     * Holds the card drawn by the latest save; each downloadJoke method overwrites it.
     */
    Bitmap capturedBitmap;
    /**
     * Index in jokes of the first joke on screen. It is always 6 × the chosen position, as set by
     * the spinner listeners and PageRefresher, and showJokes reads it.
     */
    int pageOffset;
    /**
     * Counts presses of the previous and next buttons; each of the four adds one.
     */
    int pageIndex = 0;
    /**
     * Slot number from 1 to 6, set by onClick or a save dialog before shareJoke (selectedJoke) or
     * copyJoke (copyIndex) runs. Any other value matches no branch in those methods, so the
     * previous selectedText goes out again.
     */
    int copyIndex, selectedJoke;
    ScrollView scrollView;
    /**
     * Text of the joke most recently shared or copied; it is kept between calls.
     */
    String selectedText;

    /**
     * Rating-prompt counter stored under "key" in the "My Pref" preferences. Each share and each
     * save moves it 0 → 1 → 2 → 3. At 3 the rate dialog opens after a share returns or after
     * Cancel in a save dialog, and the counter stays at 3 until the user chooses. Rating or
     * sending feedback sets 4, which no step increments; Later sets 0 and the count starts again.
     */
    int rateState;
    SharedPreferences prefs;
    /**
     * Recomputes the page from spinner1 when refreshPage runs.
     */
    PageRefresher refresher;
    androidx.appcompat.app.AlertDialog dialog;
    /**
     * Favourites store. The heart icons mirror whether each visible joke's text is in it.
     */
    FavouritesDatabase favorites;
    /**
     * Tapping it opens the Fav_list screen.
     */
    ImageView favouritesImage;
    /**
     * Preferences file "payment". Its "check" flag, true when absent, decides in onCreate whether
     * ads are requested, and a completed or already-owned purchase sets it to false.
     */
    SharedPreferences paymentPrefs;
    /**
     * Copy of the "check" flag taken in onCreate; onPurchasesUpdated sets it false after a
     * purchase.
     */
    Boolean adsEnabled;
    /**
     * Looked up and loaded only when adsEnabled is true in onCreate; otherwise both stay null.
     */
    AdView adView1, adView2;
    /**
     * adsCross1 and adsCross2 start the purchase once the product query succeeds. contentLayoutN
     * is the view drawn into the JPEG when slot N is saved.
     */
    LinearLayout adsCross1, adsCross2, contentLayout1, contentLayout2, contentLayout3, contentLayout4, contentLayout5, contentLayout6;
    /**
     * shareButtonN sends slot N's joke through onClick. All six shareAppButtons send the same
     * store link through shareApp.
     */
    Button shareButton1, shareButton2, shareButton3, shareButton4, shareButton5, shareButton6, shareAppButton1, shareAppButton2, shareAppButton3, shareAppButton4, shareAppButton5, shareAppButton6;
    /**
     * Third view that launches the purchase flow after a successful product query; tapping it does
     * nothing before that.
     */
    ImageView stopAdImage;

    /**
     * Hidden in onCreate and made visible only by their AdView's onAdLoaded. A skipped or failed
     * ad therefore leaves them GONE, taking no layout space.
     */
    LinearLayout adsContainer1, adsContainer2;

    /**
     * App name from resources, used as the share subject and in the feedback email.
     */
    String appName;
    /**
     * Two spinners over the same items that mirror each other: each one's selection listener sets
     * the other to the same position.
     */
    Spinner spinner1, spinner2;
    /**
     * Slot from 1 to 6 whose save is waiting on the permission result; 0 means no save has asked
     * yet. onClick sets it before the permission check, so onRequestPermissionsResult can resume
     * the right save.
     */
    int pendingDownload = 0;

    /**
     * Opened by the rate dialog's positive button.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=com.sendgroupsms.DhaakkadTauChutkule";

    /**
     * Static, so one client is shared across instances of this activity, and each
     * setupBillingClient call replaces it. queryInAppProducts, the purchase launchers and
     * acknowledgePurchase all use whichever client is current.
     */
    public static BillingClient billingClient;

    /**
     * Creates the billing client with this activity as its purchase listener, so every purchase
     * outcome arrives in onPurchasesUpdated, and then connects. Only a successful connection leads
     * to queryInAppProducts. If the connection fails, the query never runs and the three purchase
     * views keep the empty listeners from onCreate.
     */
    private void setupBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // Accepts purchases that complete later, so a purchase can reach onPurchasesUpdated before
        // it is paid. acknowledgePurchase skips anything not yet in PURCHASED state.
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        // startConnection returns at once; the outcome comes back through this listener.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryInAppProducts();
                }
            }

            // Nothing happens on disconnect; the client is not reconnected here.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Shares the joke in slot selectedJoke as plain text. It first advances the rating counter (0
     * → 1, 1 → 2, 2 → 3, persisted under "key"); at 3 or 4 it leaves the counter as is. It then
     * sends the text followed by a separator, a fixed link and another separator. For example,
     * with rateState 2 a share stores 3, and when the user returns from the sharing app,
     * onActivityResult sees request 2 with rateState 3 and opens the rate dialog.
     */
    private void shareJoke() {
        if (rateState == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 1);
            editor.apply();
            rateState = 1;
        } else if (rateState == 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 2);
            editor.apply();
            rateState = 2;

        } else if (rateState == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 3);
            editor.apply();
            rateState = 3;

        }
        // The six checks pick one text view by slot number. A selectedJoke of 0, or anything above
        // 6, leaves selectedText from the last call.
        if (selectedJoke == 1) {
            selectedText = jokeText1.getText().toString();
        }
        if (selectedJoke == 2) {
            selectedText = jokeText2.getText().toString();
        }
        if (selectedJoke == 3) {
            selectedText = jokeText3.getText().toString();
        }
        if (selectedJoke == 4) {
            selectedText = jokeText4.getText().toString();
        }
        if (selectedJoke == 5) {
            selectedText = jokeText5.getText().toString();
        }
        if (selectedJoke == 6) {
            selectedText = jokeText6.getText().toString();
        }

        // ACTION_SEND with type text/plain offers the text to any app that accepts shared plain
        // text.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        emailIntent.putExtra(Intent.EXTRA_TEXT, selectedText + "\n----------------\n" + "https://www.jokeapp.example" + "\n----------------\n ");
        // Request code 2 is what onActivityResult checks to open the rate dialog after a share;
        // the result code itself is never examined.
        startActivityForResult(emailIntent, 2);

    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size by calling the view's draw on a
     * canvas over that bitmap. At four bytes per pixel, a card 1080 × 600 pixels takes 1080 × 600
     * × 4 = 2,592,000 bytes. A zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException, which the calling downloadJoke method catches.
     */
    private static Bitmap captureView(View v, int width, int height) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        v.draw(c);
        return returnedBitmap;
    }

    /**
     * Copies the joke in slot copyIndex to the clipboard, with the same separators and link that
     * shareJoke adds, then confirms with a small dialog. Unlike sharing and saving, copying leaves
     * the rating counter unchanged.
     */
    private void copyJoke() {

        // Same slot selection as in shareJoke; an unmatched copyIndex copies the previous
        // selectedText again.
        if (copyIndex == 1) {
            selectedText = jokeText1.getText().toString();
        }
        if (copyIndex == 2) {
            selectedText = jokeText2.getText().toString();
        }
        if (copyIndex == 3) {
            selectedText = jokeText3.getText().toString();
        }
        if (copyIndex == 4) {
            selectedText = jokeText4.getText().toString();
        }
        if (copyIndex == 5) {
            selectedText = jokeText5.getText().toString();
        }
        if (copyIndex == 6) {
            selectedText = jokeText6.getText().toString();
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "Jokes" is only the clip's label; the pasted content is the joke text plus the appended
        // link.
        ClipData clip = ClipData.newPlainText("Jokes", selectedText + "\n----------------\n" + "https://www.jokeapp.example" + "\n----------------\n ");
        clipboard.setPrimaryClip(clip);
        final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
        // The title feature has to be dropped before show(), because a window feature cannot be
        // requested once the dialog has content.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        // Setting the content after show() replaces the AlertDialog's own layout with
        // copydailogbox. findViewById below can find OkButton only after this call.
        alertDialog.setContentView(R.layout.copydailogbox);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("");
        Button OkButton = alertDialog.findViewById(R.id.OkButton);
        OkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


    }

    /**
     * Restores all six save buttons to enabled with the normal icon. A save disables only its own
     * button, so each card can be saved once per page. Every page control and every handled
     * spinner position calls this, which allows saving again on the new page.
     */
    public void resetDownloadButtons() {
        downloadButton1.setEnabled(true);
        downloadButton2.setEnabled(true);
        downloadButton3.setEnabled(true);
        downloadButton4.setEnabled(true);
        downloadButton5.setEnabled(true);
        downloadButton6.setEnabled(true);

        downloadButton1.setBackgroundResource(R.drawable.download);
        downloadButton2.setBackgroundResource(R.drawable.download);
        downloadButton3.setBackgroundResource(R.drawable.download);
        downloadButton4.setBackgroundResource(R.drawable.download);
        downloadButton5.setBackgroundResource(R.drawable.download);
        downloadButton6.setBackgroundResource(R.drawable.download);

    }

    /**
     * Consumes, rather than only acknowledges, the purchase: its token goes to consumeAsync, and a
     * consumed product can be bought again. Only purchases already in PURCHASED state are handled,
     * so a pending one is left alone. When consumption reports OK, the "check" flag is written
     * false once more, which keeps ads off on later launches.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams params = builder.build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // The debug message is logged for every consume outcome, success or failure.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("check", false);
                        editor.apply();
                    }
                }
            };


            // Runs asynchronously; the listener above fires later with the result.
            billingClient.consumeAsync(params, listener);
        }
    }

    /**
     * Asks Play for the details of the single in-app product id in the list. When the answer is OK
     * and a list came back, adsCross1, adsCross2 and stopAdImage each get a listener that starts
     * the purchase flow for the first entry, replacing the listener they had before. An empty list
     * still passes the check; a tap then throws IndexOutOfBoundsException from get(0), the catch
     * swallows it, and nothing happens.
     */
    public void queryInAppProducts() {
        List<String> skuList = new ArrayList<> ();
        skuList.add("stop.ads");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType("inapp");

        SkuDetailsParams queryProductDetailsParams = builder.build();

        billingClient.querySkuDetailsAsync(queryProductDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> productDetailsList) {
                // On a failed query, or a null list, the three views keep their earlier listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                    // Each of these views launches the purchase flow for the first product
                    adsCross1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                                flowBuilder.setSkuDetails(productDetailsList.get(0));
                                BillingFlowParams flowParams = flowBuilder.build();

                                // The response code returned here is read and discarded; the
                                // purchase result arrives later in onPurchasesUpdated.
                                billingClient.launchBillingFlow(ShayarilistActivity.this, flowParams).getResponseCode();
                            } catch (Exception ignored) {
                            }
                        }
                    });

                    // Same purchase launch as adsCross1, attached to the second view.
                    adsCross2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                                flowBuilder.setSkuDetails(productDetailsList.get(0));
                                BillingFlowParams flowParams = flowBuilder.build();

                                billingClient.launchBillingFlow(ShayarilistActivity.this, flowParams).getResponseCode();
                            } catch (Exception ignored) {
                            }
                        }
                    });

                    // Same launch again for stopAdImage. Any exception while building the flow
                    // parameters or launching is swallowed, so a failed tap is silent.
                    stopAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                                flowBuilder.setSkuDetails(productDetailsList.get(0));
                                BillingFlowParams flowParams = flowBuilder.build();

                                billingClient.launchBillingFlow(ShayarilistActivity.this, flowParams).getResponseCode();
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Shows the rate prompt from the rate_us layout. The back key and outside taps cannot dismiss
     * it, so the user leaves through one of its three buttons. Awesome and reason set rateState to
     * 4, after which nothing advances it; Later sets 0, so three more shares or saves bring the
     * prompt back. Any exception, such as a button id missing from the layout, is printed and the
     * prompt goes unanswered.
     */
    public void showRateDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
            // The dialog is shown before setContentView, so rate_us replaces the default content
            // and its three buttons can then be looked up.
            alertDialog.show();
            alertDialog.setContentView(R.layout.rate_us);
            alertDialog.setCancelable(false);

            Button awesome = alertDialog.findViewById(R.id.bawesome);
            Button reason = alertDialog.findViewById(R.id.breason);
            Button Later = alertDialog.findViewById(R.id.blater);
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    rateState = 4;
                    // Same preferences file that onCreate reads, so the stored 4 is what rateState
                    // starts from on the next launch.
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rateState);
                    editor.apply();

                    // Opens the store page in whichever app handles the https link.
                    Uri uri = Uri.parse(storeUrl);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);

                }
            });
            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    rateState = 4;
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rateState);
                    editor.apply();

                    // ACTION_SENDTO with a bare mailto: URI reaches only apps that handle mail;
                    // the recipient comes from EXTRA_EMAIL.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@jokeapp.example"});

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your App : " + appName);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appName + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    // If starting the chooser throws ActivityNotFoundException, a toast is shown
                    // instead.
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(ShayarilistActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            Later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back to 0, so three further shares or saves (0 → 1 → 2 → 3) show the prompt
                    // again.
                    rateState = 0;
                    prefs = getSharedPreferences("My Pref", MODE_PRIVATE);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", rateState);
                    editor.apply();


                    alertDialog.dismiss();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Offers the app's store link through a chooser, with a fixed subject string and a short
     * invitation text. Unlike shareJoke, it leaves the rating counter unchanged.
     */
    public void shareApp() {


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Marks the activity started from this intent to be cleared from the task when the task is
        // reset, for example on a relaunch from the launcher.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0927\u093e\u0915\u094d\u0915\u095c \u0924\u093e\u090a \u0915\u0947 \u0930\u0901\u0917\u0940\u0932\u0947 \u091a\u0941\u091f\u0915\u0941\u0932\u0947");

        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Hey,I found this wonderful jokes app on playstore." + "\n\n" + "Download this FREE app here: \n\n" + " https://play.google.com/store/apps/details?id=com.sendgroupsms.DhaakkadTauChutkule");
        // The chooser lets the user pick an app each time instead of using a remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    /**
     * Receives every purchase outcome from the billing client. On OK it turns ads off in the
     * "payment" file, finishes this screen, starts MainActivity, and then consumes each purchase
     * in the list. finish() only schedules the close, so the loop still runs within this call.
     * ITEM_ALREADY_OWNED turns ads off the same way but keeps this screen, so ads already shown
     * stay until the next onCreate. A user cancel or any other code changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("check", false);
            editor.apply();
            adsEnabled = false;
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // The list can hold several purchases; each one is passed on to be consumed.
            for (Purchase purchase : list) {
                acknowledgePurchase(purchase);
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Same flag write as on success, so the next onCreate skips loading ads.
            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("check", false);
            editor.apply();
            adsEnabled = false;
        }

    }

    /**
     * Explains, from an HTML string resource, why storage access is needed. Its one button opens
     * the app-details settings screen for the package named in the URI, so the user can grant
     * access there. The dialog is not cancelable and has no other button, so that button is the
     * only way out.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setMessage(Html.fromHtml(getResources().getString(R.string.msg)));
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Allow Permission",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the dialog before leaving for settings. Returning from settings
                        // does not resume the pending save; the user taps save again.
                        dialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:com.sendgroupsms.DhaakkadTauChutkule"));
                        startActivity(intent);


                    }
                });

        AlertDialog permissionDialog = builder.create();
        permissionDialog.show();


    }

    /**
     * Fills the six text views from jokes[pageOffset] through jokes[pageOffset + 5] and scrolls
     * back to the top; for pageOffset 12 that is entries 12 to 17. If the list is too short for
     * the offset, get throws IndexOutOfBoundsException. The heart icons are not updated here; the
     * spinner listeners update them after calling this.
     */
    public void showJokes() {

        jokeText1.setText(jokes.get(pageOffset));
        jokeText2.setText(jokes.get(pageOffset + 1));
        jokeText3.setText(jokes.get(pageOffset + 2));
        jokeText4.setText(jokes.get(pageOffset + 3));
        jokeText5.setText(jokes.get(pageOffset + 4));
        jokeText6.setText(jokes.get(pageOffset + 5));
        scrollView.fullScroll(ScrollView.FOCUS_UP);

    }

    /**
     * Request code 2 comes from shareJoke. Once rateState has reached 3, returning from any share
     * opens the rate prompt, whether or not the share was sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && rateState == 3) {
            showRateDialog();

        }
    }

    /**
     * Dispatches the twenty-four slot buttons by view id. Share and copy record the slot and call
     * shareJoke or copyJoke. Save records the slot, checks storage permission where needed, and
     * calls downloadJokeN. Favourite toggles the joke in the favourites store. Ids that match no
     * case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // R.id.share is slot 1; share1 through share5 are slots 2 through 6.
            case R.id.share:
                selectedJoke = 1;
                shareJoke();
                break;
            case R.id.share1:
                selectedJoke = 2;
                shareJoke();
                break;
            case R.id.share2:
                selectedJoke = 3;
                shareJoke();
                break;
            case R.id.share3:
                selectedJoke = 4;
                shareJoke();
                break;
            case R.id.share4:
                selectedJoke = 5;
                shareJoke();
                break;
            case R.id.share5:
                selectedJoke = 6;
                shareJoke();
                break;
            // The copy ids follow the same numbering: copy is slot 1 and copy5 is slot 6.
            case R.id.copy:
                copyIndex = 1;
                copyJoke();
                break;

            case R.id.copy1:
                copyIndex = 2;
                copyJoke();

                break;
            case R.id.copy2:
                copyIndex = 3;
                copyJoke();

                break;
            case R.id.copy3:
                copyIndex = 4;
                copyJoke();

                break;
            case R.id.copy4:
                copyIndex = 5;
                copyJoke();

                break;
            case R.id.copy5:
                copyIndex = 6;
                copyJoke();

                break;
            // pendingDownload and selectedJoke are set before the permission check, so if the
            // method returns to ask for permission, the result handler still knows which slot to
            // save.
            case R.id.download_joke:
                pendingDownload = 1;
                selectedJoke = 1;

                // Up to Android 9 the picture is written as a plain file, which needs the write
                // permission. From Android 10 the save goes through MediaStore and this check is
                // skipped.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(ShayarilistActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user

                        ActivityCompat.requestPermissions(ShayarilistActivity.this, storagePermissions,
                                1);
                        // Returns without saving. If the first permission result comes back as
                        // granted, onRequestPermissionsResult calls downloadJoke1.
                        return;


                    }
                }
                extraText1.setVisibility(View.INVISIBLE);
                downloadJoke1();
                break;
            // R.id.download_joke1 is slot 2; the same permission gate as slot 1 applies, resuming
            // through downloadJoke2.
            case R.id.download_joke1:
                pendingDownload = 2;
                selectedJoke = 2;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(ShayarilistActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user

                        ActivityCompat.requestPermissions(ShayarilistActivity.this, storagePermissions,
                                1);
                        return;


                    }
                }
                extraText2.setVisibility(View.INVISIBLE);
                downloadJoke2();
                break;
            // Slot 3: pendingDownload 3, so a granted permission resumes with downloadJoke3.
            case R.id.download_joke2:
                pendingDownload = 3;
                selectedJoke = 3;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(ShayarilistActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user

                        ActivityCompat.requestPermissions(ShayarilistActivity.this, storagePermissions,
                                1);
                        return;


                    }
                }
                extraText3.setVisibility(View.INVISIBLE);
                downloadJoke3();
                break;
            // Slot 4, resumed through downloadJoke4 after a grant.
            case R.id.download_joke3:
                pendingDownload = 4;
                selectedJoke = 4;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(ShayarilistActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user

                        ActivityCompat.requestPermissions(ShayarilistActivity.this, storagePermissions,
                                1);
                        return;


                    }
                }
                extraText4.setVisibility(View.INVISIBLE);
                downloadJoke4();
                break;
            // Slot 5, resumed through downloadJoke5 after a grant.
            case R.id.download_joke4:
                pendingDownload = 5;
                selectedJoke = 5;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(ShayarilistActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user

                        ActivityCompat.requestPermissions(ShayarilistActivity.this, storagePermissions,
                                1);
                        return;


                    }
                }
                extraText5.setVisibility(View.INVISIBLE);
                downloadJoke5();
                break;
            // Slot 6, the last save button, resumed through downloadJoke6 after a grant.
            case R.id.download_joke5:
                pendingDownload = 6;
                selectedJoke = 6;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    int permission = ContextCompat.checkSelfPermission(ShayarilistActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user

                        ActivityCompat.requestPermissions(ShayarilistActivity.this, storagePermissions,
                                1);
                        return;


                    }
                }
                extraText6.setVisibility(View.INVISIBLE);
                downloadJoke6();
                break;

            // The toggle reads the icon itself. If favButton1's background has the same
            // ConstantState as the fav_fill drawable, the joke counts as a favourite and is
            // deleted; otherwise it is inserted. The icons therefore have to stay in step with the
            // store, which the spinner listeners and onStart keep them.
            case R.id.fav:
                if (favButton1.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.fav_fill).getConstantState())) {
                    try {
                        favorites.deleteFavourite(jokeText1.getText().toString());


                        favButton1.setBackgroundResource(R.drawable.fav_blank);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                    }
                } else {

                    // Inserts by the joke's full text; the icon switches to filled right after.
                    favorites.insertFavourite(jokeText1.getText().toString());
                    favorites.getFavourites();

                    favButton1.setBackgroundResource(R.drawable.fav_fill);
                }
                break;
            // Slot 2 toggle, with the same icon test applied to favButton2.
            case R.id.fav1:
                if (favButton2.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.fav_fill).getConstantState())) {
                    try {
                        favorites.deleteFavourite(jokeText2.getText().toString());


                        favButton2.setBackgroundResource(R.drawable.fav_blank);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                    }
                } else {

                    favorites.insertFavourite(jokeText2.getText().toString());
                    favorites.getFavourites();

                    favButton2.setBackgroundResource(R.drawable.fav_fill);
                }
                break;
            // Slot 3 toggle, keyed on jokeText3's full text.
            case R.id.fav2:
                if (favButton3.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.fav_fill).getConstantState())) {
                    try {
                        favorites.deleteFavourite(jokeText3.getText().toString());


                        favButton3.setBackgroundResource(R.drawable.fav_blank);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                    }
                } else {

                    favorites.insertFavourite(jokeText3.getText().toString());
                    favorites.getFavourites();

                    favButton3.setBackgroundResource(R.drawable.fav_fill);
                }
                break;
            // Slot 4 toggle, keyed on jokeText4's full text.
            case R.id.fav3:
                if (favButton4.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.fav_fill).getConstantState())) {
                    try {
                        favorites.deleteFavourite(jokeText4.getText().toString());


                        favButton4.setBackgroundResource(R.drawable.fav_blank);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                    }
                } else {

                    favorites.insertFavourite(jokeText4.getText().toString());
                    favorites.getFavourites();

                    favButton4.setBackgroundResource(R.drawable.fav_fill);
                }
                break;
            // Slot 5 toggle, keyed on jokeText5's full text.
            case R.id.fav4:
                if (favButton5.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.fav_fill).getConstantState())) {
                    try {
                        favorites.deleteFavourite(jokeText5.getText().toString());


                        favButton5.setBackgroundResource(R.drawable.fav_blank);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                    }
                } else {

                    favorites.insertFavourite(jokeText5.getText().toString());
                    favorites.getFavourites();

                    favButton5.setBackgroundResource(R.drawable.fav_fill);
                }
                break;
            // Slot 6 toggle, keyed on jokeText6's full text.
            case R.id.fav5:
                if (favButton6.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.fav_fill).getConstantState())) {
                    try {
                        favorites.deleteFavourite(jokeText6.getText().toString());


                        favButton6.setBackgroundResource(R.drawable.fav_blank);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                    }
                } else {

                    favorites.insertFavourite(jokeText6.getText().toString());
                    favorites.getFavourites();

                    favButton6.setBackgroundResource(R.drawable.fav_fill);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Builds the screen in an order later steps rely on: preferences and rateState, billing, ads,
     * placeholder purchase listeners, view lookups and click wiring, then the joke list, and the
     * spinners last. Setting the spinner adapters makes the spinners report their initial position
     * 0 once layout runs, and that first selection fills the six text views. The jokes list and
     * the text views must therefore exist before the adapters are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before any findViewById below can find views.
        setContentView(R.layout.activity_shayarilist);
        favorites = new FavouritesDatabase(this);
        dialog = new androidx.appcompat.app.AlertDialog.Builder(ShayarilistActivity.this)


                .create();
        prefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Reads 0 when the key was never written, so a first launch starts the count at 0.
        rateState = prefs.getInt("key", 0);
        refresher = new PageRefresher();
        favouritesImage = findViewById(R.id.imgabout);
        stopAdImage = findViewById(R.id.imgstopad);
        favouritesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ShayarilistActivity.this, Fav_list.class);

                startActivity(i);
            }
        });
        scrollView = findViewById(R.id.scrollView);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a purchase writes false.
        adsEnabled = paymentPrefs.getBoolean("check", true);
        appName = getResources().getString(R.string.app_name);

        adsCross1 = findViewById(R.id.AdsCross1);
        adsCross2 = findViewById(R.id.AdsCross2);

        adsContainer1 = findViewById(R.id.linearads1);
        // Both ad containers start hidden; only a loaded ad shows them.
        adsContainer1.setVisibility(View.GONE);

        adsContainer2 = findViewById(R.id.linearads2);
        adsContainer2.setVisibility(View.GONE);

        // Billing connects in the background; the purchase views become active only after its
        // product query succeeds.
        setupBillingClient();

        // Skipped entirely once a purchase has written check = false, which leaves adView1 and
        // adView2 null.
        if (adsEnabled) {
            adView1 = findViewById(R.id.adView1);
            adView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            // loadAd returns at once and the ad arrives later, so the listener attached right
            // after still receives onAdLoaded.
            adView1.loadAd(adRequest1);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // The view and its container appear together only when an ad actually loaded;
                    // a failed load leaves both hidden.
                    adView1.setVisibility(View.VISIBLE);
                    adsContainer1.setVisibility(View.VISIBLE);
                }
            });
            // The second ad follows the same hide, load and reveal pattern as the first.
            adView2 = findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            adView2.loadAd(adRequest2);
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    adView2.setVisibility(View.VISIBLE);
                    adsContainer2.setVisibility(View.VISIBLE);
                }
            });
        }

        // Placeholders: tapping adsCross1, adsCross2 or stopAdImage does nothing until
        // queryInAppProducts attaches a listener that starts the purchase.
        adsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        stopAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // All six lines get the same fixed text and start invisible.
        extraText1 = findViewById(R.id.extra_text);
        extraText1.setVisibility(View.INVISIBLE);
        extraText1.setText("Download our messaging tool from https://www.jokeapp.example");

        extraText2 = findViewById(R.id.extra_text2);
        extraText2.setVisibility(View.INVISIBLE);
        extraText2.setText("Download our messaging tool from https://www.jokeapp.example");
        extraText3 = findViewById(R.id.extra_text3);
        extraText3.setVisibility(View.INVISIBLE);

        extraText3.setText("Download our messaging tool from https://www.jokeapp.example");
        extraText4 = findViewById(R.id.extra_text4);
        extraText4.setVisibility(View.INVISIBLE);

        extraText4.setText("Download our messaging tool from https://www.jokeapp.example");
        extraText5 = findViewById(R.id.extra_text5);
        extraText5.setVisibility(View.INVISIBLE);

        extraText5.setText("Download our messaging tool from https://www.jokeapp.example");
        extraText6 = findViewById(R.id.extra_text6);
        extraText6.setVisibility(View.INVISIBLE);

        extraText6.setText("Download our messaging tool from https://www.jokeapp.example");
        copyButton1 = findViewById(R.id.copy);

        copyButton2 = findViewById(R.id.copy1);

        copyButton3 = findViewById(R.id.copy2);

        copyButton4 = findViewById(R.id.copy3);

        copyButton5 = findViewById(R.id.copy4);

        copyButton6 = findViewById(R.id.copy5);

        favButton1 = findViewById(R.id.fav);

        favButton2 = findViewById(R.id.fav1);

        favButton3 = findViewById(R.id.fav2);

        favButton4 = findViewById(R.id.fav3);

        favButton5 = findViewById(R.id.fav4);

        favButton6 = findViewById(R.id.fav5);

        shareButton1 = findViewById(R.id.share);

        shareButton2 = findViewById(R.id.share1);

        shareButton3 = findViewById(R.id.share2);

        shareButton4 = findViewById(R.id.share3);

        shareButton5 = findViewById(R.id.share4);

        shareButton6 = findViewById(R.id.share5);

        downloadButton1 = findViewById(R.id.download_joke);

        downloadButton2 = findViewById(R.id.download_joke1);

        downloadButton3 = findViewById(R.id.download_joke2);

        downloadButton4 = findViewById(R.id.download_joke3);

        downloadButton5 = findViewById(R.id.download_joke4);

        downloadButton6 = findViewById(R.id.download_joke5);

        contentLayout1 = findViewById(R.id.content);

        contentLayout2 = findViewById(R.id.content2);

        contentLayout3 = findViewById(R.id.content3);

        contentLayout4 = findViewById(R.id.content4);

        contentLayout5 = findViewById(R.id.content5);

        contentLayout6 = findViewById(R.id.content6);
        // The six share-app buttons all run shareApp, whichever slot they sit in.
        shareAppButton1 = findViewById(R.id.shareapp);
        shareAppButton2 = findViewById(R.id.shareapp1);
        shareAppButton3 = findViewById(R.id.shareapp2);
        shareAppButton4 = findViewById(R.id.shareapp3);
        shareAppButton5 = findViewById(R.id.shareapp4);
        shareAppButton6 = findViewById(R.id.shareapp5);
        shareAppButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        shareAppButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        shareAppButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        shareAppButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        shareAppButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        shareAppButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        // Two copies of each page control; their listeners below run the same steps.
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        prevButton2 = findViewById(R.id.prev2);
        nextButton2 = findViewById(R.id.next2);
        lastLabel = findViewById(R.id.last);
        firstLabel = findViewById(R.id.first);
        lastLabel2 = findViewById(R.id.last2);
        firstLabel2 = findViewById(R.id.first2);

        // The favourite, share, copy and save buttons all route to this activity's onClick, which
        // tells them apart by view id.
        favButton1.setOnClickListener(this);
        favButton2.setOnClickListener(this);
        favButton3.setOnClickListener(this);
        favButton4.setOnClickListener(this);
        favButton5.setOnClickListener(this);
        favButton6.setOnClickListener(this);
        shareButton1.setOnClickListener(this);
        shareButton2.setOnClickListener(this);
        shareButton3.setOnClickListener(this);
        shareButton4.setOnClickListener(this);
        shareButton5.setOnClickListener(this);
        shareButton6.setOnClickListener(this);

        copyButton1.setOnClickListener(this);
        copyButton2.setOnClickListener(this);
        copyButton3.setOnClickListener(this);
        copyButton4.setOnClickListener(this);
        copyButton5.setOnClickListener(this);
        copyButton6.setOnClickListener(this);
        downloadButton1.setOnClickListener(this);
        downloadButton2.setOnClickListener(this);
        downloadButton3.setOnClickListener(this);
        downloadButton4.setOnClickListener(this);
        downloadButton5.setOnClickListener(this);
        downloadButton6.setOnClickListener(this);

        // Looked up after the click wiring; that order works because the listeners read these
        // fields only when tapped.
        jokeText1 = findViewById(R.id.text1);
        jokeText2 = findViewById(R.id.text2);
        jokeText3 = findViewById(R.id.text3);
        jokeText4 = findViewById(R.id.text4);
        jokeText5 = findViewById(R.id.text5);
        jokeText6 = findViewById(R.id.text6);


        // Moves both spinners one position forward. setSelection updates the value
        // getSelectedItemPosition returns right away, but the selection events arrive later.
        // refreshPage at the end therefore shows the new page at once, and the listeners then
        // redraw it and re-sync the hearts.
        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                pageIndex = pageIndex + 1;


                // Save buttons are re-enabled first, since their disabled state belonged to the
                // page being left.
                resetDownloadButtons();
                spinner1.getSelectedItemPosition();
                spinner1.setSelection(spinner1.getSelectedItemPosition() + 1);
                spinner2.getSelectedItemPosition();
                spinner2.setSelection(spinner2.getSelectedItemPosition() + 1);
                scrollView.fullScroll(ScrollView.FOCUS_UP);


                // Wrap around to the first page after the last one
                if (spinner1.getSelectedItemPosition() == 197 && spinner1.getSelectedItemPosition() == 197) {
                    spinner1.getSelectedItemPosition();
                    // For example, from position 196 the +1 above gives 197, the check matches,
                    // and 197 − 197 puts both spinners on position 0.
                    spinner1.setSelection(spinner1.getSelectedItemPosition() - 197);
                    spinner2.getSelectedItemPosition();
                    spinner2.setSelection(spinner2.getSelectedItemPosition() - 197);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);


                }


                // Requests a garbage collection; the runtime may treat it only as a hint.
                System.gc();
                Runtime.getRuntime().gc();

                // Shows the page for spinner1's new position without waiting for the selection
                // listeners.
                refreshPage();
            }
        });
        // Same steps as nextButton's listener, including the wrap from 197 to 0.
        nextButton2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                pageIndex = pageIndex + 1;


                resetDownloadButtons();
                spinner1.getSelectedItemPosition();
                spinner1.setSelection(spinner1.getSelectedItemPosition() + 1);
                spinner2.getSelectedItemPosition();
                spinner2.setSelection(spinner2.getSelectedItemPosition() + 1);
                scrollView.fullScroll(ScrollView.FOCUS_UP);


                if (spinner1.getSelectedItemPosition() == 197 && spinner1.getSelectedItemPosition() == 197) {
                    spinner1.getSelectedItemPosition();
                    spinner1.setSelection(spinner1.getSelectedItemPosition() - 197);
                    spinner2.getSelectedItemPosition();
                    spinner2.setSelection(spinner2.getSelectedItemPosition() - 197);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);


                }


                System.gc();
                Runtime.getRuntime().gc();

                refreshPage();
            }
        });

        // Moves both spinners back one position, but only when spinner1 is past position 0; on the
        // first page the positions stay and refreshPage redraws page 0. pageIndex still goes up by
        // one, as it does for next.
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View vw) {


                resetDownloadButtons();
                if (spinner1.getSelectedItemPosition() > 0 && spinner1.getSelectedItemPosition() > 0) {
                    spinner1.getSelectedItemPosition();
                    spinner1.setSelection(spinner1.getSelectedItemPosition() - 1);
                    spinner2.getSelectedItemPosition();
                    spinner2.setSelection(spinner2.getSelectedItemPosition() - 1);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                pageIndex = pageIndex + 1;
                System.gc();
                Runtime.getRuntime().gc();
                refreshPage();
            }


        });
        // Same steps as prevButton's listener.
        prevButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View vw) {


                resetDownloadButtons();
                if (spinner1.getSelectedItemPosition() > 0 && spinner1.getSelectedItemPosition() > 0) {
                    spinner1.getSelectedItemPosition();
                    spinner1.setSelection(spinner1.getSelectedItemPosition() - 1);
                    spinner2.getSelectedItemPosition();
                    spinner2.setSelection(spinner2.getSelectedItemPosition() - 1);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                pageIndex = pageIndex + 1;
                System.gc();
                Runtime.getRuntime().gc();
                refreshPage();
            }


        });
        // Jumps both spinners to position 0, which shows jokes 0 to 5.
        firstLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                spinner1.setSelection(0);

                spinner2.setSelection(0);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                resetDownloadButtons();
                System.gc();
                Runtime.getRuntime().gc();

                refreshPage();
            }
        });
        // Jumps to position 196, the last one the listeners handle: pageOffset 6 × 196 = 1176,
        // showing jokes 1176 to 1181.
        lastLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                spinner1.setSelection(196);

                spinner2.setSelection(196);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                resetDownloadButtons();

                System.gc();
                Runtime.getRuntime().gc();

                refreshPage();

            }
        });
        // Same jump to position 196 as lastLabel.
        lastLabel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                spinner1.setSelection(196);

                spinner2.setSelection(196);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                resetDownloadButtons();

                System.gc();
                Runtime.getRuntime().gc();

                refreshPage();

            }
        });
        // Same jump to position 0 as firstLabel.
        firstLabel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                spinner1.setSelection(0);

                spinner2.setSelection(0);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                resetDownloadButtons();
                System.gc();
                Runtime.getRuntime().gc();

                refreshPage();
            }
        });
        // The joke database is prepared before the spinners, because their first selection event
        // reads jokes. An IOException while creating it becomes an Error that ends onCreate; an
        // SQLException from opening is rethrown unchanged.
        this.jokeDatabase = new JokeDatabase(this);
        try {

            jokeDatabase.createDatabaseIfNeeded();
        } catch (IOException e) {
            throw new Error("Unable To create database");
        }
        try {
            jokeDatabase.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }


        // Loaded once here. Later starts only reopen the database and do not re-read the list.
        jokes = jokeDatabase.getJokes();


        spinner1 = this.findViewById(R.id.spin);
        // Limit the height of the drop-down through the spinner's private popup field
        try {
            Class<?> spinner = Spinner.class;
            Field popup = spinner.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow window = (ListPopupWindow) popup.get(spinner1);
            // Caps the drop-down list at 500 pixels. If the field is absent, blocked from
            // reflection, or not a ListPopupWindow, the exception is ignored and the drop-down
            // keeps its default height.
            window.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // spinner2 gets the same 500-pixel limit by the same reflective route.
        spinner2 = this.findViewById(R.id.spin1);
        try {
            Class<?> spinner = Spinner.class;
            Field popup = spinner.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow window = (ListPopupWindow) popup.get(spinner2);
            window.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // Both adapters hold the same R.array.items, so a position means the same page in either
        // spinner; they differ only in item layout.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<> (this, R.layout.spinner_item,
                getResources().getStringArray(R.array.items));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<> (this, R.layout.spinner_item2,
                getResources().getStringArray(R.array.items));
        adapter1.setDropDownViewResource(R.layout.spinner_item);
        adapter2.setDropDownViewResource(R.layout.spinner_item2);

        spinner1.setAdapter(adapter1);
        spinner2.setAdapter(adapter2);
        // Turns spinner1's position p into pageOffset = 6 × p, shows that page, moves spinner2 to
        // p, and sets each heart from the favourites store. A spinner reports a selection only
        // when its position changes, so the mirroring stops after one round. For example, choosing
        // 5 here shows jokes 30 to 35, spinner2 then fires for 5 and sets spinner1 to 5, which is
        // unchanged, so no further event follows.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {

                    // Position 0 also re-enables the first set of navigation controls; no case
                    // disables them.
                    case 0:
                        prevButton.setEnabled(true);
                        nextButton.setEnabled(true);
                        firstLabel.setEnabled(true);
                        lastLabel.setEnabled(true);
                        resetDownloadButtons();
                        pageOffset = 0;
                        showJokes();
                        break;
                    // Cases 1 to 196 each set pageOffset to 6 × position; here 6 × 1 = 6, which
                    // shows jokes 6 to 11.
                    case 1:
                        resetDownloadButtons();
                        pageOffset = 6 * 1;
                        showJokes();
                        break;
                    case 2:
                        resetDownloadButtons();
                        pageOffset = 6 * 2;
                        showJokes();
                        break;
                    case 3:
                        resetDownloadButtons();
                        pageOffset = 6 * 3;
                        showJokes();
                        break;
                    case 4:
                        resetDownloadButtons();
                        pageOffset = 6 * 4;
                        showJokes();
                        break;
                    case 5:
                        resetDownloadButtons();
                        pageOffset = 6 * 5;
                        showJokes();
                        break;
                    case 6:
                        resetDownloadButtons();
                        pageOffset = 6 * 6;
                        showJokes();
                        break;
                    case 7:
                        resetDownloadButtons();
                        pageOffset = 6 * 7;
                        showJokes();
                        break;
                    case 8:
                        resetDownloadButtons();
                        pageOffset = 6 * 8;
                        showJokes();
                        break;
                    case 9:
                        resetDownloadButtons();
                        pageOffset = 6 * 9;
                        showJokes();
                        break;
                    case 10:

                        resetDownloadButtons();
                        pageOffset = 6 * 10;
                        showJokes();
                        break;
                    case 11:
                        resetDownloadButtons();
                        pageOffset = 6 * 11;
                        showJokes();
                        break;

                    case 12:

                        resetDownloadButtons();
                        pageOffset = 6 * 12;
                        showJokes();
                        break;
                    case 13:
                        resetDownloadButtons();
                        pageOffset = 6 * 13;
                        showJokes();
                        break;
                    case 14:
                        resetDownloadButtons();
                        pageOffset = 6 * 14;
                        showJokes();
                        break;
                    case 15:
                        resetDownloadButtons();
                        pageOffset = 6 * 15;
                        showJokes();
                        break;
                    case 16:
                        resetDownloadButtons();
                        pageOffset = 6 * 16;
                        showJokes();
                        break;
                    case 17:
                        resetDownloadButtons();
                        pageOffset = 6 * 17;
                        showJokes();
                        break;
                    case 18:
                        resetDownloadButtons();
                        pageOffset = 6 * 18;
                        showJokes();
                        break;
                    case 19:
                        resetDownloadButtons();
                        pageOffset = 6 * 19;
                        showJokes();
                        break;
                    case 20:

                        resetDownloadButtons();
                        pageOffset = 6 * 20;
                        showJokes();
                        break;
                    case 21:
                        resetDownloadButtons();
                        pageOffset = 6 * 21;
                        showJokes();
                        break;

                    case 22:
                        resetDownloadButtons();
                        pageOffset = 6 * 22;
                        showJokes();
                        break;
                    case 23:
                        resetDownloadButtons();
                        pageOffset = 6 * 23;
                        showJokes();
                        break;
                    case 24:
                        resetDownloadButtons();
                        pageOffset = 6 * 24;
                        showJokes();
                        break;
                    case 25:
                        resetDownloadButtons();
                        pageOffset = 6 * 25;
                        showJokes();
                        break;
                    case 26:
                        resetDownloadButtons();
                        pageOffset = 6 * 26;
                        showJokes();
                        break;
                    case 27:
                        resetDownloadButtons();
                        pageOffset = 6 * 27;
                        showJokes();
                        break;
                    case 28:
                        resetDownloadButtons();
                        pageOffset = 6 * 28;
                        showJokes();
                        break;
                    case 29:
                        resetDownloadButtons();
                        pageOffset = 6 * 29;
                        showJokes();
                        break;
                    case 30:

                        resetDownloadButtons();
                        pageOffset = 6 * 30;
                        showJokes();
                        break;
                    case 31:
                        resetDownloadButtons();
                        pageOffset = 6 * 31;
                        showJokes();
                        break;

                    case 32:

                        resetDownloadButtons();
                        pageOffset = 6 * 32;
                        showJokes();
                        break;
                    case 33:
                        resetDownloadButtons();
                        pageOffset = 6 * 33;
                        showJokes();
                        break;
                    case 34:
                        resetDownloadButtons();
                        pageOffset = 6 * 34;
                        showJokes();
                        break;
                    case 35:
                        resetDownloadButtons();
                        pageOffset = 6 * 35;
                        showJokes();
                        break;
                    case 36:
                        resetDownloadButtons();
                        pageOffset = 6 * 36;
                        showJokes();
                        break;
                    case 37:
                        resetDownloadButtons();
                        pageOffset = 6 * 37;
                        showJokes();
                        break;
                    case 38:
                        resetDownloadButtons();
                        pageOffset = 6 * 38;
                        showJokes();
                        break;
                    case 39:
                        resetDownloadButtons();
                        pageOffset = 6 * 39;
                        showJokes();
                        break;
                    case 40:

                        resetDownloadButtons();
                        pageOffset = 6 * 40;
                        showJokes();
                        break;
                    case 41:
                        resetDownloadButtons();
                        pageOffset = 6 * 41;
                        showJokes();
                        break;

                    case 42:

                        resetDownloadButtons();
                        pageOffset = 6 * 42;
                        showJokes();
                        break;
                    case 43:
                        resetDownloadButtons();
                        pageOffset = 6 * 43;
                        showJokes();
                        break;
                    case 44:
                        resetDownloadButtons();
                        pageOffset = 6 * 44;
                        showJokes();
                        break;
                    case 45:
                        resetDownloadButtons();
                        pageOffset = 6 * 45;
                        showJokes();
                        break;
                    case 46:
                        resetDownloadButtons();
                        pageOffset = 6 * 46;
                        showJokes();
                        break;
                    case 47:
                        resetDownloadButtons();
                        pageOffset = 6 * 47;
                        showJokes();
                        break;
                    case 48:
                        resetDownloadButtons();
                        pageOffset = 6 * 48;
                        showJokes();
                        break;
                    case 49:
                        resetDownloadButtons();
                        pageOffset = 6 * 49;
                        showJokes();
                        break;
                    case 50:

                        resetDownloadButtons();
                        pageOffset = 6 * 50;
                        showJokes();
                        break;
                    case 51:
                        resetDownloadButtons();
                        pageOffset = 6 * 51;
                        showJokes();
                        break;

                    case 52:

                        resetDownloadButtons();
                        pageOffset = 6 * 52;
                        showJokes();
                        break;
                    case 53:
                        resetDownloadButtons();
                        pageOffset = 6 * 53;
                        showJokes();
                        break;
                    case 54:
                        resetDownloadButtons();
                        pageOffset = 6 * 54;
                        showJokes();
                        break;
                    case 55:
                        resetDownloadButtons();
                        pageOffset = 6 * 55;
                        showJokes();
                        break;
                    case 56:
                        resetDownloadButtons();
                        pageOffset = 6 * 56;
                        showJokes();
                        break;
                    case 57:
                        resetDownloadButtons();
                        pageOffset = 6 * 57;
                        showJokes();
                        break;
                    case 58:
                        resetDownloadButtons();
                        pageOffset = 6 * 58;
                        showJokes();
                        break;
                    case 59:
                        resetDownloadButtons();
                        pageOffset = 6 * 59;
                        showJokes();
                        break;
                    case 60:

                        resetDownloadButtons();
                        pageOffset = 6 * 60;
                        showJokes();
                        break;
                    case 61:
                        resetDownloadButtons();
                        pageOffset = 6 * 61;
                        showJokes();
                        break;

                    case 62:

                        resetDownloadButtons();
                        pageOffset = 6 * 62;
                        showJokes();
                        break;
                    case 63:
                        resetDownloadButtons();
                        pageOffset = 6 * 63;
                        showJokes();
                        break;
                    case 64:
                        resetDownloadButtons();
                        pageOffset = 6 * 64;
                        showJokes();
                        break;
                    case 65:
                        resetDownloadButtons();
                        pageOffset = 6 * 65;
                        showJokes();
                        break;
                    case 66:
                        resetDownloadButtons();
                        pageOffset = 6 * 66;
                        showJokes();
                        break;
                    case 67:
                        resetDownloadButtons();
                        pageOffset = 6 * 67;
                        showJokes();
                        break;
                    case 68:
                        resetDownloadButtons();
                        pageOffset = 6 * 68;
                        showJokes();
                        break;
                    case 69:
                        resetDownloadButtons();
                        pageOffset = 6 * 69;
                        showJokes();
                        break;
                    case 70:

                        resetDownloadButtons();
                        pageOffset = 6 * 70;
                        showJokes();
                        break;
                    case 71:
                        resetDownloadButtons();
                        pageOffset = 6 * 71;
                        showJokes();
                        break;

                    case 72:

                        resetDownloadButtons();
                        pageOffset = 6 * 72;
                        showJokes();
                        break;
                    case 73:
                        resetDownloadButtons();
                        pageOffset = 6 * 73;
                        showJokes();
                        break;
                    case 74:
                        resetDownloadButtons();
                        pageOffset = 6 * 74;
                        showJokes();
                        break;
                    case 75:
                        resetDownloadButtons();
                        pageOffset = 6 * 75;
                        showJokes();
                        break;
                    case 76:
                        resetDownloadButtons();
                        pageOffset = 6 * 76;
                        showJokes();
                        break;
                    case 77:
                        resetDownloadButtons();
                        pageOffset = 6 * 77;
                        showJokes();
                        break;
                    case 78:
                        resetDownloadButtons();
                        pageOffset = 6 * 78;
                        showJokes();
                        break;
                    case 79:
                        resetDownloadButtons();
                        pageOffset = 6 * 79;
                        showJokes();
                        break;
                    case 80:

                        resetDownloadButtons();
                        pageOffset = 6 * 80;
                        showJokes();
                        break;
                    case 81:
                        resetDownloadButtons();
                        pageOffset = 6 * 81;
                        showJokes();
                        break;

                    case 82:

                        resetDownloadButtons();
                        pageOffset = 6 * 82;
                        showJokes();
                        break;
                    case 83:
                        resetDownloadButtons();
                        pageOffset = 6 * 83;
                        showJokes();
                        break;
                    case 84:
                        resetDownloadButtons();
                        pageOffset = 6 * 84;
                        showJokes();
                        break;
                    case 85:
                        resetDownloadButtons();
                        pageOffset = 6 * 85;
                        showJokes();
                        break;
                    case 86:
                        resetDownloadButtons();
                        pageOffset = 6 * 86;
                        showJokes();
                        break;
                    case 87:
                        resetDownloadButtons();
                        pageOffset = 6 * 87;
                        showJokes();
                        break;
                    case 88:
                        resetDownloadButtons();
                        pageOffset = 6 * 88;
                        showJokes();
                        break;
                    case 89:
                        resetDownloadButtons();
                        pageOffset = 6 * 89;
                        showJokes();
                        break;
                    case 90:

                        resetDownloadButtons();
                        pageOffset = 6 * 90;
                        showJokes();
                        break;
                    case 91:
                        resetDownloadButtons();
                        pageOffset = 6 * 91;
                        showJokes();
                        break;

                    case 92:

                        resetDownloadButtons();
                        pageOffset = 6 * 92;
                        showJokes();
                        break;
                    case 93:
                        resetDownloadButtons();
                        pageOffset = 6 * 93;
                        showJokes();
                        break;
                    case 94:
                        resetDownloadButtons();
                        pageOffset = 6 * 94;
                        showJokes();
                        break;
                    case 95:
                        resetDownloadButtons();
                        pageOffset = 6 * 95;
                        showJokes();
                        break;
                    case 96:
                        resetDownloadButtons();
                        pageOffset = 6 * 96;
                        showJokes();
                        break;
                    case 97:
                        resetDownloadButtons();
                        pageOffset = 6 * 97;
                        showJokes();
                        break;
                    case 98:
                        resetDownloadButtons();
                        pageOffset = 6 * 98;
                        showJokes();
                        break;
                    case 99:
                        resetDownloadButtons();
                        pageOffset = 6 * 99;
                        showJokes();
                        break;
                    // Position 100 gives 6 × 100 = 600, which shows jokes 600 to 605.
                    case 100:

                        resetDownloadButtons();
                        pageOffset = 6 * 100;
                        showJokes();
                        break;
                    case 101:
                        resetDownloadButtons();
                        pageOffset = 6 * 101;
                        showJokes();
                        break;

                    case 102:

                        resetDownloadButtons();
                        pageOffset = 6 * 102;
                        showJokes();
                        break;
                    case 103:
                        resetDownloadButtons();
                        pageOffset = 6 * 103;
                        showJokes();
                        break;
                    case 104:
                        resetDownloadButtons();
                        pageOffset = 6 * 104;
                        showJokes();
                        break;
                    case 105:
                        resetDownloadButtons();
                        pageOffset = 6 * 105;
                        showJokes();
                        break;
                    case 106:
                        resetDownloadButtons();
                        pageOffset = 6 * 106;
                        showJokes();
                        break;
                    case 107:
                        resetDownloadButtons();
                        pageOffset = 6 * 107;
                        showJokes();
                        break;
                    case 108:
                        resetDownloadButtons();
                        pageOffset = 6 * 108;
                        showJokes();
                        break;
                    case 109:
                        resetDownloadButtons();
                        pageOffset = 6 * 109;
                        showJokes();
                        break;
                    case 110:

                        resetDownloadButtons();
                        pageOffset = 6 * 110;
                        showJokes();
                        break;
                    case 111:
                        resetDownloadButtons();
                        pageOffset = 6 * 111;
                        showJokes();
                        break;

                    case 112:

                        resetDownloadButtons();
                        pageOffset = 6 * 112;
                        showJokes();
                        break;
                    case 113:
                        resetDownloadButtons();
                        pageOffset = 6 * 113;
                        showJokes();
                        break;
                    case 114:
                        resetDownloadButtons();
                        pageOffset = 6 * 114;
                        showJokes();
                        break;
                    case 115:
                        resetDownloadButtons();
                        pageOffset = 6 * 115;
                        showJokes();
                        break;
                    case 116:
                        resetDownloadButtons();
                        pageOffset = 6 * 116;
                        showJokes();
                        break;
                    case 117:
                        resetDownloadButtons();
                        pageOffset = 6 * 117;
                        showJokes();
                        break;
                    case 118:
                        resetDownloadButtons();
                        pageOffset = 6 * 118;
                        showJokes();
                        break;
                    case 119:
                        resetDownloadButtons();
                        pageOffset = 6 * 119;
                        showJokes();
                        break;
                    case 120:

                        resetDownloadButtons();
                        pageOffset = 6 * 120;
                        showJokes();
                        break;
                    case 121:
                        resetDownloadButtons();
                        pageOffset = 6 * 121;
                        showJokes();
                        break;

                    case 122:

                        resetDownloadButtons();
                        pageOffset = 6 * 122;
                        showJokes();
                        break;
                    case 123:
                        resetDownloadButtons();
                        pageOffset = 6 * 123;
                        showJokes();
                        break;
                    case 124:
                        resetDownloadButtons();
                        pageOffset = 6 * 124;
                        showJokes();
                        break;
                    case 125:
                        resetDownloadButtons();
                        pageOffset = 6 * 125;
                        showJokes();
                        break;
                    case 126:
                        resetDownloadButtons();
                        pageOffset = 6 * 126;
                        showJokes();
                        break;
                    case 127:
                        resetDownloadButtons();
                        pageOffset = 6 * 127;
                        showJokes();
                        break;
                    case 128:
                        resetDownloadButtons();
                        pageOffset = 6 * 128;
                        showJokes();
                        break;
                    case 129:
                        resetDownloadButtons();
                        pageOffset = 6 * 129;
                        showJokes();
                        break;
                    case 130:

                        resetDownloadButtons();
                        pageOffset = 6 * 130;
                        showJokes();
                        break;
                    case 131:
                        resetDownloadButtons();
                        pageOffset = 6 * 131;
                        showJokes();
                        break;

                    case 132:

                        resetDownloadButtons();
                        pageOffset = 6 * 132;
                        showJokes();
                        break;
                    case 133:
                        resetDownloadButtons();
                        pageOffset = 6 * 133;
                        showJokes();
                        break;
                    case 134:
                        resetDownloadButtons();
                        pageOffset = 6 * 134;
                        showJokes();
                        break;
                    case 135:
                        resetDownloadButtons();
                        pageOffset = 6 * 135;
                        showJokes();
                        break;
                    case 136:
                        resetDownloadButtons();
                        pageOffset = 6 * 136;
                        showJokes();
                        break;
                    case 137:
                        resetDownloadButtons();
                        pageOffset = 6 * 137;
                        showJokes();
                        break;
                    case 138:
                        resetDownloadButtons();
                        pageOffset = 6 * 138;
                        showJokes();
                        break;
                    case 139:
                        resetDownloadButtons();
                        pageOffset = 6 * 139;
                        showJokes();
                        break;
                    case 140:

                        resetDownloadButtons();
                        pageOffset = 6 * 140;
                        showJokes();
                        break;
                    case 141:
                        resetDownloadButtons();
                        pageOffset = 6 * 141;
                        showJokes();
                        break;

                    case 142:

                        resetDownloadButtons();
                        pageOffset = 6 * 142;
                        showJokes();
                        break;
                    case 143:
                        resetDownloadButtons();
                        pageOffset = 6 * 143;
                        showJokes();
                        break;
                    case 144:
                        resetDownloadButtons();
                        pageOffset = 6 * 144;
                        showJokes();
                        break;
                    case 145:
                        resetDownloadButtons();
                        pageOffset = 6 * 145;
                        showJokes();
                        break;
                    case 146:
                        resetDownloadButtons();
                        pageOffset = 6 * 146;
                        showJokes();
                        break;
                    case 147:
                        resetDownloadButtons();
                        pageOffset = 6 * 147;
                        showJokes();
                        break;
                    case 148:
                        resetDownloadButtons();
                        pageOffset = 6 * 148;
                        showJokes();
                        break;
                    case 149:
                        resetDownloadButtons();
                        pageOffset = 6 * 149;
                        showJokes();
                        break;
                    case 150:

                        resetDownloadButtons();
                        pageOffset = 6 * 150;
                        showJokes();
                        break;
                    case 151:
                        resetDownloadButtons();
                        pageOffset = 6 * 151;
                        showJokes();
                        break;

                    case 152:

                        resetDownloadButtons();
                        pageOffset = 6 * 152;
                        showJokes();
                        break;
                    case 153:
                        resetDownloadButtons();
                        pageOffset = 6 * 153;
                        showJokes();
                        break;
                    case 154:
                        resetDownloadButtons();
                        pageOffset = 6 * 154;
                        showJokes();
                        break;
                    case 155:
                        resetDownloadButtons();
                        pageOffset = 6 * 155;
                        showJokes();
                        break;
                    case 156:
                        resetDownloadButtons();
                        pageOffset = 6 * 156;
                        showJokes();
                        break;
                    case 157:
                        resetDownloadButtons();
                        pageOffset = 6 * 157;
                        showJokes();
                        break;
                    case 158:
                        resetDownloadButtons();
                        pageOffset = 6 * 158;
                        showJokes();
                        break;
                    case 159:
                        resetDownloadButtons();
                        pageOffset = 6 * 159;
                        showJokes();
                        break;
                    case 160:

                        resetDownloadButtons();
                        pageOffset = 6 * 160;
                        showJokes();
                        break;
                    case 161:
                        resetDownloadButtons();
                        pageOffset = 6 * 161;
                        showJokes();
                        break;

                    case 162:

                        resetDownloadButtons();
                        pageOffset = 6 * 162;
                        showJokes();
                        break;
                    case 163:
                        resetDownloadButtons();
                        pageOffset = 6 * 163;
                        showJokes();
                        break;
                    case 164:
                        resetDownloadButtons();
                        pageOffset = 6 * 164;
                        showJokes();
                        break;
                    case 165:
                        resetDownloadButtons();
                        pageOffset = 6 * 165;
                        showJokes();
                        break;
                    case 166:
                        resetDownloadButtons();
                        pageOffset = 6 * 166;
                        showJokes();
                        break;
                    case 167:
                        resetDownloadButtons();
                        pageOffset = 6 * 167;
                        showJokes();
                        break;
                    case 168:
                        resetDownloadButtons();
                        pageOffset = 6 * 168;
                        showJokes();
                        break;
                    case 169:
                        resetDownloadButtons();
                        pageOffset = 6 * 169;
                        showJokes();
                        break;
                    case 170:

                        resetDownloadButtons();
                        pageOffset = 6 * 170;
                        showJokes();
                        break;
                    case 171:
                        resetDownloadButtons();
                        pageOffset = 6 * 171;
                        showJokes();
                        break;

                    case 172:

                        resetDownloadButtons();
                        pageOffset = 6 * 172;
                        showJokes();
                        break;
                    case 173:
                        resetDownloadButtons();
                        pageOffset = 6 * 173;
                        showJokes();
                        break;
                    case 174:
                        resetDownloadButtons();
                        pageOffset = 6 * 174;
                        showJokes();
                        break;
                    case 175:
                        resetDownloadButtons();
                        pageOffset = 6 * 175;
                        showJokes();
                        break;
                    case 176:
                        resetDownloadButtons();
                        pageOffset = 6 * 176;
                        showJokes();
                        break;
                    case 177:
                        resetDownloadButtons();
                        pageOffset = 6 * 177;
                        showJokes();
                        break;
                    case 178:
                        resetDownloadButtons();
                        pageOffset = 6 * 178;
                        showJokes();
                        break;
                    case 179:
                        resetDownloadButtons();
                        pageOffset = 6 * 179;
                        showJokes();
                        break;
                    case 180:

                        resetDownloadButtons();
                        pageOffset = 6 * 180;
                        showJokes();
                        break;
                    case 181:
                        resetDownloadButtons();
                        pageOffset = 6 * 181;
                        showJokes();
                        break;

                    case 182:

                        resetDownloadButtons();
                        pageOffset = 6 * 182;
                        showJokes();
                        break;
                    case 183:
                        resetDownloadButtons();
                        pageOffset = 6 * 183;
                        showJokes();
                        break;
                    case 184:
                        resetDownloadButtons();
                        pageOffset = 6 * 184;
                        showJokes();
                        break;
                    case 185:
                        resetDownloadButtons();
                        pageOffset = 6 * 185;
                        showJokes();
                        break;
                    case 186:
                        resetDownloadButtons();
                        pageOffset = 6 * 186;
                        showJokes();
                        break;
                    case 187:
                        resetDownloadButtons();
                        pageOffset = 6 * 187;
                        showJokes();
                        break;
                    case 188:
                        resetDownloadButtons();
                        pageOffset = 6 * 188;
                        showJokes();
                        break;
                    case 189:
                        resetDownloadButtons();
                        pageOffset = 6 * 189;
                        showJokes();
                        break;
                    case 190:

                        resetDownloadButtons();
                        pageOffset = 6 * 190;
                        showJokes();
                        break;
                    case 191:
                        resetDownloadButtons();
                        pageOffset = 6 * 191;
                        showJokes();
                        break;

                    case 192:

                        resetDownloadButtons();
                        pageOffset = 6 * 192;
                        showJokes();
                        break;
                    case 193:
                        resetDownloadButtons();
                        pageOffset = 6 * 193;
                        showJokes();
                        break;
                    case 194:
                        resetDownloadButtons();
                        pageOffset = 6 * 194;
                        showJokes();
                        break;
                    case 195:
                        resetDownloadButtons();
                        pageOffset = 6 * 195;
                        showJokes();
                        break;
                    // Last handled case: position 196 gives offset 1176. A position above 196
                    // matches no case, so the previous offset and texts stay, while the rest of
                    // the listener still runs.
                    case 196:
                        resetDownloadButtons();
                        pageOffset = 6 * 196;
                        showJokes();
                        break;
                }

                // Keeps spinner2 on the same page; its listener fires only if its position
                // actually changes.
                spinner2.setSelection(position);


                // Each slot's heart is set from a fresh getFavourites() call, comparing by the
                // joke's full text, so a selection makes six such calls.
                if (favorites.getFavourites().contains(jokeText1.getText().toString())) {

                    favButton1.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton1.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText2.getText().toString())) {

                    favButton2.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton2.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText3.getText().toString())) {

                    favButton3.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton3.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText4.getText().toString())) {

                    favButton4.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton4.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText5.getText().toString())) {

                    favButton5.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton5.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText6.getText().toString())) {

                    favButton6.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton6.setBackgroundResource(R.drawable.fav_blank);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });
        // Mirror of spinner1's listener: the same offsets from position, after which spinner1 is
        // set to that position and the hearts are synced.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {

                    // Position 0 here re-enables both sets of navigation controls, including the
                    // ...2 copies.
                    case 0:
                        prevButton.setEnabled(true);
                        nextButton.setEnabled(true);
                        prevButton2.setEnabled(true);
                        nextButton2.setEnabled(true);
                        firstLabel.setEnabled(true);
                        lastLabel.setEnabled(true);
                        lastLabel2.setEnabled(true);
                        firstLabel2.setEnabled(true);
                        resetDownloadButtons();
                        pageOffset = 0;
                        showJokes();
                        break;
                    // As in spinner1's listener, every case re-enables the save buttons before the
                    // new page appears.
                    case 1:
                        resetDownloadButtons();
                        pageOffset = 6 * 1;
                        showJokes();
                        break;
                    case 2:
                        resetDownloadButtons();
                        pageOffset = 6 * 2;
                        showJokes();
                        break;
                    case 3:
                        resetDownloadButtons();
                        pageOffset = 6 * 3;
                        showJokes();
                        break;
                    case 4:
                        resetDownloadButtons();
                        pageOffset = 6 * 4;
                        showJokes();
                        break;
                    case 5:
                        resetDownloadButtons();
                        pageOffset = 6 * 5;
                        showJokes();
                        break;
                    case 6:
                        resetDownloadButtons();
                        pageOffset = 6 * 6;
                        showJokes();
                        break;
                    case 7:
                        resetDownloadButtons();
                        pageOffset = 6 * 7;
                        showJokes();
                        break;
                    case 8:
                        resetDownloadButtons();
                        pageOffset = 6 * 8;
                        showJokes();
                        break;
                    case 9:
                        resetDownloadButtons();
                        pageOffset = 6 * 9;
                        showJokes();
                        break;
                    case 10:

                        resetDownloadButtons();
                        pageOffset = 6 * 10;
                        showJokes();
                        break;
                    case 11:
                        resetDownloadButtons();
                        pageOffset = 6 * 11;
                        showJokes();
                        break;

                    case 12:

                        resetDownloadButtons();
                        pageOffset = 6 * 12;
                        showJokes();
                        break;
                    case 13:
                        resetDownloadButtons();
                        pageOffset = 6 * 13;
                        showJokes();
                        break;
                    case 14:
                        resetDownloadButtons();
                        pageOffset = 6 * 14;
                        showJokes();
                        break;
                    case 15:
                        resetDownloadButtons();
                        pageOffset = 6 * 15;
                        showJokes();
                        break;
                    case 16:
                        resetDownloadButtons();
                        pageOffset = 6 * 16;
                        showJokes();
                        break;
                    case 17:
                        resetDownloadButtons();
                        pageOffset = 6 * 17;
                        showJokes();
                        break;
                    case 18:
                        resetDownloadButtons();
                        pageOffset = 6 * 18;
                        showJokes();
                        break;
                    case 19:
                        resetDownloadButtons();
                        pageOffset = 6 * 19;
                        showJokes();
                        break;
                    case 20:

                        resetDownloadButtons();
                        pageOffset = 6 * 20;
                        showJokes();
                        break;
                    case 21:
                        resetDownloadButtons();
                        pageOffset = 6 * 21;
                        showJokes();
                        break;

                    case 22:
                        resetDownloadButtons();
                        pageOffset = 6 * 22;
                        showJokes();
                        break;
                    case 23:
                        resetDownloadButtons();
                        pageOffset = 6 * 23;
                        showJokes();
                        break;
                    case 24:
                        resetDownloadButtons();
                        pageOffset = 6 * 24;
                        showJokes();
                        break;
                    case 25:
                        resetDownloadButtons();
                        pageOffset = 6 * 25;
                        showJokes();
                        break;
                    case 26:
                        resetDownloadButtons();
                        pageOffset = 6 * 26;
                        showJokes();
                        break;
                    case 27:
                        resetDownloadButtons();
                        pageOffset = 6 * 27;
                        showJokes();
                        break;
                    case 28:
                        resetDownloadButtons();
                        pageOffset = 6 * 28;
                        showJokes();
                        break;
                    case 29:
                        resetDownloadButtons();
                        pageOffset = 6 * 29;
                        showJokes();
                        break;
                    case 30:

                        resetDownloadButtons();
                        pageOffset = 6 * 30;
                        showJokes();
                        break;
                    case 31:
                        resetDownloadButtons();
                        pageOffset = 6 * 31;
                        showJokes();
                        break;

                    case 32:

                        resetDownloadButtons();
                        pageOffset = 6 * 32;
                        showJokes();
                        break;
                    case 33:
                        resetDownloadButtons();
                        pageOffset = 6 * 33;
                        showJokes();
                        break;
                    case 34:
                        resetDownloadButtons();
                        pageOffset = 6 * 34;
                        showJokes();
                        break;
                    case 35:
                        resetDownloadButtons();
                        pageOffset = 6 * 35;
                        showJokes();
                        break;
                    case 36:
                        resetDownloadButtons();
                        pageOffset = 6 * 36;
                        showJokes();
                        break;
                    case 37:
                        resetDownloadButtons();
                        pageOffset = 6 * 37;
                        showJokes();
                        break;
                    case 38:
                        resetDownloadButtons();
                        pageOffset = 6 * 38;
                        showJokes();
                        break;
                    case 39:
                        resetDownloadButtons();
                        pageOffset = 6 * 39;
                        showJokes();
                        break;
                    case 40:

                        resetDownloadButtons();
                        pageOffset = 6 * 40;
                        showJokes();
                        break;
                    case 41:
                        resetDownloadButtons();
                        pageOffset = 6 * 41;
                        showJokes();
                        break;

                    case 42:

                        resetDownloadButtons();
                        pageOffset = 6 * 42;
                        showJokes();
                        break;
                    case 43:
                        resetDownloadButtons();
                        pageOffset = 6 * 43;
                        showJokes();
                        break;
                    case 44:
                        resetDownloadButtons();
                        pageOffset = 6 * 44;
                        showJokes();
                        break;
                    case 45:
                        resetDownloadButtons();
                        pageOffset = 6 * 45;
                        showJokes();
                        break;
                    case 46:
                        resetDownloadButtons();
                        pageOffset = 6 * 46;
                        showJokes();
                        break;
                    case 47:
                        resetDownloadButtons();
                        pageOffset = 6 * 47;
                        showJokes();
                        break;
                    case 48:
                        resetDownloadButtons();
                        pageOffset = 6 * 48;
                        showJokes();
                        break;
                    case 49:
                        resetDownloadButtons();
                        pageOffset = 6 * 49;
                        showJokes();
                        break;
                    case 50:

                        resetDownloadButtons();
                        pageOffset = 6 * 50;
                        showJokes();
                        break;
                    case 51:
                        resetDownloadButtons();
                        pageOffset = 6 * 51;
                        showJokes();
                        break;

                    case 52:

                        resetDownloadButtons();
                        pageOffset = 6 * 52;
                        showJokes();
                        break;
                    case 53:
                        resetDownloadButtons();
                        pageOffset = 6 * 53;
                        showJokes();
                        break;
                    case 54:
                        resetDownloadButtons();
                        pageOffset = 6 * 54;
                        showJokes();
                        break;
                    case 55:
                        resetDownloadButtons();
                        pageOffset = 6 * 55;
                        showJokes();
                        break;
                    case 56:
                        resetDownloadButtons();
                        pageOffset = 6 * 56;
                        showJokes();
                        break;
                    case 57:
                        resetDownloadButtons();
                        pageOffset = 6 * 57;
                        showJokes();
                        break;
                    case 58:
                        resetDownloadButtons();
                        pageOffset = 6 * 58;
                        showJokes();
                        break;
                    case 59:
                        resetDownloadButtons();
                        pageOffset = 6 * 59;
                        showJokes();
                        break;
                    case 60:

                        resetDownloadButtons();
                        pageOffset = 6 * 60;
                        showJokes();
                        break;
                    case 61:
                        resetDownloadButtons();
                        pageOffset = 6 * 61;
                        showJokes();
                        break;

                    case 62:

                        resetDownloadButtons();
                        pageOffset = 6 * 62;
                        showJokes();
                        break;
                    case 63:
                        resetDownloadButtons();
                        pageOffset = 6 * 63;
                        showJokes();
                        break;
                    case 64:
                        resetDownloadButtons();
                        pageOffset = 6 * 64;
                        showJokes();
                        break;
                    case 65:
                        resetDownloadButtons();
                        pageOffset = 6 * 65;
                        showJokes();
                        break;
                    case 66:
                        resetDownloadButtons();
                        pageOffset = 6 * 66;
                        showJokes();
                        break;
                    case 67:
                        resetDownloadButtons();
                        pageOffset = 6 * 67;
                        showJokes();
                        break;
                    case 68:
                        resetDownloadButtons();
                        pageOffset = 6 * 68;
                        showJokes();
                        break;
                    case 69:
                        resetDownloadButtons();
                        pageOffset = 6 * 69;
                        showJokes();
                        break;
                    case 70:

                        resetDownloadButtons();
                        pageOffset = 6 * 70;
                        showJokes();
                        break;
                    case 71:
                        resetDownloadButtons();
                        pageOffset = 6 * 71;
                        showJokes();
                        break;

                    case 72:

                        resetDownloadButtons();
                        pageOffset = 6 * 72;
                        showJokes();
                        break;
                    case 73:
                        resetDownloadButtons();
                        pageOffset = 6 * 73;
                        showJokes();
                        break;
                    case 74:
                        resetDownloadButtons();
                        pageOffset = 6 * 74;
                        showJokes();
                        break;
                    case 75:
                        resetDownloadButtons();
                        pageOffset = 6 * 75;
                        showJokes();
                        break;
                    case 76:
                        resetDownloadButtons();
                        pageOffset = 6 * 76;
                        showJokes();
                        break;
                    case 77:
                        resetDownloadButtons();
                        pageOffset = 6 * 77;
                        showJokes();
                        break;
                    case 78:
                        resetDownloadButtons();
                        pageOffset = 6 * 78;
                        showJokes();
                        break;
                    case 79:
                        resetDownloadButtons();
                        pageOffset = 6 * 79;
                        showJokes();
                        break;
                    case 80:

                        resetDownloadButtons();
                        pageOffset = 6 * 80;
                        showJokes();
                        break;
                    case 81:
                        resetDownloadButtons();
                        pageOffset = 6 * 81;
                        showJokes();
                        break;

                    case 82:

                        resetDownloadButtons();
                        pageOffset = 6 * 82;
                        showJokes();
                        break;
                    case 83:
                        resetDownloadButtons();
                        pageOffset = 6 * 83;
                        showJokes();
                        break;
                    case 84:
                        resetDownloadButtons();
                        pageOffset = 6 * 84;
                        showJokes();
                        break;
                    case 85:
                        resetDownloadButtons();
                        pageOffset = 6 * 85;
                        showJokes();
                        break;
                    case 86:
                        resetDownloadButtons();
                        pageOffset = 6 * 86;
                        showJokes();
                        break;
                    case 87:
                        resetDownloadButtons();
                        pageOffset = 6 * 87;
                        showJokes();
                        break;
                    case 88:
                        resetDownloadButtons();
                        pageOffset = 6 * 88;
                        showJokes();
                        break;
                    case 89:
                        resetDownloadButtons();
                        pageOffset = 6 * 89;
                        showJokes();
                        break;
                    case 90:

                        resetDownloadButtons();
                        pageOffset = 6 * 90;
                        showJokes();
                        break;
                    case 91:
                        resetDownloadButtons();
                        pageOffset = 6 * 91;
                        showJokes();
                        break;

                    case 92:

                        resetDownloadButtons();
                        pageOffset = 6 * 92;
                        showJokes();
                        break;
                    case 93:
                        resetDownloadButtons();
                        pageOffset = 6 * 93;
                        showJokes();
                        break;
                    case 94:
                        resetDownloadButtons();
                        pageOffset = 6 * 94;
                        showJokes();
                        break;
                    case 95:
                        resetDownloadButtons();
                        pageOffset = 6 * 95;
                        showJokes();
                        break;
                    case 96:
                        resetDownloadButtons();
                        pageOffset = 6 * 96;
                        showJokes();
                        break;
                    case 97:
                        resetDownloadButtons();
                        pageOffset = 6 * 97;
                        showJokes();
                        break;
                    case 98:
                        resetDownloadButtons();
                        pageOffset = 6 * 98;
                        showJokes();
                        break;
                    case 99:
                        resetDownloadButtons();
                        pageOffset = 6 * 99;
                        showJokes();
                        break;
                    // Position 100 gives offset 600, the same page spinner1 shows at 100.
                    case 100:

                        resetDownloadButtons();
                        pageOffset = 6 * 100;
                        showJokes();
                        break;
                    case 101:
                        resetDownloadButtons();
                        pageOffset = 6 * 101;
                        showJokes();
                        break;

                    case 102:

                        resetDownloadButtons();
                        pageOffset = 6 * 102;
                        showJokes();
                        break;
                    case 103:
                        resetDownloadButtons();
                        pageOffset = 6 * 103;
                        showJokes();
                        break;
                    case 104:
                        resetDownloadButtons();
                        pageOffset = 6 * 104;
                        showJokes();
                        break;
                    case 105:
                        resetDownloadButtons();
                        pageOffset = 6 * 105;
                        showJokes();
                        break;
                    case 106:
                        resetDownloadButtons();
                        pageOffset = 6 * 106;
                        showJokes();
                        break;
                    case 107:
                        resetDownloadButtons();
                        pageOffset = 6 * 107;
                        showJokes();
                        break;
                    case 108:
                        resetDownloadButtons();
                        pageOffset = 6 * 108;
                        showJokes();
                        break;
                    case 109:
                        resetDownloadButtons();
                        pageOffset = 6 * 109;
                        showJokes();
                        break;
                    case 110:

                        resetDownloadButtons();
                        pageOffset = 6 * 110;
                        showJokes();
                        break;
                    case 111:
                        resetDownloadButtons();
                        pageOffset = 6 * 111;
                        showJokes();
                        break;

                    case 112:

                        resetDownloadButtons();
                        pageOffset = 6 * 112;
                        showJokes();
                        break;
                    case 113:
                        resetDownloadButtons();
                        pageOffset = 6 * 113;
                        showJokes();
                        break;
                    case 114:
                        resetDownloadButtons();
                        pageOffset = 6 * 114;
                        showJokes();
                        break;
                    case 115:
                        resetDownloadButtons();
                        pageOffset = 6 * 115;
                        showJokes();
                        break;
                    case 116:
                        resetDownloadButtons();
                        pageOffset = 6 * 116;
                        showJokes();
                        break;
                    case 117:
                        resetDownloadButtons();
                        pageOffset = 6 * 117;
                        showJokes();
                        break;
                    case 118:
                        resetDownloadButtons();
                        pageOffset = 6 * 118;
                        showJokes();
                        break;
                    case 119:
                        resetDownloadButtons();
                        pageOffset = 6 * 119;
                        showJokes();
                        break;
                    case 120:

                        resetDownloadButtons();
                        pageOffset = 6 * 120;
                        showJokes();
                        break;
                    case 121:
                        resetDownloadButtons();
                        pageOffset = 6 * 121;
                        showJokes();
                        break;

                    case 122:

                        resetDownloadButtons();
                        pageOffset = 6 * 122;
                        showJokes();
                        break;
                    case 123:
                        resetDownloadButtons();
                        pageOffset = 6 * 123;
                        showJokes();
                        break;
                    case 124:
                        resetDownloadButtons();
                        pageOffset = 6 * 124;
                        showJokes();
                        break;
                    case 125:
                        resetDownloadButtons();
                        pageOffset = 6 * 125;
                        showJokes();
                        break;
                    case 126:
                        resetDownloadButtons();
                        pageOffset = 6 * 126;
                        showJokes();
                        break;
                    case 127:
                        resetDownloadButtons();
                        pageOffset = 6 * 127;
                        showJokes();
                        break;
                    case 128:
                        resetDownloadButtons();
                        pageOffset = 6 * 128;
                        showJokes();
                        break;
                    case 129:
                        resetDownloadButtons();
                        pageOffset = 6 * 129;
                        showJokes();
                        break;
                    case 130:

                        resetDownloadButtons();
                        pageOffset = 6 * 130;
                        showJokes();
                        break;
                    case 131:
                        resetDownloadButtons();
                        pageOffset = 6 * 131;
                        showJokes();
                        break;

                    case 132:

                        resetDownloadButtons();
                        pageOffset = 6 * 132;
                        showJokes();
                        break;
                    case 133:
                        resetDownloadButtons();
                        pageOffset = 6 * 133;
                        showJokes();
                        break;
                    case 134:
                        resetDownloadButtons();
                        pageOffset = 6 * 134;
                        showJokes();
                        break;
                    case 135:
                        resetDownloadButtons();
                        pageOffset = 6 * 135;
                        showJokes();
                        break;
                    case 136:
                        resetDownloadButtons();
                        pageOffset = 6 * 136;
                        showJokes();
                        break;
                    case 137:
                        resetDownloadButtons();
                        pageOffset = 6 * 137;
                        showJokes();
                        break;
                    case 138:
                        resetDownloadButtons();
                        pageOffset = 6 * 138;
                        showJokes();
                        break;
                    case 139:
                        resetDownloadButtons();
                        pageOffset = 6 * 139;
                        showJokes();
                        break;
                    case 140:

                        resetDownloadButtons();
                        pageOffset = 6 * 140;
                        showJokes();
                        break;
                    case 141:
                        resetDownloadButtons();
                        pageOffset = 6 * 141;
                        showJokes();
                        break;

                    case 142:

                        resetDownloadButtons();
                        pageOffset = 6 * 142;
                        showJokes();
                        break;
                    case 143:
                        resetDownloadButtons();
                        pageOffset = 6 * 143;
                        showJokes();
                        break;
                    case 144:
                        resetDownloadButtons();
                        pageOffset = 6 * 144;
                        showJokes();
                        break;
                    case 145:
                        resetDownloadButtons();
                        pageOffset = 6 * 145;
                        showJokes();
                        break;
                    case 146:
                        resetDownloadButtons();
                        pageOffset = 6 * 146;
                        showJokes();
                        break;
                    case 147:
                        resetDownloadButtons();
                        pageOffset = 6 * 147;
                        showJokes();
                        break;
                    case 148:
                        resetDownloadButtons();
                        pageOffset = 6 * 148;
                        showJokes();
                        break;
                    case 149:
                        resetDownloadButtons();
                        pageOffset = 6 * 149;
                        showJokes();
                        break;
                    case 150:

                        resetDownloadButtons();
                        pageOffset = 6 * 150;
                        showJokes();
                        break;
                    case 151:
                        resetDownloadButtons();
                        pageOffset = 6 * 151;
                        showJokes();
                        break;

                    case 152:

                        resetDownloadButtons();
                        pageOffset = 6 * 152;
                        showJokes();
                        break;
                    case 153:
                        resetDownloadButtons();
                        pageOffset = 6 * 153;
                        showJokes();
                        break;
                    case 154:
                        resetDownloadButtons();
                        pageOffset = 6 * 154;
                        showJokes();
                        break;
                    case 155:
                        resetDownloadButtons();
                        pageOffset = 6 * 155;
                        showJokes();
                        break;
                    case 156:
                        resetDownloadButtons();
                        pageOffset = 6 * 156;
                        showJokes();
                        break;
                    case 157:
                        resetDownloadButtons();
                        pageOffset = 6 * 157;
                        showJokes();
                        break;
                    case 158:
                        resetDownloadButtons();
                        pageOffset = 6 * 158;
                        showJokes();
                        break;
                    case 159:
                        resetDownloadButtons();
                        pageOffset = 6 * 159;
                        showJokes();
                        break;
                    case 160:

                        resetDownloadButtons();
                        pageOffset = 6 * 160;
                        showJokes();
                        break;
                    case 161:
                        resetDownloadButtons();
                        pageOffset = 6 * 161;
                        showJokes();
                        break;

                    case 162:

                        resetDownloadButtons();
                        pageOffset = 6 * 162;
                        showJokes();
                        break;
                    case 163:
                        resetDownloadButtons();
                        pageOffset = 6 * 163;
                        showJokes();
                        break;
                    case 164:
                        resetDownloadButtons();
                        pageOffset = 6 * 164;
                        showJokes();
                        break;
                    case 165:
                        resetDownloadButtons();
                        pageOffset = 6 * 165;
                        showJokes();
                        break;
                    case 166:
                        resetDownloadButtons();
                        pageOffset = 6 * 166;
                        showJokes();
                        break;
                    case 167:
                        resetDownloadButtons();
                        pageOffset = 6 * 167;
                        showJokes();
                        break;
                    case 168:
                        resetDownloadButtons();
                        pageOffset = 6 * 168;
                        showJokes();
                        break;
                    case 169:
                        resetDownloadButtons();
                        pageOffset = 6 * 169;
                        showJokes();
                        break;
                    case 170:

                        resetDownloadButtons();
                        pageOffset = 6 * 170;
                        showJokes();
                        break;
                    case 171:
                        resetDownloadButtons();
                        pageOffset = 6 * 171;
                        showJokes();
                        break;

                    case 172:

                        resetDownloadButtons();
                        pageOffset = 6 * 172;
                        showJokes();
                        break;
                    case 173:
                        resetDownloadButtons();
                        pageOffset = 6 * 173;
                        showJokes();
                        break;
                    case 174:
                        resetDownloadButtons();
                        pageOffset = 6 * 174;
                        showJokes();
                        break;
                    case 175:
                        resetDownloadButtons();
                        pageOffset = 6 * 175;
                        showJokes();
                        break;
                    case 176:
                        resetDownloadButtons();
                        pageOffset = 6 * 176;
                        showJokes();
                        break;
                    case 177:
                        resetDownloadButtons();
                        pageOffset = 6 * 177;
                        showJokes();
                        break;
                    case 178:
                        resetDownloadButtons();
                        pageOffset = 6 * 178;
                        showJokes();
                        break;
                    case 179:
                        resetDownloadButtons();
                        pageOffset = 6 * 179;
                        showJokes();
                        break;
                    case 180:

                        resetDownloadButtons();
                        pageOffset = 6 * 180;
                        showJokes();
                        break;
                    case 181:
                        resetDownloadButtons();
                        pageOffset = 6 * 181;
                        showJokes();
                        break;

                    case 182:

                        resetDownloadButtons();
                        pageOffset = 6 * 182;
                        showJokes();
                        break;
                    case 183:
                        resetDownloadButtons();
                        pageOffset = 6 * 183;
                        showJokes();
                        break;
                    case 184:
                        resetDownloadButtons();
                        pageOffset = 6 * 184;
                        showJokes();
                        break;
                    case 185:
                        resetDownloadButtons();
                        pageOffset = 6 * 185;
                        showJokes();
                        break;
                    case 186:
                        resetDownloadButtons();
                        pageOffset = 6 * 186;
                        showJokes();
                        break;
                    case 187:
                        resetDownloadButtons();
                        pageOffset = 6 * 187;
                        showJokes();
                        break;
                    case 188:
                        resetDownloadButtons();
                        pageOffset = 6 * 188;
                        showJokes();
                        break;
                    case 189:
                        resetDownloadButtons();
                        pageOffset = 6 * 189;
                        showJokes();
                        break;
                    case 190:

                        resetDownloadButtons();
                        pageOffset = 6 * 190;
                        showJokes();
                        break;
                    case 191:
                        resetDownloadButtons();
                        pageOffset = 6 * 191;
                        showJokes();
                        break;

                    case 192:

                        resetDownloadButtons();
                        pageOffset = 6 * 192;
                        showJokes();
                        break;
                    case 193:
                        resetDownloadButtons();
                        pageOffset = 6 * 193;
                        showJokes();
                        break;
                    case 194:
                        resetDownloadButtons();
                        pageOffset = 6 * 194;
                        showJokes();
                        break;
                    case 195:
                        resetDownloadButtons();
                        pageOffset = 6 * 195;
                        showJokes();
                        break;
                    // Highest case, offset 1176; positions past it fall through with no page
                    // change.
                    case 196:
                        resetDownloadButtons();
                        pageOffset = 6 * 196;
                        showJokes();
                        break;
                }

                // When the user picked on spinner2, this moves spinner1 and its listener runs
                // once. When spinner1 started the change, spinner1 already has this position and
                // no event follows.
                spinner1.setSelection(position);


                // Same heart sync as in spinner1's listener.
                if (favorites.getFavourites().contains(jokeText1.getText().toString())) {

                    favButton1.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton1.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText2.getText().toString())) {

                    favButton2.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton2.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText3.getText().toString())) {

                    favButton3.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton3.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText4.getText().toString())) {

                    favButton4.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton4.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText5.getText().toString())) {

                    favButton5.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton5.setBackgroundResource(R.drawable.fav_blank);
                }
                if (favorites.getFavourites().contains(jokeText6.getText().toString())) {

                    favButton6.setBackgroundResource(R.drawable.fav_fill);

                } else {
                    favButton6.setBackgroundResource(R.drawable.fav_blank);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });

    }

    /**
     * Clears the app's cache directory every time the screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        clearCache(getApplicationContext());

    }


    /**
     * Deletes the cache directory and everything under it, ignoring any exception. The directory
     * itself is removed too once all its contents are gone.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception ignored) {

        }
    }

    /**
     * Deletes a file, or a directory after first deleting everything inside it, depth first. It
     * stops at the first entry that cannot be deleted and returns false, leaving the rest in
     * place. For a cache holding a and sub/b, the children are taken in the order list() returns
     * them, b goes before sub, and cache goes last. A null or missing path returns false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Handles the storage permission answer for a save that onClick put on hold. requestCode is
     * not checked, and only the first result counts. On refusal, the settings dialog appears only
     * when the platform says no rationale should be shown, and the method returns without saving.
     * On a grant, it resumes the save for pendingDownload's slot; a value of 0 saves nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            boolean showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!showRationale) {
                showPermissionDialog();
            }
            return;

        }

        // pendingDownload still holds the slot chosen before the permission prompt.
        if (pendingDownload == 1) {
            downloadJoke1();
        } else if (pendingDownload == 2) {
            downloadJoke2();
        } else if (pendingDownload == 3) {
            downloadJoke3();
        } else if (pendingDownload == 4) {
            downloadJoke4();
        } else if (pendingDownload == 5) {
            downloadJoke5();
        } else if (pendingDownload == 6) {
            downloadJoke6();
        }

    }

    /**
     * Runs on every return to this screen. The hearts are re-read from the favourites store in
     * case they changed while another screen, such as the one opened from favouritesImage, was in
     * front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reopened on every start; jokeDatabase was created in onCreate, which runs before the
        // first onStart.
        jokeDatabase.openDatabase();
        if (favorites.getFavourites().contains(jokeText1.getText().toString())) {

            favButton1.setBackgroundResource(R.drawable.fav_fill);

        } else {
            favButton1.setBackgroundResource(R.drawable.fav_blank);
        }
        if (favorites.getFavourites().contains(jokeText2.getText().toString())) {

            favButton2.setBackgroundResource(R.drawable.fav_fill);

        } else {
            favButton2.setBackgroundResource(R.drawable.fav_blank);
        }
        if (favorites.getFavourites().contains(jokeText3.getText().toString())) {

            favButton3.setBackgroundResource(R.drawable.fav_fill);

        } else {
            favButton3.setBackgroundResource(R.drawable.fav_blank);
        }
        if (favorites.getFavourites().contains(jokeText4.getText().toString())) {

            favButton4.setBackgroundResource(R.drawable.fav_fill);

        } else {
            favButton4.setBackgroundResource(R.drawable.fav_blank);
        }
        if (favorites.getFavourites().contains(jokeText5.getText().toString())) {

            favButton5.setBackgroundResource(R.drawable.fav_fill);

        } else {
            favButton5.setBackgroundResource(R.drawable.fav_blank);
        }
        if (favorites.getFavourites().contains(jokeText6.getText().toString())) {

            favButton6.setBackgroundResource(R.drawable.fav_fill);

        } else {
            favButton6.setBackgroundResource(R.drawable.fav_blank);
        }
    }


    /**
     * Forwards to PageRefresher, which draws the page for spinner1's current position.
     */
    public void refreshPage() {

        refresher.refresh();


    }

    /**
     * Shows the page that the spinners now select, without waiting for their selection events.
     */
    class PageRefresher {
        /**
         * Reads only spinner1 and relies on the listeners keeping spinner2 at the same position.
         * Position 3 gives pageOffset 18, which shows jokes 18 to 23.
         */
        void refresh() {
            pageOffset = 6 * spinner1.getSelectedItemPosition();
            showJokes();
        }
    }


    /**
     * Creates a JPEG entry under Pictures/My Pics/ in the shared image collection and opens
     * imageStream on it. It is used on Android 10 and later, where the RELATIVE_PATH column
     * exists. The entry gets a fixed title and has no content until the caller writes the bitmap.
     * If opening fails, the trace is printed and imageStream keeps its old value.
     */
    public void saveImageToMediaStore() {
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/My Pics/";

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, "title");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        ContentResolver resolver = getContentResolver();
        // insert returns the URI of the new row, which openOutputStream then opens for writing.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {

            imageStream = getContentResolver().openOutputStream(uri);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens imageStream on a new JPEG file in the public Pictures/My Pics directory, for Android 9
     * and below, creating the directory if needed. It then asks the media scanner to index the
     * file so gallery apps list it.
     */
    public void saveImageToFile() {
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/My Pics/").toString();
        File file = new File(directory);
        // mkdirs also creates missing parent directories and leaves an existing directory as it
        // is.
        file.mkdirs();

        Random random = new Random();
        // nextInt(10000) yields 0 to 9999, so the first name tried is Image-0.jpg to Image-9999.jpg.
        // A name that is taken already moves on to the next number, so no older picture is replaced.
        int number = random.nextInt(10000);
        String filename = "Image-" + number + ".jpg";
        File image = new File(file, filename);
        while (image.exists()) {
            // Probing goes upward from the random start: if number is 9999 and Image-9999.jpg
            // exists, the next try is Image-10000.jpg, so names can exceed four digits.
            image = new File(file, "Image-" + ++number + ".jpg");
        }
        try {
            imageStream = new FileOutputStream(image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The scan broadcast carries the file URI of the chosen image.
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaIntent.setData(Uri.fromFile(image));
        sendBroadcast(mediaIntent);
    }

    /**
     * Saves slot 1 as a JPEG. It advances the rating counter as shareJoke does, opens imageStream
     * by API level, draws contentLayout1 into capturedBitmap and compresses it into the stream. It
     * then disables this slot's save button and offers to share. Any exception, such as a
     * zero-sized view or a null imageStream, is printed and skips the remaining steps, so the
     * button stays enabled.
     */
    public void downloadJoke1() {
        if (rateState == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 1);
            editor.apply();
            rateState = 1;

        } else if (rateState == 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 2);
            editor.apply();
            rateState = 2;

        } else if (rateState == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 3);
            editor.apply();
            rateState = 3;

        }
        // API 29 and later write through MediaStore; older versions write a file directly, which
        // is why onClick checks the write permission there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToMediaStore();
        } else {
            saveImageToFile();
        }
        try {
            capturedBitmap = captureView(contentLayout1, contentLayout1.getWidth(), contentLayout1.getHeight());
            // Quality 100 is the top JPEG quality setting, giving the largest file for the card.
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
            downloadButton1.setBackgroundResource(R.drawable.download_blank);
            // Stays disabled until resetDownloadButtons runs on the next page change, so this card
            // cannot be saved again on this page.
            downloadButton1.setEnabled(false);
            extraText1.setVisibility(View.INVISIBLE);
            final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
            // show() before setContentView swaps in the download_share layout, which holds
            // OkButton and CancelButton.
            alertDialog.show();
            alertDialog.setContentView(R.layout.download_share);
            alertDialog.setCancelable(false);

            Button Ok = alertDialog.findViewById(R.id.OkButton);
            Button Cancel = alertDialog.findViewById(R.id.CancelButton);
            Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // OK shares slot 1's text, which advances the counter again below 3. For
                    // example, from rateState 1 the save stores 2, OK then stores 3, and returning
                    // from the share opens the rate prompt.
                    selectedJoke = 1;
                    shareJoke();
                    alertDialog.dismiss();
                }
            });
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                    // Cancel shows the rate prompt when the counter is at 3, whether this save
                    // brought it there or it was there already.
                    if (rateState == 3) {
                        showRateDialog();
                    }

                }
            });
            // Flush and close finish the JPEG inside this method, before any button in the dialog
            // can be tapped.
            imageStream.flush();
            imageStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same steps as downloadJoke1 for slot 2: contentLayout2 is drawn, downloadButton2 is
     * disabled, and OK shares with selectedJoke 2. Starting from rateState 0, the save stores 1
     * and tapping OK stores 2, so one more share or save reaches the prompt.
     */
    public void downloadJoke2() {

        if (rateState == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 1);
            editor.apply();
            rateState = 1;

        } else if (rateState == 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 2);
            editor.apply();
            rateState = 2;

        } else if (rateState == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 3);
            editor.apply();
            rateState = 3;

        }
        // The same API-level choice of stream as the other save methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToMediaStore();
        } else {
            saveImageToFile();
        }
        try {
            // The width and height are read from contentLayout2 now, so the picture has its
            // current laid-out size.
            capturedBitmap = captureView(contentLayout2, contentLayout2.getWidth(), contentLayout2.getHeight());
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);


            downloadButton2.setBackgroundResource(R.drawable.download_blank);
            downloadButton2.setEnabled(false);
            extraText2.setVisibility(View.INVISIBLE);
            final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download_share);
            alertDialog.setCancelable(false);
            Button Ok = alertDialog.findViewById(R.id.OkButton);
            Button Cancel = alertDialog.findViewById(R.id.CancelButton);
            Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // The dialog fixes slot 2 itself instead of relying on whatever selectedJoke
                    // held before.
                    selectedJoke = 2;
                    shareJoke();
                    alertDialog.dismiss();
                }
            });
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                    if (rateState == 3) {
                        showRateDialog();
                    }
                }
            });
            imageStream.flush();
            imageStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same steps for slot 3, drawing contentLayout3. Starting from rateState 3, nothing is
     * incremented, and Cancel opens the rate prompt right away.
     */
    public void downloadJoke3() {
        if (rateState == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 1);
            editor.apply();
            rateState = 1;

        } else if (rateState == 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 2);
            editor.apply();
            rateState = 2;

        } else if (rateState == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 3);
            editor.apply();
            rateState = 3;

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToMediaStore();
        } else {
            saveImageToFile();
        }
        try {
            // A zero-sized contentLayout3 throws here, leaving downloadButton3 enabled and showing
            // no dialog.
            capturedBitmap = captureView(contentLayout3, contentLayout3.getWidth(), contentLayout3.getHeight());
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
            downloadButton3.setBackgroundResource(R.drawable.download_blank);
            downloadButton3.setEnabled(false);
            extraText3.setVisibility(View.INVISIBLE);
            final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download_share);
            alertDialog.setCancelable(false);
            Button Ok = alertDialog.findViewById(R.id.OkButton);
            Button Cancel = alertDialog.findViewById(R.id.CancelButton);
            Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // OK shares slot 3; with rateState already 3, returning from the share opens
                    // the rate prompt.
                    selectedJoke = 3;
                    shareJoke();
                    alertDialog.dismiss();
                }
            });
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                    if (rateState == 3) {
                        showRateDialog();
                    }
                }
            });
            imageStream.flush();
            imageStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same steps for slot 4, drawing contentLayout4. With rateState 4, neither Cancel nor a share
     * from the dialog opens the prompt, because nothing moves the counter off 4.
     */
    public void downloadJoke4() {

        if (rateState == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 1);
            editor.apply();
            rateState = 1;

        } else if (rateState == 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 2);
            editor.apply();
            rateState = 2;

        } else if (rateState == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 3);
            editor.apply();
            rateState = 3;

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToMediaStore();
        } else {
            saveImageToFile();
        }


        try {
            // Draws contentLayout4 into a fresh bitmap that replaces the previous capturedBitmap.
            capturedBitmap = captureView(contentLayout4, contentLayout4.getWidth(), contentLayout4.getHeight());
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
            downloadButton4.setBackgroundResource(R.drawable.download_blank);
            downloadButton4.setEnabled(false);
            extraText4.setVisibility(View.INVISIBLE);
            final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download_share);
            alertDialog.setCancelable(false);
            Button Ok = alertDialog.findViewById(R.id.OkButton);
            Button Cancel = alertDialog.findViewById(R.id.CancelButton);
            Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // OK shares slot 4's text through shareJoke.
                    selectedJoke = 4;
                    shareJoke();
                    alertDialog.dismiss();
                }
            });
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                    if (rateState == 3) {
                        showRateDialog();
                    }
                }
            });
            imageStream.flush();
            imageStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same steps for slot 5, drawing contentLayout5 and disabling downloadButton5 on success.
     */
    public void downloadJoke5() {
        if (rateState == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 1);
            editor.apply();
            rateState = 1;

        } else if (rateState == 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 2);
            editor.apply();
            rateState = 2;

        } else if (rateState == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 3);
            editor.apply();
            rateState = 3;

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToMediaStore();
        } else {
            saveImageToFile();
        }


        try {
            // The captured size follows contentLayout5's current bounds.
            capturedBitmap = captureView(contentLayout5, contentLayout5.getWidth(), contentLayout5.getHeight());
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
            downloadButton5.setBackgroundResource(R.drawable.download_blank);
            downloadButton5.setEnabled(false);
            extraText5.setVisibility(View.INVISIBLE);
            final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download_share);
            alertDialog.setCancelable(false);
            Button Ok = alertDialog.findViewById(R.id.OkButton);

            Button Cancel = alertDialog.findViewById(R.id.CancelButton);
            Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // OK shares slot 5's text through shareJoke.
                    selectedJoke = 5;
                    shareJoke();
                    alertDialog.dismiss();
                }
            });
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                    if (rateState == 3) {
                        showRateDialog();
                    }
                }
            });
            imageStream.flush();
            imageStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same steps for slot 6, the last card, drawing contentLayout6 and disabling downloadButton6
     * on success.
     */
    public void downloadJoke6() {
        if (rateState == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 1);
            editor.apply();
            rateState = 1;

        } else if (rateState == 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 2);
            editor.apply();
            rateState = 2;

        } else if (rateState == 2) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("key", 3);
            editor.apply();
            rateState = 3;

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToMediaStore();
        } else {
            saveImageToFile();
        }
        try {
            // The captured size follows contentLayout6's current bounds.
            capturedBitmap = captureView(contentLayout6, contentLayout6.getWidth(), contentLayout6.getHeight());
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
            downloadButton6.setBackgroundResource(R.drawable.download_blank);
            downloadButton6.setEnabled(false);
            extraText6.setVisibility(View.INVISIBLE);
            final AlertDialog alertDialog = new AlertDialog.Builder(ShayarilistActivity.this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.download_share);
            alertDialog.setCancelable(false);
            Button Ok = alertDialog.findViewById(R.id.OkButton);
            Button Cancel = alertDialog.findViewById(R.id.CancelButton);
            Ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // OK shares slot 6's text through shareJoke.
                    selectedJoke = 6;

                    shareJoke();
                    alertDialog.dismiss();
                }
            });
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    alertDialog.dismiss();
                    if (rateState == 3) {
                        showRateDialog();
                    }
                }
            });
            // Flushing and closing here completes the file for slot 6 before any dialog button can
            // be tapped.
            imageStream.flush();
            imageStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
