/*
 * Inflates the fragment_family_invitation layout, or wraps an existing root, and keeps typed
 * references to seven of its views, including a FrameLayout and a RoundedImageView inside it. Each
 * inflate overload ends in bind, which checks the children one by one in a fixed order and calls
 * the private constructor only once all are found. Every instance therefore carries non-null
 * views, and getRoot() returns the RelativeLayout at the top of the layout.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

public final class FragmentFamilyInvitationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button butJoinGroup;

  /**
   * A TextView rather than a Button; bind accepts any TextView or subclass under this ID.
   */
  @NonNull
  public final TextView butTxtIgnoreInvitation;

  @NonNull
  public final FrameLayout frmInviterPictureFrm;

  /**
   * A RoundedImageView from the app's widgets package; bind needs the view with the
   * rimgProfilePhoto ID to be that type or a subclass.
   */
  @NonNull
  public final RoundedImageView rimgProfilePhoto;

  @NonNull
  public final TextView txtInvitationDescription;

  @NonNull
  public final TextView txtInvitationGreeting;

  @NonNull
  public final TextView txtMemberNameAbv;

  private FragmentFamilyInvitationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button butJoinGroup, @NonNull TextView butTxtIgnoreInvitation,
      @NonNull FrameLayout frmInviterPictureFrm, @NonNull RoundedImageView rimgProfilePhoto,
      @NonNull TextView txtInvitationDescription, @NonNull TextView txtInvitationGreeting,
      @NonNull TextView txtMemberNameAbv) {
    this.rootView = rootView;
    this.butJoinGroup = butJoinGroup;
    this.butTxtIgnoreInvitation = butTxtIgnoreInvitation;
    this.frmInviterPictureFrm = frmInviterPictureFrm;
    this.rimgProfilePhoto = rimgProfilePhoto;
    this.txtInvitationDescription = txtInvitationDescription;
    this.txtInvitationGreeting = txtInvitationGreeting;
    this.txtMemberNameAbv = txtMemberNameAbv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view comes back detached and its root layout_
    // attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's own top view, not parent. When attachToParent
    // is true, addView follows and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_family_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyInvitationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after any break it names the view that was missing.
    missingId: {
      id = R.id.butJoinGroup;
      Button butJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (butJoinGroup == null) {
        break missingId;
      }

      id = R.id.butTxtIgnoreInvitation;
      TextView butTxtIgnoreInvitation = ViewBindings.findChildViewById(rootView, id);
      if (butTxtIgnoreInvitation == null) {
        break missingId;
      }

      id = R.id.frm_inviter_picture_frm;
      FrameLayout frmInviterPictureFrm = ViewBindings.findChildViewById(rootView, id);
      if (frmInviterPictureFrm == null) {
        break missingId;
      }

      id = R.id.rimgProfilePhoto;
      RoundedImageView rimgProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rimgProfilePhoto == null) {
        break missingId;
      }

      id = R.id.txtInvitationDescription;
      TextView txtInvitationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtInvitationDescription == null) {
        break missingId;
      }

      id = R.id.txtInvitationGreeting;
      TextView txtInvitationGreeting = ViewBindings.findChildViewById(rootView, id);
      if (txtInvitationGreeting == null) {
        break missingId;
      }

      id = R.id.txtMemberNameAbv;
      TextView txtMemberNameAbv = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberNameAbv == null) {
        break missingId;
      }

      return new FragmentFamilyInvitationBinding((RelativeLayout) rootView, butJoinGroup,
          butTxtIgnoreInvitation, frmInviterPictureFrm, rimgProfilePhoto, txtInvitationDescription,
          txtInvitationGreeting, txtMemberNameAbv);
    }
    // Only the first absent child is reported. If txtInvitationGreeting and txtMemberNameAbv are
    // both missing, the message ends in id/txtInvitationGreeting because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
