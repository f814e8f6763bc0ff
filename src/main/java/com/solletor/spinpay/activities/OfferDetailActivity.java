/*
 * Shows the details of one offer and lets the user start it. onCreate binds the views, reads the
 * offer name and numeric id from the launching intent, and calls getOfferDetails. That method
 * sends a Retrofit request built from values in the shared preferences file com.myspin and, on a
 * 200 status, fills the banner, the texts, two HTML web views and the instruction list. Tapping
 * the start panel calls startOfferNow with the same id, and a successful reply opens a URL in one
 * of three ways through handleRedirect. Both requests share the progressDialog field, which each
 * callback and the onPause and onDestroy hooks close through dismissProgressDialog.
 */
package com.solletor.spinpay.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.b.g.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.solletor.spinpay.R;

import d.e.a.a.ApiService;
import d.e.a.b.OfferInstruction;
import d.e.a.b.OfferDetail;
import d.e.a.b.StartOfferResponse;
import d.e.a.b.OfferDetailResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Screen for a single offer; the view fields are bound once in onCreate and filled later from the
 * asynchronous details reply.
 */
public class OfferDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced by a new adapter on every successful details reply.
     */
    public InstructionAdapter instructionAdapter;
    public ImageView imageView_url;
    public Context context;
    public TextView title, ern_values, txt_download, t_offerAmount, txt_register, txt_ern, toolbar_header, txt_dwonlast, d_property_value, d_proty_last, instructionDes, detailsDes, shortdescription;
    public RecyclerView recycler_view_instruction;
    public WebView txtdescription, offerdetails;
    public ProgressDialog progressDialog;
    /**
     * offerid is the intent's int extra as text and is sent by both requests; packagename is set
     * from the offer's packageText when details arrive.
     */
    public String offerid, packagename;
    public LinearLayout linearLayout_startoffernow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is only printed, so if one happens before the last step,
        // getOfferDetails is never called and the screen stays empty.
        try {
            this.setContentView(R.layout.layout_offerdetails);
            // The back arrow is tinted with colorIcon using SRC_ATOP, which keeps the arrow's
            // shape and replaces its color.
            Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow);
            upArrow.setColorFilter(getResources().getColor(R.color.colorIcon), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // The title is wrapped in a font tag so that Html.fromHtml renders it in white.
            String offerDetailText = "<font color=\"#ffffff\">" + getString(R.string.offer_details) + "</font>";
            getSupportActionBar().setTitle(Html.fromHtml(offerDetailText));

            // Kept as a field because the callbacks, Glide and the adapter use it, and both
            // request methods cast it back to Activity to call isFinishing.
            context = OfferDetailActivity.this;
            String offerName;
            title = findViewById(R.id.title);
            TextView offerNameText = findViewById(R.id.offername);
            txt_register = findViewById(R.id.txt_register);
            toolbar_header = findViewById(R.id.toolbar_header);
            t_offerAmount = findViewById(R.id.t_offerAmount);
            txt_download = findViewById(R.id.txt_download);
            d_property_value = findViewById(R.id.d_property_value);
            txt_ern = findViewById(R.id.txt_ern);
            ern_values = findViewById(R.id.ern_values);
            txt_dwonlast = findViewById(R.id.txt_dwonlast);
            d_proty_last = findViewById(R.id.d_proty_last);
            linearLayout_startoffernow = findViewById(R.id.linearLayout_startoffernow);
            // Registering the activity as the listener routes taps on the start panel to onClick.
            linearLayout_startoffernow.setOnClickListener(this);

            TextView offeridText = findViewById(R.id.id_offerid);
            shortdescription = findViewById(R.id.id_shortDes);
            instructionDes = findViewById(R.id.id_instruction);
            detailsDes = findViewById(R.id.details);

            txtdescription = findViewById(R.id.description);
            offerdetails = findViewById(R.id.offerdetails);

            imageView_url = findViewById(R.id.bannerimageid);
            recycler_view_instruction = findViewById(R.id.recycler_view_instruction);
            Intent intent = getIntent();
            if (intent != null) {
                offerName = intent.getStringExtra("offerName");
                // getIntExtra falls back to 0, so a missing extra becomes the text "0", which is
                // then sent to the server unchanged.
                offerid = String.valueOf(intent.getIntExtra("offerId", 0));

                offerNameText.setText(offerName);
                offeridText.setText(offerid);
            }

            // offerid is still null here if the intent was null, and it is passed on as is.
            getOfferDetails(offerid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists instruction entries, each showing its name and its value text.
     */
    public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.ViewHolder> {
        public Context context;
        /**
         * The constructor keeps the caller's list reference, and getItemCount reads its size
         * directly.
         */
        public ArrayList<OfferInstruction> items;

        public InstructionAdapter(ArrayList<OfferInstruction> items, Context context) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.instruction_contents, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The parity of the position picks the row icon: even rows get ic_arrow and odd rows
            // get ic_right, for example position 3 gives remainder 1 and so ic_right.
            int remainder = position % 2;
            holder.propertyName.setText(items.get(position).name);
            // Appending "" turns value into text whatever its type, so a null value shows as "null".
            holder.PropertyValue.setText(items.get(position).value + "");

            if (remainder == 0) {
                holder.propertyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow, 0, 0, 0);
            } else {
                holder.propertyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right, 0, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView propertyName, PropertyValue;

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                propertyName = itemView.findViewById(R.id.propertyname);
                PropertyValue = itemView.findViewById(R.id.propertyid);
            }
        }

    }

    /**
     * The call parameters come from preferences, with 0 or an empty string as defaults for missing
     * keys; the dialog is shown before enqueueing, and the callbacks run later on the main thread.
     */
    private void getOfferDetails(String offerid) {
        Call<OfferDetailResponse> call;
        call = ApiClient.get().create(ApiService.class).getOffer(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0),
                getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""),
                getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""),
                getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0), offerid, getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", ""));

        // The cast depends on context having been set to this activity in onCreate.
        if (!((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context, R.style.Progress);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            // Because the dialog is not cancelable, back presses cannot close it; only
            // dismissProgressDialog does.
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<OfferDetailResponse>() {
            @Override
            public void onResponse(Call<OfferDetailResponse> call, Response<OfferDetailResponse> response) {
                // The dialog is closed first, so it goes away whichever branch follows, including
                // the exception path.
                dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {

                        // A successful response is not enough on its own; the body's status field
                        // code must also be 200.
                        if (response.body().code == 200) {

                            String title = null, amountEarn = null, register = null, descriptions = null, details;
                            // The single offer is wrapped in a one-element list, so the loop runs
                            // once and the locals end up holding that offer's fields.
                            ArrayList<OfferDetail> list = new ArrayList<>();
                            list.add(response.body().offer);
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.default_spin);
                            options.error(R.drawable.default_spin);
                            ArrayList<OfferInstruction> instruction = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                descriptions = list.get(i).description;
                                instructionDes.setText(descriptions);
                                // Glide is bound to this context, and the default options show
                                // default_spin both while loading and on error.
                                RequestManager requestManager = Glide.with(context);
                                requestManager.applyDefaultRequestOptions(options);
                                requestManager.load(list.get(i).image).into(imageView_url);
                                title = list.get(i).title;
                                amountEarn = list.get(i).amount;
                                register = list.get(i).register;
                                packagename = list.get(i).packageText;
                                instruction = list.get(i).instructions;
                            }

                            // Texts shorter than 85 characters are shown whole; otherwise only the
                            // first 85 appear, so a 100-character text shows indices 0 to 84. A
                            // null packageText throws here and lands in the catch below after the
                            // banner and instruction text are already set.
                            if (packagename.length() < 85) {
                                shortdescription.setText(packagename);
                            } else {
                                shortdescription.setText(packagename.substring(0, 85));
                            }
                            // The new adapter replaces any earlier one along with its layout
                            // manager and animator.
                            instructionAdapter = new InstructionAdapter(instruction, context);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                            recycler_view_instruction.setLayoutManager(layoutManager);
                            recycler_view_instruction.setItemAnimator(new DefaultItemAnimator());
                            recycler_view_instruction.setAdapter(instructionAdapter);

                            // The qualified name is needed because the local variable title
                            // shadows the field.
                            OfferDetailActivity.this.title.setText(title);
                            // Appending an empty string turns the amount into text, so a null
                            // amount shows as "null".
                            t_offerAmount.setText(amountEarn + "");
                            txt_register.setText(register);

                            // The description is wrapped in a justified paragraph so that the web
                            // view justifies it; loadData renders it as UTF-8 HTML.
                            String strval = "<html><body><p align=\"justify\">" + descriptions;
                            strval += "</p></body></html>";
                            txtdescription.loadData(strval, "text/html", "utf-8");
                            // instructionDes gets the same description that the loop already set.
                            instructionDes.setText(descriptions);

                            // details is read straight from the first and only list element.
                            details = list.get(0).details;
                            String strval2 = "<html><body><p align=\"justify\">" + details;
                            strval2 += "</p></body></html>";
                            offerdetails.loadData(strval2, "text/html", "utf-8");
                            detailsDes.setText(details);

                        } else {
                            // For a non-200 status, the toast appends response.errorBody() to the error
                            // text.
                            Toast.makeText(OfferDetailActivity.this, getString(R.string.vsnack_something_went_wrong) + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An unsuccessful HTTP status shows the error text followed by the error
                        // body's toString.
                        Toast.makeText(OfferDetailActivity.this, getString(R.string.vsnack_something_went_wrong) + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception in reply handling, for example from a null body or offer, is
                    // logged under "tag" and shown in a toast.
                    Log.e("tag", String.valueOf(e));
                    Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + e, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OfferDetailResponse> call, Throwable t) {
                dismissProgressDialog();
                try {
                    // A network or conversion failure appends the throwable's message to the error
                    // text; a null message shows as "null".
                    Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + t.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + e, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the startOffer call from the same preference values as getOfferDetails plus the given
     * id, shows a loading dialog and enqueues the call; only a reply with status "Success" leads
     * to handleRedirect.
     */
    private void startOfferNow(String id) {
        Call<StartOfferResponse> call;
        call = ApiClient.get().create(ApiService.class).startOffer(getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("userId", 0),
                getSharedPreferences("com.myspin", MODE_PRIVATE).getString("securitytoken", ""),
                getSharedPreferences("com.myspin", MODE_PRIVATE).getString("versionName", ""),
                getSharedPreferences("com.myspin", MODE_PRIVATE).getInt("versionCode", 0), id, getSharedPreferences("com.myspin", MODE_PRIVATE).getString("userFrom", ""));

        if (!((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context, R.style.Progress);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        call.enqueue(new Callback<StartOfferResponse>() {
            @Override
            public void onResponse(Call<StartOfferResponse> call, Response<StartOfferResponse> response) {
                dismissProgressDialog();
                try {
                    // The extra null check on response guards the isSuccessful call.
                    if (response != null && response.isSuccessful()) {

                        if (response.body().code == 200) {

                            // Only the exact text "Success" in field status leads to a redirect; any
                            // other value is shown in a toast.
                            if (response.body().status.equals("Success")) {
                                String redirectType = response.body().redirectType;
                                String redirectUrl = response.body().url;
                                handleRedirect(redirectType, redirectUrl);
                            } else {
                                Toast.makeText(OfferDetailActivity.this, getString(R.string.vsnack_something_went_wrong) + response.body().status, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // For a non-200 code the body's status text follows the error message.
                            Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + response.body().status, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // errorBody is appended directly, so its toString forms the text.
                        Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + response.errorBody(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Exceptions in the branches above, including those thrown from handleRedirect
                    // or startActivity, end here as a toast.
                    Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + e, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StartOfferResponse> call, Throwable t) {
                dismissProgressDialog();
                try {
                    Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + t.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    Toast.makeText(context, getString(R.string.vsnack_something_went_wrong) + e, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * The null and isShowing checks let callbacks and lifecycle hooks call this in any order,
     * including before any dialog exists.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void handleRedirect(String redirectType, String redirectUrl) {
        // A switch on a null String throws NullPointerException, which reaches the catch in
        // startOfferNow's callback; unknown types do nothing.
        switch (redirectType) {
            case "browser":
                startWebview(redirectUrl);
                return;
            case "app":
                openInApp(redirectUrl);
                return;
            case "web":
                openInAppWeb(redirectUrl);
                return;
            default:
                return;
        }
    }

    private void openInApp(String redirectUrl) {
        // The "app" type opens Activity_Webview and passes the URL under the key "URL".
        Intent intent = new Intent(OfferDetailActivity.this, Activity_Webview.class);
        intent.putExtra("URL", redirectUrl);
        startActivity(intent);
    }

    private void openInAppWeb(String redirectUrl) {
        // The "web" type opens WebViewActivity with the same "URL" extra key.
        Intent intent = new Intent(OfferDetailActivity.this, WebViewActivity.class);
        intent.putExtra("URL", redirectUrl);
        startActivity(intent);
    }

    private void startWebview(String redirectUrl) {
        // ACTION_VIEW lets the system choose an app for the URI; if none exists, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
    }

    @Override
    public void onPause() {
        // Closing the dialog here keeps it from staying on screen when the user leaves; a callback
        // that arrives later finds it not showing and skips the dismiss.
        dismissProgressDialog();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Closing the dialog before destruction keeps it from outliving the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the start panel's id triggers a request, and it uses the offerid captured in
        // onCreate.
        if (view.getId() == R.id.linearLayout_startoffernow) {
            startOfferNow(offerid);
        }
    }
}
