/*
 * Turns a long press on a favourites row into a list dialog with four actions. The chosen index is
 * passed to MenuChoiceListener together with the same label array and the row position, and
 * favList and adapter are kept here so that listener can reach the activity and the adapter.
 */
package com.example.main.hindi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recyclerclick.NullTapListener;

/**
 * Opens the action menu (copy, share, delete) for a favourite item.
 */
class ItemMenuListener extends NullTapListener {

    final Fav_list favList;
    final RecyclerView.Adapter adapter;

    ItemMenuListener(Fav_list fl, RecyclerView.Adapter favA) {
        super();
        favList = fl;
        adapter = favA;
    }

    @Override
    public void longPress(View view, final int position)
    {
        // MenuChoiceListener compares these labels with == against the same literals, so the text
        // must match exactly.
        CharSequence cs[] = {"Copy", "Share Joke", "Share App", "Delete"};

        androidx.appcompat.app.AlertDialog.Builder popupBuilder = new androidx.appcompat.app.AlertDialog.Builder(favList);
        popupBuilder.setItems(cs, new MenuChoiceListener(this, cs, position));
        popupBuilder.show();
    }
}
