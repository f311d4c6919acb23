/*
 * Turns trip endpoints into display text for a trip list. GeoStartStopSpec wraps either a Drive or
 * a ProcessedTripSummary and formats its times, cities and duration. getGeoLocation picks the
 * coarsest place level (country code, admin area, locality) that tells the two endpoints apart,
 * and renders it through formatIn or formatFromTo as bold, colored spans. Distances come out in
 * miles or km according to a preference read once in the constructor. The constructor calls
 * refresh, which caches the localized from/to/in words and their lengths; the span offsets in
 * formatFromTo and formatIn depend on those cached lengths, so refresh must run again whenever
 * those strings change.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.types.groups.Drive;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.UserTransportationMode;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.TimeZone;

public class GeocodeAdapter {

	/**
	 * Span flag shared by every setSpan call, so text later inserted at either edge of a span is
	 * not absorbed into it.
	 */
	final int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
	
	public enum Length {
		SHORT,
		LONG,
	}

	/**
	 * Read once in the constructor, so a later change to the preference only takes effect in a
	 * newly created adapter.
	 */
	final boolean mShowMiles;  // either show miles or km
	/**
	 * One formatter is shared by all specs, and its time zone is reassigned on every getStartTime
	 * and getEndTime call.
	 */
	final DateFormat mTimeFormatter;
	/**
	 * Zone the formatter had when it was created; Drive specs use it because they carry no zone of
	 * their own.
	 */
	final TimeZone mDefaultTimeZone;

	final Context mContext;
	
	/**
	 * Format string for distances of one unit or more, chosen in the constructor between two
	 * string resources by mShowMiles.
	 */
	String mFloatDistanceFormat;

	String mGeolocationFrom;
	String mGeolocationTo;
	String mGeolocationIn;
	
	/**
	 * Cached lengths of the three words, used as span offsets; refresh keeps them in step with the
	 * strings.
	 */
	int mFromLength;
	int mToLength;
	int mInLength;
	
	/**
	 * Inner non-static class, so each spec can reach the adapter's formatter, default zone and
	 * formatting helpers; one instance is made per displayed trip.
	 */
	public class GeoStartStopSpec {
		DateTimePosition _start;
		DateTimePosition _end;
		
		/**
		 * When true, the duration text also includes the map-matched distance; only the
		 * ProcessedTripSummary constructor can set it.
		 */
		boolean _tagOnly;
		
		TimeZone _tz;
		
		Drive _drive;
		
		ProcessedTripSummary _processedTripSummary;
		
		/**
		 * Drive-based specs use the adapter's default zone and always set _tagOnly to false, so
		 * getDuration never reads the null _processedTripSummary for them.
		 */
		public GeoStartStopSpec(Drive drive) {
			_start = drive.start;
			_end = drive.end;
			_tagOnly = false;
			_drive = drive;
			_tz = mDefaultTimeZone;
		}
		
		/**
		 * Start and end times of this spec are formatted in this trip's zone.
		 */
		public GeoStartStopSpec(ProcessedTripSummary pts) {
			_start = pts.start;
			_end = pts.end;
			_tagOnly = pts.tagOnly;
			_processedTripSummary = pts;
			_tz = pts.tz;
		}

		/**
		 * Returns null for a trip with no end yet. Example: start 10:00:00 and end 10:45:30 give
		 * 2,730,000 ms, which formatDuration turns into the minutes string with 45.
		 */
		public String getDuration() {
			if (_end != null) {
				long duration = _end.ts.getTime() - _start.ts.getTime();
				String durationStr = formatDuration(duration);
				if (_tagOnly) {
					return String.format(mContext.getString(2131888721), formatDistance(_processedTripSummary.distanceMapmatchedKm), durationStr);
				} else {
					return String.format(mContext.getString(2131888722), durationStr);
				}
			}
			return null;
		}

		public String getEndCity() {
			return _end.getLocality();
		}

		public String getEndTime() {
			// The zone is set on every call because the shared formatter may still hold the zone
			// of another spec with a different trip zone.
			mTimeFormatter.setTimeZone(_tz);
			return mTimeFormatter.format(_end.ts);
		}

		public String getStartCity() {
			return _start.getLocality();
		}

		public String getStartTime() {
			mTimeFormatter.setTimeZone(_tz);
			return mTimeFormatter.format(_start.ts);
		}
	}

	public GeoStartStopSpec getGeoSpec(Drive drive) {
		return new GeoStartStopSpec(drive);
	}

	public GeoStartStopSpec getGeoSpec(ProcessedTripSummary pts) {
		return new GeoStartStopSpec(pts);
	}

	public GeocodeAdapter(Context context) {
		mContext = context;
		// The default zone is captured from the formatter here, before any spec changes it.
		mTimeFormatter = ConfigUtils.getDateFormat(context, false);
		mDefaultTimeZone = mTimeFormatter.getTimeZone();

		mShowMiles = AppPrefs.get().getBoolean("show_miles_preference", false);
		mFloatDistanceFormat = mShowMiles ? mContext.getString(2131887152) : mContext.getString(2131887151);

		// Loads the from/to/in words and their lengths, which formatFromTo and formatIn need
		// before they can place spans.
		refresh();
	}

	public String formatDistance(double km) {
		// A negative distance is treated as unknown and gets a fixed string resource instead of a
		// number.
		if (km < 0) return mContext.getString(2131888114);
		
		if (mShowMiles) {
			// Example: 5 km becomes 3.107 mi and is formatted with mFloatDistanceFormat, while 1.2
			// km becomes 0.746 mi and yields "< 1 mi".
			double miles = km * 0.62137;
			if (miles < 1) {
				return "< 1 mi";
			} else {
				return String.format(mFloatDistanceFormat, miles);
			}
		} else {
			if (km < 1) {
				return "< 1 km";
			} else {
				return String.format(mFloatDistanceFormat, km);
			}
		}
	}
	
	public String formatDuration(long ms) {
		// Integer division truncates at each step. Example: 3,725,000 ms is 3725 s, which is 62
		// min, which gives 1 h and 2 min; anything under 60 s, including negative input, returns a
		// fixed string.
		long seconds = ms / 1000;
		if (seconds < 60) {
			return mContext.getString(2131888724);
		}
		long minutes = seconds / 60;
		if (minutes < 60) {
			return String.format(mContext.getString(2131888725), minutes);
		}
		long hours = minutes / 60;
		long remainingMinutes = minutes % 60;
		return String.format(mContext.getString(2131888723), hours, remainingMinutes);
	}
	
	/**
	 *  Returns "from XXX to YYY" text with both locations colored and bold.
	 */
	public CharSequence formatFromTo(CharSequence locationFrom, CharSequence locationTo, Length length, int colorId) {
		// Builds "[from-word ]locationFrom to-word locationTo". The from-word appears only for
		// LONG, which moves the first span right by its length plus one space; a 4-character word,
		// for example, makes the span start at 5.
		StringBuilder sb = new StringBuilder();
		int lengthBefore = 0;
		if (length == Length.LONG) {
			sb.append(mGeolocationFrom).append(" ");
			lengthBefore = mFromLength + 1;
		}
		sb.append(locationFrom);
		int endFrom = lengthBefore + locationFrom.length();
		sb.append(" ").append(mGeolocationTo).append(" ");
		int startTo = endFrom + mToLength + 1;
		sb.append(locationTo);
		int endTo = startTo + locationTo.length() + 1; // include space
		
		// Two separate color span objects are needed because one span instance can occupy only one
		// range; setting it again would move it.
		ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId));
		ForegroundColorSpan blueColorSpan2= new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId));
		
		SpannableString spannable = new SpannableString(sb);
		spannable.setSpan(blueColorSpan, lengthBefore, endFrom, flags);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), lengthBefore, endFrom, flags);
		spannable.setSpan(blueColorSpan2, startTo, endTo, flags);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), startTo, endTo, flags);
		
		return spannable;
	}
	
	public CharSequence formatIn(CharSequence location, int colorId) {
		// mGeolocationIn either ends with a space or is empty, so the location starts exactly at
		// mInLength, where the spans begin.
		SpannableString in = new SpannableString(mGeolocationIn + location);
		int startIn = mInLength;
		int endIn = startIn + location.length();		
		ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId));
		in.setSpan(blueColorSpan, startIn, endIn, flags);
		in.setSpan(new StyleSpan(Typeface.BOLD), startIn, endIn, flags);
		
		return in;
	}
	
	/** 
	 * Returns "in XXX", or "from XXXX to YYY" text formatted for display.
	 */
	public CharSequence getGeoLocation(DateTimePosition start, DateTimePosition end, Length length, UserTransportationMode utm) {
		// Driver modes get one color resource and every other mode gets another; the color is only
		// used once a label is returned.
		int colorId = (utm == UserTransportationMode.DRIVER || utm == UserTransportationMode.DRIVER_NO_DISTRACTION)
				? 2131099889 : 2131100565;
		
		// With no start position there is nothing to describe. The checks below walk from country
		// code down to locality and return null whenever the start lacks data that the end has.
		if (start == null) {
			return null;
		}
		if (start.getCountryCode() == null && end.getCountryCode() == null && start.getAdminArea() == null && end.getAdminArea() == null && start.getLocality() == null && end.getLocality() == null) {
			return null;
		}
		if (start.getCountryCode() == null && end.getCountryCode() != null) {
			return null;
		}
		// When the end has no country code, only the start is described, as "locality, admin
		// area"; if either part is missing, no text is returned.
		if (start.getCountryCode() != null && end.getCountryCode() == null) {
			if (start.getLocality() == null || start.getAdminArea() == null) {
				return null;
			}
			else {
				String location = start.getLocality() + ", " +  start.getAdminArea();
				return formatIn(location, colorId);
			}
		}
		if (start.getCountryCode() == null && end.getCountryCode() == null) {
			return null;
		}
		// When the countries differ, the two country codes are shown, for example "from US to CA".
		if (!start.getCountryCode().equals(end.getCountryCode())) {
			return formatFromTo(start.getCountryCode(), end.getCountryCode(), length, colorId);
		}
				
		// Same country, admin area known at only one end, and both localities known: the
		// localities are compared, so A and B gives "from A to B" and A and A gives "in A".
		if ((start.getAdminArea() == null && end.getAdminArea() != null
			||	start.getAdminArea() != null && end.getAdminArea() == null)
				&& start.getLocality() != null && end.getLocality() != null) {
			String startLocality = start.getLocality();
			if (!startLocality.equals(end.getLocality())) {
				return formatFromTo(startLocality, end.getLocality(), length, colorId);
			}
			return formatIn(startLocality, colorId);
		}
		
		// Same country, admin area present at only one end, and a locality missing: the known
		// admin area is used instead.
		if (start.getAdminArea() == null && end.getAdminArea() != null) {
			return formatIn(end.getAdminArea(), colorId);
		}
		
		if (start.getAdminArea() != null && end.getAdminArea() == null) {
			return formatIn(start.getAdminArea(), colorId);
		}
		if (start.getAdminArea() == null && end.getAdminArea() == null 
			&& start.getLocality() == null && end.getLocality() == null) {
			return formatIn(start.getCountryCode(), colorId);
		}
		// Differing admin areas outrank localities, so a trip from city A in region X to city B in
		// region Y shows "from X to Y".
		if (start.getAdminArea() != null && end.getAdminArea() != null) {
			if (!start.getAdminArea().equals(end.getAdminArea())) {
				return formatFromTo(start.getAdminArea(), end.getAdminArea(), length, colorId);
			}
		}
		// From here on, both admin areas are equal when present; if a locality is missing at one
		// end, the trip is described by the known one.
		if (start.getLocality() == null && end.getLocality() != null) {
			return formatIn(end.getLocality(), colorId);
		}
		if (start.getLocality() != null && end.getLocality() == null) {
			return formatIn(start.getLocality(), colorId);
		}
		// When neither locality is known, the admin areas are used, or the country code when those
		// are missing too.
		if (start.getLocality() == null && end.getLocality() == null) {
			if (start.getAdminArea() == null && end.getAdminArea() == null) {
				return formatIn(start.getCountryCode(), colorId);
			}
			if (start.getAdminArea() != null && end.getAdminArea() != null) {
				if (start.getAdminArea().equals(end.getAdminArea())) {
					return formatIn(start.getAdminArea(), colorId);
				}
				else {
					return formatFromTo(start.getAdminArea(), end.getAdminArea(), length, colorId);
				}
			}
			if (start.getAdminArea() == null) {
				return formatIn(end.getAdminArea(), colorId);
			}
			else {
				return formatIn(start.getAdminArea(), colorId);
			}
		}
		
		// Both localities are known within the same admin area: "from A to B" when they differ,
		// otherwise "in A".
		if (!start.getLocality().equals(end.getLocality())) {
			return formatFromTo(start.getLocality(), end.getLocality(), length, colorId);
		}
			return formatIn(start.getLocality(), colorId);
	}
	
	public void refresh() {
		// The strings are re-read from resources on every call, so calling refresh again picks up
		// changed strings.
		mGeolocationFrom = mContext.getString(2131888726);
		mGeolocationTo = mContext.getString(2131888736);
		mGeolocationIn = mContext.getString(2131888727) + " ";
		
		// If the in-word resource is empty, only the appended space remains; clearing it keeps
		// formatIn output from starting with a stray space and sets mInLength to zero.
		if (mGeolocationIn.length() == 1)
			mGeolocationIn = "";
		
		mInLength = mGeolocationIn.length();
		mFromLength = mGeolocationFrom.length();
		mToLength = mGeolocationTo.length();
	}
}
