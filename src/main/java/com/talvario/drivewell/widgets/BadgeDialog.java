/*
 * Shows the details of one badge: title, message, summary and image. newInstance writes the values
 * straight into fields and puts placeholder text or a default image URL in place of nulls.
 * Achieved badges get coloured backgrounds and a remote image loaded by Picasso; others get grey
 * backgrounds and a bundled image. Sharing is offered only for achieved badges with sharing
 * enabled. It needs the host activity to be a TabActivity and passes the screenshot container
 * along with texts from marketing materials.
 */
package com.talvario.drivewell.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.TabActivity;
import com.talvario.sdk.Model;
import com.squareup.picasso.Picasso;

public class BadgeDialog extends DialogFragment {

    Context mContext;
    Button closeButton;
    TextView dialogTitle, dialogMessage,dialogSummary;
    ImageView dialogBadgeImage;
    String mTitle, mMessage, mUrl,mSummary;
    private Model mModel;
    boolean mIsAchieved = false;
    boolean mShareEnabled;
    ImageView mShareButton;

    String TAG = "BadgeDialog";
    private View mScreenShotView;

    private TabActivity mShareActivity;
    /**
     * The message is trimmed; title and summary are kept as given. Sharing requires both flags, so
     * shareEnabled true with badgeStatus false still hides the share button. The values live in
     * plain fields, not in arguments.
     */
    public static BadgeDialog newInstance(String title, String message, String url,String summary, boolean badgeStatus, Context context, Model model, boolean shareEnabled) {
        BadgeDialog d = new BadgeDialog();
        d.mTitle = (title==null)?"No titile" : title;
        d.mMessage = (message==null)?"No message" : message.trim();
        d.mUrl = (url==null)?"https://encrypted-tbn1.gstatic.com/images?q=tbn:ANd9GcQPMmWMkmz6gsijN-HgEnRGJYydxV-82vsPuC3J3sgW9QffV9H9":url;
        d.mSummary = (summary==null)?"No summary" : summary;
        d.mIsAchieved = badgeStatus;
        d.mShareEnabled = shareEnabled && badgeStatus;
        d.mModel = model;
        return d;
    }


    public String getTitle(){
        return mTitle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a TabActivity; any other activity makes this cast throw a
        // ClassCastException.
        mShareActivity = (TabActivity)activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());

        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.badge_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View.OnClickListener cancelButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };


        closeButton = (Button)dialog.findViewById(R.id.cancelbutton);
        closeButton.setOnClickListener(cancelButtonListener);

        mShareButton = (ImageView)dialog.findViewById(R.id.share_badge_details);

        if(mShareEnabled) {
            mShareButton.setVisibility(View.VISIBLE);
            // Only looked up when sharing is enabled; otherwise the field stays null and the share
            // button is gone.
            mScreenShotView = dialog.findViewById(R.id.screenshot_container);
        }else{

            mShareButton.setVisibility(View.GONE);
        }

        View.OnClickListener shareButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MarketingMaterialsManager marketingMaterialsManager = MarketingMaterialsManager.get(getActivity());
                // Null until onAttach has run.
                if(getShareActivity(BadgeDialog.this) != null) {
                    // Passes the share title, the share URL and the share text, then the
                    // screenshot view. The SHARE_TEXT_BADGE text is used as a format string with
                    // the badge title as its argument.
                    getShareActivity(BadgeDialog.this).share(
                            marketingMaterialsManager.resolve("SHARE_TITLE_BADGE").getText(),
                            marketingMaterialsManager.resolve("SHARE_URL").getText(),
                            String.format(marketingMaterialsManager.resolve("SHARE_TEXT_BADGE").getText(), mTitle), getScreenShotView(BadgeDialog.this));
                }
            }
        };
        mShareButton.setOnClickListener(shareButtonListener);

        dialogBadgeImage = (ImageView)dialog.findViewById(R.id.dialog_badge_image);
        dialogTitle = (TextView)dialog.findViewById(R.id.dialog_badge_title);
        dialogTitle.setText(mTitle);
        dialogMessage = (TextView)dialog.findViewById(R.id.dialog_badge_message);
        dialogMessage.setText(mMessage);
        dialogSummary = (TextView)dialog.findViewById(R.id.dialog_badge_summary);
        dialogSummary.setText(mSummary);

        View headerLayout = (View)dialog.findViewById(R.id.header);

         // Assigns the bottomLayout field declared further down the class.
         bottomLayout = (View)dialog.findViewById(R.id.bottomlayout);
        // Achieved badges get the coloured backgrounds on header, title, bottom area and close
        // button; unachieved ones get the grey set.
        if(mIsAchieved){
            headerLayout.setBackgroundResource(R.drawable.top_round_layout_bconnected);
            dialogTitle.setBackgroundResource(R.drawable.top_round_layout_bconnected);
            bottomLayout.setBackgroundResource(R.drawable.round_border_layout_bconnected);
            closeButton.setBackgroundResource(R.drawable.rounded_bottom_button_bconnected);

            Picasso picasso = Picasso.with(getActivity());
            picasso.setIndicatorsEnabled(false);
            picasso.load(mUrl).into(dialogBadgeImage);
        }else{
            headerLayout.setBackgroundResource(R.drawable.top_round_layout_grey);
            dialogTitle.setBackgroundResource(R.drawable.top_round_layout_grey);
            bottomLayout.setBackgroundResource(R.drawable.round_border_layout_grey);
            closeButton.setBackgroundResource(R.drawable.rounded_bottom_button_grey);
            // Unachieved badges never load mUrl; they always show this bundled drawable.
            dialogBadgeImage.setImageResource(R.drawable.badge_achieved);
        }
        return dialog;
    }

    /**
     * Static accessors read the instance fields for the share listener, which runs after
     * onCreateDialog has filled them.
     */
    public static View getScreenShotView(BadgeDialog badgeDialog){
        return badgeDialog.mScreenShotView;
    }

    View bottomLayout;

    public static TabActivity getShareActivity(BadgeDialog badgeDialog){
        return badgeDialog.mShareActivity;
    }
}
