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

import com.solletor.spinpay.R;
import com.solletor.spinpay.activities.OfferDetailActivity;

import d.c.a.c_2;
import d.c.a.j_2;
import d.e.a.b.e_2;

import java.util.ArrayList;

/**
 * Lists offers. Tapping a row opens OfferDetailActivity for the offer at that position.
 */
public class OfferListAdapter
        extends RecyclerView.Adapter<com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder> {

    public ArrayList<e_2> items;
    public Context context;

    public OfferListAdapter(ArrayList<e_2> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427472, parent, false);
        return new com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final com.solletor.spinpay.adapter.OfferListAdapter.ViewHolder holder, final int position) {
        holder.title.setText(this.items.get(position).c);
        String description = this.items.get(position).h;
        // Descriptions of 85 characters or more are cut to the first 85, with no ellipsis added;
        // for example, a 120-character text shows 85. A null h throws here.
        if(description.length() < 85){
            holder.description.setText(this.items.get(position).h);
        }else{
            description = description.substring(0, 85);
            holder.description.setText(description);
        }

        // Concatenating with "" turns b into text, so a numeric b shows as digits instead of being
        // read as a resource id.
        holder.offeramount.setText(""+this.items.get(position).b);
        holder.register.setText(this.items.get(position).e);
        holder.offertype.setText(this.items.get(position).f);

        d.c.a.r.e_2 options = new d.c.a.r.e_2();
        options.b(2131165520);
        options.a(2131165520);

        Log.d("imageurl",this.items.get(position).g);
        j_2 requestManager = c_2.c(context);
        requestManager.a(options);
        requestManager.a(this.items.get(position).g).a(holder.productImage);
        // A new listener is created on every bind and captures position at bind time. If items
        // move without a rebind, the tap opens whatever now sits at the old index.
        holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // which is not set here.
                Intent dashboardIntent = new Intent(context, OfferDetailActivity.class);
                // The detail screen receives c as "offerName" and a as "offerId".
                dashboardIntent.putExtra("offerName",items.get(position).c);
                dashboardIntent.putExtra("offerId",items.get(position).a);
                context.startActivity(dashboardIntent);

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than throwing.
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
            title = (TextView) view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_description);
            offeramount = view.findViewById(R.id.tv_amount);
            register = view.findViewById(R.id.tv_register);
            offertype = view.findViewById(R.id.tv_type);
            productImage = view.findViewById(R.id.iv_image);
            wholeLayout = view.findViewById(2131231305);

        }
    }
}
