/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. A GestureDetector
 * sorts each intercepted event: a finished single tap fires onClick from onInterceptTouchEvent,
 * and a long press fires onLongClick from the detector's own callback. Both callbacks get the
 * child view under the touch and its position. Events are never consumed, so the list still
 * scrolls.
 */
package com.solletor.spinpay.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener clickListener;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.clickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what makes gestureDetector.onTouchEvent report the tap inside
                // onInterceptTouchEvent, which then fires onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onLongClick(child, recyclerView.getChildPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only when a child is under the touch and a listener exists, because
        // the && short-circuits before the call.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            this.clickListener.onClick(child, rv.getChildPosition(child));
        }
        // Returning false leaves the event to RecyclerView's own handling, such as scrolling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


   public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

}
