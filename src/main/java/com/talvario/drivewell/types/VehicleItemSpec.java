/*
 * Describes one vehicle row for a vehicles UI: the vehicle, its link state, and the UI interface
 * that click actions call back into. The constructor builds three Runnables that hand this spec to
 * the UI's detail or linking screen. It also asks the UI for the button label that matches the
 * link state. The setters can later replace the item listener, the list link listener and the
 * label.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.managers.VehiclesUIInterface;
import com.talvario.sdk.types.Vehicle;

import app.sensor.SensorHelpers;

public final class VehicleItemSpec {
	public static final int $stable = 8;

	private final Vehicle vehicle;
	private final VehicleLinkState linkState;
	private final VehiclesUIInterface ui;
	private String onLinkedButtonLabel;
	private Runnable onLinkButtonClickListener;
	private Runnable onItemLinkListener;
	private final Runnable onLinkButtonClickListenerVehicleDetail;

	public VehicleItemSpec(Vehicle vehicle, VehicleLinkState linkState, VehiclesUIInterface ui) {
		SensorHelpers.checkParameterNotNull(vehicle, "vehicle");
		SensorHelpers.checkParameterNotNull(linkState, "linkState");
		SensorHelpers.checkParameterNotNull(ui, "ui");
		this.vehicle = vehicle;
		this.linkState = linkState;
		this.ui = ui;
		// Each Runnable passes this exact spec, so the UI receives the item that was clicked.
		this.onItemLinkListener = new Runnable() {
			@Override
			public void run() {
				VehicleItemSpec.this.getUi().gotoVehicleDetails(VehicleItemSpec.this);
			}
		};
		// LINKED_ASSOC gets no list link action, so callers must handle a null listener here.
		// Every other state opens linking.
		this.onLinkButtonClickListener = (linkState == VehicleLinkState.LINKED_ASSOC) ? null : new Runnable() {
			@Override
			public void run() {
				VehicleItemSpec.this.getUi().gotoLinking(VehicleItemSpec.this);
			}
		};
		// Unlike the list listener, this one is set for every link state and is final, so it
		// cannot be replaced.
		this.onLinkButtonClickListenerVehicleDetail = new Runnable() {
			@Override
			public void run() {
				VehicleItemSpec.this.getUi().gotoLinking(VehicleItemSpec.this);
			}
		};
		this.onLinkedButtonLabel = ui.getLinkButtonLabel(linkState);
	}

	public final VehicleLinkState getLinkState() {
		return this.linkState;
	}

	public final Runnable getOnItemLinkListener() {
		return this.onItemLinkListener;
	}

	/**
	 * Rejects null through the parameter check, whereas setOnLinkButtonClickListener accepts null.
	 */
	public final void setOnItemLinkListener(Runnable runnable) {
		SensorHelpers.checkParameterNotNull(runnable, "<set-?>");
		this.onItemLinkListener = runnable;
	}

	public final Runnable getOnLinkButtonClickListener() {
		return this.onLinkButtonClickListener;
	}

	public final void setOnLinkButtonClickListener(Runnable runnable) {
		this.onLinkButtonClickListener = runnable;
	}

	public final Runnable getOnLinkButtonClickListenerVehicleDetail() {
		return this.onLinkButtonClickListenerVehicleDetail;
	}

	public final String getOnLinkedButtonLabel() {
		return this.onLinkedButtonLabel;
	}

	public final void setOnLinkedButtonLabel(String str) {
		this.onLinkedButtonLabel = str;
	}

	public final VehiclesUIInterface getUi() {
		return this.ui;
	}

	public final Vehicle getVehicle() {
		return this.vehicle;
	}
}
