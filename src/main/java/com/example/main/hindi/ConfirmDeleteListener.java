/*
 * Deletes one favourite after the user confirms it, in three steps: remove its text from the
 * favourites database, remove it from the shared in-memory list, then tell the adapter that the
 * row at that position is gone.
 */
package com.example.main.hindi;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final MenuChoiceListener menuChoice;

    ConfirmDeleteListener(MenuChoiceListener inst) {
        menuChoice = inst;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        // The text is read from the list before the remove below, because afterwards that position
        // holds the next item or is out of range.
        menuChoice.itemMenu.favList.favDb.deleteFavourite(menuChoice.itemMenu.favList.favourites.get(menuChoice.position).toString());
        menuChoice.itemMenu.favList.favourites.remove(menuChoice.position);
        menuChoice.itemMenu.adapter.notifyItemRemoved(menuChoice.position);

    }

}
