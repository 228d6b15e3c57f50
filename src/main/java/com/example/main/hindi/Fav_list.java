/*
 * Lists saved favourite jokes in a RecyclerView, loaded once from FavouritesDatabase when the
 * screen is created. A long press on a row passes through RecyclerTouchListener to
 * ItemMenuListener, and its menu actions read favourites and appName straight from this activity,
 * so these fields are shared with ItemMenuListener, MenuChoiceListener and ConfirmDeleteListener.
 * The delete button clears all favourites after a confirmation and then recreates the activity, so
 * the empty state comes from a fresh load. In onCreate the list has to be loaded before
 * setupRecycler, because the adapter is built from that same list object.
 */
package com.example.main.hindi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recyclerclick.RecyclerTouchListener;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import java.util.ArrayList;

public class Fav_list extends Activity {

    RecyclerView recyclerView;
    Button deleteButton;
    /**
     * The adapter and the menu listeners hold this same list object; rows deleted from the menu
     * are removed here directly, so assigning a new list after setup would break that link.
     */
    ArrayList<String> favourites = new ArrayList<>();
    FavouritesDatabase favDb;
    androidx.appcompat.app.AlertDialog confirmDialog;
    ImageView backButton;
    LinearLayout noJokesLayout;
    String appName;

    /**
     * Builds the adapter over the current favourites and attaches the long-press menu; the
     * returned value is always false and onCreate ignores it.
     */
    private boolean setupRecycler() {

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        FavouriteAdapter favAdapter = new FavouriteAdapter(favourites);
        recyclerView.setAdapter(favAdapter);

        // The adapter is passed along so that ConfirmDeleteListener can call notifyItemRemoved on
        // it after a single delete.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                new ItemMenuListener(this, favAdapter)));

        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);

        deleteButton = findViewById(R.id.delete);
        recyclerView = findViewById(R.id.card_recycler_view);
        backButton = findViewById(R.id.imgback);
        noJokesLayout = findViewById(R.id.nojokes);

        //add back button functionality
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Calls the inherited back handling directly, which closes this screen.
                Fav_list.super.onBackPressed();


            }
        });



        favDb = new FavouritesDatabase(this);
        // Must come before setupRecycler, which wraps this list in the adapter.
        favourites = favDb.getFavourites();

        appName = Fav_list.this.getResources().getString(R.string.app_name);

        setupRecycler();




        // delete button
        deleteButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View arg0) {


                // With no favourites, only an information dialog is shown and nothing is deleted.
                if (favourites.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            Fav_list.this);
                    builder.setCancelable(false);
                    builder.setMessage("There is no item to delete.");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog nothingToDeleteDialog = builder.create();
                    nothingToDeleteDialog.show();

                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder =
                            new androidx.appcompat.app.AlertDialog.Builder(Fav_list.this);

                        builder.setMessage("Do you really want to delete all Favourite Items?");



                    builder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // The adapter is removed first so the list stops showing rows
                                    // whose data is being cleared; the in-memory list itself is
                                    // left as it is, because the restart below reloads it.
                                    recyclerView.setAdapter(null);
                                    favDb.clearFavourites();

                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(
                                            Fav_list.this);

                                    builder2.setCancelable(false);
                                    builder2.setMessage("All Favourite Jokes Deleted.");
                                    builder2.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int id) {

                                                    dialog.cancel();
                                                    // finish() followed by startActivity(getIntent())
                                                    // recreates this screen, so onCreate reloads the now
                                                    // empty database and shows the no-jokes layout.
                                                    finish();
                                                    startActivity(getIntent());
                                                }
                                            });
                                    AlertDialog deletedDialog = builder2.create();
                                    deletedDialog.show();


                                }
                            });

                    // "No" has no action of its own and only dismisses the dialog.
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            });

                    confirmDialog = builder.create();
                    confirmDialog.show();


                }


            }
        });

        // The empty state is checked only in onCreate, so removing the last row through the item
        // menu does not show it until the screen is created again.
        if (favourites.size() == 0)
        {
            noJokesLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

    }

}
