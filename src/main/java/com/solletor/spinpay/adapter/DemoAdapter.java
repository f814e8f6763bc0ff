/*
 * Shows quiz questions as rows, each with a question line and four option cards, and reports every
 * pick back through an AnswerListener. onCreateViewHolder inflates a row, and its ViewHolder
 * registers itself as the click listener of all four cards. onBindViewHolder fills the texts from
 * the question at that position. A tap looks up the question by adapter position, compares the
 * tapped option's text with its answer, shows a toast, colors the tapped card, disables the row's
 * cards and calls the listener. After a miss, a task posted one second later scans ll_main and
 * colors the card whose text equals the answer.
 */
package com.solletor.spinpay.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.spinpay.R;
import com.solletor.spinpay.activities.SingleQuizTestActivity;

import d.e.a.a.AnswerListener;
import d.e.a.b.QuizQuestion;

import java.util.ArrayList;

/**
 * Adapter showing each question with four option cards. A tap colors the tapped card, disables all
 * four and calls back through the listener.
 */
public  class DemoAdapter
        extends RecyclerView.Adapter<DemoAdapter.ViewHolder> {

    /**
     * Each element needs at least four entries in options, because binding reads indexes 0 to 3.
     */
    public ArrayList<QuizQuestion> cartModelArrayList;
    /**
     * The quiz activity passed to the constructor; onClick uses it for toasts and for resolving
     * color resources.
     */
    public Context context;
    /**
     * Called without a null check on every pick, so it must be non-null before any card can be
     * tapped.
     */
    public AnswerListener listener;
    /**
     * Holds the view most recently inflated by onCreateViewHolder; each call replaces it, so it
     * refers to one row at a time.
     */
    public View v;
    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list reach
     * getItemCount and binding. The context parameter is typed as SingleQuizTestActivity but is
     * kept as a plain Context.
     */
    public DemoAdapter(ArrayList<QuizQuestion> list,
                       SingleQuizTestActivity context, AnswerListener listener) {
        this.context = context;
        this.cartModelArrayList = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout by its resource id with attachToRoot false, because RecyclerView
        // attaches the returned view itself.
        v = LayoutInflater.from(parent.getContext()).inflate(2131427483, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The question line is "<number>. <text>". For example, number = 3 and text = "Capital?" shows "3.
        // Capital?".
        holder.questions.setText(this.cartModelArrayList.get(position).number+". "+ this.cartModelArrayList.get(position).text);
        // Options fill the four text views in list order, so options.get(0) sits on the first
        // card; onClick compares against exactly this text.
        holder.firstoption.setText(this.cartModelArrayList.get(position).options.get(0));
        holder.secondoption.setText(this.cartModelArrayList.get(position).options.get(1));
        holder.thirdoption.setText(this.cartModelArrayList.get(position).options.get(2));
        holder.fourthoption.setText(this.cartModelArrayList.get(position).options.get(3));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows.
        return (cartModelArrayList != null) ? cartModelArrayList.size() : 0;
    }

    /**
     * Non-static inner class, so each holder reaches the adapter's list, context and listener
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView firstoption,secondoption,thirdoption,fourthoption,questions;
        public CardView  firstcard,secondcard,thirdcard,fourthcard;
        /**
         * This row's own option layout, which the delayed highlight scans.
         */
        public LinearLayout ll_main;


        public ViewHolder(View view) {
            super(view);
            // tv_questions receives the combined number-and-text line that onBindViewHolder
            // builds.
            questions = view.findViewById(R.id.tv_questions);
            ll_main = view.findViewById(R.id.ll_main);
            // Each option text is paired with the card of the same number, for example tv_option2
            // with cv_card2; onClick relies on this pairing when it compares a text and then
            // colors its card.
            firstoption = view.findViewById(R.id.tv_option1);
            firstcard = view.findViewById(R.id.cv_card1);
            secondcard = view.findViewById(R.id.cv_card2);
            thirdcard = view.findViewById(R.id.cv_card3);
            fourthcard = view.findViewById(R.id.cv_card4);
            secondoption = view.findViewById(R.id.tv_option2);
            thirdoption = view.findViewById(R.id.tv_option3);
            fourthoption =view.findViewById(R.id.tv_option4);

            // Only these four views get this holder as listener, so onClick only ever sees the
            // four card ids.
            firstcard.setOnClickListener(this);
            secondcard.setOnClickListener(this);
            thirdcard.setOnClickListener(this);
            fourthcard.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // Every case follows the same order: compare the tapped option, color the tapped card,
            // disable the other three cards, then notify the listener. The tapped card is disabled
            // too, so each question is answered once.
            v.setEnabled(false);
            // Read at tap time, so the answer comes from the row's current position. It is final
            // so that the delayed task can still use it after onClick returns.
            final int position = getAdapterPosition();
            // The tapped view's id picks which option's text is compared; for example a tap on
            // cv_card3 compares thirdoption's text and colors thirdcard.
            switch (v.getId()) {
                case R.id.cv_card1:
                    // The expected answer is this row's answer.
                    if(firstoption.getText().equals(cartModelArrayList.get(position).answer)){
                        // Match branch: shows the success message resource and colors the tapped
                        // card with the same color resource that the delayed highlight uses for
                        // the right card.
                        Toast.makeText(context, 2131689566,Toast.LENGTH_SHORT).show();
                        firstcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                        // Only the enabled state changes, so the other cards stay visible but
                        // ignore further taps on this row.
                        secondcard.setEnabled(false);
                        thirdcard.setEnabled(false);
                        fourthcard.setEnabled(false);
                        // answered() runs on both outcomes, while counter() runs only after a matching
                        // pick.
                        listener.answered();
                        listener.counter();
                    }
                    else {
                        Toast.makeText(context, 2131689567,Toast.LENGTH_SHORT).show();
                        // A miss colors the tapped card with a different color resource from the
                        // one used for a match.
                        firstcard.setBackgroundColor(ContextCompat.getColor(context, 2131034398));
                        secondcard.setEnabled(false);
                        thirdcard.setEnabled(false);
                        fourthcard.setEnabled(false);
                        listener.answered();
                        // The child count is read now and captured, so the delayed loop uses this
                        // count even if ll_main changes during the next second.
                        final  int count = ll_main.getChildCount();
                        // Created inside onClick on the UI thread, so the no-argument Handler
                        // binds to that thread's Looper and the posted task runs there, where
                        // views may be touched.
                        Handler handler = new Handler();

                        // For example, with options "Paris", "Rome", "Oslo", "Bern" and answer
                        // "Oslo", a tap on the first card colors it with the miss color; 1000 ms
                        // later the scan finds the TextView reading "Oslo", thirdoption matches it
                        // and thirdcard takes the match color.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // After a second, highlight the card holding the correct answer
                                for (int i = 0; i < count; i++) {
                                    View row = ll_main.getChildAt(i);
                                    // Each direct child of ll_main is cast to ViewGroup, so that
                                    // level must hold only ViewGroups or the cast throws; only
                                    // TextViews one level below are compared.
                                    for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                                        View child = ((ViewGroup) row).getChildAt(j);
                                        if (child instanceof TextView) {

                                            TextView text = (TextView) child;
                                            // The answer is read again from the list when the task
                                            // runs, using the position captured at tap time.
                                            if (cartModelArrayList.get(position).answer.equals(text.getText())) {
                                                // The four checks run with no else, so if several
                                                // options carry the answer's text, each of their
                                                // cards is colored.
                                                if (firstoption.getText().equals(text.getText())) {
                                                    firstcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (secondoption.getText().equals(text.getText())) {
                                                    secondcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (thirdoption.getText().equals(text.getText())) {
                                                    thirdcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (fourthoption.getText().equals(text.getText())) {
                                                    fourthcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }, 1000);
                    }

                    // Without this break the second card's case would run as well.
                    break;
                case R.id.cv_card2:
                    // Second card: the match test uses secondoption, and both branches disable
                    // firstcard, thirdcard and fourthcard, keeping the same toast, color and
                    // listener steps as the first card.
                    if(secondoption.getText().equals(cartModelArrayList.get(position).answer)){
                        Toast.makeText(context, 2131689566,Toast.LENGTH_SHORT).show();
                        secondcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                        firstcard.setEnabled(false);
                        thirdcard.setEnabled(false);
                        fourthcard.setEnabled(false);
                        listener.answered();
                        listener.counter();
                    }
                    else {
                        Toast.makeText(context, 2131689567,Toast.LENGTH_SHORT).show();
                        secondcard.setBackgroundColor(ContextCompat.getColor(context, 2131034398));
                        firstcard.setEnabled(false);
                        thirdcard.setEnabled(false);
                        fourthcard.setEnabled(false);
                        listener.answered();
                        // Same delayed scan as the first card; for example, with the answer on the
                        // fourth option, fourthcard is colored after 1000 ms while secondcard
                        // keeps the miss color.
                        final  int count = ll_main.getChildCount();
                        Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // After a second, highlight the card holding the correct answer
                                for (int i = 0; i < count; i++) {
                                    View row = ll_main.getChildAt(i);
                                    for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                                        View child = ((ViewGroup) row).getChildAt(j);
                                        if (child instanceof TextView) {

                                            TextView text = (TextView) child;
                                            if (cartModelArrayList.get(position).answer.equals(text.getText())) {
                                                if (firstoption.getText().equals(text.getText())) {
                                                    firstcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (secondoption.getText().equals(text.getText())) {
                                                    secondcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (thirdoption.getText().equals(text.getText())) {
                                                    thirdcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (fourthoption.getText().equals(text.getText())) {
                                                    fourthcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }, 1000);


                    }

                    break;
                case R.id.cv_card3:
                    // Third card: the match test uses thirdoption, and both branches disable
                    // firstcard, secondcard and fourthcard.
                    if(thirdoption.getText().equals(cartModelArrayList.get(position).answer)){
                        Toast.makeText(context, 2131689566,Toast.LENGTH_SHORT).show();
                        thirdcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                        secondcard.setEnabled(false);
                        firstcard.setEnabled(false);
                        fourthcard.setEnabled(false);
                        listener.answered();
                        listener.counter();
                    }
                    else {
                        Toast.makeText(context, 2131689567,Toast.LENGTH_SHORT).show();
                        thirdcard.setBackgroundColor(ContextCompat.getColor(context, 2131034398));
                        secondcard.setEnabled(false);
                        firstcard.setEnabled(false);
                        fourthcard.setEnabled(false);
                        listener.answered();
                        // Each tap posts its own task, and this one captures its own child count.
                        final  int count = ll_main.getChildCount();
                        Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // After a second, highlight the card holding the correct answer
                                for (int i = 0; i < count; i++) {
                                    View row = ll_main.getChildAt(i);
                                    for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                                        View child = ((ViewGroup) row).getChildAt(j);
                                        if (child instanceof TextView) {

                                            TextView text = (TextView) child;
                                            if (cartModelArrayList.get(position).answer.equals(text.getText())) {
                                                if (firstoption.getText().equals(text.getText())) {
                                                    firstcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (secondoption.getText().equals(text.getText())) {
                                                    secondcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (thirdoption.getText().equals(text.getText())) {
                                                    thirdcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (fourthoption.getText().equals(text.getText())) {
                                                    fourthcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }, 1000);

                    }

                    break;
                case R.id.cv_card4:
                    // Fourth card: the match test uses fourthoption, and both branches disable the
                    // first three cards.
                    if(fourthoption.getText().equals(cartModelArrayList.get(position).answer)){
                        Toast.makeText(context, 2131689566,Toast.LENGTH_SHORT).show();
                        fourthcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                        secondcard.setEnabled(false);
                        thirdcard.setEnabled(false);
                        firstcard.setEnabled(false);
                        listener.answered();
                        listener.counter();
                    }
                    else {
                        Toast.makeText(context, 2131689567,Toast.LENGTH_SHORT).show();
                        fourthcard.setBackgroundColor(ContextCompat.getColor(context, 2131034398));
                        secondcard.setEnabled(false);
                        thirdcard.setEnabled(false);
                        firstcard.setEnabled(false);
                        listener.answered();
                        final  int count = ll_main.getChildCount();
                        Handler handler = new Handler();

                        // A wrong fourth pick posts the same one-second scan, so the right card's
                        // color appears only after the delay.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // After a second, highlight the card holding the correct answer
                                for (int i = 0; i < count; i++) {
                                    View row = ll_main.getChildAt(i);
                                    for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                                        View child = ((ViewGroup) row).getChildAt(j);
                                        if (child instanceof TextView) {

                                            TextView text = (TextView) child;
                                            if (cartModelArrayList.get(position).answer.equals(text.getText())) {
                                                if (firstoption.getText().equals(text.getText())) {
                                                    firstcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (secondoption.getText().equals(text.getText())) {
                                                    secondcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (thirdoption.getText().equals(text.getText())) {
                                                    thirdcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }

                                                if (fourthoption.getText().equals(text.getText())) {
                                                    fourthcard.setBackgroundColor(ContextCompat.getColor(context, 2131034258));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }, 1000);


                    }

                    // This is the last case; an id outside the four cards matches no case and
                    // stays disabled only from the first step of onClick.
                    break;


            }



        }
    }



}
