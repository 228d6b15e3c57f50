/*
 * Runs the home menu. On create it prepares the joke database from assets and reads two stored
 * flags: ad removal ("payment"/"check") and banner eligibility ("delay"/"ads"). It then connects
 * to Play Billing for the "stop.ads" product, loads an interstitial, schedules a daily 14:45
 * broadcast to AlarmNotificationReceiver and routes menu taps to other screens. A successful
 * purchase writes check=false, which onStart reads back to skip all ads. adState decides what the
 * back key does. adCounter is set by markAdShown when a list screen is opened, and it lets onStart
 * load banners.
 */
package com.example.main.hindi;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.sendgroupsms.DhaakkadTauChutkule.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Receives purchase updates from the billing client, because setupBilling registers this activity
 * through builder.setListener(this).
 */
public class MainActivity extends Activity implements PurchasesUpdatedListener {
    LinearLayout favLayout;
    LinearLayout shayariLayout;
    LinearLayout aboutLayout;
    LinearLayout giftLayout;
    LinearLayout crossLayout1;
    LinearLayout adsLayout1;
    LinearLayout adsLayout2;
    LinearLayout crossLayout2;
    JokeDatabase jokeDatabase;
    FavouritesDatabase favouriteDatabase;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    PendingIntent pendingIntent;
    /**
     * Mirrors the "check" preference; it stays true until a purchase or an already-owned response
     * sets it false.
     */
    Boolean showAds;
    List<String> moviesName = new ArrayList<>();
    /**
     * Built in setupBilling; because it is static, each new instance of this activity replaces it.
     */
    public static com.android.billingclient.api.BillingClient billingClient;
    private AdView adView1;
    private AdView adView2;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd1;
    /**
     * Stays 0 until markAdShown stores 1 in the "delay" preferences; onStart loads banners only
     * when it is 1.
     */
    int adCounter;

    /**
     * 0 means the next back press may show the interstitial; 2 means back presses go straight to
     * the exit dialog.
     */
    int adState = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        shayariLayout = findViewById(R.id.lin1);
        favLayout = findViewById(R.id.lin2);
        giftLayout = findViewById(R.id.lin3);
        aboutLayout = findViewById(R.id.lin4);

        jokeDatabase = new JokeDatabase(this);
        favouriteDatabase = new FavouritesDatabase(this);

        try {
            // Must run before openDatabase, which opens the file only if the copy exists.
            jokeDatabase.createDatabaseIfNeeded();
        } catch (IOException ioe) {
            throw new Error("Unable To create database");
        }

        // openDatabase does nothing if the file is absent; any SQLException it throws is rethrown
        // unchanged.
        try {
            jokeDatabase.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        jokeDatabase.getJokes();


        // Mode 0 is MODE_PRIVATE.
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("check", true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adCounter = delayPrefs.getInt("ads", 0);

        crossLayout1 = findViewById(R.id.AdsCross1);
        crossLayout2 = findViewById(R.id.AdsCross2);
        adsLayout1 = findViewById(R.id.linearads1);
        // Both ad containers start hidden, and only the banner listeners reveal them.
        adsLayout1.setVisibility(View.GONE);
        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);

        // The billing connection is asynchronous, and setupPurchaseButtons runs only after it
        // reports success. Until then, taps on the cross areas use the empty listeners below.
        setupBilling();

        // The next if replaces this result, so after both adState is 0 exactly when a network is
        // available; onStart recomputes it from both conditions.
        if (!showAds)
            adState = 2;
        else
            adState = 0;
        if (isNetworkAvailable())
            adState = 0;
        else
            adState = 2;

        // Placeholder listeners, replaced in setupPurchaseButtons once product details arrive.
        crossLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


        crossLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });



        if (showAds)
            loadInterstitialAd();


        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // Sets the calendar to today at 14:45:00 in the device time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);
        long starttime = calendar.getTimeInMillis();
        long timeNow = now.getTimeInMillis();

        Intent notificationIntent = new Intent(this, AlarmNotificationReceiver.class);
        // The same intent and request code 0 give a matching PendingIntent on every create, so
        // setRepeating replaces the earlier alarm instead of adding another.
        pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Example: at 10:00 the first alarm is today at 14:45; at 16:00 the else branch moves it
        // to 14:45 tomorrow. Either way it then repeats every INTERVAL_DAY, as an RTC alarm that
        // does not wake the device.
        if (starttime >= timeNow) {
            alarmManager.setRepeating(AlarmManager.RTC, starttime, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }


        shayariLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening this list makes banners eligible; they load in the next onStart, after
                // the user comes back.
                markAdShown();

                Intent iNext = new Intent(MainActivity.this, ShayarilistActivity.class);
                startActivity(iNext);
            }
        });


        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                i = new Intent(MainActivity.this, GiftActivity.class);
                startActivity(i);
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Aboutus.class);
                startActivity(i);
            }
        });


        favLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAdShown();


                Intent iNext3 = new Intent(MainActivity.this, Fav_list.class);
                startActivity(iNext3);
            }
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any active network counts as available, without checking that it reaches the internet.
        return connectivityManager.getActiveNetworkInfo() != null;
    }


    private void setupBilling() {
        com.android.billingclient.api.BillingClient.Builder builder = com.android.billingclient.api.BillingClient.newBuilder(MainActivity.this);
        // Play Billing needs enablePendingPurchases before build.
        builder.enablePendingPurchases();
        builder.setListener(this);

        billingClient = builder.build();
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK.
                if (billingResult.getResponseCode() == 0) {
                    setupPurchaseButtons();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void showInterstitialOrExit() {
        // With a loaded ad, the exit dialog appears later from the ad's dismiss callback; without
        // one, it appears now.
        if (interstitialAd1 != null) {
            interstitialAd1.show(MainActivity.this);
        } else showExitDialog();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK the flag is saved and the activity restarts through finish plus
        // startActivity(getIntent()), so the screen is rebuilt with showAds false. Each purchase
        // then goes to acknowledgePurchase.
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor;

            if (showAds) {
                editor = paymentPrefs.edit();
                editor.putBoolean("check", false);
                editor.apply();
                showAds = false;
            }


            finish();
            startActivity(getIntent());
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == 1) {

        } else if (billingResult.getResponseCode() == 7) {
            // Code 7 (ITEM_ALREADY_OWNED) means an earlier purchase exists, so the flag is turned
            // off without a restart; code 1 (USER_CANCELED) changes nothing.
            SharedPreferences.Editor editor;

            if (showAds) {
                editor = paymentPrefs.edit();
                editor.putBoolean("check", false);
                editor.apply();
                showAds = false;
            }

        }
    }

    public void showExitDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        builder.setMessage("You really want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                adState = 0;
                // finishAffinity also finishes the activities below this one in the task, such as
                // the welcome screen that started it.
                finishAffinity();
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

    public void markAdShown() {
        if (adCounter == 0) {
            SharedPreferences.Editor editor;
            adCounter = 1;
            // commit writes synchronously and the value is set only once, so the next onStart
            // reliably sees 1.
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            editor = delayPrefs.edit();
            editor.putInt("ads", adCounter);
            editor.commit();
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        // Only purchases whose getPurchaseState() is 1 are acknowledged; others are skipped.
        if (purchase.getPurchaseState() == 1) {
            // The purchase is consumed rather than only acknowledged, so Play allows the same
            // product to be bought again; the ad flag is also cleared from the consume result.
            ConsumeParams acknowledgePurchaseParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());


                    if (billingResult.getResponseCode() == 0) {
                        SharedPreferences.Editor editor;

                        if (showAds) {
                            editor = paymentPrefs.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            showAds = false;
                        }

                    }
                }
            };
            billingClient.consumeAsync(acknowledgePurchaseParams, listener);
        }
    }

    public void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("MainActivity", loadAdError.getMessage());
                // A null reference makes showInterstitialOrExit fall back to the exit dialog.
                interstitialAd1 = null;
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                interstitialAd1 = interstitialAd;

                interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // An interstitial shows only once; after this reference is cleared, a
                        // later showInterstitialOrExit goes straight to the dialog.
                        showExitDialog();
                        interstitialAd1 = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

                        // If the ad fails to show, no dialog appears for that back press; adState
                        // is already 2, so the next press shows the dialog.
                        interstitialAd1 = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }


    public void setupPurchaseButtons() {

        List<String> skulist = new ArrayList<>();
        // Only one product is queried, so get(0) below refers to it whenever the list is not
        // empty.
        skulist.add("stop.ads");
        com.android.billingclient.api.SkuDetailsParams.Builder builder = com.android.billingclient.api.SkuDetailsParams.newBuilder();
        builder.setSkusList(skulist);
        builder.setType("inapp");
        billingClient.querySkuDetailsAsync(builder.build(), new com.android.billingclient.api.SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {


                    crossLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                com.android.billingclient.api.BillingFlowParams.Builder builder = com.android.billingclient.api.BillingFlowParams.newBuilder();
                                // An empty list makes get(0) throw, which the catch ignores, so
                                // the tap does nothing.
                                builder.setSkuDetails(skuDetailsList.get(0));


                                com.android.billingclient.api.BillingFlowParams flowParams = builder.build();
                                // The purchase outcome arrives later in onPurchasesUpdated, not
                                // through responseCode.
                                int responseCode = billingClient.launchBillingFlow(MainActivity.this, flowParams).getResponseCode();
                            } catch (Exception ex) {

                            }
                        }
                    });

                    crossLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                com.android.billingclient.api.BillingFlowParams.Builder builder = com.android.billingclient.api.BillingFlowParams.newBuilder();
                                builder.setSkuDetails(skuDetailsList.get(0));

                                com.android.billingclient.api.BillingFlowParams flowParams = builder.build();
                                int responseCode = billingClient.launchBillingFlow(MainActivity.this, flowParams).getResponseCode();
                            } catch (Exception ex) {

                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Each banner and its container stay hidden until the listener's onAdLoaded() fires, so no empty ad
     * space shows while loading.
     */
    public void loadBannerAds() {
        // With ads removed, nothing loads and both containers stay hidden.
        if (showAds) {
            adView1 = findViewById(R.id.adView1);
            adView1.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView1.loadAd(adRequest1);
            adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView1.setVisibility(View.VISIBLE);
                    adsLayout1.setVisibility(View.VISIBLE);
                }
            });

            adView2 = findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            com.google.android.gms.ads.AdRequest adRequest2 = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView2.loadAd(adRequest2);
            adView2.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView2.setVisibility(View.VISIBLE);

                    adsLayout2.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void onBackPressed() {

        // The first back press shows the interstitial; later presses ask before exiting.
        if (adState == 0) {
            // With ads off, the first press only moves adState to 2 and shows nothing; the next
            // press opens the exit dialog.
            if (showAds) {
                showInterstitialOrExit();
                adState = 2;
            }
            adState = 2;
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both preferences are read again because onPurchasesUpdated or markAdShown may have
        // changed them since onCreate.
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("check", true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adCounter = delayPrefs.getInt("ads", 0);


        // Offline or ad-free starts skip the interstitial, so the first back press opens the exit
        // dialog.
        if (showAds && isNetworkAvailable())
            adState = 0;
        else
            adState = 2;


        // The containers are hidden again each start and shown only once a banner reports through
        // onAdLoaded().
        adsLayout1.setVisibility(View.GONE);
        adsLayout2.setVisibility(View.GONE);

        // Example: on first launch adCounter is 0 and no banners load; after the user opens the
        // shayari entry and comes back, onStart sees 1 and loads them.
        if (adCounter == 1) {
            loadBannerAds();
        }

    }


}
