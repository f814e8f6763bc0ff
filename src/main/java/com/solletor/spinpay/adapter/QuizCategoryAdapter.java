/*
 * Lists quiz categories by title and description and, when a row is tapped, either opens the quiz
 * screen for that category or tells the user how long to wait. The choice depends on quizAllow and
 * the message on waitTime, both read at tap time from fields set in the constructor.
 */
package com.solletor.spinpay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.spinpay.R;
import com.solletor.spinpay.activities.SingleQuizTestActivity;

import d.e.a.b.QuizCategory;

import java.util.ArrayList;

public class QuizCategoryAdapter
        extends RecyclerView.Adapter<QuizCategoryAdapter.ViewHolder> {

    public ArrayList<QuizCategory> items;
    public Context context;
    /**
     * Checked on every tap: true opens the quiz, false shows the wait toast.
     */
    public boolean quizAllow;
    /**
     * Used only in the wait message; for example, 30 gives a toast starting "You have to wait 30".
     */
    public int waitTime;

    public QuizCategoryAdapter(ArrayList<QuizCategory> items, Context context, boolean quizAllow, int waitTime) {
        this.context = context;
        this.items = items;
        this.quizAllow = quizAllow;
        this.waitTime = waitTime;
    }

    @Override
    public QuizCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout by resource id; RecyclerView attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131427473, parent, false);
        return new QuizCategoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final QuizCategoryAdapter.ViewHolder holder, final int position) {
        holder.posttitle.setText(this.items.get(position).title);
        holder.subpost.setText(this.items.get(position).description);

        // Set on each bind; the position captured then selects the category id.
        holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quizAllow) {
                    Intent dashboardIntent = new Intent(context, SingleQuizTestActivity.class);
                    // The category id is sent as "categoryId". The context is then cast to
                    // Activity to start the quiz for a result with request code 103, so this
                    // adapter needs an Activity as its context or the cast throws, and the result
                    // returns to that activity.
                    dashboardIntent.putExtra("categoryId", items.get(position).id);
                    ((Activity) context).startActivityForResult(dashboardIntent, 103);
                } else {
                    Toast.makeText(context,
                            "You have to wait " + waitTime + " mintues, Please complete Offers to Earn more Money."
                            , Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (items != null) ? items.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView posttitle;
        public TextView subpost;
        public LinearLayout wholeLayout;


        public ViewHolder(View view) {
            super(view);
            posttitle = view.findViewById(R.id.tv_title);
            subpost = view.findViewById(R.id.tv_desc);
            // Found by raw resource id; a tap anywhere on this layout runs the quiz check.
            wholeLayout = view.findViewById(2131231305);
        }
    }
}
