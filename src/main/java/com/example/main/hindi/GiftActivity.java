/*
 * Shows a screen of promotional buttons for several desktop software products and turns each tap
 * into an outgoing Android intent. onCreate inflates the layout, reads the app name, binds every
 * button and registers this activity as the shared click listener. The back button is the
 * exception and gets its own listener. onClick then switches on the tapped view's id. Each product
 * has three kinds of action: a forwardable mail template, an enquiry mail to that product's
 * support address, and a plain website link. The two Intent fields are rebuilt on each tap, and
 * appName must be set by onCreate before any tap is handled.
 */
package com.example.main.hindi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.sendgroupsms.DhaakkadTauChutkule.R;

/**
 * Implementing View.OnClickListener lets one onClick method serve every button registered with
 * setOnClickListener(this), with the view id choosing the action.
 */
public class GiftActivity extends Activity implements View.OnClickListener {

    /**
     * These four views are the general product actions: mail template, order page, a hidden
     * video-channel button, and a contact enquiry.
     */
    ImageView emailButton;
    ImageView buyNowButton;
    ImageView youTubeButton;
    ImageView contactButton;

    /**
     * Each product group follows the same triplet pattern as this one: a mail template, an enquiry
     * mail and a website link. The data recovery and Excel groups below repeat it with their own
     * texts and addresses.
     */
    ImageView barcodeEmailButton;
    ImageView barcodeEnquiryButton;
    ImageView barcodeLinkButton;

    ImageView dataRecoveryEmailButton;
    ImageView dataRecoveryEnquiryButton;
    ImageView dataRecoveryLinkButton;

    ImageView excelEmailButton;
    ImageView excelEnquiryButton;
    ImageView excelLinkButton;

    ImageButton backButton;

    /**
     * Overwritten on every template or link tap, so it holds whichever intent was built last.
     * After a link tap it is an ACTION_VIEW intent, not a mail intent.
     */
    Intent shareIntent;
    /**
     * Rebuilt on each enquiry tap. It always uses ACTION_SENDTO with a mailto: URI and a
     * one-element recipient array.
     */
    Intent enquiryIntent;

    /**
     * Filled from the app_name string resource in onCreate. It is concatenated into every enquiry
     * subject and body.
     */
    String appName;

    /**
     * Private preferences file that holds a single boolean under the key "channel".
     */
    SharedPreferences subscribePrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call. Otherwise the lookups return
        // null and the setOnClickListener calls below throw.
        setContentView(R.layout.activity_gift);

        appName = getResources().getString(R.string.app_name);

        emailButton = findViewById(R.id.buttonEmail);
        buyNowButton = findViewById(R.id.buttonBuyNow);

        // shared preferences for storing youtube channel subscription data
        subscribePrefs = getSharedPreferences("subscribe", MODE_PRIVATE);

        // Reads "channel" with a default of true. The result is not assigned, so nothing in
        // onCreate depends on the stored value.
        subscribePrefs.getBoolean("channel", true);

        // youtube button is hidden
        youTubeButton = findViewById(R.id.buttonYouTube);
        // GONE removes the view from layout and from touch handling. While it stays hidden, the
        // buttonYouTube case in onClick is never reached by a tap, even though it is registered
        // below.
        youTubeButton.setVisibility(View.GONE);

        contactButton = findViewById(R.id.buttonContact);

        backButton = findViewById(R.id.back);

        // The back button uses its own anonymous listener instead of this activity. Tapping it
        // relaunches MainActivity rather than calling onBackPressed.
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // clear the activities above MainActivity from the stack
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The EXIT boolean travels with the intent. Any effect it has depends on
                        // how MainActivity reads it.
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                    }
                }

        );

        barcodeEmailButton = findViewById(R.id.buttonBarcodeEmail);
        barcodeEnquiryButton = findViewById(R.id.buttonBarcodeEnquiry);
        barcodeLinkButton = findViewById(R.id.buttonBarcodeLink);

        dataRecoveryEmailButton = findViewById(R.id.buttonDataRecoveryEmail);
        dataRecoveryEnquiryButton = findViewById(R.id.buttonDataRecoveryEnquiry);
        dataRecoveryLinkButton = findViewById(R.id.buttonDataRecoveryLink);

        excelEmailButton = findViewById(R.id.buttonExcelEmail);
        excelEnquiryButton = findViewById(R.id.buttonExcelEnquiry);
        excelLinkButton = findViewById(R.id.buttonExcelLink);

        // Every view bound above must exist in activity_gift, because a missing id leaves a null
        // field and this registration would throw.
        emailButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        youTubeButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        barcodeEmailButton.setOnClickListener(this);
        barcodeEnquiryButton.setOnClickListener(this);
        barcodeLinkButton.setOnClickListener(this);
        dataRecoveryEmailButton.setOnClickListener(this);
        dataRecoveryEnquiryButton.setOnClickListener(this);
        dataRecoveryLinkButton.setOnClickListener(this);
        excelEmailButton.setOnClickListener(this);
        excelEnquiryButton.setOnClickListener(this);
        excelLinkButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's resource id. Ids with no matching case fall to the
        // default branch and do nothing.
        switch (v.getId()) {

            case R.id.buttonEmail:
                // ACTION_SEND with the message/rfc822 MIME type narrows the chooser to apps that
                // accept mail-style messages. The long body is a ready-made letter the user can
                // forward.
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("message/rfc822");
                // No recipient address is preset, so the user supplies one in the mail app.
                shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "How to send SMS using Acme Bulk SMS Software");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Acme Bulk SMS Software works the same way as you are sending messages from your Phone. You can send messages to any type of mobile device. Software can be used from anywhere and you can send messages to any location.\n \nAcme Bulk SMS software also support Excel (XLS, XLSX) import, text file import, copy-paste as well as manual input for mobile Numbers and SMS Texts data entry. Besides this software also has many excel based advanced features. You can use dynamic SMS feature of Acme Bulk SMS software that picks names and other personalized details automatically from your excel and sends personalized SMS to each recipients.\n \nSoftware is available for Windows as well as for Mac based computers. Here are the steps for sending SMS using Acme Bulk SMS Software:\n \n1.       Download Acme Bulk SMS Software in your computer,\n2.       Connect your mobile Device using USB Cable,\n3.       Run Acme Bulk SMS Software and select your mobile Device,\n4.       Enter Mobile numbers from Excel or TEXT File or Copy Paste or Manually and Send SMS.\n \nProduct’s Price written on website is one time charge. Once installed, software never expires. You can order Acme Bulk SMS Software from following website:\n \nhttps://www.bulktext.example\n \nYou can choose any transaction currency on order form. Once your transaction is completed, you'll get FULL version download link instantly. You can find all Payment option on order from.\n \nIf you require any further assistance, please feel free to Support team at: support@bulktext.example\n \nRegards");
                // createChooser forces the app picker to appear even if a default handler exists,
                // using "send mail" as its title.
                startActivity(Intent.createChooser(shareIntent, "send mail"));
                break;

            case R.id.buttonBuyNow:
                // Declared inside this case but scoped to the whole switch block. The later cases
                // reuse the name and assign it before use, because this case may not have run
                // first.
                Intent i;
                try {
                    // Tries to open the order page directly. If no app handles the view intent,
                    // the catch wraps the same URL in a chooser titled "Open with".
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bulktext.example/order-android.html")));
                } catch (ActivityNotFoundException e) {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bulktext.example/order-android.html"));
                    startActivity(Intent.createChooser(i, "Open with"));
                }
                break;

            case R.id.buttonYouTube:
                // Records that the channel action was taken by writing false to "channel". apply()
                // saves asynchronously, so the change is not on disk when startActivity runs.
                SharedPreferences.Editor editor = subscribePrefs.edit();
                editor.putBoolean("channel", false);
                editor.apply();

                // Unlike the order-page case, this view intent has no ActivityNotFoundException
                // handling.
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.youtube.com/ExampleChannel?sub_confirmation=1"));
                startActivity(i);

                break;

            case R.id.buttonContact:
                // SENDTO with a bare mailto: URI limits handlers to email apps. The recipient goes
                // in EXTRA_EMAIL as a String array, which is the form mail apps read for
                // addresses.
                enquiryIntent = new Intent(Intent.ACTION_SENDTO);
                enquiryIntent.setData(Uri.parse("mailto:"));
                enquiryIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@bulktext.example"});
                // With appName "Jokes", for example, the subject becomes "User Enquiry from App:
                // Jokes".
                enquiryIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App: " + appName);
                enquiryIntent.putExtra(Intent.EXTRA_TEXT, "Dear bulktext.example Team"
                        + "\nI read about Acme Bulk SMS software from " + appName
                        + " and I have following Query:");

                // When no email app is installed, starting the chooser throws
                // ActivityNotFoundException. A short toast is shown instead of crashing.
                try {
                    startActivity(Intent.createChooser(enquiryIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(GiftActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same mail-template flow as buttonEmail, with the barcode product's subject and body.
            case R.id.buttonBarcodeEmail:
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("message/rfc822");
                shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "How to Generate Barcode Labels using Acme Barcode Software");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Acme Barcode Software has all type of popular Barcode fonts, Major Stationary and Labels templates support. It is suitable for Barcode requirements for any type of Businesses and requirements. Acme Barcode Software has maximum compatibility features for international formats.\n \nBesides this, Acme Barcode software has a number of Process automation features such as Batch Processing, Excel data Import features, Exports generated barcodes to various image formats and PDF etc and a number of other automation and designing features as per various industry needs. Software has no such limitations and works with all type of printers including Laser Printers, thermal printers and inkjet printers etc.\n \nYou can order Acme Barcode Label Maker Software online from:\n \nhttps://www.labelmaker.example/order-online.html\n \nYou can choose any transaction currency on order form. Once your transaction is completed, you'll get FULL version download link instantly. You can find all Payment options on order from such as Credit Cards/PayPal/Bank Transfers/FAX etc.\n \nIf you require any further assistance, please feel free to contact support team at: support@labelmaker.example");
                startActivity(Intent.createChooser(shareIntent, "send mail"));
                break;

            // Same enquiry flow as buttonContact, differing only in the recipient address and the
            // product named in the body.
            case R.id.buttonBarcodeEnquiry:
                enquiryIntent = new Intent(Intent.ACTION_SENDTO);
                enquiryIntent.setData(Uri.parse("mailto:"));
                enquiryIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@labelmaker.example"});
                enquiryIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App: " + appName);
                enquiryIntent.putExtra(Intent.EXTRA_TEXT, "Dear labelmaker.example Team"
                        + "\nI read about Acme Barcode Label software from " + appName
                        + " and I have following Query:");

                try {
                    startActivity(Intent.createChooser(enquiryIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(GiftActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.buttonBarcodeLink:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.labelmaker.example/"));
                // Storing the view intent in shareIntent means the field no longer holds a mail
                // intent after this tap.
                shareIntent = i;
                // Opened directly without a chooser or catch, so a device with no browser-capable
                // app would throw here.
                startActivity(i);
                break;

            case R.id.buttonDataRecoveryEmail:
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("message/rfc822");
                shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
                // The subject text begins with a tab character, which is sent as part of the
                // subject.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\tHow to Recover Data using Zenith Data Recovery Software");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Here are the steps to recover lost data using Zenith Data Recovery Software:\n \n1.       Download Zenith Data Recovery Software from: https://www.filerescue.example\n2.       Connect your storage media to your computer (from which you want to recover your data)\n3.       Follow Recovery Steps as suggested by Zenith Data Recovery Software\n4.       Save recovered Data to your computer.\n \nIf you have not purchased the Zenith Recovery Software yet, you can also order data recovery software online form following URL of our website:\n \nhttps://www.filerescue.example/order-online.html\n \nYou can choose any transaction currency on order form. Once your transaction is completed, you'll get FULL version download link instantly. You can find all Payment option on order from.\n \nIt is onetime charge. Once installed, our software never expires.\n \nIf you require any further assistance, please feel free to contact filerescue.example Support Team at Email ID: support@filerescue.example");
                startActivity(Intent.createChooser(shareIntent, "send mail"));
                break;

            // Enquiry flow for the data recovery product; the structure and the toast fallback
            // match the other enquiry cases.
            case R.id.buttonDataRecoveryEnquiry:
                enquiryIntent = new Intent(Intent.ACTION_SENDTO);
                enquiryIntent.setData(Uri.parse("mailto:"));
                enquiryIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@filerescue.example"});
                enquiryIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App: " + appName);
                enquiryIntent.putExtra(Intent.EXTRA_TEXT, "Dear filerescue.example Team"
                        + "\nI read about Zenith Data Recovery Software from " + appName
                        + " and I have following Query:");

                try {
                    startActivity(Intent.createChooser(enquiryIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(GiftActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.buttonDataRecoveryLink:
                // Website link for the data recovery product, handled like the barcode link:
                // stored in shareIntent and started directly.
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.filerescue.example/"));
                shareIntent = i;
                startActivity(i);
                break;

            case R.id.buttonExcelEmail:
                // Mail template for the conversion product, built the same way as the other
                // templates.
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("message/rfc822");
                shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Conversion Software");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Acme Software has variety of Data and file conversion software tools suitable for the requirements of all type of users and Businesses.\n \nYou can order Acme Conversion Software online from:\n \nhttps://www.convertertools.example/purchase-online.html\n \nYou can choose any transaction currency on order form. Once your transaction is completed, you'll get FULL version download link instantly. You can find all Payment options on order from such as Credit Cards/PayPal/Bank Transfers/FAX etc.\n \nIf you require any further assistance, please feel free to contact support team at: support@convertertools.example");
                startActivity(Intent.createChooser(shareIntent, "send mail"));
                break;

            case R.id.buttonExcelEnquiry:
                enquiryIntent = new Intent(Intent.ACTION_SENDTO);
                enquiryIntent.setData(Uri.parse("mailto:"));
                enquiryIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@convertertools.example"});
                enquiryIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App: " + appName);
                // The body names an Excel-to-phonebook product while the template above uses a
                // general conversion subject. Only the text differs; the intent setup matches the
                // other enquiries.
                enquiryIntent.putExtra(Intent.EXTRA_TEXT, "Dear convertertools.example Team"
                        + "\nI read about Acme Excel to Phonebook software from " + appName
                        + " and I have following Query:");

                try {
                    startActivity(Intent.createChooser(enquiryIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(GiftActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.buttonExcelLink:
                // Last of the three website links; like the others, it replaces shareIntent and
                // opens without a chooser.
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.convertertools.example/"));
                shareIntent = i;
                startActivity(i);
                break;

            case R.id.back:
                // Delegates to the activity's standard back handling when a view with the back id
                // is routed through this listener.
                onBackPressed();
                break;

            // Any id without a case, including taps from views registered elsewhere, is ignored.
            default:
                break;

        }
    }
}
