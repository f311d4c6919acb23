/*
 * Shows the screen where a user says whether a detected impact needs help, in one of two layouts
 * chosen by the ImpactManager's timer layout setting. The map layout shows a marker at the impact
 * location, the reverse-geocoded address and the impact date and time. The timer layout shows a
 * countdown measured from a stored notification time. Every answer button ends in
 * logImpactResponse, which passes the answer to the ImpactManager and clears the simulated-crash
 * preference. Inside ImpactActivity it also swaps in ImpactDetectedResponseFragment and marks the
 * impact acknowledged. Lifecycle calls are forwarded to the MapView, and onDestroy releases the
 * timer and the geocoder subscription.
 */
package com.talvario.drivewell.app.impact;

import com.google.android.gms.maps.CameraUpdateFactory;

import androidx.room.util.CursorUtil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;


import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.Impact;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.LocationUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import androidx.core.content.ContextCompat;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.base.AbstractInstant;

public class ImpactDetectedFragment extends Fragment implements OnMapReadyCallback {
    public static String TAG = "CrashDetectedFragment";
    public static String EXTRA_IMPACT = "IMPACT";
    /**
     * Which of these views exist depends on the layout: mTextViewCountDown is bound only in the
     * timer layout, dateTimeTextView and locationTextView only in the map layout, and impactIdView
     * is looked up in either.
     */
    private TextView dateTimeTextView, impactIdView, mTextViewCountDown, locationTextView;
    /**
     * Bound only in the timer layout and null in the map layout.
     */
    private ProgressBar progressBar;
    protected Impact impact;
    /**
     * Bound only in the map layout, so each lifecycle forward checks it for null first.
     */
    private MapView mapView;
    protected ImpactManager impactManager;
    private CompositeDisposable compositeDisposable;
    private CountDownTimer mCountDownTimer;
    private Drawable drawable;
    /**
     * Milliseconds left on the countdown, refreshed on each tick and read to redraw the text and
     * the frozen progress bar.
     */
    private long mTimeLeftInMillis = 0L;
    /**
     * Set true by the timer's onFinish and false on each tick; once the impact is acknowledged it
     * chooses between the finish drawable and a partial bar.
     */
    private boolean mIsTimerFinished = false;
    private int maxTimerValue;
    /**
     * Copied from ImpactActivity when the view is created; when true, onResume freezes the
     * countdown instead of running it.
     */
    private boolean mIsImpactAcknowledged;
    public ImpactDetectedFragment() {}

    /**
     * Puts the impact in the arguments bundle, where onCreate reads it back.
     */
    public static ImpactDetectedFragment newInstance(Impact impact) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_IMPACT, impact);
        ImpactDetectedFragment fragment = new ImpactDetectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the argument, impact stays null and only an error is logged.
        if(getArguments() != null && getArguments().containsKey(EXTRA_IMPACT)) {
            impact = getArguments().getParcelable(EXTRA_IMPACT);
        } else {
            CLog.e(TAG, "Fragment instantiated without expected Impact object.");
        }

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
         impactManager = com.talvario.drivewell.api.impact.ImpactManager.getInstance(getActivity());
         // The standard layout is always inflated first, and it is replaced unused when the timer
         // layout is enabled.
         View view = inflater.inflate(R.layout.fragment_impact_detected, parent, false);
         if(impactManager.isTimerLayoutEnabled()) {
             view = inflater.inflate(R.layout.fragment_impact_countdown_detected, parent, false);
         }
         if (view != null) {
             TextView titleView = view.findViewById(R.id.headerTextView);
             titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);

             // Each branch binds only its own layout's views, and the other layout's fields stay
             // null, so later code checks isTimerLayoutEnabled or null before touching them.
             if(impactManager.isTimerLayoutEnabled()) {
                 mTextViewCountDown = view.findViewById(R.id.textViewCountDown);
                 mTextViewCountDown.setTypeface(mTextViewCountDown.getTypeface(), Typeface.BOLD);
                 TextView countdownTimerHeaderTV = view.findViewById(R.id.countDownTimerHeaderTextView);
                 countdownTimerHeaderTV.setTypeface(countdownTimerHeaderTV.getTypeface(), Typeface.BOLD);
                 progressBar = view.findViewById(R.id.progress_bar);
             } else {
                 mapView = view.findViewById(R.id.mapView);
                 // MapView needs its own onCreate before getMapAsync, and onMapReady is called
                 // back on this fragment once the map is ready.
                 mapView.onCreate(savedInstanceState);
                 mapView.getMapAsync(this);
                 locationTextView = view.findViewById(R.id.locationTextView);
                 locationTextView.setTypeface(locationTextView.getTypeface(), Typeface.BOLD);
                 dateTimeTextView = view.findViewById(R.id.dateTimeTextView);
                 dateTimeTextView.setTypeface(dateTimeTextView.getTypeface(), Typeface.BOLD);
             }
             Button yesButton = view.findViewById(R.id.yesButton);
             yesButton.setTypeface(yesButton.getTypeface(), Typeface.BOLD);
             // In the timer layout the yes button opens a dialog asking about help; in the map
             // layout it records a plain yes at once.
             if(impactManager.isTimerLayoutEnabled()) {
                 yesButton.setOnClickListener(this::onHelpButtonClick);
             } else {
                 yesButton.setOnClickListener(this::onYesButtonClick);
             }
             Button noButton = view.findViewById(R.id.noButton);
             noButton.setTypeface(noButton.getTypeface(), Typeface.BOLD);
             noButton.setOnClickListener(this::onNoButtonClick);
             impactIdView = view.findViewById(R.id.impactId);
             ImageView imageView = view.findViewById(R.id.imageView);
             // maxTimerValue and the finish drawable are assigned only here. Unless the timer
             // layout is on, they keep their defaults of 0 and null.
             if(impactManager.isTimerLayoutEnabled()) {
                 drawable = ContextCompat.getDrawable(getContext(), R.drawable.manual_trigger_doughnut);
                 maxTimerValue = impactManager.getCrashAssistCallbackTimerValue();
             }
             // Demo mode changes the image and the countdown text only when the timer layout is
             // also on, and the text is filled with the timer length.
             if(impactManager.isDemoModeEnabled() && impactManager.isTimerLayoutEnabled()) {
                 imageView.setImageResource(R.drawable.timer_shape_demo);
                 TextView countdownAfterCrash = view.findViewById(R.id.countdownAfterCrash);
                 countdownAfterCrash.setText(getString(R.string.crash_callback_countdown_after_crash, maxTimerValue));
             }
             // Read here so that onResume already knows whether the user has answered.
             if(getActivity() != null && getActivity() instanceof ImpactActivity) {
                 mIsImpactAcknowledged = ((ImpactActivity)getActivity()).isImpactAcknowledged;
             }
         }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setTitle(R.string.title_detected);
        // Fetched again with the Application as context; the disposable container must exist
        // before setLocation adds to it below.
        impactManager = com.talvario.drivewell.api.impact.ImpactManager.getInstance(activity.getApplication());
        compositeDisposable = new CompositeDisposable();
        if(impactManager.showImpactId()) {
            impactIdView.setVisibility(View.VISIBLE);
            impactIdView.setText(getString(R.string.impact_id, impact.getId()));
        }
        // The date, time and address views exist only in the map layout.
        if(!impactManager.isTimerLayoutEnabled()) {
            setDateTime();
            setLocation();
        }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            // Forward the resume to the map view
            mapView.onResume();
        }
        super.onResume();
        // true marks the screen as shown; onPause logs false.
        logAnalytics(true);

        if(getActivity() != null && getActivity() instanceof ImpactActivity) {
            ((ImpactActivity)getActivity()).adjustBrandingCard();
            ((ImpactActivity)getActivity()).updateScrollFlag(4);
        }
        if(!mIsImpactAcknowledged && impactManager.isTimerLayoutEnabled()) { // Impact not acknowledged yet, run the countdown
            startCountDownTimer();
        } else if (mCountDownTimer != null && mIsImpactAcknowledged)  { // Impact acknowledged, cancel timer
            // Cancelling stops further ticks, so the bar and text stay where they were at
            // acknowledgement.
            mCountDownTimer.cancel();
            if(mIsTimerFinished) {
                progressBar.setProgressDrawable(drawable);
            } else {
                // Example with maxTimerValue 30 and 12,500 ms left: 12,500 / 1000 is 12, so
                // progress is 30 - 12 = 18 of 30.
                progressBar.setMax(maxTimerValue);
                progressBar.setProgress((int) (maxTimerValue - (mTimeLeftInMillis/1000)));
            }
            updateCountDownText();
        }
    }

    /**
     * Works out the time left from the stored notification time, so the countdown continues across
     * resumes instead of restarting at full length.
     */
    public void startCountDownTimer() {
        long startTimeInMillis = maxTimerValue * 1000L;

        // If no time is stored, the default is the current time, so diff is about 0 and the full
        // length is used.
        long timeNotificationSent = AppPrefs.get().getLong("timeNotificationSent", Calendar.getInstance().getTimeInMillis());
        long diff = Calendar.getInstance().getTimeInMillis() - timeNotificationSent;
        int notificationCountDownTimer = (int) (diff/1000);
        // Example with maxTimerValue 30: a diff of 12,400 ms is 12 seconds, so 30,000 - 12,400 =
        // 17,600 ms remain, while 31,000 ms is 31 seconds and leaves 0. Integer division counts
        // 30,900 ms as 30, leaving 100 ms.
        if (notificationCountDownTimer <= maxTimerValue) { // When elapsed time is less than or equal to max timer value then calculate remaining time
            mTimeLeftInMillis = startTimeInMillis - diff;
        } else { //elapsed time is greater than max timer value
            mTimeLeftInMillis = 0L;
        }
        updateCountDownText();
        // An existing timer keeps running and only the text is refreshed, so repeated resumes
        // never start a second timer.
        if (mCountDownTimer == null) {
            startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            // Forward the pause to the map
            mapView.onPause();
        }
        logAnalytics(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapView != null) {
            // Forward the destroy to the map
            mapView.onDestroy();
        }
        // Cancelling and disposing here stops timer ticks and a late geocoder result from reaching
        // this fragment's views after destruction.
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if(compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // With no location, the map gets no marker and the camera is not moved.
        if(impact.getLocation() != null) {
            LatLng latLng = new LatLng(impact.getLocation().getLatitude(), impact.getLocation().getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.ic_impact_marker));
            googleMap.addMarker(markerOptions);
            // Centres the camera on the marker at zoom level 15.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
        }
    }

    /**
     * yesOrNo goes to verifyImpact, while yesOrNoAssistance only reaches the response fragment. No
     * gives (false, false), the map layout's Yes gives (true, false), and the timer dialog gives
     * (true, true) for calling help or (true, false) for closing.
     */
    public void logImpactResponse(boolean yesOrNo, boolean yesOrNoAssistance) {
        //Triggers the crash verification
        impactManager.verifyImpact(impact, yesOrNo);
        // The simulated-crash flag is cleared on any answer.
        if(AppPrefs.get().getBoolean("PREF_SIMULATE_CRASH", false)) {
            SharedPreferences.Editor editor = AppPrefs.get().edit();
            editor.putBoolean("PREF_SIMULATE_CRASH", false);
            editor.apply();
        }
       if(getActivity()!= null && getActivity() instanceof ImpactActivity) {
           // Cancel the retry notification as the user has responded.
           ImpactReceiver.cancelRetryNotification(getActivity());
           // The response fragment reads these two booleans to pick its layout and texts.
           Fragment fragment = ImpactDetectedResponseFragment.newInstance();
           Bundle args = new Bundle();
           args.putBoolean(ImpactDetectedResponseFragment.YES_OR_NO, yesOrNo);
           args.putBoolean(ImpactDetectedResponseFragment.YES_OR_NO_ASSISTANCE, yesOrNoAssistance);
           fragment.setArguments(args);
           ((ImpactActivity) getActivity()).showFragment(fragment);
           ((ImpactActivity) getActivity()).setImpactAcknowledged();
       }
    }

    private boolean isAnyNetworkAvailable() {
        return getActivity() != null && ConnectionManager.get(getActivity()).isAnyNetworkAvailable();
    }

    /**
     * Formats the impact timestamp with the app's date or time pattern and the default locale. It
     * returns an empty string when the timestamp is null or formatting throws, so setDateTime can
     * still build its text.
     */
    private String getDateTimeFormat(boolean isDateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(isDateFormat ? R.string.date_format : R.string.time_format));
        AbstractInstant dateTime = impact.getTimeStampAsDateTime();
        if(dateTime != null) {
            try {
                return simpleDateFormat.format(dateTime.toDate());
            } catch (Exception e) {
                CLog.e(TAG, "Failed to parse date or time of impact", e);
            }
        } else {
            CLog.e(TAG, "dateTime is null when getting timestamp for impact.");
        }
        return "";
    }

    private void setDateTime() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        String date = getDateTimeFormat(true);
        String time = getDateTimeFormat(false);
        String text = getString(R.string.alert_received_text, date, time);
        int greenColor = ContextCompat.getColor(activity, R.color.dark);
        SpannableStringBuilder spannableTimeText = new SpannableStringBuilder(text);
        // indexOf gives -1 when the text lacks the part; clamping to 0 colours the opening
        // characters instead of making setSpan throw on a negative start.
        int dateStartIdx = Math.max(0, text.indexOf(date));
        int dateEndIdx = dateStartIdx + date.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncoloured.
        spannableTimeText.setSpan(new ForegroundColorSpan(greenColor), dateStartIdx, dateEndIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int timeStartIdx = Math.max(0, text.indexOf(time));
        int timeEndIdx = timeStartIdx + time.length();
        spannableTimeText.setSpan(new ForegroundColorSpan(greenColor), timeStartIdx, timeEndIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateTimeTextView.setText(spannableTimeText);
    }

    private void setLocation() {
        // Network state is logged before any early return, as a trace for geocoder failures.
        String isAnyNetworkAvailable = "isAnyNetworkAvailable: " + isAnyNetworkAvailable();
        CLog.i(TAG, isAnyNetworkAvailable);
        if(impact.getLocation() == null || getActivity() == null) {
            return;
        }
        // The Geocoder uses the device locale, so the address comes back in the user's language.
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        LatLng latLng = new LatLng(impact.getLocation().getLatitude(), impact.getLocation().getLongitude());

        ConsumerSingleObserver<String> observer = new ConsumerSingleObserver<>(this::setLocationText, this::onLocationError);
        // The lookup runs on the io scheduler, and the result arrives on the main thread, where
        // setLocationText can touch the view.
        LocationUtils.getAddress(geocoder, latLng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Adding the observer ties its lifetime to compositeDisposable.
        compositeDisposable.add(observer);
    }

    /**
     * Only logs; the location text stays as the layout set it.
     */
    private void onLocationError(Throwable throwable) {
        CLog.e(TAG, "Failed to retrieve impact location from geocoder", throwable);
        String isAnyNetworkAvailable = "Checking if any network is available " + isAnyNetworkAvailable();
        CLog.e(TAG, isAnyNetworkAvailable);
    }

    private void setLocationText(String address) {
        locationTextView.setText(address);
    }

    /**
     * Logs only while hosted by ImpactActivity; any other host gets no analytics.
     */
    private void logAnalytics(boolean isFirstDisplay) {
        if (getActivity() != null && getActivity() instanceof ImpactActivity) {
            ((ImpactActivity)getActivity()).getAnalyticsLogger().logAnalytics(
                    AppAnalyticsScreenDw.VIEW_IMPACT_DETECTED,
                    isFirstDisplay);
        }
    }


    private void onNoButtonClick(View view) {
        logImpactResponse(false, false);
    }

    /**
     * The dialog can't be dismissed with back or an outside tap, so it closes only through its two
     * buttons, and both record a yes.
     */
    private void showYesDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.need_help);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.callReps, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logImpactResponse(true, true);
            }
        });
        dialog.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logImpactResponse(true, false);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onHelpButtonClick(View view) {
        showYesDialog(getString(R.string.call_my_rep_client_if_needed));
    }

    private void onYesButtonClick(View view) {
        logImpactResponse(true, false);
    }

    private void startTimer() {
        // Ticks once a second, counting down from mTimeLeftInMillis.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                progressBar.setMax(maxTimerValue);
                // Progress counts elapsed seconds: with a maximum of 30 and 17,600 ms left, 17
                // seconds remain and the bar shows 13 of 30.
                progressBar.setProgress((int)(maxTimerValue - (mTimeLeftInMillis/1000)));
                updateCountDownText();
                mIsTimerFinished = false;
            }

            @Override
            public void onFinish() {
                mIsTimerFinished = true; // Timer finished
                if (getActivity() != null && getActivity() instanceof ImpactActivity) {
                    // The finish drawable replaces the progress drawable only while the fragment
                    // is hosted by ImpactActivity.
                    progressBar.setProgressDrawable(drawable);
                }
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops the part second, so 17,600 ms shows 17.
        int seconds = (int) (mTimeLeftInMillis / 1000);
        mTextViewCountDown.setText(String.format(Locale.getDefault(), "%d", seconds));
    }

    // Entry points for ImpactDetectedClickListener and ImpactDetectedConsumer.
    static void onHelpButtonClick(ImpactDetectedFragment target, View view) {
        // Each forwarder calls the private instance method of the same name on target with the
        // same argument.
        target.onHelpButtonClick(view);
    }

    static void onYesButtonClick(ImpactDetectedFragment target, View view) {
        target.onYesButtonClick(view);
    }

    static void onNoButtonClick(ImpactDetectedFragment target, View view) {
        target.onNoButtonClick(view);
    }

    static void setLocationText(ImpactDetectedFragment target, String address) {
        target.setLocationText(address);
    }

    static void onLocationError(ImpactDetectedFragment target, Throwable throwable) {
        target.onLocationError(throwable);
    }
}
