/*
 * Lazily creates and caches the app's shared providers in static fields, and hands out fresh
 * instances for the few types that are built per call. Each cached getter builds its object on the
 * first call and returns the same instance afterwards. Getters pull in their own dependencies, so
 * one call can build a chain: getStatusProvider builds the watch, the background update checker,
 * the watch update provider and the cloud client. Every getter except getCloudProvider and
 * getCurrentLoginProvider asserts it runs on the main thread, so these must be called from there.
 */
package com.ixlanor.secondo.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixlanor.behaviour.BehaviourFactory;
import com.ixlanor.bluetooth.device.CrashStatus;
import com.ixlanor.cloud.Cloud;
import com.ixlanor.cloud.amazon.AWSAuthenticator;
import com.ixlanor.cloud.amazon.AWSCognitoSync;
import com.ixlanor.firebase.config.AppConfigAWSParams;
import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.app.DeviceManager;
import com.ixlanor.secondo.app.RemoteConfigController;
import com.ixlanor.secondo.notification.CriteriaProvider;
import com.ixlanor.secondo.provider.behaviour.BehaviourFactoryImpl;
import com.ixlanor.secondo.provider.login.AnimaLoginProvider;
import com.ixlanor.secondo.provider.login.LoginProvider;
import com.ixlanor.secondo.provider.misc.ConfigProvider;
import com.ixlanor.secondo.provider.misc.internal.WatchAlarmProviderImpl;
import com.ixlanor.secondo.provider.notification.NotificationProvider;
import com.ixlanor.secondo.provider.status.StatusProvider;
import com.ixlanor.secondo.provider.status.internal.StatusProviderImpl;
import com.ixlanor.secondo.provider.status.internal.connection.ConnectionStatusController;
import com.ixlanor.secondo.provider.status.internal.devicestatus.battery.DeviceBatteryStatusController;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuStatusController;
import com.ixlanor.secondo.provider.status.internal.distress.DistressStatusController;
import com.ixlanor.secondo.provider.step.StepProvider;
import com.ixlanor.secondo.provider.update.BackgroundUpdateChecker;
import com.ixlanor.secondo.provider.update.WatchUpdateProvider;
import com.ixlanor.secondo.utils.SettingsProvider;
import com.ixlanor.secondo.utils.ThreadUtils;
import com.ixlanor.secondo.utils.diagnostics.DiagnosticsDev;
import com.ixlanor.watch.WatchAlarmProvider;
import com.ixlanor.watch.WatchDiagnostics;
import com.ixlanor.watch.WatchProvider;

public class ProviderFactory {

	/**
	 * Each field stays null until its getter first runs and then keeps that instance; nothing in
	 * this class ever resets them.
	 */
	private static StepProvider sStepProvider;
	private static NotificationProvider sNotificationProvider;
	private static CriteriaProvider sCriteriaProvider;
	private static StatusProvider sStatusProvider;
	private static ImportantAppsProvider sImportantAppsProvider;
	private static BehaviourFactory sBehaviourController;
	private static Cloud sCloud;
	private static BackgroundUpdateChecker sBackgroundUpdateChecker;
	private static WatchAlarmProvider sWatchAlarmProvider;
	private static WatchUpdateProvider sWatchUpdateProvider;
	private static WatchProvider sWatchProvider;
	private static SettingsProvider sSettingsProvider;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private ProviderFactory() {
	}

	/**
	 * Every provider built here receives this application-wide context.
	 */
	public static Context getContext() {
		return KronabyApplication.getContext();
	}

	/**
	 * Static synchronized locks on the class object, so this getter may be called off the main
	 * thread, unlike the others.
	 */
	synchronized
	public static Cloud getCloudProvider() {
		// Built once, on the AWS parameters of the remote config
		if (sCloud == null) {
			AppConfigAWSParams config = RemoteConfigController.getInstance(getContext()).getAWSParams();
			// One config object feeds both the sync client and its authenticator, so both use the
			// same AWS parameters.
			sCloud = new AWSCognitoSync(getContext(), config, new AWSAuthenticator(getContext(), config));
		}
		return sCloud;
	}

	/**
	 * The step provider needs the watch, so the first call may also build the whole watch chain.
	 */
	public static StepProvider getStepProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sStepProvider == null) {
			sStepProvider = new StepProvider(getContext(), getWatch());
		}
		return sStepProvider;
	}

	public static NotificationProvider getNotificationProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sNotificationProvider == null) {
			sNotificationProvider = new NotificationProvider(getContext());
		}
		return sNotificationProvider;
	}

	public static CriteriaProvider getCriteriaProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sCriteriaProvider == null) {
			sCriteriaProvider = new CriteriaProvider();
		}
		return sCriteriaProvider;
	}

	public static StatusProvider getStatusProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sStatusProvider == null) {
			sStatusProvider = createStatusProvider();
		}
		return sStatusProvider;
	}

	/**
	 * Each controller gets the status provider it reports to. Building the DFU controller also
	 * creates the background update checker and the watch update provider, which in turn create
	 * the cloud client.
	 */
	@NonNull
	private static StatusProviderImpl createStatusProvider() {
		StatusProviderImpl status = new StatusProviderImpl();

		status.addController(new ConnectionStatusController(status, getWatch(), getContext()));
		status.addController(new DfuStatusController(status, getBackgroundUpdateChecker(), getWatch(), getContext(), getWatchUpdateProvider()));
		status.addController(new DistressStatusController(status, getContext()));
		status.addController(new DeviceBatteryStatusController(status, getWatch()));

		return status;
	}

	public static ImportantAppsProvider getImportantAppsProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sImportantAppsProvider == null) {
			sImportantAppsProvider = new ImportantAppsProvider(getContext());
		}
		return sImportantAppsProvider;
	}

	public static SettingsProvider getSettingProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sSettingsProvider == null) {
			sSettingsProvider = new SettingsProvider(getContext());
		}
		return sSettingsProvider;
	}

	public static BehaviourFactory getBehavourFactory() {
		ThreadUtils.assertIsOnMainThread();
		if (sBehaviourController == null) {
			// The base package name comes from string resources and is passed with the remote
			// config controller.
			sBehaviourController = new BehaviourFactoryImpl(getContext(), getContext().getString(R.string.behaviour_base_package), RemoteConfigController.getInstance(getContext()));
		}
		return sBehaviourController;
	}

	/**
	 * A new instance is returned on every call and none is cached, unlike the get methods.
	 */
	public static BluetoothOnboardingProvider createBluetoothOnboardingProvider() {
		ThreadUtils.assertIsOnMainThread();
		return new BluetoothOnboardingProviderImpl(getWatch());
	}

	public static SigninProvider createSigninProvider() {
		ThreadUtils.assertIsOnMainThread();
		return new SigninProviderImpl(getContext());
	}

	/**
	 * The job scheduler wrapper made here is kept only inside this checker, since the checker
	 * itself is built once.
	 */
	public static BackgroundUpdateChecker getBackgroundUpdateChecker() {
		ThreadUtils.assertIsOnMainThread();
		if (sBackgroundUpdateChecker == null) {
			sBackgroundUpdateChecker = new BackgroundUpdateChecker(getWatch(), new JobSchedulerProvider(getContext()), getWatchUpdateProvider(), getContext(), RemoteConfigController.getInstance(getContext()));
		}
		return sBackgroundUpdateChecker;
	}

	public static WatchUpdateProvider getWatchUpdateProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sWatchUpdateProvider == null) {
			// Receives the cloud provider and its own ConfigProvider, created once here.
			sWatchUpdateProvider = new WatchUpdateProvider(getCloudProvider(), createConfigProvider(), getContext());
		}
		return sWatchUpdateProvider;
	}

	/**
	 * Returns a new object on each call; the watch update provider keeps the one made when it was
	 * first built.
	 */
	public static ConfigProvider createConfigProvider() {
		ThreadUtils.assertIsOnMainThread();
		return new ConfigProviderImpl(getContext());
	}

	public static WatchAlarmProvider getWatchAlarmProvider() {
		ThreadUtils.assertIsOnMainThread();
		if (sWatchAlarmProvider == null) {
			sWatchAlarmProvider = new WatchAlarmProviderImpl(getContext());
		}
		return sWatchAlarmProvider;
	}

	public static WatchProvider getWatch() {
		ThreadUtils.assertIsOnMainThread();
		if (sWatchProvider == null) {
			sWatchProvider = createWatch();
		}
		return sWatchProvider;
	}

	/**
	 * The sign-in type is read from storage on the given context, but the Anima provider is
	 * obtained with the application context. The value null, "google" or "facebook" gives null,
	 * "anima" gives the Anima provider, and any other string falls through to the final null. No
	 * main-thread check is made here.
	 */
	public static LoginProvider getCurrentLoginProvider(Context context) {
		String signintype = new SigninStorage(context).getSignInType();
		if (signintype == null ||
				signintype.equals("google") ||
				signintype.equals("facebook")) {
			return null;
		} else {
			if (signintype.equals("anima")) {
				return AnimaLoginProvider.getInstance(getContext());
			}
		}

		return null;
	}

	@NonNull
	private static WatchProvider createWatch() {
		// Built from the behaviour factory, alarm provider, a new diagnostics hook and remote
		// config; the first two are fetched through their cached getters.
		WatchProvider watch = new WatchProvider(getContext(), getBehavourFactory(), getWatchAlarmProvider(), createWatchDiagnostics(), RemoteConfigController.getInstance(getContext()));
		// The factory keeps no reference to this manager; it is only registered as a listener on
		// the watch.
		DeviceManager deviceManager = new DeviceManager(getContext());
		deviceManager.listenTo(watch);
		return watch;
	}

	private static WatchDiagnostics createWatchDiagnostics() {
		// Forwards each crash report from the watch, with its status and raw stack bytes, to the
		// diagnostics helper.
		return new WatchDiagnostics() {
			@Override
			public void reportCrash(Context context, CrashStatus status, byte[] stack) {
				DiagnosticsDev.reportCrash(context, status, stack);
			}
		};
	}
}
