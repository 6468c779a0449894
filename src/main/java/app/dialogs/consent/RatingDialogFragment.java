package app.dialogs.consent;

import a.b.k.k;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b.b.a.a.s.e;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

/**
 * Two-step rating sheet. Step 1 collects stars; five stars leads to the store prompt, fewer to a
 * thank-you view. RATING_STEP1_SUCCESS makes later openings start at the store prompt.
 */
public class RatingDialogFragment extends e{

    public RelativeLayout step1Layout,step2RateNowLayout,step2ThanksLayout,step1SubmitLayout,ratePlayStoreLayout,step2ThanksDoneLayout;
    public TextView dontAskText;
    public ImageView closeImage;
    public RatingBar ratingBar;

    @Override
    public void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        this.Y = 0;
        this.Z = R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.two_step_rating, container, false);

        step1Layout = view.findViewById(R.id.view_step1);
        step2RateNowLayout = view.findViewById(R.id.view_step2_ratenow);
        step2ThanksLayout = view.findViewById(R.id.view_step2_thanks);
        step1SubmitLayout = view.findViewById(R.id.step1_submit);
        dontAskText = view.findViewById(R.id.dont_ask);
        closeImage = view.findViewById(R.id.rating_close);
        ratePlayStoreLayout = view.findViewById(R.id.step2_rate_playstore);
        step2ThanksDoneLayout = view.findViewById(R.id.step2_thanks_done);
        ratingBar = view.findViewById(R.id.ratingBar);

        Context mContext = h();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        // Defaults to false, so a first opening shows step 1 as the layout defines it.
        boolean ratingStep1Success = sharedPreferences.getBoolean("RATING_STEP1_SUCCESS", false);
        // A five-star rating saved earlier skips step 1; nothing in this class clears that flag.
        if (ratingStep1Success) {
            step1Layout.setVisibility(View.GONE);
            step2ThanksLayout.setVisibility(View.GONE);
            step2RateNowLayout.setVisibility(View.VISIBLE);
        }


        step1SubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRating returns a float and the cast truncates: 4.5 stars counts as 4 and
                // shows thanks, while 0.5 counts as 0 and is rejected.
                int rating = (int) ratingBar.getRating();
                if (rating == 0) {
                    Toast.makeText(l(),r().getString(R.string.invalid_rating),Toast.LENGTH_LONG).show();
                } else
                if (rating == 5) {
                    step1Layout.setVisibility(View.GONE);
                    step2ThanksLayout.setVisibility(View.GONE);
                    step2RateNowLayout.setVisibility(View.VISIBLE);
                    Context mContext = l();
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("RATING_STEP1_SUCCESS", true);
                    editor.commit();
                } else {
                    // Ratings 1 to 4 call k.i.p and show thanks; RATING_STEP1_SUCCESS is not set
                    // here.
                    k.i.p(l());
                    step1Layout.setVisibility(View.GONE);
                    step2RateNowLayout.setVisibility(View.GONE);
                    step2ThanksLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        dontAskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Same k.i.p call as the low-rating and store paths, made before closing.
               k.i.p(l());
               b0();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing calls only b0, without the k.i.p call the other exits make.
                b0();
            }
        });

        ratePlayStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                k.i.p(l());
                Fragment fragment = RatingDialogFragment.this;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + fragment.h().getPackageName()));
                    // setPackage limits the intent to the Play Store app; if launching it throws,
                    // the web URL below is tried.
                    intent.setPackage("com.android.vending");
                    fragment.W(intent);
                } catch (Exception ex) {
                    // Play Store app unavailable: open the store page in a browser
                    try {
                        fragment.W(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                + fragment.h().getPackageName())));
                    } catch (Exception ex1) {}
                }
                // Runs whether or not either store launch succeeded.
                b0();
            }
        });

        step2ThanksDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b0();
            }
        });
        return view;
    }
}
