/*
 * Screen for inviting friends by typing comma-separated email addresses. onActivityCreated binds
 * the views and wires the send and clear buttons. Sending drops invalid addresses, builds one
 * InviteFriendRequest and pushes it through the FriendManager inside an observer on DataCache's
 * friendManager. The outcome comes back as an InviteFriendResponse to the Otto @Subscribe method,
 * which clears the field and shows a toast. The options menu adds a share item that uses the
 * marketing share URL when one resolves.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.types.friends.InviteFriendRequest;
import com.talvario.drivewell.types.friends.InviteFriendResponse;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class InviteFriendsFragment extends DwFragment {
	
	public static final String TAG = "InviteFriendsFragment";
	
    private EditText mEmailInput;
	private Button mSendInvitesButton;
	private ImageView mClearIcon;
	private TextView mInviteDescription;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the layout and title resource ids into base-class fields for this screen.
        mLayoutResId = R.layout.fragment_invite_friends;
        mTitleResId = R.string.title_invite_friend;
    }
	
	@Override
    public void onResume(){
		super.onResume();

		// Empties the email field on every resume, so returning to the screen starts blank. The
		// view must already be bound, which onActivityCreated does.
		resetEmails();
    }
	
	public static InviteFriendsFragment newInstance() {
        return new InviteFriendsFragment();
    }
	
	@Override
    @SuppressLint("StringFormatInvalid")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        mEmailInput = (EditText)mFragmentView.findViewById(R.id.et_email_address);
		mSendInvitesButton = (Button)mFragmentView.findViewById(R.id.btn_send_invites);
		mClearIcon = (ImageView)mFragmentView.findViewById(R.id.ib_clear_icon);
		mInviteDescription = (TextView) mFragmentView.findViewById(R.id.tv_invite_desc);
		String inviteDescription= this.getString(R.string.invite_friend_desc);
		// Inserts the app name only when the text holds the %1$s placeholder. Otherwise the string
		// is shown unchanged.
		if (inviteDescription.indexOf("%1$s") >-1){
			mInviteDescription.setText(String.format(inviteDescription,
					getString(R.string.app_name)));

		}
		else{
			mInviteDescription.setText(inviteDescription);
		}
		mEmailInput.setHint(R.string.email_hint);

		mSendInvitesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the field through the static accessor, because this anonymous class has no
				// direct handle on the fragment.
				String emailsText = getEmailInput(InviteFriendsFragment.this).getText().toString();
				// Empty input shows the enter-email toast and sends nothing.
				if (emailsText.isEmpty()){
					Toast.makeText(getActivity(), R.string.invite_friend_enter_email, Toast.LENGTH_SHORT).show();
					return;
				}
				ArrayList<InviteFriendRequest.Invitee> invitees = new ArrayList<InviteFriendRequest.Invitee>();
				String [] emailsArray = emailsText.replace(" ", "").split(",");
				for (int i = 0; i < emailsArray.length; i++) {
					if (Utils.isValidEmail(emailsArray[i])) {
						invitees.add(InviteFriendRequest.getInviteeByEmail(null, emailsArray[i]));
					}
				}
				// If every entry was invalid, the same enter-email toast is shown as for empty
				// input.
				if (invitees.size() > 0){
					InviteFriendRequest inviteFriendRequest = new InviteFriendRequest(invitees);
					// The push runs inside the observer callback given to DataCache's
					// friendManager, with the request captured by the lambda. The debug logging
					// below runs at once, whenever that callback fires.
					DataCache.get().friendManager.observe(mActivity, friendManager -> invokePushInvite(inviteFriendRequest, friendManager));
					for (InviteFriendRequest.Invitee invitee: invitees){
						CLog.d(TAG, "Sent invite to " + invitee.name + " (" + invitee.email +")");
					}
				}else{
					Toast.makeText(getActivity(), R.string.invite_friend_enter_email, Toast.LENGTH_SHORT).show();
				}
			}

			private void invokePushInvite(InviteFriendRequest inviteFriendRequest, FriendManager friendManager) {
				friendManager.pushInvite(mActivity, inviteFriendRequest, null);
			}
		});
		
		mClearIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				resetEmails();
			}
		});
	}
	
	@Subscribe
    public void onContactInvited(InviteFriendResponse inviteFriendResponse) {
		if (inviteFriendResponse.success){
			hideSoftKeyboard();
			resetEmails();
			Toast.makeText(getActivity(), R.string.invite_friend_sent, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getActivity(), R.string.invite_friend_fail, Toast.LENGTH_SHORT).show();
		}

	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
	        inflater.inflate(R.menu.search_menu, menu);

    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {

				String appName = getResources().getString(R.string.app_name);
                // The chooser prompt is the apps_chooser_invite_friends string formatted with the
                // app name.
                String appsChooserText = String.format(getResources().getString(R.string.apps_chooser_invite_friends), appName);
                // Sharing needs both mMarketing and a resolved SHARE_URL entry. Without either it
                // only logs an error.
                if (this.mMarketing != null && this.mMarketing.resolve("SHARE_URL") !=null) {
                    mActivity.shareWithNoScreenshot(appsChooserText, this.mMarketing.resolve("SHARE_URL").getText());
                } else {
                    CLog.e(TAG,"Share option would have thrown NPE in Invite Friends. Share option wont work");
                }

        }
        // The base class is still called after the share branch, so it also sees the item.
        return super.onOptionsItemSelected(item);
    }
	
	@Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem shareMenuItem = menu.findItem(R.id.menu_item_share);
        // The share item is shown whenever the inflated menu contains it.
        if (shareMenuItem != null)
            shareMenuItem.setVisible(true);

    }

	public static EditText getEmailInput(InviteFriendsFragment fragment) {
		return fragment.mEmailInput;
	}

	public void resetEmails(){
        mEmailInput.setText("");
	}

	public static Uri resourceToUri(Context context, int resID) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
				context.getResources().getResourcePackageName(resID) + '/' +
				context.getResources().getResourceTypeName(resID) + '/' +
				context.getResources().getResourceEntryName(resID));
	}
}
