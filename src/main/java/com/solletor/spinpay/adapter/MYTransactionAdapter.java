/*
 * Binds a list of transactions to rows of the transaction_row layout, filling each row's title,
 * amount and date from one Transaction; the holder looks up the three views once per row, so
 * rebinding only sets text.
 */
package com.solletor.spinpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.spinpay.R;

import d.e.a.b.Transaction;

import java.util.ArrayList;

/**
 * One row per transaction: what it was, its coins and when.
 */
public class MYTransactionAdapter extends RecyclerView.Adapter<MYTransactionAdapter.ViewHolder> {

    /**
     * The caller's list itself is held, not a copy, so after changing it the caller must notify
     * the adapter for rows to update.
     */
    public ArrayList<Transaction> items;
    public Context context;

    public MYTransactionAdapter(ArrayList<Transaction> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).mode);
        // coins is a String, so this takes the text overload of setText rather than the
        // resource-id one.
        holder.coins.setText(items.get(position).coins);
        holder.date.setText(items.get(position).date);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return (items != null) ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, coins, date;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            coins = view.findViewById(R.id.tv_amount);
            date = view.findViewById(R.id.tv_date);
        }
    }
}
