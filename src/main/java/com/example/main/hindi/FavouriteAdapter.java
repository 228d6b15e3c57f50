package com.example.main.hindi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.CardViewHolder> {
    private ArrayList<String> items;

    /**
     * The list is kept as passed, not copied, so later changes to it show after the adapter is
     * notified.
     */
    public FavouriteAdapter(ArrayList<String> items) {
        this.items = items;
    }


    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */

    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView favText;
        public CardView cardView;

        public CardViewHolder(View view) {
            super(view);

            // Kept in the holder so binding a row does not search the view tree again.
            favText = view.findViewById(R.id.tv_fav);
            cardView = view.findViewById(R.id.card_view);

        }

        @Override

        public void onClick(View v) {

        }

    }

    @Override
    public int getItemCount() { return items.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) { holder.favText.setText(items.get(position)); }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row, parent, false);
        return new CardViewHolder(v);
    }
}
