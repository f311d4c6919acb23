/*
 * Entry activity that shows the splash screen, prepares client configuration and marketing
 * materials in a background task, then opens the main activity or gives up. onCreate installs the
 * splash and starts CheckClientConfigTask. The task's background step picks or fetches a UI
 * configuration based on sign-in state, and its main-thread step either launches or shows a
 * failure toast and finishes. Launching fetches the profile first for signed-in users, then
 * resolves the main activity class from the package name with its build suffix removed.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import app.bundle.StringUtils2;

import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Profile;
import com.google.gson.reflect.TypeToken;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Probes by name with Class.forName, which also loads and initializes the class when it is
     * found.
     */
    private boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch(ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The count passed to sliceString matches the length of each suffix tested, for example 3 for
     * ".qa" and 8 for ".staging"; the stripped name is used only to build class names.
     */
    private ComponentName getMainActivity() {
        String pkg = this.getPackageName();
        if (pkg.endsWith(".qa")) {
            pkg = AppUtils2.sliceString(pkg, 3, 0);
        }
        if (pkg.endsWith(".dev")) {
            pkg = AppUtils2.sliceString(pkg, 4, 0);
        }

        if (pkg.endsWith(".staging")) {
            pkg = AppUtils2.sliceString(pkg, 8, 0);
        }

        // The first two candidates keep the real package name as the component package but use a
        // class named from the stripped name.
        if (classExists(StringUtils2.concatPlain(pkg, ".DwApp"))) {
            return new ComponentName(this.getPackageName(), StringUtils2.concatPlain(pkg, ".DwApp"));
        }
        if (classExists(pkg + ".app.DwApp")) {
            return new ComponentName(this.getPackageName(), StringUtils2.concatPlain(pkg,".app.DwApp"));
        }
        if (classExists("com.talvario.drivewell.DwApp")) {
            return new ComponentName(this, "com.talvario.drivewell.DwApp");
        }
        // This last fallback is returned without checking that the class exists.
        return new ComponentName(this, "com.talvario.drivewell.app.DwApp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android 12 (API 31) and later have a system splash screen; the library picks the
        // matching implementation. The splash is installed before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        CheckClientConfigTask checkClientConfigTask = new CheckClientConfigTask(this);
        // The task runs while the splash is showing, and its result decides whether to launch or
        // finish.
        checkClientConfigTask.execute();

        // When this resource flag is set the condition never turns false, so the splash stays
        // until the activity is replaced by the launch or finished on failure.
        if (getResources().getBoolean(R.bool.splash_screen_persist)) {
            splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition(){
                @Override
                public boolean shouldKeepOnScreen() {
                    return true;
                }
            });
        }
    }

    public class CheckClientConfigTask extends AsyncTask<Void, Void, Boolean> {

        final Context context;
        public CheckClientConfigTask(Context context){
            this.context = context;
        }

        @Override
        public Boolean doInBackground(Void... params) {

            // The && short-circuits: marketing materials are set up only when configuration
            // succeeded, and either failure yields false.
            return setupClientConfiguration() && setupMarketingMaterials();
        }

        @Override
        public void onPostExecute(Boolean isConfigurationSetup) {
            // This runs on the main thread, so starting activities and showing a toast are allowed
            // here.
            if (isConfigurationSetup) {
                launchMainActivityFrom(SplashActivity.this);
            } else {
                Toast.makeText(SplashActivity.this, getString(R.string.client_config_failure), Toast.LENGTH_LONG)
                        .show();
                finish();
            }
        }

        private Boolean setupClientConfiguration() {

            CLog.d(TAG, "Splash background task");

            ClientConfiguration configuration;

            DwApplication app = ((DwApplication)
                    getApplication());

            ClientConfiguration activeConfiguration = app.mClientConfigManager.getActiveConfiguration();

            // Signed-in users need a user configuration, and a company one left active from before
            // sign-in is replaced by a synchronous fetch.
            if (app.getModel().isAuthenticated()) {

                //Refresh various things we'll need
                ServerContentRefreshService.getInstance().refreshNow(getApplicationContext());

                switch (activeConfiguration.getConfigType()) {
                    // A user configuration is already active, so it stays in use while a fresh
                    // copy is fetched later.
                    case USER_CONFIG:
                        app.mClientConfigManager.scheduleFetch();
                        return true;
                    case REMOTE_COMPANY_CONFIG:
                    case EMBEDDED_COMPANY_CONFIG:
                        try {
                            configuration = app.mClientConfigManager.getProvider(
                                    ConfigType.USER_CONFIG).fetchConfiguration();
                            app.mClientConfigManager.setActiveConfiguration(configuration);
                            return true;
                        } catch (Exception e) {
                            CLog.e(TAG, "Failed to obtain user ui configuration", e);
                        }
                        break;
                }

            } else {
                // Every listed type, including a user configuration, leads to a company
                // configuration here: the cached one first, otherwise a fetched one.
                switch (activeConfiguration.getConfigType()) {
                    case USER_CONFIG:
                    case REMOTE_COMPANY_CONFIG:
                    case EMBEDDED_COMPANY_CONFIG:
                        //We can only use company config when not authed
                        if (app.mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.REMOTE_COMPANY_CONFIG)) {
                            //App initialized with cached former company config for the time being
                                app.mClientConfigManager.scheduleFetch();
                                return true;
                        }
                        try {
                            configuration = app.mClientConfigManager.getProvider(
                                    ConfigType.REMOTE_COMPANY_CONFIG)
                                    .fetchConfiguration();
                            app.mClientConfigManager.setActiveConfiguration(configuration);
                            return true;
                        } catch (Exception e) {
                            CLog.e(TAG, "Failed to obtain user agnostic ui configuration", e);
                        }
                        break;
                }
            }
            // Also reached for any config type not listed in either switch.
            return false;
        }

        private Boolean setupMarketingMaterials(){
            //Fetch and cache the marketing materials
            MarketingMaterialsManager.get(context).setupOnBackgroundThread();
            if(!MarketingMaterialsManager.get(context).isReady()) return false;

            return true;
        }
    }

    private void launchMainActivity() {
        if (UserManager.get(this).isAuthenticated()) {
            // The raw Observer's onNext(Object) casts the value and hands off to the Profile
            // overload below.
            UserManager.get(this).getProfile(new TypeToken<Profile>() {
            }.getType(), new Observer() {
                @Override
                public void onNext(Object value) {
                    onNext((Profile) value);
                }

                public void onNext(Profile result) {
                    //post the profile to let other users of the profile know it's there
                    DataCache.get().post(result);
                    Intent intent = new Intent();
                    intent.setComponent(resolveMainActivity(SplashActivity.this));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onComplete() {
                }

                // A failed profile fetch is logged but still launches the main activity, so the
                // user is not left on the splash.
                @Override
                public void onError(Throwable e) {
                    CLog.e(TAG, "Error fetching initial profile", e);
                    Intent intent = new Intent();
                    intent.setComponent(resolveMainActivity(SplashActivity.this));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onSubscribe(Disposable handle) {
                }
            });
        } else {
            // Signed-out users skip the profile fetch and launch at once.
            Intent intent = new Intent();
            intent.setComponent(getMainActivity());
            startActivity(intent);
            finish();
        }
    }

    /**
     * These are static bridges for the nested task and the anonymous observer.
     */
    public static void launchMainActivityFrom(SplashActivity splashActivity) {
        splashActivity.launchMainActivity();
    }

    public static ComponentName resolveMainActivity(SplashActivity splashActivity) {
        return splashActivity.getMainActivity();
    }

}
