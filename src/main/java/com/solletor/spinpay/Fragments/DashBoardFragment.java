/*
 * Builds the earning dashboard and routes each card tap through onClick by view id: some cards
 * start an activity, some start one for a result, and others open a Pollfish survey or a Mintegral
 * offer wall. mActivity, set in onAttach, is the context for PrefUtils reads, the withdrawal
 * dialog and both SDK calls, so those paths need the fragment attached to a FragmentActivity. The
 * balance labels show the stored "totalamount", "curency" and "totalcoins" values. The four
 * request codes passed to startActivityForResult are the same ones onActivityResult checks before
 * refilling those labels.
 */
package com.solletor.spinpay.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.sdk.AppLovinSdkUtils;
import com.solletor.spinpay.MainActivity;
import com.solletor.spinpay.R;
import com.solletor.spinpay.activities.CaptchaWinActivity;
import com.solletor.spinpay.activities.GamesActivity;
import com.solletor.spinpay.activities.MathematicsQuizActivity;
import com.solletor.spinpay.activities.OfferListsActivity;
import com.solletor.spinpay.activities.QuizCategoryActivity;
import com.solletor.spinpay.activities.ShareEarnActivity;
import com.solletor.spinpay.activities.ShopingActivity;
import com.solletor.spinpay.activities.TransactionActivity;
import com.solletor.spinpay.activities.WithdrawMoneyActivity;
import com.mintegral.msdk.out.MtgWallHandler;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

import d.e.a.c.PrefUtils;

import java.util.Map;

/**
 * Dashboard of earning cards. Each card opens an activity or an offer or survey wall. The coin and
 * amount labels are refilled from PrefUtils.get on creation and when an activity started for a result
 * returns.
 */
public class DashBoardFragment extends Fragment implements View.OnClickListener,
        PollfishCompletedSurveyListener,
        PollfishReceivedSurveyListener,
        PollfishOpenedListener,
        PollfishClosedListener,
        PollfishSurveyNotAvailableListener,
        PollfishUserNotEligibleListener
{

    /**
     * Holds the inflated layout; it stays null if inflation throws, and onCreateView then returns
     * null.
     */
    public View view=null;
    /**
     * Each card gets this fragment as its click listener in initview, and onClick tells them apart
     * only by view id.
     */
    public CardView card_captch_code,card_math_quiz,card_witdthdraw,card_share,card_games,
            card_quiz,card_shoping,card_offerwall, card_custom_offerwall,
            card_transaction,card_survey_wall;
    /**
     * Filled only when both the stored amount and the stored coin count are non-empty; otherwise
     * they keep the layout's text.
     */
    public TextView totalcoins,totalamount;
    /**
     * Dismissed in onPause and onStop whenever it is non-null and showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned only when the host context is a FragmentActivity; otherwise it stays null, which
     * breaks the withdrawal check, the dialog and both SDK launches.
     */
    public FragmentActivity mActivity;
    /**
     * Unit id passed to MtgWallHandler.getWallProperties each time the custom offer wall is
     * opened.
     */
    public String mAppWallUnitId ="YOUR_MINTEGRAL_WALL_UNIT_ID";
    /**
     * Replaced by a new handler on every tap of the custom offer wall card.
     */
    public MtgWallHandler mtgHandler;

    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);
        // The instanceof check keeps a non-activity context from being cast and stored.
        if(context instanceof FragmentActivity){
            mActivity=(FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception from inflation, the MainActivity cast or initview is printed and
        // swallowed, so the fragment still returns whatever view was inflated, or null.
        try {
            view = inflater.inflate(R.layout.fragment_dashboard,
                    container, false);
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(R.string.app_name);
            // Runs after the title is set, so a host that is not MainActivity makes the cast throw
            // before any card gets its listener.
            initview(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Binds every card to this listener, then copies the stored balance into the labels. For
     * example, a stored amount "2.50" with currency "USD" shows "2.50 USD".
     */
    private void initview(View view) {
        card_captch_code=view.findViewById(R.id.card_captch_code);
        card_captch_code.setOnClickListener(this);
        card_math_quiz=view.findViewById(R.id.card_math_quiz);
        card_math_quiz.setOnClickListener(this);
        card_witdthdraw=view.findViewById(R.id.card_witdthdraw);
        card_witdthdraw.setOnClickListener(this);
        card_share=view.findViewById(R.id.card_share);
        card_share.setOnClickListener(this);

        card_games=view.findViewById(R.id.card_games);
        card_games.setOnClickListener(this);
        card_quiz=view.findViewById(R.id.card_quiz);
        card_quiz.setOnClickListener(this);
        card_shoping=view.findViewById(R.id.card_shoping);
        card_shoping.setOnClickListener(this);
        card_offerwall=view.findViewById(R.id.card_offerwall);
        card_offerwall.setOnClickListener(this);
        card_transaction=view.findViewById(R.id.card_transaction);
        card_transaction.setOnClickListener(this);
        card_survey_wall=view.findViewById(R.id.card_survey_wall);
        card_survey_wall.setOnClickListener(this);
        card_custom_offerwall=view.findViewById(R.id.card_custom_offerwall);
        card_custom_offerwall.setOnClickListener(this);
        totalcoins=view.findViewById(R.id.totalcoins);
        totalamount=view.findViewById(R.id.totalamount);
        // Both values must be non-empty before either label is written, so the labels never show
        // one stored value alongside layout text.
        if (!PrefUtils.get(getActivity(),"totalamount","").equals("")
                && !PrefUtils.get(getActivity(),"totalcoins","").equals("")){
            totalamount.setText(PrefUtils.get(getActivity(),"totalamount","")+" "+PrefUtils.get(getActivity(),"curency",""));
            totalcoins.setText(PrefUtils.get(getActivity(),"totalcoins",""));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any showing progress dialog when the fragment stops, as onPause does.
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        // The null check covers a dialog that was never created; isShowing avoids dismissing one
        // that is already closed.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        // Request codes 1001, 1002, 1003 and 1008 are the only ones onActivityResult reacts to;
        // cards started with plain startActivity never refresh the labels on return.
        switch (view.getId()){
            case R.id.card_captch_code:
                startActivityForResult(new Intent(getActivity(), CaptchaWinActivity.class),1001);
                break;
            case R.id.card_math_quiz:
                startActivityForResult(new Intent(getActivity(), MathematicsQuizActivity.class),1002);
                break;
            case R.id.card_witdthdraw:
                // Withdrawal opens only once the stored coins reach the minimum pay limit; with no
                // coins stored yet, the count is 0
                int 	mTotalCoin		  = Integer.parseInt(PrefUtils.get(mActivity, "totalcoins", "0"));
                // With a limit of 500, a stored count of "600" opens withdrawal and "300" shows
                // the dialog. An unset limit defaults to 0, so any non-negative count passes. A
                // stored count that is not an integer makes parseInt throw NumberFormatException.
                if (PrefUtils.get(mActivity, "paycoinLimit", 0) <= mTotalCoin) {
                    startActivityForResult(new Intent(getActivity(), WithdrawMoneyActivity.class),1003);
                } else {
                    getDialog();
                }
                break;
            case R.id.card_share:
                startActivity(new Intent(getActivity(), ShareEarnActivity.class));
                break;
            case R.id.card_games:
                startActivity(new Intent(getActivity(), GamesActivity.class));
                break;
            case R.id.card_quiz:
                startActivityForResult(new Intent(getActivity(), QuizCategoryActivity.class),1008);
                break;
            case R.id.card_shoping:
                startActivity(new Intent(getActivity(), ShopingActivity.class));
                break;
            case R.id.card_offerwall:
                startActivity(new Intent(getActivity(), OfferListsActivity.class));
                break;
            case R.id.card_transaction:
                startActivity(new Intent(getActivity(), TransactionActivity.class));
                break;
            case R.id.card_survey_wall:
                // The Pollfish parameters are rebuilt and the SDK is initialised with mActivity on
                // every tap, and the survey panel is then shown at once.
                final PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                        .releaseMode(false)
                        .rewardMode(true)
                        .build();
                PollFish.initWith(mActivity, paramsBuilder);
                PollFish.show();
                break;
            case R.id.card_custom_offerwall:
                startWall();
                break;
        }
    }

    private void startWall() {
        // The property map comes from the SDK for this unit id, and the handler is built from it
        // before the title and colour entries below are added.
        Map<String,Object> propertiesMap  = MtgWallHandler.getWallProperties(this.mAppWallUnitId);
        mtgHandler                        = new MtgWallHandler(propertiesMap, mActivity);
        final Bitmap mTitleLogoBtimap = BitmapFactory.decodeResource(getResources(), 2131034248);
        propertiesMap.put("wall_title_logo",mTitleLogoBtimap);
        propertiesMap.put("wall_title_logo_id",2131034158);
        propertiesMap.put("wall_title_logo_text","Fantastic OfferWall");
        propertiesMap.put("wall_title_logo_text_size",40);
        propertiesMap.put("wall_title_background_color",2131034158);
        propertiesMap.put("wall_title_background_id",2131034182);
        propertiesMap.put("wall_main_background_id",2131034423);
        propertiesMap.put("wall_tab_background_id",2131034423);
        propertiesMap.put("wall_tab_line_background_id",2131034182);
        propertiesMap.put("wall_button_background_id", com.mintegral.msdk.appwall.R.drawable.mintegral_wall_shape_btn);
        propertiesMap.put("wall_load_id",com.mintegral.msdk.appwall.R.layout.mintegral_wall_click_loading);
        propertiesMap.put("wall_status_color",2131034183);
        propertiesMap.put("wall_navigation_color",2131034423);
        // The tab text colours are given as hex strings, while the other colour entries are
        // numeric values.
        propertiesMap.put("wall_tab_selected_text_color","#000000");
        propertiesMap.put("wall_tab_unselected_text_color","#000000");
        // The wall is started only after all the properties have been put into the map.
        mtgHandler.startWall();
    }

    /**
     * Builds an alert that shows the stored minimum coin limit; with setCancelable(false), only
     * the OK button closes it.
     */
    public void getDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("Minimum Transaction Amount is " + PrefUtils.get(mActivity, "paycoinLimit", 0) + " coins, Kindly complete Offers from OfferWall.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.setTitle("Insufficient Cashback Balance");
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001){
            if (!PrefUtils.get(getActivity(),"totalamount","").equals("")
                    && !PrefUtils.get(getActivity(),"totalcoins","").equals("")){
                totalamount.setText(PrefUtils.get(getActivity(),"totalamount","")+" "+PrefUtils.get(getActivity(),"curency",""));
                totalcoins.setText(PrefUtils.get(getActivity(),"totalcoins",""));
            }
        }
        if (requestCode == 1002){
            if (!PrefUtils.get(getActivity(),"totalamount","").equals("")
                    && !PrefUtils.get(getActivity(),"totalcoins","").equals("")){
                totalamount.setText(PrefUtils.get(getActivity(),"totalamount","")+" "+PrefUtils.get(getActivity(),"curency",""));
                totalcoins.setText(PrefUtils.get(getActivity(),"totalcoins",""));
            }
        }
        if (requestCode == 1003){
            if (!PrefUtils.get(getActivity(),"totalamount","").equals("")
                    && !PrefUtils.get(getActivity(),"totalcoins","").equals("")){
                totalamount.setText(PrefUtils.get(getActivity(),"totalamount","")+" "+PrefUtils.get(getActivity(),"curency",""));
                totalcoins.setText(PrefUtils.get(getActivity(),"totalcoins",""));
            }
        }

        if (requestCode == 1008){
            if (!PrefUtils.get(getActivity(),"totalamount","").equals("")
                    && !PrefUtils.get(getActivity(),"totalcoins","").equals("")){
                totalamount.setText(PrefUtils.get(getActivity(),"totalamount","")+" "+PrefUtils.get(getActivity(),"curency",""));
                totalcoins.setText(PrefUtils.get(getActivity(),"totalcoins",""));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only writes a log entry; no state is reloaded on resume.
        Log.d("Pollfish", "onResume() ");
    }

    @Override
    public void onPollfishClosed() {
        // The opened and closed callbacks write to the log under the "Pollfish" tag and change no
        // state.
        Log.d("Pollfish", "onPollfishClosed");
    }

    @Override
    public void onPollfishOpened() {
        Log.d("Pollfish", "onPollfishOpened");
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.d("Pollfish", "onPollfishSurveyNotAvailable");
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onUserNotEligible() {
        Log.d("Pollfish", "onUserNotEligible");
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
