/*
 * Shows one joke a day from the joke database, moving a counter stored in shared preferences
 * forward when the calendar day changes. Buttons on the screen add or remove the shown joke as a
 * favourite in a separate database, share its text or a link to the app, and download a picture of
 * the joke's layout. A save first opens a destination into the shared output field: a MediaStore
 * entry on Android Q and later, or a numbered file under Pictures before that. saveImage then
 * writes a JPEG into that stream and offers to share the same bitmap through shareImage. After a
 * save the download button stays disabled until onStart runs again.
 */
package com.example.main.hindi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class DailyMessages extends Activity
{

	TextView quoteText;
	ArrayList<String> quotes;
	String lastDate = "2018-09-06";
	String todayString = "";
	int counter = 0;
	Date today;
	ImageView favouriteButton;
	ImageView shareButton;
	ImageView shareAppButton;
	ImageView downloadButton;
	ImageView promoButton;
	ImageView aboutButton;
	SharedPreferences prefs;
	SharedPreferences paymentPrefs;
	ArrayList<String> favourites = new ArrayList<>();
	JokeDatabase jokesDb;
	FavouritesDatabase favDb;
	String appName;
	LinearLayout dailyLayout;
	Bitmap shareBitmap;
	LinearLayout mainLayout;

	/**
	 * Set by saveToMediaStore or saveToExternalStorage, then written and closed by saveImage; if
	 * opening the destination throws, the exception is printed and this keeps its earlier value.
	 */
	OutputStream output = null;

	/**
	 * Asked for together, with request code 1, by the download button when write permission is
	 * missing on Android P or earlier.
	 */
	private static String[] permissions = new String[]
			{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.INTERNET
			};
	/**
	 * The destination must be opened before the capture, because the compress call below writes to
	 * the output field that those methods set.
	 */
	private void saveImage()
	{

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			saveToMediaStore();
		}
		else
		{
			saveToExternalStorage();
		}

		try
		{

			// Uses the layout's current on-screen size, so the picture matches what is shown; any
			// exception in this block is only printed.
			shareBitmap = captureView(dailyLayout,dailyLayout.getWidth(),dailyLayout.getHeight());
			shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
			// Disabling the button after a save stops a second tap from writing a duplicate image
			// until onStart enables it again.
			downloadButton.setBackgroundResource(R.drawable.download_blank);
			downloadButton.setEnabled(false);
			final AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.show();

			// The custom layout is installed after show(), and the buttons are then looked up
			// inside that layout.
			alert.setContentView(R.layout.download_share);
			alert.setCancelable(false);
			Button okBtn = alert.findViewById(R.id.OkButton);
			Button cancelBtn = alert.findViewById(R.id.CancelButton);
			okBtn.setOnClickListener(new View.OnClickListener()
			{


				@Override
				public void onClick(View v)
				{
					shareImage();
					alert.dismiss();

				}
			});
			cancelBtn.setOnClickListener(new View.OnClickListener()
			{


				@Override
				public void onClick(View v)
				{

					alert.dismiss();

				}
			});


			output.flush();
			output.close();

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of the given size; a width or height of 0 makes
	 * createBitmap throw, which saveImage catches.
	 */
	private static Bitmap captureView(View view, int w, int h) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		view.draw(c);
		return bmp;
	}

	/**
	 * Inserts a new image row under Pictures/My Pics/ and lets MediaStore choose the file name,
	 * then opens an output stream on the row's URI.
	 */
	public void saveToMediaStore()
	{
		String directory = Environment.DIRECTORY_PICTURES+"/My Pics/";
		ContentResolver resolver = getContentResolver();

		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.MediaColumns.TITLE, "title");
		contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, directory);
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		try
		{
			output = getContentResolver().openOutputStream(uri);
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	public void saveToExternalStorage()
	{

		// Before Q this writes Pictures/My Pics/Image-N.jpg with N drawn from 0..9999 and moved on
		// to the next number while that name is taken, so no existing file is replaced.
		final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES+"/My Pics/").toString();
		File pictureFile = new File(path);
		pictureFile.mkdirs();

		Random r = new Random();
		int number = r.nextInt(10000);
		String fileName = "Image-"+number+".jpg";
		File imageFile = new File(pictureFile,fileName);

		while(imageFile.exists())
		{
			imageFile = new File(pictureFile,"Image-"+(++number)+".jpg");
		}

		try
		{
			output = new FileOutputStream(imageFile);

		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		// Asks the media scanner to index the new file so gallery apps can list it.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(imageFile);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}

	/**
	 * Writes shareBitmap, the bitmap last captured by saveImage, into a second new MediaStore
	 * entry with no relative path, and sends that entry's content URI through a chooser.
	 */
	public void shareImage(){
		Intent s = new Intent(Intent.ACTION_SEND);
		s.setType("image/jpeg");
		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.MediaColumns.TITLE, "title");
		contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		ContentResolver resolver = getContentResolver();
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		try
		{
			OutputStream outStream = getContentResolver().openOutputStream(uri);
			shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.close();
		}
		catch (Exception e) { System.err.println(e.toString());
		}
		s.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(s, "Share Image"));
	}

	public DailyMessages() {
	}

	/**
	 * After the default back handling, starts MainActivity with CLEAR_TOP and an EXIT extra set to
	 * true, so any MainActivity already in the stack is brought forward and receives the extra.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_messages);

		paymentPrefs = this.getSharedPreferences("payment", MODE_PRIVATE);
		paymentPrefs.getBoolean("check", true);

		appName=DailyMessages.this.getResources().getString(R.string.app_name);
		quoteText = findViewById(R.id.dailyquotes);

		promoButton = findViewById(R.id.promo);
		aboutButton = findViewById(R.id.aboutus);
		favouriteButton = findViewById(R.id.favourite);
		shareButton = findViewById(R.id.share1);

		downloadButton = findViewById(R.id.down);
		downloadButton.setEnabled(true);

		shareAppButton = findViewById(R.id.colour);
		dailyLayout = findViewById(R.id.daily_linear);
		mainLayout = findViewById(R.id.mainbackground);


		today = new Date();
		todayString = new SimpleDateFormat("yyyy-MM-dd").format(today);
		// This preferences file holds the joke counter and the day it was last advanced, under the
		// keys "counter" and "date".
		prefs = getSharedPreferences("My Pref1", MODE_PRIVATE);

		// With nothing stored yet, counter is 0 and lastDate takes the default, so the day check
		// below decides whether the first launch moves to joke 1.
		lastDate = prefs.getString("date", "2018-09-06");
		counter = prefs.getInt("counter", 0);

		jokesDb = new JokeDatabase(this);
		favDb = new FavouritesDatabase(this);

		// A failure to create the database becomes an Error that ends the app, and a failure to
		// open it is rethrown, so the code below can assume the joke table is readable.
		try {
			jokesDb.createDatabaseIfNeeded();

		} catch (IOException ioe) {
			throw new Error("Unable To create database");
		}

		try {
			jokesDb.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;

		}

		// The list must not be empty, because the modulo below would then divide by zero.
		quotes = jokesDb.getJokes();
		// The first open on a new day advances the counter once and records the day, and later
		// opens that day show the same joke. For example, a counter of 4 stored on an earlier day
		// becomes 5, and after the last joke it starts again at 0. commit writes synchronously, so
		// a restart on the same day reads the updated values.
		if (!todayString.equals(lastDate)) {
			counter = (counter + 1) % quotes.size();
			lastDate = todayString;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("counter", counter);
			editor.putString("date", lastDate);
			editor.commit();
		}

		// The index comes from preferences even when the day has not changed, so it can only be as
		// large as the list was when it was stored.
		quoteText.setText(quotes.get(counter));

		aboutButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent about = new Intent(DailyMessages.this, Aboutus.class);
				startActivity(about);
			}
		});

		promoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Intent promo = new Intent(DailyMessages.this, GiftActivity.class);
				startActivity(promo);
			}
		});

		//**********Following Code is used for favourite Quotes************

		favouriteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try{
					// Whether the joke is already a favourite is judged from the button's current
					// drawable: the filled heart removes the joke by its text, anything else
					// inserts it; exceptions here are ignored.
					if ((favouriteButton.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.fav_fill).getConstantState())))
					{
						try {
							favDb.deleteFavourite(quoteText.getText().toString());
							favouriteButton.setBackgroundResource(R.drawable.fav_blank);

						} catch (NullPointerException e) {
							e.printStackTrace();
							e.getMessage();
						}
					} else {
						jokesDb.openDatabase();
						favDb.insertFavourite(quoteText.getText().toString());
						// Reloads the favourites list after the insert so the field reflects the
						// database.
						favourites = favDb.getFavourites();

						favouriteButton.setBackgroundResource(R.drawable.fav_fill);

					}
				}catch(Exception e) {

				}


			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
				// The shared text is the joke, a dashed separator, the site link and a second
				// separator, the same format the favourites menu uses.
				sharingIntent.putExtra(Intent.EXTRA_TEXT, quoteText.getText().toString()+ "\n----------------\n"+"https://www.funnyshare.example\n----------------\n ");
				startActivity(Intent.createChooser(sharingIntent, "Share Jokes"));
			}
		});

		downloadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{

				// Above Android P, saving goes through MediaStore and needs no storage permission;
				// on older versions a tap without permission only asks for it and does not save.
				if((Build.VERSION.SDK_INT > Build.VERSION_CODES.P) || ContextCompat.checkSelfPermission(DailyMessages.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
				{
					saveImage();
				}
				else
				{
					ActivityCompat.requestPermissions(DailyMessages.this, permissions, 1);

				}


			}
		});
		shareAppButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// NEW_DOCUMENT opens the share target as its own task entry in recents.
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0927\u093e\u0915\u094d\u0915\u095c \u0924\u093e\u090a \u0915\u0947 \u0930\u0901\u0917\u0940\u0932\u0947 \u091a\u0941\u091f\u0915\u0941\u0932\u0947");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey,I found this wonderful jokes app on playstore.\n\n"+ "Download this FREE app here: \n\n "+"https://play.google.com/store/apps/details?id=com.funnyshare.jokes");
				startActivity(Intent.createChooser(sharingIntent, "Share link!"));
			}
		});
	}

	/**
	 * Runs every time the screen becomes visible again and undoes the disable from saveImage, so
	 * one save is possible per visit.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		downloadButton.setEnabled(true);
		downloadButton.setBackgroundResource(R.drawable.download);

	}

}
