/*
 * Two-step rating bottom sheet. In step one the user picks a star rating. Five stars switch to a
 * rate-now view and store RATING_STEP1_SUCCESS in the "SMART_NAVIGATION" preferences; lower
 * ratings switch to a thanks view. When the sheet is created again with that flag set, it opens
 * straight on the rate-now view. The rate-now button tries the Play Store app, falls back to a
 * browser URL and then dismisses. The listeners read the view fields, so onCreateView must assign
 * those fields before any click can arrive.
 */
package app.dialogs.consent;

import app.common.Common;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class RatingDialogFragment extends BottomSheetDialogFragment{

    /**
     * Each field is assigned in onCreateView and used by the click listeners attached there.
     */
    public RelativeLayout step1Layout,step2RateNowLayout,step2ThanksLayout,step1SubmitLayout,ratePlayStoreLayout,step2ThanksDoneLayout;
    public TextView dontAskText;
    public ImageView closeImage;
    public RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why the bottom sheet theme is
        // applied in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

        Context mContext = getContext();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        boolean ratingStep1Success = sharedPreferences.getBoolean("RATING_STEP1_SUCCESS", false);
        // Only the rate-now view is forced visible; when the flag is false, the layout's own
        // default visibility decides which step shows.
        if (ratingStep1Success) {
            step1Layout.setVisibility(View.GONE);
            step2ThanksLayout.setVisibility(View.GONE);
            step2RateNowLayout.setVisibility(View.VISIBLE);
        }


        step1SubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is truncated to an int, so 4.5 stars becomes 4 and takes the
                // low-rating path, and 0.5 becomes 0 and is rejected.
                int rating = (int) ratingBar.getRating();
                // Zero means no star was chosen; the user stays on step one and sees a toast.
                if (rating == 0) {
                    Toast.makeText(getContext(),getResources().getString(R.string.invalid_rating),Toast.LENGTH_LONG).show();
                } else
                if (rating == 5) {
                    step1Layout.setVisibility(View.GONE);
                    step2ThanksLayout.setVisibility(View.GONE);
                    step2RateNowLayout.setVisibility(View.VISIBLE);
                    Context mContext = getContext();
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("RATING_STEP1_SUCCESS", true);
                    // Once the flag is stored, later openings of the sheet skip step one and start
                    // on the rate-now view.
                    editor.commit();
                } else {
                    // Ratings 1 to 4 call Common.Utils.handleClick and show thanks; RATING_STEP1_SUCCESS is not set
                    // here.
                    Common.Utils.handleClick(getContext());
                    step1Layout.setVisibility(View.GONE);
                    step2RateNowLayout.setVisibility(View.GONE);
                    step2ThanksLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        dontAskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Same Common.Utils.handleClick call as the low-rating and store paths, made before closing.
               Common.Utils.handleClick(getContext());
               dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing calls only dismiss, without the Common.Utils.handleClick call the other exits make.
                dismiss();
            }
        });

        ratePlayStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleClick runs before the store is opened, whether or not opening succeeds.
                Common.Utils.handleClick(getContext());
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getContext().getPackageName()));
                    // Limiting the intent to the Play Store package makes startActivity throw when
                    // that app is missing, which triggers the browser fallback.
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception ex) {
                    // Play Store app unavailable: open the store page in a browser
                    try {
                        // If the browser intent also fails, the error is swallowed and the sheet
                        // still closes.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                + getContext().getPackageName())));
                    } catch (Exception ex1) {}
                }
                dismiss();
            }
        });

        step2ThanksDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done button on the thanks view only closes the sheet.
                dismiss();
            }
        });
        return view;
    }
}
