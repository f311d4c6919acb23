/*
 * Shows vehicles in an ArrayAdapter whose rows combine a title built from configured fields, a
 * body showing either the linked tag's MAC address or the VIN, and optional edit, call-to-action
 * and navigation controls. getView reuses rows through a ViewHolder stored in the view tag and
 * rebinds every listener on each call, because those listeners capture the vehicle. Clicks go
 * through VehicleClickListener to static handlers that forward to the optional details and
 * link-tag callbacks. The edit button opens a dialog whose positive button writes the new
 * registration onto the vehicle and reports it through EditVehicleListener.
 */
package com.talvario.drivewell.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.sdk.DefaultCoreEnv;
import com.talvario.sdk.TagStatusManager;
import com.talvario.sdk.types.Vehicle;

public class VehiclesAdapter extends ArrayAdapter<Vehicle> {
    /**
     * Called from confirmEdit after a registration change. It may be null, in which case the
     * vehicle object is still updated but no one is notified.
     */
    public EditVehicleListener listener;
    /**
     * Layout inflated for new rows. Both constructors set it to the same layout they pass to
     * super.
     */
    protected int listItemResource;

    /**
     * Set only by the constructor. It decides whether rows show the edit button and receive an
     * edit click handler.
     */
    private boolean isRegistrationEditable;
    /**
     * Stays null when the three-argument constructor is used, and row clicks then do nothing.
     */
    private VehicleDetailsClickListener vehicleDetailsClickListener;

    /**
     * Null when the three-argument constructor is used, so both link-tag button actions then do
     * nothing.
     */
    private VehicleLinkTagClickListener vehicleLinkTagClickListener;

    public interface VehicleDetailsClickListener {
        void onVehicleClick(Vehicle vehicle);
    }

    public interface VehicleLinkTagClickListener {
        void onLinkTagClick(long shortVehicleId);
    }

    public interface EditVehicleListener {
        void onEdit(Vehicle vehicle);
    }

    public VehiclesAdapter(Context context, EditVehicleListener editListener, boolean isRegistrationEditable) {
        super(context, R.layout.layout_im_vehicle_row_item);
        this.isRegistrationEditable = isRegistrationEditable;
        this.listener = editListener;
        listItemResource = R.layout.layout_im_vehicle_row_item;
    }

    public VehiclesAdapter(
            Context context,
            EditVehicleListener editListener,
            VehicleDetailsClickListener vehicleDetailsClickListener,
            VehicleLinkTagClickListener vehicleLinkTagClickListener,
            boolean isRegistrationEditable) {
        super(context, R.layout.layout_im_vehicle_row_item);
        this.isRegistrationEditable = isRegistrationEditable;
        this.vehicleDetailsClickListener = vehicleDetailsClickListener;
        this.vehicleLinkTagClickListener = vehicleLinkTagClickListener;
        this.listener = editListener;
        listItemResource = R.layout.layout_im_vehicle_row_item;
    }

    public static class ViewHolder {
        TextView title;
        TextView body;
        TextView bodyPrefix;
        ImageButton editButton;
        Button button;
        ImageView navigationImage;
    }

    /**
     * Replaces every "|" in the registration with a space, so "AB|12|CD" becomes "AB 12 CD". The
     * registration must be non-null, because isEmpty is called on it directly.
     */
    private String filterRegistrationString(Vehicle vehicle) {
        String registrationString = vehicle.registration;
        if (!registrationString.isEmpty() && registrationString.contains("|")) {
            registrationString = registrationString.replace("|", " ");
        }
        return registrationString;
    }

    /**
     * Opens a dialog with a registration text field. Update passes to confirmEdit through
     * VehicleEditDialogClickListener, and Cancel only dismisses, so nothing changes unless the
     * positive button is pressed.
     */
    public void editField(Context context, final Vehicle vehicle) {
        LayoutInflater li = LayoutInflater.from(context);
        View dialogView = li.inflate(R.layout.layout_registration_field, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(2131888601)
                .setView(dialogView)
                .setPositiveButton(R.string.im_update_label,
                        new VehicleEditDialogClickListener(dialogView, this, vehicle))
                .setNegativeButton(R.string.dialog_cancel_label,
                        VehiclesAdapter::dismissDialog);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Matches key against field labels read from resources, so the entries of vehicles_view_fields
     * must be exactly those label strings. An unknown key returns null, and the title builder
     * skips it.
     */
    public String getVehicleField(Vehicle vehicle, String key) {
        Resources res = getContext().getResources();

        if (key.equals(res.getString(R.string.im_vehicle_detail_title_nickname))) {
            return vehicle.nickname;
        }
        if (key.equals(res.getString(R.string.im_vehicle_detail_title_make))) {
            return vehicle.make;
        }
        if (key.equals(res.getString(R.string.im_vehicle_detail_title_model))) {
            return vehicle.model;
        }
        if (key.equals(res.getString(R.string.im_vehicle_detail_title_policyNumber))) {
            return vehicle.policyNumber;
        }
        if (key.equals(res.getString(R.string.im_vehicle_detail_title_vehicleId))) {
            return vehicle.vehicleId;
        }
        if (key.equals(res.getString(R.string.im_vehicle_detail_title_vin))) {
            return vehicle.vin;
        }
        // The registration label returns the filtered value, with separators turned into spaces,
        // not the raw field.
        if (key.equals(res.getString(2131887458))) {
            return filterRegistrationString(vehicle);
        }
        return null;
    }

    /**
     * Joins the configured fields in array order, each followed by one space, so the result ends
     * with a space. For example, nickname "Blue" and make "Ford" give "Blue Ford ". A field whose
     * value is null is left out, but an empty string still adds a space.
     */
    public String getVehicleTitle(Vehicle vehicle) {
        String[] keys = getContext().getResources().getStringArray(R.array.vehicles_view_fields);
        StringBuilder builder = new StringBuilder();

        for (String key : keys) {
            String value = getVehicleField(vehicle, key);
            if (value != null) {
                builder.append(value);
                builder.append(" ");
            }
        }

        return builder.toString();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Context context = parent.getContext();
        // A null convertView means a new row. Views are looked up once here, and edit-button
        // visibility is set only here because isRegistrationEditable does not change after
        // construction.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(listItemResource, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.title.setTypeface(null, context.getResources().getInteger(R.integer.text_style));
            holder.body = convertView.findViewById(R.id.message_text);
            holder.button = convertView.findViewById(R.id.button);
            holder.navigationImage = convertView.findViewById(R.id.navigationImage);
            holder.bodyPrefix = convertView.findViewById(R.id.vehicle_body_prefix);
            holder.editButton = convertView.findViewById(R.id.edit_button);
            if (isRegistrationEditable) {
                holder.editButton.setVisibility(View.VISIBLE);
            } else {
                holder.editButton.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Everything below runs for new and recycled rows alike, so each step must overwrite
        // whatever the previous vehicle left in the row.
        Vehicle vehicle = getItem(position);
        String title = getVehicleTitle(vehicle);

        holder.title.setText(title);

        if (isRegistrationEditable) {
            // Bound on every call so a recycled row edits the vehicle it currently shows
            ViewHolder boundHolder = holder;
            holder.editButton.setOnClickListener(view ->
                    editField(boundHolder.title.getContext(), vehicle));
        }

        this.setBodyTextAndUpdateClickListener(
                context, vehicle, holder.button, holder.navigationImage, holder.body,
                holder.bodyPrefix);
        // Replaced on every bind so a recycled row reports the vehicle it now shows.
        this.updateCellClickListener(context, vehicle, convertView);
        return convertView;
    }

    /**
     * Three layouts are possible. A linked tag shows its MAC address, hides the button and shows
     * the navigation arrow. Without a tag, the CTA flag shows the VIN and an active button. With
     * neither, the body is hidden and the link-tag flag chooses between showing the button or the
     * arrow.
     */
    public void setBodyTextAndUpdateClickListener(Context context, Vehicle vehicle, Button button,ImageView navigationImage, TextView body, TextView bodyPrefix){
        if (vehicle.tagMacAddress != null) {
            if(context.getResources().getBoolean(R.bool.im_has_connect_tag_img)) {

                // The prefix turns green only when the currently connected tag's address equals
                // this vehicle's tag address. With no connected tag, or a different one, it is
                // black.
                String tagMacAddress = TagStatusManager.get(new DefaultCoreEnv(context)).getConnectedTagMacAddress();
                if (tagMacAddress != null && tagMacAddress.equals(vehicle.tagMacAddress)) {
                    bodyPrefix.setTextColor(context.getResources().getColor(R.color.im_green_normal));
                } else {
                    bodyPrefix.setTextColor(context.getResources().getColor(R.color.im_black_normal));
                }
            }else{
                bodyPrefix.setTextColor(context.getResources().getColor(R.color.im_black_normal));
            }

            bodyPrefix.setText(R.string.im_vehicle_detail_title_tagMac);
            body.setVisibility(View.VISIBLE);
            body.setText(vehicle.tagMacAddress);
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            button.setVisibility(View.INVISIBLE);
            navigationImage.setVisibility(View.VISIBLE);
            bodyPrefix.setVisibility(View.VISIBLE);
        }else{
            if (context.getResources().getBoolean(R.bool.im_enable_cta_vehicle_row)) {

                body.setVisibility(View.VISIBLE);
                body.setText(vehicle.vin);
                bodyPrefix.setVisibility(View.VISIBLE);
                bodyPrefix.setText(2131888831);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new VehicleClickListener(this, vehicle, 0));
                navigationImage.setVisibility(View.GONE);
            } else {
                bodyPrefix.setVisibility(View.GONE);
                body.setVisibility(View.GONE);
                if (context.getResources().getBoolean(R.bool.im_enable_linkTag)) {
                    button.setVisibility(View.VISIBLE);
                    navigationImage.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.INVISIBLE);
                    navigationImage.setVisibility(View.VISIBLE);
                }
                // The action 1 listener is attached even when the button is INVISIBLE, and an
                // invisible view receives no taps.
                button.setOnClickListener(new VehicleClickListener(this, vehicle, 1));
            }
        }
    }

    /**
     * Passes the vehicle's short id to the link-tag callback, or does nothing if no callback was
     * given. It behaves the same as linkTagClickFromBody.
     */
    public static void linkTagClickFromButton(View v, VehiclesAdapter adapter, Vehicle v2) {
        if (adapter.vehicleLinkTagClickListener != null) {
            adapter.vehicleLinkTagClickListener.onLinkTagClick(v2.shortVehicleId);
        }
    }

    public static void linkTagClickFromBody(View v, VehiclesAdapter adapter, Vehicle v2) {
        if (adapter.vehicleLinkTagClickListener != null) {
            adapter.vehicleLinkTagClickListener.onLinkTagClick(v2.shortVehicleId);
        }
    }

    /**
     * Forwards the row's vehicle to the details callback, if one was given.
     */
    public static void dispatchVehicleClick(View v, VehiclesAdapter adapter, Vehicle v2) {
        if (adapter.vehicleDetailsClickListener != null) {
            adapter.vehicleDetailsClickListener.onVehicleClick(v2);
        }
    }

    public void updateCellClickListener(Context context, Vehicle vehicle, View convertView){
        convertView.setOnClickListener(new VehicleClickListener(this, vehicle, 2));
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Overwrites the vehicle's registration with the exact typed text, an empty string included,
     * then notifies the edit listener and closes the dialog. The vehicle object itself is changed,
     * so the row shows the new value the next time getView binds it.
     */
    public static void confirmEdit(VehiclesAdapter adapter, View dialogView, Vehicle vehicle, DialogInterface dialog, int which) {
        EditText editText = (EditText) dialogView.findViewById(R.id.registration_id);
        String newRegistration = editText.getText().toString();
        vehicle.registration = newRegistration;
        EditVehicleListener listener = adapter.listener;
        if (listener != null) {
            listener.onEdit(vehicle);
        }
        dialog.dismiss();
    }


}
