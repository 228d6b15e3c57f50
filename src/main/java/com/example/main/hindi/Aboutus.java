/*
 * Shows an about screen with a website link, an email-support link and a button that opens the
 * technician screen. It also shows two banner ads, which a one-time in-app purchase turns off. The
 * "check" boolean in the "payment" preferences holds the ad state: it defaults to true, meaning
 * ads are shown, and the purchase callbacks set it to false. Tapping either cross layout calls
 * launchPurchase, which connects billing, queries the product, opens the purchase sheet and hands
 * the result to onPurchasesUpdated. That method then consumes each purchase through
 * consumePurchase.
 */
package com.example.main.hindi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

public class Aboutus extends Activity implements PurchasesUpdatedListener {
    private Button technicSupportButton;
    TextView websiteView, mailView;
    Button youTubeButton;
    /**
     * Copy of the "check" preference, read in onCreate and again in onStart, and set to false here
     * once a purchase succeeds or the item is already owned.
     */
    Boolean paymentChecked;
    SharedPreferences paymentPrefs;
    LinearLayout adsLayout1, adsLayout2, adsCrossLayout1, adsCrossLayout2;
    AdView topAdView, bottomAdView;
    String appName;
    /**
     * Rebuilt on every launchPurchase call, so consumePurchase uses whichever client the latest
     * tap created.
     */
    BillingClient billingClient;




    /**
     * Does all of its work asynchronously: setup, then a detail query for the one product ID, then
     * the billing flow. Only the final purchase result comes back, through onPurchasesUpdated.
     */
    private void launchPurchase(final String reference)
    {
        BillingClient.Builder builder = BillingClient
                .newBuilder(Aboutus.this);

        // The billing library expects pending-purchase support to be enabled before build().
        builder.enablePendingPurchases();

        // Registers this activity, so every purchase result from this client lands in
        // onPurchasesUpdated.
        builder.setListener(this);
        billingClient = builder.build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The query goes out whatever the setup result is; the check on the query response
                // below is what keeps the flow from launching when setup failed.
                List<String> skuList = new ArrayList<> ();
                skuList.add(reference);
                SkuDetailsParams.Builder queryBuilder = SkuDetailsParams.newBuilder();
                queryBuilder.setSkusList(skuList);
                // "inapp" is the one-time product type, which is the kind consumePurchase can
                // later consume.
                queryBuilder.setType("inapp");
                billingClient.querySkuDetailsAsync(queryBuilder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Code 0 is BillingResponseCode.OK, and only the first detail is used
                        // because exactly one product ID was requested.
                        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty())
                        {
                            BillingFlowParams.Builder purchaseParamsBuilder = BillingFlowParams
                                    .newBuilder();
                            purchaseParamsBuilder.setSkuDetails(skuDetailsList.get(0));
                            BillingFlowParams purchaseParams = purchaseParamsBuilder.build();
                            billingClient.launchBillingFlow(Aboutus.this, purchaseParams);
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,List<Purchase> purchases) {
        // On OK, turns ads off, reopens MainActivity and consumes each purchase so the same
        // product can be bought again later.
        if (billingResult.getResponseCode() == 0)
        {
            SharedPreferences.Editor editPay = paymentPrefs.edit();
            editPay.putBoolean("check", false);
            editPay.apply();
            paymentChecked = false;
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            for (Purchase purchase:purchases)
                consumePurchase(purchase);
        }
        else if (billingResult.getResponseCode()
                == 1)
        {
        }
        else if (billingResult.getResponseCode() == 7) {
            // Code 7 is ITEM_ALREADY_OWNED, meaning an earlier purchase was never consumed, so ads
            // are turned off here without leaving the screen; code 1, user cancelled, changes
            // nothing.
            SharedPreferences.Editor editPay = paymentPrefs.edit();
            editPay.putBoolean("check", false);
            editPay.apply();
            paymentChecked = false;
        }
    }

    /**
     * Acts only on purchase state 1 (PURCHASED), so pending purchases are not consumed. A
     * successful consume writes the ad flag false once more.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1)
        {
            ConsumeParams.Builder params = ConsumeParams.newBuilder();
            params.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams
                    consumeParams = params.build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == 0) {
                        SharedPreferences.Editor editPay = paymentPrefs.edit();
                        editPay.putBoolean("check", false);
                        editPay.apply();
                    }
                }
            };
            // Runs on the client stored in billingClient, which is the one that delivered these
            // purchases unless another tap has rebuilt it since.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        websiteView = findViewById(R.id.website);
        mailView = findViewById(R.id.mail);
        youTubeButton =  findViewById(R.id.youTube);
        // The YouTube button is always hidden on this screen.
        youTubeButton.setVisibility(View.GONE);

        appName = getString(R.string.app_name);

        //Payment Boolean
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so an install that has never bought the product shows ads.
        paymentChecked = paymentPrefs.getBoolean("check", true);

        //////start Technician Activity////
        technicSupportButton =findViewById(R.id.technic_support);
        technicSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TechnicianActivity.class);
                startActivity(intent);
                // Finishing after the launch means Back from the technician screen does not return
                // here.
                finish();
            }
        });

        //// START ads and purchase to remove ads//////
        adsCrossLayout1 = findViewById(R.id.AdsCross1);
        adsCrossLayout2 = findViewById(R.id.AdsCross2);
        adsLayout1 =  findViewById(R.id.linearads1);
        // Both ad containers start hidden and appear only when their ad loads, so a failed or
        // skipped load leaves no empty bars.
        adsLayout1.setVisibility(View.GONE);
        adsLayout2 = findViewById(R.id.linearads2);
        adsLayout2.setVisibility(View.GONE);
        adsCrossLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Both cross layouts buy the same product, and any exception thrown while
                    // starting the purchase is caught and ignored.
                    launchPurchase("stop.ads");
                }
                catch (Exception e){}
            }
        });
        adsCrossLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    launchPurchase("stop.ads");
                }
                catch (Exception e) {}
            }
        });
        // Ads are requested only while the flag is true; otherwise the AdViews are never loaded
        // and their containers stay hidden.
        if (paymentChecked){
            topAdView =  findViewById(R.id.adView1);
            topAdView.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            topAdView.loadAd(adRequest1);
            // The listener is attached after loadAd is called, and on load it shows both the
            // AdView and its surrounding container.
            topAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    topAdView.setVisibility(View.VISIBLE);
                    adsLayout1.setVisibility(View.VISIBLE);
                }
            });
            bottomAdView = findViewById(R.id.adView2);
            bottomAdView.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            bottomAdView.loadAd(adRequest2);
            bottomAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bottomAdView.setVisibility(View.VISIBLE);
                    adsLayout2.setVisibility(View.VISIBLE);
                }
            });
        }

        /////START FOR WEBSITE LINK////
        websiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse("https://www.appvendor.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });
        /////END FOR WEBSITE LINK////

        ///////START FOR TECNICAL SUPPORT/////

        mailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appvendor.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App " + appName);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear appvendor.example Technical Support\nI downloaded your App "
                                                + appName + " and have following Query:");
                // Using ACTION_SENDTO with "mailto:" data limits the chooser to apps that handle
                // email.
                emailIntent.setData(Uri.parse("mailto:"));
                try {
                    startActivity(Intent.createChooser(emailIntent, "Perform action using..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Aboutus.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ///////END FOR TECNICAL SUPPORT/////
    }
    @Override
    protected void onStart() {
        super.onStart();

        // Refreshes the flag each time the screen becomes visible; the ad views already set up in
        // onCreate are not changed here.
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        paymentChecked = paymentPrefs.getBoolean("check", true);
    }
}
