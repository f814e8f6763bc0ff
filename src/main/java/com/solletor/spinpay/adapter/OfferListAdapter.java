/*
 * Binds a list of offers into rows that show a title, a shortened description, an amount, register
 * text, a type and an image loaded with Glide, and opens the offer detail screen when a row is
 * tapped. onCreateViewHolder inflates rows, and onBindViewHolder fills them from items at the
 * bound position. The tap handler set in onBindViewHolder sends the offer's title and id to
 * OfferDetailActivity.
 */
package com.solletor.spinpay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.solletor.spinpay.R;
import com.solletor.spinpay.activities.OfferDetailActivity;

import d.e.a.b.OfferItem;

import java.util.ArrayList;

public class OfferListAdapter
        extends RecyclerView.Adapter<com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount shows a null list as zero rows.
     */
    public ArrayList<OfferItem> items;
    public Context context;

    public OfferListAdapter(ArrayList<OfferItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout by resource id with attachToRoot false, leaving RecyclerView to
        // attach it.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427472, parent, false);
        return new com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder(v);
    }

    /**
     * Suppresses the lint warning about building displayed text by concatenation, which the amount
     * line does.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder holder, final int position) {
        holder.title.setText(this.items.get(position).title);
        String description = this.items.get(position).description;
        // Descriptions of 85 characters or more are cut to the first 85, with no ellipsis added;
        // for example, a 120-character text shows 85. A null description throws here.
        if(description.length() < 85){
            holder.description.setText(this.items.get(position).description);
        }else{
            description = description.substring(0, 85);
            holder.description.setText(description);
        }

        // Concatenating with "" turns amount into text, so a numeric amount shows as digits instead
        // of being read as a resource id.
        holder.offeramount.setText(""+this.items.get(position).amount);
        holder.register.setText(this.items.get(position).register);
        holder.offertype.setText(this.items.get(position).type);

        // The same drawable serves as the placeholder while the image loads and as the image shown
        // when loading fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(2131165520);
        options.error(2131165520);

        Log.d("imageurl",this.items.get(position).image);
        // The options become the manager's defaults before load is called, so this request picks
        // up the placeholder and error image.
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(options);
        requestManager.load(this.items.get(position).image).into(holder.productImage);
        // Each bind replaces the row's previous listener; the new one reads items at the position
        // captured when this row was bound.
        holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent dashboardIntent = new Intent(context, OfferDetailActivity.class);
                // The detail screen receives title as "offerName" and id as "offerId".
                dashboardIntent.putExtra("offerName",items.get(position).title);
                dashboardIntent.putExtra("offerId",items.get(position).id);
                context.startActivity(dashboardIntent);

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (items != null) ? items.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title,register, offertype;
        public TextView description;
        public TextView offeramount;
        public ImageView productImage;
        public LinearLayout wholeLayout;


        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_description);
            offeramount = view.findViewById(R.id.tv_amount);
            register = view.findViewById(R.id.tv_register);
            offertype = view.findViewById(R.id.tv_type);
            productImage = view.findViewById(R.id.iv_image);
            // Found by raw resource id; the row's tap area comes from this layout.
            wholeLayout = view.findViewById(2131231305);

        }
    }
}
