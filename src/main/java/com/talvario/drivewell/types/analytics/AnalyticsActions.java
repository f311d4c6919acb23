/*
 * Groups the string action codes reported with analytics events into nested holder classes by
 * area: app lifecycle, buttons, toggles, dialogs, screens, cards, banners, push notifications,
 * permissions, sessions, experiments and API requests. Each holder has only public static final
 * strings and one INSTANCE, and its private constructor blocks any other instance. Callers read
 * the constants directly, e.g. AnalyticsActions.Screen.APPEAR. Because these are compile-time
 * String constants, Java inlines them into calling classes, so a changed value reaches those
 * callers only after they are recompiled.
 */
package com.talvario.drivewell.types.analytics;

// Contains all the action values that can be reported in analytic events
public final class AnalyticsActions {
    public static final int $stable = 0;
    /**
     * Single shared instance of the outer holder; the private constructor below keeps it the only
     * one.
     */
    public static final AnalyticsActions INSTANCE = new AnalyticsActions();

    private AnalyticsActions() {
    }// Prevent Instantiation

    // App Lifecycle
    public static final class AppLifecycle {
        public static final int $stable = 0;
        /**
         * These exact strings are what analytics receives, so editing one splits an event's
         * history between the old and new name.
         */
        public static final String FOREGROUND = "enter_foreground";
        public static final String BACKGROUND = "enter_background";
        public static final AppLifecycle INSTANCE = new AppLifecycle();

        private AppLifecycle() {
        }
    }

    // User Actions
    public static final class Button {
        public static final int $stable = 0;
        /**
         * One action covers every button; which button was tapped must travel in other event
         * fields.
         */
        public static final String TAP = "button_tap";
        public static final Button INSTANCE = new Button();

        private Button() {
        }
    }

    public static final class Toggle {
        public static final int $stable = 0;
        public static final String ON = "toggle_on";
        public static final String OFF = "toggle_off";
        public static final Toggle INSTANCE = new Toggle();

        private Toggle() {
        }
    }

    // User Interaction
    public static final class Dialog {
        public static final int $stable = 0;
        /**
         * Dialog actions are reported with a popup_ prefix rather than dialog_.
         */
        public static final String APPEAR = "popup_appear";
        public static final String DISMISS = "popup_dismiss";
        public static final Dialog INSTANCE = new Dialog();

        private Dialog() {
        }
    }

    public static final class Screen {
        public static final int $stable = 0;
        public static final String APPEAR = "screen_appear";
        public static final String DISAPPEAR = "screen_disappear";
        /**
         * SCROLL sits beside appear and disappear, so one screen can report all three actions.
         */
        public static final String SCROLL = "screen_scroll";
        public static final Screen INSTANCE = new Screen();

        private Screen() {
        }
    }

    public static final class Card {
        public static final int $stable = 0;
        public static final String APPEAR = "card_appear";
        public static final String DISAPPEAR = "card_disappear";
        public static final Card INSTANCE = new Card();

        private Card() {
        }
    }

    public static final class Banner {
        public static final int $stable = 0;
        public static final String APPEAR = "banner_appear";
        public static final Banner INSTANCE = new Banner();

        private Banner() {
        }
    }

    // System Messaging
    public static final class PushNotification {
        public static final int $stable = 0;
        /**
         * OPEN is reported in past tense as notification_opened, while the constant name is a bare
         * verb.
         */
        public static final String OPEN = "notification_opened";
        public static final String RECEIVED = "notification_received";
        public static final PushNotification INSTANCE = new PushNotification();

        private PushNotification() {
        }
    }

    public static final class Permission {
        public static final int $stable = 0;
        /**
         * Unlike the other holders, these values are bare permission names with no action suffix.
         */
        public static final String BLUETOOTH = "bluetooth";
        public static final String LOCATION = "location";
        public static final String MOTION = "motion";
        public static final String NOTIFICATION = "notification";
        public static final Permission INSTANCE = new Permission();

        private Permission() {
        }
    }

    // Meta
    public static final class Session {
        public static final int $stable = 0;
        /**
         * END is declared before START, but declaration order has no effect on their values.
         */
        public static final String END = "session_end";
        public static final String START = "session_start";
        public static final Session INSTANCE = new Session();

        private Session() {
        }
    }

    public static final class Experiment {
        public static final int $stable = 0;
        public static final String VIEWED = "experiment_viewed";
        public static final Experiment INSTANCE = new Experiment();

        private Experiment() {
        }
    }

    public static final class Api {
        public static final int $stable = 0;
        /**
         * One action for every API call; the endpoint or result must be carried by other event
         * fields.
         */
        public static final String REQUEST = "api_request";
        public static final Api INSTANCE = new Api();

        private Api() {
        }
    }
}
