/*
 * Base activity that runs fragment navigation, the Play Services client and its error dialogs, a
 * vendor protected-apps prompt, and the rendering of drive routes as map thumbnails. A thumbnail
 * request is answered from a 20-entry cache keyed by drive id. On a miss it is queued once the
 * off-screen lite-mode map has loaded; a worker thread then draws it on that map through the
 * main-thread handler and caches the snapshot. showFirstFragment picks the welcome or tab screen
 * and uses any deep-link target stored by handleIntent. showFragment pops to an existing
 * back-stack entry, selects a tab, or adds a fragment that the subclass creates.
 */
package com.talvario.drivewell.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.collection.LruCache;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.MapScoredTripV1;
import com.talvario.drivewell.api.pojo.MapWayPointV1;
import com.talvario.drivewell.common.util.ActivityUtilsKt;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.types.analytics.PushMessageAnalyticsId;
import com.talvario.drivewell.types.groups.Drive;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.sdk.CLog;
import com.talvario.sdk.MapDataReader;
import com.talvario.sdk.Model;
import com.talvario.sdk.NotificationHelper;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.LatLng;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.util.CMTUncaughtExceptionHandler;
import com.talvario.sdk.util.Sp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

import androidx.appcompat.app.ActionBar;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.GoogleMap;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TabActivity extends Hilt_TabActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
   /**
    * Bundle key for the Play Services error code; showErrorDialog and ErrorDialogFragment write
    * and read the same literal.
    */
   private static final String GP_DIALOG_ERROR = "dialog_error";
   /**
    * Request code passed, as the literal 1001, to startIntentSenderForResult and to the Play
    * Services error dialog.
    */
   private static final int GP_REQUEST_RESOLVE_ERROR = 1001;
   /**
    * Delay between attempts when requestStaticMap finds the hidden map or the worker not ready;
    * the code uses the literal 2000L.
    */
   public static final int MAPVIEW_NOT_READY_RETRY_INTERVAL_MS = 2000;
   /**
    * Capacity of mCache. LruCache counts each entry as one by default, so this is 20 bitmaps
    * whatever their pixel size.
    */
   public static final int STATIC_MAP_CACHE_SIZE_ITEMS = 20;
   public static final int STATIC_MAP_LOAD_DELAY_MS = 500;
   /**
    * Padding around the route bounds when the worker frames the hidden map.
    */
   public static final int STATIC_MAP_PADDING_PX = 30;
   /**
    * Longest time the worker waits for one snapshot before taking the next request.
    */
   public static final int STATIC_MAP_PROCESS_TIMEOUT_MS = 6000;
   private static final String TAG = "TabActivity";
   /**
    * Static, so a locale change seen by any instance's receiver stays visible to later instances
    * in the same process.
    */
   protected static boolean localeLanguageChanged = false;
   private AppAnalyticsLogger analyticsLogger;
   private CharSequence mAppTitle;
   /**
    * Maps drive id to Bitmap. The snapshot callback fills it on the main thread, and
    * requestStaticMap reads it before any request is queued.
    */
   LruCache mCache;
   private CharSequence mFragmentTitle;
   /**
    * Built in onCreate and nulled in onDestroy. It is connected in onStart and disconnected in
    * onStop, except in a fake environment.
    */
   GoogleApiClient mGpClient;
   ErrorDialogFragment mGpsDialogFragment;
   Handler mHandler;
   /**
    * Stays null until the hidden map finishes its first load; requestStaticMap treats null as not
    * ready and retries.
    */
   GoogleMap mHiddenMapForStatic;
   /**
    * Keeps the bus registration in onStart and the unregistration in onStop from running twice.
    */
   boolean mIsBusRegistered = false;
   protected Model mModel;
   MapView mMapView = null;
   NotificationHelper mNotificationHelper;
   /**
    * Set while a resolution activity or an error dialog is in progress, so later connection
    * failures do not start another; onDialogDismissed clears it.
    */
   boolean mGpResolvingError = false;
   GooglePlayServicesState mGooglePlayServicesState;
   /**
    * Unbounded, so put in requestStaticMap does not block; the worker takes from it through
    * getStaticMapQueue.
    */
   private LinkedBlockingQueue<TabActivity.MapRequest> mStaticMapQueue;
   /**
    * The current worker; startStaticMapThread replaces it, and onDestroy interrupts and clears it.
    */
   Thread mStaticMapThread;
   Toolbar mToolbar;
   public UserManager mUserManager;
   /**
    * Deep-link target from handleIntent, kept until showFirstFragment runs in the foreground and
    * clears it.
    */
   String mWrapToFragment;
   /**
    * Only raises the static flag; nothing here reacts to the change directly.
    */
   private final BroadcastReceiver localeBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         TabActivity.localeLanguageChanged = true;
      }
   };

   public TabActivity() {
      this.mGooglePlayServicesState = TabActivity.GooglePlayServicesState.CONNECTING;
      this.mHiddenMapForStatic = null;
      this.mStaticMapQueue = new LinkedBlockingQueue<>();
      this.mCache = new LruCache(20);
      this.mStaticMapThread = null;
      this.mWrapToFragment = null;
   }

   /**
    * Returns the position of tag in the configured tab order, or -1 when the tag is not a tab; for
    * the order A, B, C, tag B gives 1. Callers use a non-negative index to select a tab instead of
    * creating a fragment.
    */
   private int getTabChildIndex(String tag) {
      ArrayList<String> fragments = TabOrderConfig.get(this, ActivityUtilsKt.getTabOrderConfigInitData(this)).getFragments();

      for(int index = 0; index < fragments.size(); ++index) {
         if (fragments.get(index).equals(tag)) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Gets the current user's serial number through reflection and returns it as a string. It
    * returns an empty string when the user service is absent, when any of the four caught
    * reflective exceptions is thrown, or when the serial is null.
    */
   private String getUserSerial() {
      Object userService = this.getSystemService("user");
      if (userService == null) {
         return "";
      } else {
         try {
            // UserManager.getSerialNumberForUser(Process.myUserHandle()) via reflection
            Object userHandle = android.os.Process.class.getMethod("myUserHandle").invoke(android.os.Process.class);
            Long serial = (Long)userService.getClass().getMethod("getSerialNumberForUser", userHandle.getClass()).invoke(userService, userHandle);
            if (serial != null) {
               return String.valueOf(serial);
            }
         } catch (NoSuchMethodException e) {
         } catch (IllegalArgumentException e) {
         } catch (InvocationTargetException e) {
         } catch (IllegalAccessException e) {
         }

         return "";
      }
   }

   /**
    * Launches the vendor's protect-apps screen with a shell am start command for the current user;
    * an IOException from exec is ignored.
    */
   private void huaweiProtectedApps() {
      try {
         String command = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity --user " + this.getUserSerial();
         Runtime.getRuntime().exec(command);
      } catch (IOException e) {
      }
   }

   /**
    * True when at least one activity resolves the intent, so the protected-apps prompt is offered
    * only where its target screen exists.
    */
   private boolean isCallable(Intent intent) {
      return this.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
   }

   /**
    * Private bridge that the static relay below calls, so the delayed retry lambda can re-enter
    * requestStaticMap.
    */
   private void relayRequestStaticMap(TabActivity.MapRequest request) {
      this.requestStaticMap(request);
   }

   public static void relayStaticMapRequest(TabActivity activity, TabActivity.MapRequest request) {
      activity.relayRequestStaticMap(request);
   }

   /**
    * Lets the worker thread reach the private queue.
    */
   public static LinkedBlockingQueue getStaticMapQueue(TabActivity activity) {
      return activity.mStaticMapQueue;
   }

   public static void launchHuaweiProtectedApps(TabActivity activity) {
      activity.huaweiProtectedApps();
   }

   /**
    * Stores the fragment in mGpsDialogFragment, so onConnected can dismiss it once the connection
    * succeeds.
    */
   private void showErrorDialog(int errorCode) {
      this.mGpsDialogFragment = new ErrorDialogFragment();
      Bundle args = new Bundle();
      args.putInt("dialog_error", errorCode);
      this.mGpsDialogFragment.setArguments(args);
      this.mGpsDialogFragment.show(this.getSupportFragmentManager(), "errordialog");
   }

   /**
    * Shows the prompt unless the user has opted out. If the protect-apps screen cannot be
    * resolved, the opt-out flag is saved, so later calls return at once.
    */
   private void showHuaweiAlert() {
      if (!AppPrefs.get().getBoolean("SKIP_PROTECTED_APP_MESSAGE", false)) {
         SharedPreferences.Editor editor = AppPrefs.get().edit();
         Intent protectIntent = new Intent();
         protectIntent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
         if (this.isCallable(protectIntent)) {
            View dialogView = View.inflate(this, 2131623989, null);
            CheckBox skipBox = (CheckBox)dialogView.findViewById(2131427606);
            skipBox.setText(2131887283);
            skipBox.setOnCheckedChangeListener(
               new CompoundButton.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                     // The preference is written on every toggle, so the opt-out holds whether the
                     // dialog is confirmed or cancelled.
                     editor.putBoolean("SKIP_PROTECTED_APP_MESSAGE", isChecked);
                     editor.apply();
                  }
               }
            );
            new AlertDialog.Builder(this)
               .setIcon(android.R.drawable.ic_dialog_alert)
               .setTitle(2131887284)
               .setMessage(String.format(this.getString(2131887285), this.getString(2131886392)))
               .setView(dialogView)
               .setPositiveButton(this.getString(2131888269), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     TabActivity.launchHuaweiProtectedApps(TabActivity.this);
                  }
               })
               .setNegativeButton(android.R.string.cancel, null)
               .show();
         } else {
            editor.putBoolean("SKIP_PROTECTED_APP_MESSAGE", true);
            editor.apply();
         }
      }
   }

   /**
    * Interrupts any earlier worker, which exits at its next blocking take or await, then starts a
    * fresh one that reads the same queue.
    */
   private Thread startStaticMapThread() {
      Thread previousThread = this.mStaticMapThread;
      if (previousThread != null) {
         previousThread.interrupt();
      }

      // background worker that renders queued static map requests
      this.mStaticMapThread = new TabActivity$2(this);
      this.mStaticMapThread.setDaemon(true);
      this.mStaticMapThread.start();
      return this.mStaticMapThread;
   }

   /**
    * Wrapping the base context lets the ViewPump interceptor set up by setAppFont apply to views
    * inflated in this activity.
    */
   @Override
   public void attachBaseContext(Context base) {
      super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
   }

   public void clearImageCache() {
      this.mCache.evictAll();
   }

   public AppAnalyticsLogger getAnalyticsLogger() {
      if (this.analyticsLogger == null) {
         // Fetched once from the application and reused.
         this.analyticsLogger = this.getDwApplication().getAppAnalyticsLogger();
      }

      return this.analyticsLogger;
   }

   public CharSequence getAppTitle() {
      return this.mAppTitle;
   }

   /**
    * Returns null on a miss or after clearImageCache.
    */
   public Bitmap getCachedImage(String driveId) {
      return (Bitmap)this.mCache.get(driveId);
   }

   public CharSequence getFragmentTitle() {
      return this.mFragmentTitle;
   }

   public Handler getHandler() {
      return this.mHandler;
   }

   public abstract Fragment getNewFragment(String tag);

   public NotificationHelper getNotificationHelper() {
      return this.mNotificationHelper;
   }

   public abstract NotificationHelper getNotificationHelper(Context context);

   /**
    * A MAIN action is only logged. The warp extra is resolved by DeepLinkHandler and stored for
    * showFirstFragment. When a message analytics id is present, an open event is logged with the
    * raw warp extra as its label.
    */
   public void handleIntent(Intent intent) {
      if (intent.getAction() != null && "android.intent.action.MAIN".equals(intent.getAction())) {
         CLog.v("TabActivity", "handleIntent MAIN action");
      }

      String emptyTarget = "";
      String warpTarget;
      if (intent.hasExtra("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION")) {
         DeepLinkHandler deepLinkHandler = new DeepLinkHandler(this);
         warpTarget = intent.getStringExtra("com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION");
         this.mWrapToFragment = deepLinkHandler.getTargetView(warpTarget, this.getDwApplication().isChallengesFeatureEnabled());
         CLog.v("TabActivity", "set warpToFragment=" + this.mWrapToFragment);
      } else {
         warpTarget = "";
      }

      String analyticsId = intent.getStringExtra("message_analytics_id");
      if (analyticsId != null) {
         AppAnalyticsLogger logger = this.getAnalyticsLogger();
         AppAnalyticsScreenDw screen = AppAnalyticsScreenDw.NOTIFICATION;
         // The label falls back to the empty string when the warp extra is absent or holds null.
         String label = emptyTarget;
         if (warpTarget != null) {
            label = warpTarget;
         }

         logger.logCustomEvent(screen, "notification_opened", label, new PushMessageAnalyticsId(analyticsId));
      }
   }

   /**
    * Splits the path at its last slash and lists that folder; for fonts/a.ttf it checks whether
    * the folder fonts contains a.ttf. An IOException while listing gives false.
    */
   public boolean hasAsset(String path) {
      try {
         String folder = "";
         if (path.contains("/")) {
            int lastSlash = path.lastIndexOf("/");
            String fileName = path.substring(lastSlash + 1);
            folder = path.substring(0, lastSlash);
            path = fileName;
         }

         return Arrays.asList(this.getResources().getAssets().list(folder)).contains(path);
      } catch (IOException e) {
         CLog.e("TabActivity", "Could not open assets folder");
         return false;
      }
   }

   public void hideSoftKeyboard() {
      InputMethodManager inputManager = (InputMethodManager)this.getSystemService("input_method");
      // Without a focused view there is no window token, so nothing is hidden.
      if (this.getCurrentFocus() != null) {
         inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
      }

   }

   /**
    * With exactly one back-stack entry, the entry is never popped. TabFragment gets the first
    * chance to use the press, and the activity finishes if it declines. The welcome and
    * trial-expired screens finish at once, and any other single entry ignores the press. With zero
    * or several entries the default handling applies.
    */
   @Override
   public void onBackPressed() {
      int backStackEntryCount = this.getSupportFragmentManager().getBackStackEntryCount();
      CLog.v("TabActivity", "onBackPressed count=" + backStackEntryCount);
      if (backStackEntryCount == 1) {
         String name = this.getSupportFragmentManager().getBackStackEntryAt(0).getName();
         if ("TabFragment".equals(name)) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("TabFragment");
            if (fragment instanceof TabFragment && !((TabFragment)fragment).onBackPressed()) {
               this.finish();
            }
         } else if ("WelcomeFragment".equals(name) || "TrialExpiredFragment".equals(name)) {
            this.finish();
         }

      } else {
         super.onBackPressed();
      }
   }

   @Override
   public void onConnected(Bundle connectionHint) {
      CLog.d("TabActivity", "PHONE_ONLY onConnected");
      ErrorDialogFragment dialogFragment = this.mGpsDialogFragment;
      if (dialogFragment != null) {
         dialogFragment.dismiss();
      }

      this.mGooglePlayServicesState = TabActivity.GooglePlayServicesState.CONNECTED;
   }

   @Override
   public void onConnectionFailed(ConnectionResult result) {
      CLog.i("TabActivity", "PHONE_ONLY onConnectionFailed result=" + result.toString());
      this.mGooglePlayServicesState = TabActivity.GooglePlayServicesState.FAILED;
      if (!this.mGpResolvingError) {
         if (result.hasResolution()) {
            try {
               this.mGpResolvingError = true;
               if (result.hasResolution()) {
                  PendingIntent resolution = result.getResolution();
                  Preconditions.checkNotNull(resolution);
                  this.startIntentSenderForResult(resolution.getIntentSender(), 1001, (Intent)null, 0, 0, 0);
               }
            } catch (IntentSender.SendIntentException e) {
               this.mGpClient.connect();
            }
         } else {
            this.showErrorDialog(result.getErrorCode());
            this.mGpResolvingError = true;
         }
      }

   }

   @Override
   public void onConnectionSuspended(int cause) {
      CLog.d("TabActivity", "PHONE_ONLY onConnectionSuspended");
      this.mGooglePlayServicesState = TabActivity.GooglePlayServicesState.SUSPENDED;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.registerReceiver(this.localeBroadcastReceiver, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
      CMTUncaughtExceptionHandler.install();
      Sp.get(this);
      // AppPrefs.get(this) runs before showHuaweiAlert, which reads AppPrefs.get() with no
      // context.
      AppPrefs.get(this);
      this.mUserManager = UserManager.get(this);
      this.setContentView(2131623971);
      GoogleMapOptions mapOptions = new GoogleMapOptions();
      mapOptions.mapToolbarEnabled(false);
      mapOptions.compassEnabled(false);
      mapOptions.liteMode(true);
      this.mToolbar = (Toolbar)this.findViewById(2131429234);
      this.setSupportActionBar(this.mToolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayShowTitleEnabled(false);
      }

      // Created on the main thread, so it uses the main Looper; the worker posts all map drawing
      // through it.
      this.mHandler = new Handler();
      CharSequence title = this.getTitle();
      this.mFragmentTitle = title;
      this.mAppTitle = title;
      this.mModel = this.getModel();
      Intent launchIntent = this.getIntent();
      if (launchIntent != null) {
         CLog.d("TabActivity", "onCreate: has intent, data=" + launchIntent.getDataString());
         // handleIntent runs before any fragment is shown, so a deep-link target is in place when
         // onResume calls onModelReady.
         this.handleIntent(launchIntent);
      } else {
         CLog.d("TabActivity", "onCreate: null intent");
      }

      this.mNotificationHelper = this.getNotificationHelper(this);

      // builds the Play Services client for the location API
      GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
            .addApi(com.google.android.gms.location.ActivityRecognition.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
      this.mGpClient = apiClient;
      this.showHuaweiAlert();
      // The worker starts before the hidden map exists; requests made meanwhile wait in
      // requestStaticMap's retry loop, not in the queue.
      this.startStaticMapThread();

      // off-screen map used to render static thumbnails of drives
      MapView mapView = new MapView(this, mapOptions);
      this.mMapView = mapView;
      mapView.onCreate(savedInstanceState);
      this.mMapView.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
         @Override
         public void onMapReady(GoogleMap googleMap) {
            Display display = TabActivity.this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = TabActivity.this.getResources().getDimensionPixelSize(2131166270);
            // The MapView is not added to any layout here, so it is measured and laid out by hand.
            // It takes the display width and a dimension-resource height, which gives snapshots a
            // size.
            TabActivity.this.mMapView.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
            TabActivity.this.mMapView.layout(0, 0, width, height);
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
               @Override
               public void onMapLoaded() {
                  // Published only after the first load, which is what requestStaticMap's null
                  // check waits for.
                  TabActivity.this.mHiddenMapForStatic = googleMap;
               }
            });
         }
      });
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      CLog.v("TabActivity", "onDestroy");
      this.mGpClient = null;
      Thread staticMapThread = this.mStaticMapThread;
      if (staticMapThread != null) {
         staticMapThread.interrupt();
         this.mStaticMapThread = null;
      }

   }

   /**
    * The bus delivers the ErrorDialogFragment posted from its onDismiss, but only while this
    * activity is registered between onStart and onStop. Clearing the flag lets the next failure be
    * resolved.
    */
   @com.squareup.otto.Subscribe
   public void onDialogDismissed(ErrorDialogFragment fragment) {
      this.mGpResolvingError = false;
   }

   /**
    * Called from every onResume. The first fragment is shown only when the back stack is empty, so
    * returning to the activity keeps the current screen.
    */
   public void onModelReady() {
      int backStackEntryCount = this.getSupportFragmentManager().getBackStackEntryCount();
      CLog.v("TabActivity", "onModelReady backStackCount=" + backStackEntryCount);
      if (backStackEntryCount == 0) {
         this.showFirstFragment();
      }

   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      CLog.d("TabActivity", "onNewIntent: intent = " + intent.getDataString());
      CLog.d("TabActivity", "Intent received from custom URL scheme");
      this.handleIntent(intent);
   }

   /**
    * Only the item with the single id checked here acts, as a back press; any other item returns
    * false so other handlers can take it.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() != 16908332) {
         return false;
      } else {
         this.onBackPressed();
         return true;
      }
   }

   public void onPageSelected(int position, int tabIndex) {
   }

   @Override
   public void onPause() {
      super.onPause();
      CLog.v("TabActivity", "onPause");
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getWindow().setBackgroundDrawableResource(2131100630);
      this.onModelReady();
   }

   /**
    * Fake environments skip the Play Services connection; onStop skips the disconnect under the
    * same test, so the two stay paired.
    */
   @Override
   public void onStart() {
      super.onStart();
      CLog.v("TabActivity", "onStart");
      if (!Device.isFakeEnvironment()) {
         this.mGpClient.connect();
      }

      if (!this.mIsBusRegistered) {
         BusProvider.getInstance().register(this);
         this.mIsBusRegistered = true;
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      CLog.v("TabActivity", "onStop");
      if (this.mIsBusRegistered) {
         BusProvider.getInstance().unregister(this);
         this.mIsBusRegistered = false;
      }

      if (!Device.isFakeEnvironment()) {
         this.mGpClient.disconnect();
      }

   }

   /**
    * Installs the font only when hasAsset finds it; otherwise the current ViewPump setup is left
    * as it is and a warning is logged.
    */
   public void setAppFont(String fontPath) {
      if (this.hasAsset(fontPath)) {
         ViewPump.Companion.init(ViewPump.Companion.builder()
               .addInterceptor(new CalligraphyInterceptor((new CalligraphyConfig.Builder()).setDefaultFontPath(fontPath).build()))
               .build());
      } else {
         CLog.w("TabActivity", "'" + fontPath + "' not found in assets folder, using default font");
      }

   }

   public void setAppTitle(CharSequence appTitle) {
      this.mAppTitle = appTitle;
   }

   public void setDisplayHomeAsUpEnabled(boolean enabled) {
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
   }

   public void share(String title, String subject, String text) {
      this.share(title, subject, text, this.takeActivityScreenshot());
   }

   /**
    * A null view falls back to a screenshot of the whole activity.
    */
   public void share(String title, String subject, String text, View view) {
      this.share(title, subject, text, view == null ? this.takeActivityScreenshot() : this.takeViewScreenshot(view));
   }

   public void shareWithNoScreenshot(String chooserTitle, String text) {
      Intent shareIntent = new Intent();
      shareIntent.setType("text/plain");
      shareIntent.setAction("android.intent.action.SEND");
      shareIntent.putExtra("android.intent.extra.TEXT", text);
      this.startActivity(Intent.createChooser(shareIntent, chooserTitle));
   }

   /**
    * A titleId of 0 or less gives a dialog with no title; this overload never goes back on click.
    */
   public void showDialog(int titleId, int messageId, boolean cancelOnTouchOutside) {
      CharSequence title;
      if (titleId > 0) {
         title = this.getText(titleId);
      } else {
         title = null;
      }

      this.showDialog(title, messageId, cancelOnTouchOutside, false);
   }

   public void showDialog(int titleId, int messageId, boolean cancelOnTouchOutside, boolean backOnClick) {
      CharSequence title;
      if (titleId > 0) {
         title = this.getText(titleId);
      } else {
         title = null;
      }

      this.showDialog(title, messageId, cancelOnTouchOutside, backOnClick);
   }

   public void showDialog(CharSequence title, int messageId, boolean cancelOnTouchOutside) {
      this.showDialog(title, this.getText(messageId), cancelOnTouchOutside, false);
   }

   public void showDialog(CharSequence title, int messageId, boolean cancelOnTouchOutside, boolean backOnClick) {
      this.showDialog(title, this.getText(messageId), cancelOnTouchOutside, backOnClick);
   }

   /**
    * The positive button closes the dialog and calls onBackPressed only when onBackPressedOnClick
    * is set.
    */
   public void showDialog(CharSequence title, CharSequence message, boolean cancelOnTouchOutside, final boolean onBackPressedOnClick) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      if (title != null) {
         builder.setTitle(title);
      }

      builder.setMessage(message).setPositiveButton(2131888144, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            if (onBackPressedOnClick) {
               TabActivity.this.onBackPressed();
            }

         }
      });
      AlertDialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
      dialog.show();
   }

   /**
    * Only logs when the activity is in the background or finishing, so a pending warp target
    * survives to the next onResume. Unauthenticated users get the welcome screen. A warp target
    * that is a tab opens TabFragment at that index, so index 2 becomes TAB_INDEX_TO_SHOW 2. Any
    * other target is pushed on top of TabFragment. The target is then cleared, so it is used once.
    */
   public void showFirstFragment() {
      CLog.v("TabActivity", "showFirstFragment");
      if (!this.isForeground()) {
         CLog.w("TabActivity", "showFirstFragment but not foreground");
      } else if (this.isFinishing()) {
         CLog.w("TabActivity", "showFirstFragment but isFinishing");
      } else if (!this.mModel.isAuthenticated()) {
         CLog.w("TabActivity", "onResume userID is null");
         this.showFragment("WelcomeFragment");
      } else {
         if (this.mWrapToFragment != null) {
            CLog.v("TabActivity", "warping to fragment " + this.mWrapToFragment);
            int tabChildIndex = this.getTabChildIndex(this.mWrapToFragment);
            if (tabChildIndex >= 0) {
               Bundle args = new Bundle();
               args.putInt("TAB_INDEX_TO_SHOW", tabChildIndex);
               this.showFragment("TabFragment", args);
            } else {
               this.showFragment("TabFragment");
               this.showFragment(this.mWrapToFragment);
            }

            this.mWrapToFragment = null;
         } else {
            this.showFragment("TabFragment");
         }

      }
   }

   public void showFragment(String tag) {
      this.showFragment(tag, (Bundle)null);
   }

   /**
    * Does nothing while finishing, and sends TARGET_VIEW_ tags to showTargetView. A tag already on
    * the back stack is popped back to. A tab tag brings a hidden TabFragment back and selects the
    * tab. Any other tag gets a new fragment from getNewFragment, with args attached when they are
    * not null.
    */
   @Override
   public void showFragment(String tag, Bundle args) {
      if (this.isFinishing()) {
         CLog.w("TabActivity", "showFragment but isFinishing");
      } else if (tag.startsWith("TARGET_VIEW_")) {
         this.showTargetView(tag);
         CLog.v("TabActivity", "showed target view for tag " + tag);
      } else {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         int backStackEntryCount = fragmentManager.getBackStackEntryCount();

         for(int index = 0; index < backStackEntryCount; ++index) {
            String entryName = fragmentManager.getBackStackEntryAt(index).getName();
            StringBuilder message = new StringBuilder();
            message.append("entry=");
            message.append(entryName);
            CLog.d("TabActivity", message.toString());
            if (tag.equals(entryName)) {
               // Flags of 0 pop only the entries above the named one, so that entry stays and
               // becomes visible again.
               fragmentManager.popBackStack(tag, 0);
               CLog.v("TabActivity", "popping to " + tag);
               return;
            }
         }

         int tabChildIndex = this.getTabChildIndex(tag);
         if (tabChildIndex >= 0) {
            TabFragment tabFragment = (TabFragment)this.getSupportFragmentManager().findFragmentByTag("TabFragment");
            if (!tabFragment.isVisible()) {
               fragmentManager.popBackStack("TabFragment", 0);
            }

            tabFragment.selectTab(tabChildIndex);
         } else {
            CLog.v("TabActivity", "showFragment backStackCount=" + backStackEntryCount + " tag=" + tag);
            Fragment newFragment = this.getNewFragment(tag);
            if (args != null) {
               CLog.v("TabActivity", "Adding bundle to " + tag);
               newFragment.setArguments(args);
            }

            this.showFragment(tag, newFragment);
         }

      }
   }

   /**
    * The drive's waypoints are read only when the worker calls getWaypoints on its own thread. A
    * scored drive under the V1 API yields the positions of its joined map events, and otherwise
    * its stored points. With no scored drive, the pending drive's points are used.
    */
   public synchronized void requestStaticMap(final io.reactivex.Observer resultHandler, final String tag, final ProcessedTripSummary tripSummary) {
      this.requestStaticMap(new TabActivity.MapRequest() {
         @Override
         public io.reactivex.Observer getResultObserver() {
            return resultHandler;
         }

         @Override
         public String getDriveId() {
            return tripSummary.driveId;
         }

         @Override
         public DateTimePosition getEnd() {
            return tripSummary.end;
         }

         @Override
         public DateTimePosition getStart() {
            return tripSummary.start;
         }

         @Override
         public String getTag() {
            return tag;
         }

         @Override
         public List<LatLng> getWaypoints() {
            MapDataReader reader = new MapDataReader(TabActivity.this);
            MapScoredTrip scoredDrive = reader.getScoredDrive(tripSummary.driveId);
            if (scoredDrive != null) {
               if (TabActivity.this.getDwApplication().isV1ApiUsed()) {
                  DriveDetailsNew joinedDrive = (new DbAccessLayer(TabActivity.this.getDwApplication())).getJoinedDriveForId(tripSummary.driveId);
                  MapScoredTripV1 scoredTripV1 = new MapScoredTripV1(scoredDrive.boundingBox, joinedDrive);
                  ArrayList<LatLng> points = new ArrayList<>();
                  for (MapWayPointV1 wayPoint : scoredTripV1.getMapEventsList()) {
                     points.add(new LatLng(wayPoint.lat, wayPoint.lon));
                  }
                  return points;
               }
               return scoredDrive.points;
            } else {
               return reader.getPendingDrive(tripSummary.driveId).points;
            }
         }
      });
   }

   /**
    * Adapts a Drive to a MapRequest; each getter reads the drive when it is called.
    */
   public synchronized void requestStaticMap(final io.reactivex.Observer resultHandler, final String tag, final Drive drive) {
      this.requestStaticMap(new TabActivity.MapRequest() {
         @Override
         public io.reactivex.Observer getResultObserver() {
            return resultHandler;
         }

         @Override
         public String getDriveId() {
            return drive.id;
         }

         @Override
         public DateTimePosition getEnd() {
            return drive.end;
         }

         @Override
         public DateTimePosition getStart() {
            return drive.start;
         }

         @Override
         public String getTag() {
            return tag;
         }

         @Override
         public List<LatLng> getWaypoints() {
            return drive.getWaypoints();
         }
      });
   }

   /**
    * A cache hit is answered at once on the caller's thread. Otherwise the request is queued only
    * when both the loaded hidden map and the worker exist, and it is retried until then, or until
    * the activity is destroyed.
    */
   public synchronized void requestStaticMap(TabActivity.MapRequest request) {
      Bitmap cachedImage = this.getCachedImage(request.getDriveId());
      // A hit with a null observer is not answered here and goes on toward the queue.
      if (cachedImage != null && request.getResultObserver() != null) {
         request.getResultObserver().onNext(cachedImage);
         request.getResultObserver().onComplete();
      } else {
         if (this.mHiddenMapForStatic != null && this.mStaticMapThread != null) {
            try {
               this.mStaticMapQueue.put(request);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }

            return;
         }

         // hidden map not ready yet, try again later, while the activity is not destroyed
         if (!this.isDestroyed()) {
            // Each retry re-enters through the relay after 2000 ms and checks the cache again, so
            // a thumbnail cached in the meantime answers it.
            this.getHandler().postDelayed(() -> TabActivity.relayStaticMapRequest(this, request), 2000L);
         }
      }

   }

   public abstract boolean showTargetView(String tag);

   /**
    * Returns null when the content view cannot be found, because the lookup then throws
    * NullPointerException; otherwise it screenshots the root view.
    */
   public Bitmap takeActivityScreenshot() {
      View rootView;
      try {
         rootView = this.findViewById(16908290).getRootView();
      } catch (NullPointerException e) {
         CLog.e("TabActivity", "Failed to capture screenshot: " + e.toString());
         return null;
      }

      return this.takeViewScreenshot(rootView);
   }

   public void toast(String tag, String message, int duration) {
      CLog.v(tag, "toast: " + message);
      Toast.makeText(this, message, duration).show();
   }

   /**
    * Builds the Play Services error dialog from the error code in its arguments. On dismissal it
    * posts itself on the bus, so onDialogDismissed clears the resolving flag.
    */
   public static class ErrorDialogFragment extends DialogFragment {
      @Override
      public Dialog onCreateDialog(Bundle savedInstanceState) {
         int errorCode = this.getArguments().getInt("dialog_error");
         return GoogleApiAvailability.getInstance().getErrorDialog(this.getActivity(), errorCode, 1001, null);
      }

      @Override
      public void onDismiss(DialogInterface dialog) {
         super.onDismiss(dialog);
         BusProvider.getInstance().post(this);
      }
   }

   /**
    * What the worker reads to render one thumbnail. getWaypoints is called on the worker thread,
    * and the observer receives either the bitmap or the error.
    */
   public interface MapRequest {
      String getDriveId();

      DateTimePosition getEnd();

      io.reactivex.Observer getResultObserver();

      DateTimePosition getStart();

      String getTag();

      List<LatLng> getWaypoints();

      @Override
      String toString();
   }

   /**
    * Set by the connection callbacks; CONNECTING is the starting value.
    */
   public static enum GooglePlayServicesState {
      CONNECTING,
      CONNECTED,
      SUSPENDED,
      FAILED;
   }
}
