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

import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;
import com.sendgroupsms.DhaakkadTauChutkule.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Receives purchase updates from the billing client, because setupBilling registers this activity
 * through builder.c(this).
 */
public class MainActivity extends Activity implements i {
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
     * Mirrors the "check" flag in the "payment" preferences: true (the default) until a purchase
     * result clears it.
     */
    Boolean showAds;
    List<String> moviesName = new ArrayList<>();
    public static com.android.billingclient.api.a_2 billingClient;
    private AdView adView1;
    private AdView adView2;
    private com.google.android.gms.ads.x.a_2 interstitialAd1;
    /**
     * Mirrors the "ads" value in the "delay" preferences: 0 until the user first opens the list or
     * favourites, then 1 for good.
     */
    int adCounter;

    /**
     * 0 means the next back press tries the interstitial; 2 means back presses go straight to the
     * exit dialog.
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

        // A copy failure becomes an Error and ends the app, because the screens behind this one
        // read the copied joke file.
        try {
            jokeDatabase.createDatabaseIfNeeded();
        } catch (IOException ioe) {
            throw new Error("Unable To create database");
        }

        try {
            jokeDatabase.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        jokeDatabase.getJokes();


        // The payment flag is read before the ad setup below, so a recorded purchase suppresses
        // ads from the first frame.
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("check", true);

        delayPrefs = getSharedPreferences("delay", 0);
        adCounter = delayPrefs.getInt("ads", 0);

        crossLayout1 = (LinearLayout) findViewById(R.id.AdsCross1);
        crossLayout2 = (LinearLayout) findViewById(R.id.AdsCross2);
        adsLayout1 = findViewById(R.id.linearads1);
        adsLayout1.setVisibility(View.GONE);
        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);

        setupBilling();

        if (!showAds)
            adState = 2;
        else
            adState = 0;
        if (isNetworkAvailable())
            adState = 0;
        else
            adState = 2;

        // These do nothing until setupPurchaseButtons replaces them, which happens only after
        // billing setup reports 0.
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


        // Schedules a daily alarm at 14:45:00 local time. At 16:00 that time has passed, so the
        // first alarm falls at 14:45 tomorrow.
        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);
        long starttime = calendar.getTimeInMillis();
        long timeNow = now.getTimeInMillis();

        Intent notificationIntent = new Intent(this, AlarmNotificationReceiver.class);
        // Request code 0 and the same intent give an equal PendingIntent on every launch, so
        // setRepeating replaces the earlier alarm instead of adding another.
        pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 24 × 60 × 60 × 1000 ms, one day.
        int interval = 86400000;
        if (starttime >= timeNow) {
            alarmManager.setRepeating(AlarmManager.RTC, starttime, interval, pendingIntent);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), interval, pendingIntent);
        }


        shayariLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first visit to the list or favourites enables banners; they load in onStart
                // when the user returns here.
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

    /**
     * True whenever any active network is reported, even one that cannot reach the internet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getActiveNetworkInfo() != null;
    }


    private void setupBilling() {
        com.android.billingclient.api.a_2.a_3 builder = com.android.billingclient.api.a_2.c(MainActivity.this);
        builder.b();
        builder.c(this);

        billingClient = builder.a();
        billingClient.e(new com.android.billingclient.api.c_2() {
            @Override
            public void a(e billingResult) {
                // Purchase buttons are wired only after a setup result of 0; on any other result
                // they keep their empty listeners.
                if (billingResult.b() == 0) {
                    setupPurchaseButtons();
                }
            }

            @Override
            public void b() {

            }
        });
    }

    /**
     * With no loaded interstitial, the exit dialog shows at once, so back never silently does
     * nothing here.
     */
    private void showInterstitialOrExit() {
        if (interstitialAd1 != null) {
            interstitialAd1.d(MainActivity.this);
        } else showExitDialog();
    }

    @Override
    public void a(e billingResult, List<h> purchases) {
        if (billingResult.b() == 0) {
            SharedPreferences.Editor editor;

            if (showAds) {
                editor = paymentPrefs.edit();
                editor.putBoolean("check", false);
                editor.apply();
                showAds = false;
            }


            // The restart runs onCreate and onStart again, so the ad views are set up afresh from
            // the updated preference.
            finish();
            startActivity(getIntent());
            for (h purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.b() == 1) {

        } else if (billingResult.b() == 7) {
            SharedPreferences.Editor editor;

            if (showAds) {
                editor = paymentPrefs.edit();
                editor.putBoolean("check", false);
                editor.apply();
                showAds = false;
            }

        }
    }

    /**
     * "Yes" closes this activity and those below it in the task, including the welcome screen;
     * "No" only dismisses.
     */
    public void showExitDialog() {

        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(MainActivity.this);
        builder.g("You really want to Exit?");
        builder.j("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                adState = 0;
                finishAffinity();
            }
        });
        builder.h("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        androidx.appcompat.app.b_2 dialog = builder.a();
        dialog.show();
    }

    /**
     * Only the first call writes. commit() writes synchronously, so the value is stored before the
     * next screen starts.
     */
    public void markAdShown() {
        if (adCounter == 0) {
            SharedPreferences.Editor editor;
            adCounter = 1;
            delayPrefs = getSharedPreferences("delay", 0);
            editor = delayPrefs.edit();
            editor.putInt("ads", adCounter);
            editor.commit();
        }
    }

    void acknowledgePurchase(h purchase) {
        // Only purchases whose b() is 1 are acknowledged; others are skipped.
        if (purchase.b() == 1) {
            f acknowledgePurchaseParams =
                    f.b()
                            .b(purchase.c())
                            .a();
            g listener = new g() {
                @Override
                public void a(e billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.a());


                    // A successful acknowledgement also stores the no-ads flag, so the flag is set
                    // even without passing through the purchase callback.
                    if (billingResult.b() == 0) {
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
            billingClient.a(acknowledgePurchaseParams, listener);
        }
    }

    public void loadInterstitialAd() {
        com.google.android.gms.ads.f adRequest = new com.google.android.gms.ads.f.a_2().c();
        com.google.android.gms.ads.x.a_2.a(this, getString(R.string.interstitial_full_screen), adRequest, new com.google.android.gms.ads.x.b_2() {
            @Override
            public void a(l loadAdError) {
                Log.i("MainActivity", loadAdError.c());
                // A failed load leaves interstitialAd1 null, so the next back press shows the exit
                // dialog directly.
                interstitialAd1 = null;
            }

            @Override
            public void b(com.google.android.gms.ads.x.a_2 interstitialAd) {
                interstitialAd1 = interstitialAd;

                interstitialAd1.b(new k() {

                    @Override
                    public void b() {
                        // After dismissal the exit dialog follows, and clearing the reference
                        // means this interstitial is shown at most once.
                        showExitDialog();
                        interstitialAd1 = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void c(com.google.android.gms.ads.a_2 adError) {

                        // No dialog here; adState is already 2, so the next back press opens the
                        // exit dialog.
                        interstitialAd1 = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void e() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }


    public void setupPurchaseButtons() {

        List<String> skulist = new ArrayList<>();
        // A single in-app product. Both cross buttons below buy it.
        skulist.add("stop.ads");
        com.android.billingclient.api.k.a_2 builder = com.android.billingclient.api.k.c();
        builder.b(skulist);
        builder.c("inapp");
        billingClient.d(builder.a(), new com.android.billingclient.api.l() {
            @Override
            public void a(e billingResult, List<j> skuDetailsList) {
                if (billingResult.b() == 0 && skuDetailsList != null) {


                    crossLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                com.android.billingclient.api.d.a_2 builder = com.android.billingclient.api.d.b();
                                // With an empty detail list, get(0) throws, the catch swallows it,
                                // and the tap does nothing.
                                builder.b(skuDetailsList.get(0));


                                com.android.billingclient.api.d flowParams = builder.a();
                                int responseCode = billingClient.b(MainActivity.this, flowParams).b();
                            } catch (Exception ex) {

                            }
                        }
                    });

                    crossLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                com.android.billingclient.api.d.a_2 builder = com.android.billingclient.api.d.b();
                                builder.b(skuDetailsList.get(0));

                                com.android.billingclient.api.d flowParams = builder.a();
                                int responseCode = billingClient.b(MainActivity.this, flowParams).b();
                            } catch (Exception ex) {

                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Each banner and its container stay hidden until the listener's m() fires, so no empty ad
     * space shows while loading.
     */
    public void loadBannerAds() {
        if (showAds) {
            adView1 = findViewById(R.id.adView1);
            adView1.setVisibility(View.GONE);
            com.google.android.gms.ads.f adRequest1 = new com.google.android.gms.ads.f.a_2().c();
            adView1.b(adRequest1);
            adView1.setAdListener(new com.google.android.gms.ads.c_2() {
                @Override
                public void m() {
                    super.m();
                    adView1.setVisibility(View.VISIBLE);
                    adsLayout1.setVisibility(View.VISIBLE);
                }
            });

            adView2 = findViewById(R.id.adView2);
            adView2.setVisibility(View.GONE);
            com.google.android.gms.ads.f adRequest2 = new com.google.android.gms.ads.f.a_2().c();
            adView2.b(adRequest2);
            adView2.setAdListener(new com.google.android.gms.ads.c_2() {
                @Override
                public void m() {
                    super.m();
                    adView2.setVisibility(View.VISIBLE);

                    adsLayout2.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void onBackPressed() {

        // The first back press shows the interstitial; later presses ask before exiting.
        if (adState == 0) {
            // Without ads nothing shows on this press, but adState still becomes 2, so the next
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

        // Both preferences are read again on every start, so a purchase or first list visit made
        // elsewhere takes effect on return.
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("check", true);

        delayPrefs = getSharedPreferences("delay", 0);
        adCounter = delayPrefs.getInt("ads", 0);


        if (showAds && isNetworkAvailable())
            adState = 0;
        else
            adState = 2;


        // The containers are hidden again each start and shown only once a banner reports through
        // m().
        adsLayout1.setVisibility(View.GONE);
        adsLayout2.setVisibility(View.GONE);

        if (adCounter == 1) {
            loadBannerAds();
        }

    }


}
