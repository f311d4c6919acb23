/*
 * The row count comes from familyItems plus one extra row whenever the repo's config turns on the
 * invite button. Each item's type ordinal is its view type, and the extra last row takes
 * SHARING_BUTTON's ordinal. Both kinds of button row therefore share a plain Button holder. Member
 * rows get the name and either a photo or a badge. Taps and long presses go to the listener.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.databinding.DashboardMemberIconLayoutBinding;
import com.talvario.drivewell.features.familysharing.data.model.FamilyItem;
import com.talvario.drivewell.features.familysharing.data.model.FamilyItemType;
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The family details list: one row per member (photo or colored abbreviation badge, and the name)
 * in the order of familyItems, then the start/stop sharing button when the list has one, then the
 * invite-drivers button while the family sharing config shows it (show_invite_unregistered_driver). A member
 * is reported to the listener with its index in profileInfo, the list the screen's view model
 * holds, since familyItems is sorted differently.
 */
public final class FamilySharingDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Display order of the rows; every position used by the bind and view-type methods indexes this
   * list.
   */
  private final List<FamilyItem> familyItems;

  /**
   * Used only to turn a member row into its index for the listener.
   */
  private final List<MemberProfile> profileInfo;

  private final DwApp mActivity;

  private final RecyclerViewClickListener listener;

  public FamilySharingDetailsAdapter(List<FamilyItem> familyItems, List<MemberProfile> profileInfo, DwApp mActivity, RecyclerViewClickListener listener) {
    this.familyItems = familyItems;
    this.profileInfo = profileInfo;
    this.mActivity = mActivity;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // Read from the repo on every call. A null config or a null flag adds no row. For example, 3
    // items with the flag true give 4 rows, and position 3 is the invite row.
    FamilySharingConfig config = FamilySharingRepo.INSTANCE.getMFSConfig().getValue();
    return this.familyItems.size() + (config != null && Boolean.TRUE.equals(config.getShowInviteDriverButton()) ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    // Position familyItems.size() exists only when getItemCount added the invite row.
    return position == this.familyItems.size() ? FamilyItemType.SHARING_BUTTON.ordinal() : this.familyItems.get(position).getType().ordinal();
  }

  public final RecyclerViewClickListener getListener() {
    return this.listener;
  }

  /** The sharing button: the dialog offers to start or to stop sharing, as the button's label says. */
  public static void onPrimaryClick(FamilySharingDetailsAdapter adapter, View view) {
    adapter.listener.launchSharingDialog();
  }

  /** The invite-drivers button: the invite screen. */
  public static void onSecondaryClick(FamilySharingDetailsAdapter adapter, View view) {
    adapter.listener.showfragment();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Checked before the list lookup, because familyItems has no element at this position.
    if (position == this.familyItems.size()) {
      Button button = ((ButtonViewHolder) holder).button;
      button.setText(R.string.more_option_title_invite);
      // The listener is set again on every bind because holders are recycled between the button
      // rows.
      button.setOnClickListener(new DetailsAdapterClickListener(this, 1));
      return;
    }
    FamilyItem item = this.familyItems.get(position);
    // A SHARING_BUTTON item inside familyItems takes its label from the item and opens the sharing
    // dialog.
    if (holder instanceof ButtonViewHolder) {
      Button button = ((ButtonViewHolder) holder).button;
      button.setText(item.getButtonLabel());
      button.setOnClickListener(new DetailsAdapterClickListener(this, 0));
      return;
    }
    MemberViewHolder memberHolder = (MemberViewHolder) holder;
    MemberProfile memberProfile = item.getProfile();
    memberHolder.binding.txtMemberUsername.setText(memberProfile != null ? FamilyUtils.getFamilyMemberNameForDisplay(memberProfile) : null);
    String memberPhotoUrl = memberProfile != null ? FamilyUtils.getFamilyMemberPhotourl(memberProfile) : null;
    // A null or empty URL falls through to the colored badge.
    if (memberPhotoUrl != null && memberPhotoUrl.length() > 0) {
      Picasso.with(this.mActivity).load(memberPhotoUrl).placeholder(2131231353).into(memberHolder.binding.rimgProfilePhoto);
      // Both views get an explicit visibility on every bind, so a recycled holder never keeps the
      // other branch's view showing.
      memberHolder.binding.rimgProfilePhoto.setVisibility(View.VISIBLE);
      memberHolder.binding.txtMemberNameAbv.setVisibility(View.GONE);
    } else {
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setCornerRadius(this.mActivity.getResources().getDimensionPixelSize(2131165311));
      // The color follows the adapter position. Re-sorting familyItems can change a member's badge
      // color.
      gradientDrawable.setColor(FamilyUtils.getIteratorColor(position, this.mActivity));
      memberHolder.binding.txtMemberNameAbv.setBackground(gradientDrawable);
      memberHolder.binding.txtMemberNameAbv.setVisibility(View.VISIBLE);
      memberHolder.binding.txtMemberNameAbv.setText(memberProfile != null ? FamilyUtils.getMemberAbv(memberProfile) : null);
      memberHolder.binding.rimgProfilePhoto.setVisibility(View.GONE);
    }
    // indexOf compares with equals and gives -1 when the profile is not in profileInfo. The index
    // is fixed when the row is bound.
    int memberPosition = this.profileInfo.indexOf(memberProfile);
    memberHolder.itemView.setOnClickListener(v -> this.listener.onRecyclerViewItemClick(memberProfile, memberPosition));
    // Returning true consumes the long press, so the tap listener does not also run.
    memberHolder.itemView.setOnLongClickListener(v -> {
      this.listener.onRecyclerViewItemDelete(memberProfile, memberPosition);
      return true;
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Both the sharing row and the invite row use this view type. Every other type inflates the
    // member layout.
    if (viewType == FamilyItemType.SHARING_BUTTON.ordinal()) {
      Button button = new Button(parent.getContext());
      button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return new ButtonViewHolder(button);
    }
    return new MemberViewHolder(DashboardMemberIconLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  public static final class MemberViewHolder extends RecyclerView.ViewHolder {
    final DashboardMemberIconLayoutBinding binding;

    MemberViewHolder(DashboardMemberIconLayoutBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public static final class ButtonViewHolder extends RecyclerView.ViewHolder {
    final Button button;

    ButtonViewHolder(Button button) {
      super(button);
      this.button = button;
    }
  }
}
