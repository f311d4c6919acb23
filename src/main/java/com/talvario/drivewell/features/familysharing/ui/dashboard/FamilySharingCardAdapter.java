/*
 * Shows family members as a row of icons in a RecyclerView, one item per entry in the profile
 * list. onCreateViewHolder inflates the icon layout into a MemberViewHolder, and onBindViewHolder
 * fills it in. It always sets the display name, then shows either the member's photo loaded
 * through Picasso or, when there is no photo URL, a colored badge with the member's abbreviation.
 * The list is kept by reference without a copy, so changes to it appear only after the adapter is
 * notified.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.databinding.DashboardMemberIconLayoutBinding;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class FamilySharingCardAdapter extends RecyclerView.Adapter<FamilySharingCardAdapter.MemberViewHolder> {
  public static final int $stable = 8;
  
  private final DwApp mActivity;
  
  /**
   * Entries may be null; for a null entry, onBindViewHolder shows no name and falls back to a
   * badge with no text.
   */
  private final List<MemberProfile> profileInfo;
  
  public FamilySharingCardAdapter(List<MemberProfile> profileInfo, DwApp mActivity) {
    this.profileInfo = profileInfo;
    this.mActivity = mActivity;
  }
  
  @Override
  public int getItemCount() {
    return this.profileInfo.size();
  }
  
  public final DwApp getMActivity() {
    return this.mActivity;
  }
  
  public final List<MemberProfile> getProfileInfo() {
    return this.profileInfo;
  }
  
  @Override
  public void onBindViewHolder(MemberViewHolder holder, int position) {
    MemberProfile memberProfile = this.profileInfo.get(position);
    TextView textView = holder.getBinding().txtMemberUsername;
    textView.setText(memberProfile != null ? FamilyUtils.INSTANCE.getFamilyMemberNameForDisplay(memberProfile) : null);
    String memberPhotoUrl;
    if (memberProfile != null) {
      memberPhotoUrl = FamilyUtils.INSTANCE.getFamilyMemberPhotourl(memberProfile);
    } else {
      memberPhotoUrl = null;
    } 
    // A null URL and an empty URL both count as no photo; any URL longer than zero characters goes
    // to Picasso.
    if (memberPhotoUrl != null && memberPhotoUrl.length() > 0) {
      RequestCreator requestCreator = Picasso.with(this.mActivity).load(memberPhotoUrl);
      // The placeholder resource is shown in the image view while the download is pending.
      requestCreator.placeholder(2131231353);
      requestCreator.into(holder.getBinding().rimgProfilePhoto);
      // Both branches set the visibility of both views because holders are reused; without this, a
      // recycled row could show a photo and a badge together, or neither.
      holder.getBinding().rimgProfilePhoto.setVisibility(0);
      holder.getBinding().txtMemberNameAbv.setVisibility(8);
    } else {
      // No photo: show the member's abbreviation on a colored rounded background
      FamilyUtils familyUtils = FamilyUtils.INSTANCE;
      // The badge color is chosen from the item's position, not from the member; for example, the
      // item at position 2 passes 2 to getIteratorColor.
      int color = familyUtils.getIteratorColor(position, this.mActivity);
      GradientDrawable gradientDrawable = new GradientDrawable();
      // The corner radius comes from a dimension resource, converted to pixels for the current
      // display.
      gradientDrawable.setCornerRadius(this.mActivity.getResources().getDimensionPixelSize(2131165311));
      gradientDrawable.setColor(color);
      holder.getBinding().txtMemberNameAbv.setBackground(gradientDrawable);
      holder.getBinding().txtMemberNameAbv.setVisibility(0);
      holder.getBinding().txtMemberNameAbv.setText(memberProfile != null ? familyUtils.getMemberAbv(memberProfile) : null);
      holder.getBinding().rimgProfilePhoto.setVisibility(8);
    } 
  }
  
  @Override
  public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    DashboardMemberIconLayoutBinding dashboardMemberIconLayoutBinding = DashboardMemberIconLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new MemberViewHolder(dashboardMemberIconLayoutBinding);
  }
  
  public final class MemberViewHolder extends RecyclerView.ViewHolder {
    private final DashboardMemberIconLayoutBinding binding;
    
    public MemberViewHolder(DashboardMemberIconLayoutBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
    
    public final DashboardMemberIconLayoutBinding getBinding() {
      return this.binding;
    }
  }
}
