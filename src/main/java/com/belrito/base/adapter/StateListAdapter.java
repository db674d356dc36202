/*
 * Lists the states of a country. The row whose name equals `currentState` is shown in bold, and
 * tapping a row reports its name to the listener.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.service.ResponseListener;

import java.util.ArrayList;

public final class StateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Compared with each state's name to bold the matching row; null matches no row.
     */
    public final String currentState;
    public final ResponseListener listener;
    /**
     * Replaced by its user; this adapter does not call notify when the list changes.
     */
    public ArrayList<CountryInfo.State> states = new ArrayList<>();

    public StateListAdapter(Context context, String currentState, ResponseListener listener) {
        this.context = context;
        this.currentState = currentState;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_state_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryInfo.State state = states.get(position);
        TextView nameText = (TextView) holder.itemView;
        nameText.setText(state.name);
        // Both typefaces are set explicitly so a recycled bold row does not stay bold.
        nameText.setTypeface(null, state.name.equals(currentState) ? Typeface.BOLD : Typeface.NORMAL);
        // Reports success `true` together with the tapped state's name.
        nameText.setOnClickListener(v -> listener.onResponse(true, state.name));
    }

    @Override
    public int getItemCount() {
        return states.size();
    }
}
