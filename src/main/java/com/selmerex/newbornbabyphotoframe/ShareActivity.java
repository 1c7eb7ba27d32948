/*
 * Shows a saved image in a zoomable view and lets the user share it, open store and privacy pages,
 * open a purchase dialog, or rate the app. The image path and the screen bounds of the thumbnail
 * it came from arrive as intent extras. A one-shot pre-draw listener turns those bounds into
 * offsetX/offsetY/scaleX/scaleY, which runOpeningAnimation and closeWithAnimation share, while the
 * window background's alpha fades in step. Rating taps hide the instructions and show a matching
 * panel, and feedback tabs store "feedBack" in shared preferences so the feedback panel stays
 * hidden later.
 */
package com.selmerex.newbornbabyphotoframe;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.List;

public class ShareActivity extends Activity implements View.OnClickListener
{

    /**
     * Screen position and size of the source thumbnail, read from the "left", "top", "width" and
     * "height" extras and used only to derive the offset and scale fields.
     */
    public String imagePath;
    public int left;
    public int top;
    public int width;
    public int height;
    public SubsamplingScaleImageView imageView;
    public Button moreButton;
    public RelativeLayout shareLayout;
    /**
     * Request code used for both the feedback email and the store page, so onActivityResult treats
     * either return the same way.
     */
    private static final int EMAILINTENT_ACT_CODE = 2299;

    public Typeface typeface;
    public ImageButton homeButton;

    public RelativeLayout mainBackground;

    public ColorDrawable backgroundDrawable;

    /**
     * Transform that makes imageView cover the thumbnail, with pivot at the top-left corner; the
     * opening animation runs from it to identity and the close runs back to it.
     */
    public int offsetX, offsetY;
    public float scaleX, scaleY;

    /**
     * Starts true, but onCreate replaces it with the "openingAnim" extra (default false) whenever
     * extras exist; it chooses between an animated close and a plain finish.
     */
    public boolean openingAnim = true;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public Typeface headerTypeface;

    /**
     * All three arrays use the same order: 0 = bad, 1 = good, 2 = excellent. The click handling
     * relies on that order; the helper loops match by view id.
     */
    public RelativeLayout[] useLayouts = new RelativeLayout[3];
    public View[] imageViews = new View[3];
    public TextView[] ratingTexts = new TextView[3];

    /**
     * Each is set to true by its purchase dialog button just before the dialog is dismissed.
     */
    public boolean option2Chosen = false;
    public boolean option3Chosen = false;
    public boolean option1Chosen = false;

    public LinearLayout instructionsLayout, feedbackLayout;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);


        // prefsEditor is kept so onClick can write "feedBack" without opening a new editor each
        // time.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();

        // Load fonts from assets
        typeface = Typeface.createFromAsset(getAssets(), "Aileron-Thin.otf");
        headerTypeface = Typeface.createFromAsset(getAssets(), "PICOWA_.TTF");

        // All nine rating and tab layouts share this activity as listener; onClick tells them
        // apart by view id.
        RelativeLayout rr = (RelativeLayout) findViewById(R.id.lay_good);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_bad);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_excellent);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_good_Hide);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_bad_Hide);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_excellent_Hide);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_TabBad);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_TabGood);
        rr.setOnClickListener(this);

        rr = (RelativeLayout) findViewById(R.id.lay_TabExcelent);
        rr.setOnClickListener(this);


        // Filled in the bad, good, excellent order that onClick's drawable assignments depend on.
        imageViews[0] = findViewById(R.id.img_b);
        imageViews[1] = findViewById(R.id.img_g);
        imageViews[2] = findViewById(R.id.img_e);

        ratingTexts[0] = (TextView) findViewById(R.id.txt_b);
        ratingTexts[1] = (TextView) findViewById(R.id.txt_g);
        ratingTexts[2] = (TextView) findViewById(R.id.txt_e);

        useLayouts[0] = (RelativeLayout) findViewById(R.id.lay_UseBad);
        useLayouts[1] = (RelativeLayout) findViewById(R.id.lay_UseGood);
        useLayouts[2] = (RelativeLayout) findViewById(R.id.lay_UseExcellent);

        useLayouts[0].setOnClickListener(this);
        useLayouts[1].setOnClickListener(this);
        useLayouts[2].setOnClickListener(this);

        feedbackLayout = (LinearLayout) findViewById(R.id.lay_helpFeedback);
        instructionsLayout = (LinearLayout) findViewById(R.id.lay_instructions);

        // "feedBack" becomes true once any of the three feedback tabs is pressed, so after that
        // the panel no longer appears.
        if (prefs.getBoolean("feedBack", false))
        {
            feedbackLayout.setVisibility(View.GONE);
        } else
        {
            feedbackLayout.setVisibility(View.VISIBLE);
        }


        ((TextView) findViewById(R.id.txt_helpTitle)).setTypeface(headerTypeface);


        ((TextView) findViewById(R.id.txt_g)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_b)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_e)).setTypeface(typeface);

        ((TextView) findViewById(R.id.txt_g_h)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_b_h)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_e_h)).setTypeface(typeface, Typeface.BOLD);


        ((TextView) findViewById(R.id.txt1)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt2)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt3)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt4)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt5)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt6)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt7)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt8)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt9)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt10)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt11)).setTypeface(typeface);

        imageView = (SubsamplingScaleImageView) findViewById(R.id.image);
        homeButton = (ImageButton) findViewById(R.id.home);
        shareLayout = (RelativeLayout) findViewById(R.id.share);
        moreButton = (Button) findViewById(R.id.more);

        ((TextView) findViewById(R.id.txt_more)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt_share)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.removeads)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) findViewById(R.id.txt_privacypolicy)).setTypeface(typeface, Typeface.BOLD);

        // Hide the purchase entry once everything has been bought
        if (prefs.getBoolean("isAdsDisabled", false) && prefs.getBoolean("isBabysFirstPurchased", false))
        {
            findViewById(R.id.removeads_rel).setVisibility(View.GONE);
        }

        // With no extras, imagePath stays null and openingAnim keeps its default of true.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            top = extras.getInt("top");
            left = extras.getInt("left");
            width = extras.getInt("width");
            height = extras.getInt("height");
            imagePath = extras.getString("path");
            openingAnim = getIntent().getBooleanExtra("openingAnim", false);
        }

        // Any Error or Exception while loading is swallowed, so the view simply shows no image.
        try
        {
            imageView.setImage(ImageSource.uri(Uri.fromFile(new
                    File(imagePath))));
        } catch (Error e)
        {

        } catch (Exception e)
        {

        }

        View btmBackBtn = findViewById(R.id.btn_bck);
        btmBackBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same choice as onBackPressed: animate back into the thumbnail only when the
                // opening animation was requested.
                if (openingAnim)
                {
                    closeWithAnimation(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            finish();
                        }
                    });
                } else
                {
                    finish();
                }
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // CLEAR_TOP with SINGLE_TOP goes back to the dashboard already in the task and
                // removes the activities above it, instead of stacking a new instance.
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shareImage();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String storeAppDevURL = "https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.dev_name);
                Intent viewIntent = new
                        Intent(Intent.ACTION_VIEW, Uri.parse(storeAppDevURL));
                startActivity(viewIntent);
            }
        });
        findViewById(R.id.txt_privacypolicy).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String url = "https://privacy-policy.example";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        findViewById(R.id.removeads).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPurchaseDialog();
            }
        });


        mainBackground = (RelativeLayout) findViewById(R.id.main_background);
        // The backdrop that fades with the image: the window background, in main_background's
        // colour, shown when closeWithAnimation clears main_background.
        backgroundDrawable = new ColorDrawable(((ColorDrawable) mainBackground.getBackground()).getColor());
        // Installing it as the window background lets the alpha animations fade what shows behind
        // the image.
        getWindow().setBackgroundDrawable(backgroundDrawable);
        // Only on the first creation, so a restored activity does not replay the opening
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && savedInstanceState == null)
        {

            try
            {
                imageView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener()
                        {
                            @Override
                            public boolean onPreDraw()
                            {

                                // Removed at once so the measurement runs a single time, on the
                                // first pass where imageView has real size and screen position.
                                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Offset and scale from the source thumbnail bounds to this view
                                int[] screenLocation = new int[2];
                                imageView.getLocationOnScreen(screenLocation);
                                offsetX = left - screenLocation[0];
                                offsetY = top - screenLocation[1];
                                // Example: a 200×300 thumbnail shown in an 800×1200 view gives
                                // scaleX = scaleY = 0.25; a thumbnail at x 40 with the view at x 0
                                // gives offsetX = 40.
                                scaleX = (float) width / imageView.getWidth();
                                scaleY = (float) height / imageView.getHeight();
                                if (openingAnim)
                                {
                                    runOpeningAnimation();
                                }
                                // Returning true lets this first frame draw; the opening
                                // animation's starting transform is already set.
                                return true;
                            }
                        });
            } catch (Exception e)
            {
                // A failure here turns off the animated close, so back and the back button just
                // finish.
                openingAnim = false;
            }
        }
    }

    /**
     * Builds a new dialog on every call; it cannot be cancelled, so only its buttons dismiss it.
     * "isAdsDisabled" hides options 1 and 3 and "isBabysFirstPurchased" hides options 2 and 3, so
     * option 3 appears only while neither is set.
     */
    public void showPurchaseDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.iap_dialog);

        dialog.setCancelable(false);

        if (prefs.getBoolean("isAdsDisabled", false))
        {
            dialog.findViewById(R.id.option1_rel).setVisibility(View.GONE);
            dialog.findViewById(R.id.option3_rel).setVisibility(View.GONE);
        }
        if (prefs.getBoolean("isBabysFirstPurchased", false))
        {
            dialog.findViewById(R.id.option2_rel).setVisibility(View.GONE);
            dialog.findViewById(R.id.option3_rel).setVisibility(View.GONE);
        }

        ((TextView) dialog.findViewById(R.id.header_text)).setTypeface(headerTypeface);
        ((TextView) dialog.findViewById(R.id.option1_text)).setTypeface(typeface, Typeface.BOLD);
        ((Button) dialog.findViewById(R.id.option1_button)).setTypeface(typeface, Typeface.BOLD);
        ((Button) dialog.findViewById(R.id.option1_button)).setText(prefs.getString("price", "$1.99"));

        ((TextView) dialog.findViewById(R.id.option2_text)).setTypeface(typeface, Typeface.BOLD);
        ((Button) dialog.findViewById(R.id.option2_button)).setTypeface(typeface, Typeface.BOLD);
        ((Button) dialog.findViewById(R.id.option2_button)).setText(prefs.getString("babysfirst_price", "$2.99"));

        ((TextView) dialog.findViewById(R.id.option3_text)).setTypeface(typeface, Typeface.BOLD);
        ((Button) dialog.findViewById(R.id.option3_button)).setTypeface(typeface, Typeface.BOLD);
        ((Button) dialog.findViewById(R.id.option3_button)).setText(prefs.getString("buyall_price", "$3.99"));


        ((Button) dialog.findViewById(R.id.nothanks)).setTypeface(typeface, Typeface.BOLD);
        dialog.findViewById(R.id.option1_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                option1Chosen = true;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.option2_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                option2Chosen = true;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.option3_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                option3Chosen = true;
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.nothanks).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent)
    {
        super.onActivityResult(requestCode, responseCode, intent);
        // Runs for any result code, so leaving the email app or store page by any means hides the
        // feedback panel and shows moreAppAdsrel.
        if (requestCode == EMAILINTENT_ACT_CODE)
        {
            feedbackLayout.setVisibility(View.GONE);
            findViewById(R.id.moreAppAdsrel).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the image with ACTION_SEND: the subject is the app name, and the text joins sharetext,
     * the app name, sharetext1, a blank line and the store link for this package.
     */
    public void shareImage()
    {

        try
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            File imgFileShare = new File(imagePath);

            shareIntent.setType("image/*");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name));

            String shareDesc = getResources().getString(R.string.sharetext)
                    +" "+getResources().getString(R.string.app_name)+". "+
                    getResources().getString(R.string.sharetext1)+"\n\n";

            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    shareDesc+ "https://play.google.com/store/apps/details?id="+getPackageName()
            );

            // The authority is the package name plus ".provider"; it has to match the provider
            // declared for this app, and getUriForFile throws for files outside that provider's
            // configured paths.
            Uri uri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider", imgFileShare);

            // Let every app that can handle the share read and write the image
            List<ResolveInfo> resInfoList =
                    getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // Permission is granted to every package that can take the send intent, because the
            // chooser target is not known before the user picks one.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM,uri);

            // Any exception in this method ends the share with a toast telling the user.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.shareusing)));
        } catch (Exception e)
        {
            Toast.makeText(this, getResources().getString(R.string.share_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Pivot (0,0) keeps the top-left corner fixed while scaling, so the translation alone places
     * the image on the thumbnail. The view then eases to full size and zero offset over 300 ms
     * while the window background fades from transparent to opaque over the same 300 ms.
     */
    public void runOpeningAnimation()
    {
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.setScaleX(scaleX);
        imageView.setScaleY(scaleY);
        imageView.setTranslationX(offsetX);
        imageView.setTranslationY(offsetY);

        // ViewPropertyAnimator starts on its own on the next frame, so no start call is needed.
        imageView.animate()
                .setDuration(300)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator());

        ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
        bgAnim.setDuration(300);

        try
        {
            bgAnim.start();
        } catch (Exception e)
        {
            // If the background fade cannot start, later closes skip the animation.
            openingAnim = false;
        }
    }

    /**
     * Reverses the opening: the image shrinks back onto the thumbnail bounds with an accelerating
     * curve over 300 ms, and runnable runs when that ends. On versions below Lollipop it finishes
     * at once and never runs runnable.
     */
    public void closeWithAnimation(final Runnable runnable)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            mainBackground.setBackgroundColor(Color.TRANSPARENT);

            imageView.animate()
                    .setDuration(300)
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .translationX(offsetX)
                    .translationY(offsetY)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(runnable);

            // With a single value, ObjectAnimator starts from the drawable's current alpha and
            // fades it to 0.
            ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
            bgAnim.setDuration(300);
            bgAnim.start();
        } else
        {
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        if (openingAnim)
        {
            closeWithAnimation(new Runnable()
            {
                @Override
                public void run()
                {
                    finish();
                }
            });
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view)
    {

        // The checks are separate ifs, but the ids are distinct, so at most one branch runs per
        // click.
        int i = view.getId();

        // Choosing a rating hides the instructions, gives the chosen icon its "_2" drawable and
        // the others their plain one, turns its text green1 and shows its matching use panel.
        if (i == R.id.lay_good_Hide ||
                i == R.id.lay_good)
        {
            instructionsLayout.setVisibility(View.GONE);
            imageViews[0].setBackgroundResource(R.drawable.bad);
            imageViews[1].setBackgroundResource(R.drawable.good_2);
            imageViews[2].setBackgroundResource(R.drawable.excellent);

            highlightRatingText(R.id.txt_g);
            showUseLayout(R.id.lay_UseGood);
        }

        if (i == R.id.lay_bad_Hide ||
                i == R.id.lay_bad)
        {
            instructionsLayout.setVisibility(View.GONE);
            imageViews[0].setBackgroundResource(R.drawable.bad_2);
            imageViews[1].setBackgroundResource(R.drawable.good);
            imageViews[2].setBackgroundResource(R.drawable.excellent);

            highlightRatingText(R.id.txt_b);
            showUseLayout(R.id.lay_UseBad);
        }

        if (i == R.id.lay_excellent_Hide ||
                i == R.id.lay_excellent)
        {
            instructionsLayout.setVisibility(View.GONE);
            imageViews[0].setBackgroundResource(R.drawable.bad);
            imageViews[1].setBackgroundResource(R.drawable.good);
            imageViews[2].setBackgroundResource(R.drawable.excellent_2);

            highlightRatingText(R.id.txt_e);
            showUseLayout(R.id.lay_UseExcellent);
        }
        if (i == R.id.lay_TabBad)
        {
            // commit writes synchronously, so the flag is stored before another app is opened.
            prefsEditor.putBoolean("feedBack", true);
            prefsEditor.commit();
            sendFeedbackEmail();
        }
        // The store page is opened with the shared request code, so returning from it hides the
        // feedback panel as an email return does.
        if (i == R.id.lay_TabExcelent)
        {
            prefsEditor.putBoolean("feedBack", true);
            prefsEditor.commit();
            // Send to Play STORE
            String storeAppURL = "https://play.google.com/store/apps/details?id="
                    + getPackageName();
            Intent viewIntent = new
                    Intent(Intent.ACTION_VIEW, Uri.parse(storeAppURL));
            startActivityForResult(viewIntent, EMAILINTENT_ACT_CODE);
        }
    if (i == R.id.lay_TabGood)
        {
            prefsEditor.putBoolean("feedBack", true);
            prefsEditor.commit();
            sendFeedbackEmail();
        }
    }

    /**
     * Only the text whose id equals id turns green1, and every other one turns white; an id not in
     * the array leaves all of them white.
     */
    public void highlightRatingText(int id)
    {
        for (int i = 0; i < ratingTexts.length; i++)
        {
            if (ratingTexts[i].getId() == id)
            {
                ratingTexts[i].setTextColor(ContextCompat.getColor(this, R.color.green1));
            } else
            {
                ratingTexts[i].setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    /**
     * Shows only the layout whose id matches and hides the rest; an unknown id hides all three.
     */
    public void showUseLayout(int id)
    {
        for (int i = 0; i < useLayouts.length; i++)
        {
            if (useLayouts[i].getId() == id)
            {
                useLayouts[i].setVisibility(View.VISIBLE);
            } else
            {
                useLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI is offered to email apps only. Subject and body are
     * URI-encoded from string resources, and the cc field is empty. If no app can handle it, a
     * toast is shown and onActivityResult never runs, but the "feedBack" flag the caller committed
     * still hides the panel on the next creation.
     */
    public final void sendFeedbackEmail()
    {
        String url = "mailto:" + "support@apps.example"
                + "?cc=" + "" + "&subject=" + Uri.encode(getResources()
                .getString(R.string.app_name) + " V2.2 17") + "&body=" + Uri.encode
                (getResources
                        ().getString(R.string.email_msg));

        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse(url));
        try
        {
            startActivityForResult(i, EMAILINTENT_ACT_CODE);
        } catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, getResources().getString(R.string.email_error), Toast.LENGTH_SHORT).show();
        }

    }

}
