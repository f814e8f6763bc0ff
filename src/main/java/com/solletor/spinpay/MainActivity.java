/*
 * Shows the signed-in user's name and picture, taken from the starting intent's "username" and
 * "userimage" extras, above a fragment container that starts on the dashboard. The options menu
 * either swaps that container to a policy page, keeping the dashboard on the back stack, or starts
 * the offer wall as its own activity.
 */
package com.solletor.spinpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solletor.spinpay.Fragments.DashBoardFragment;
import com.solletor.spinpay.Fragments.PrivacyPolicyFragment;
import com.solletor.spinpay.Fragments.TermofServicesFragment;
import com.solletor.spinpay.activities.OfferwallActivity;

/**
 * Home: the signed-in name and picture over the dashboard, with a menu for the policy pages and the
 * survey wall.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.username)).setText(getIntent().getStringExtra("username"));
        // Glide fetches the picture off the main thread and sets it into the view once it arrives.
        Glide.with(this).load(getIntent().getStringExtra("userimage")).into((ImageView) findViewById(R.id.userimage));
        // Only on a first creation: after a restore the fragment manager brings back whichever
        // page was showing, and replacing it here would drop that page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DashBoardFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.privacy_policy:
                showPage(new PrivacyPolicyFragment());
                return true;
            case R.id.terms_of_services:
                showPage(new TermofServicesFragment());
                return true;
            case R.id.survey_wall:
                startActivity(new Intent(this, OfferwallActivity.class));
                return true;
        }
        // Items not matched above go to the superclass, which decides whether they are consumed.
        return super.onOptionsItemSelected(item);
    }

    private void showPage(Fragment page) {
        // Adding to the back stack lets Back return to the dashboard instead of leaving the
        // activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).addToBackStack(null).commit();
    }
}
