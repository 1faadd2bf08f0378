/*
 * Builds the settings screen: it inflates the layout, fills in the account avatar, nickname and
 * login type, and wires each row to open another screen, start an activity by class name or call
 * the presenter. SettingsPresenter is created in onCreateView with this fragment as both its view
 * and its activity launcher, and it later pushes the watch information text back through
 * setAboutText. While resumed, the fragment listens to the status provider and switches the
 * calibration row and banner between an enabled and a disabled look. Forgetting the watch runs a
 * confirm dialog and a timed device reset, then clears login, pairing and onboarding state and
 * opens the pairing screen.
 */
package com.ixlanor.secondo.screens.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.ixlanor.future.AlwaysCallback;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.AnalyticsFeatureProvider;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.login.LoginProvider;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.status.StatusProvider;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.calibration.CalibrationFragment;
import com.ixlanor.secondo.screens.dashboard.StatusFragmentFactory;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.DummyStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.BannerConfig;
import com.ixlanor.secondo.screens.debugsettings.DebugSettingsFragment;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.screens.onboarding.Onboarding;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.ixlanor.secondo.utils.BuildConfig;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.CircleMaskImageView;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.sharelib.util.HostProxy;

import qrom.component.log.QRomLog;

public class SettingsFragment extends BaseFragment implements SettingsPresenter.SettingsView, WatchViewLayouter, StatusChangeListener {
	private TextView mForgetText;
	private View mForgetButtonLayout;
	private View mForgetButton_old;
	/**
	 * Action name sent to analytics when the user confirms forgetting the watch.
	 */
	public static final String ACTION_FORGET_WATCH = "forget_watch";
	private TextView mAboutText;
	/**
	 * Timeout passed to the reset request in forgetWatch.
	 */
	public static final long RESET_DEVICE_TIMEOUT = 15_000;
	private SettingsPresenter mSettingsPresenter;
	private ScrollView mFragmentContainer;
	private ImageView mCalibrationArrow;
	private View mCalibrationLayout;
	private View mBannerBackground;
	private TextView mCalibrationText;
	private StatusModel mCurrentStatus;

	private final StatusProvider mStatusProvider = ProviderFactory.getStatusProvider();

	private static String TAG = SettingsFragment.class.getName();
	/**
	 * Fully qualified activity class names, started with Intent.setClassName against the package
	 * of this fragment's activity.
	 */
	public static String PROFILE_ACTIVITY = "com.alvalin.devicemanager.common.ProfileActivity";
	public static String USER_INFO_ACTIVITY = "com.alvalin.devicemanager.common.userInfo.UserInfoActivity";
	private static String SOFT_VERSION_ACTIVITY = "com.alvalin.devicemanager.common.AboutAppActivity";
	private static String PLUGIN_DEBUG_ACTIVITY = "com.alvalin.devicemanager.common.plugindebug.DebugPluginActivity";

	/**
	 * Set to false once the user confirms forgetting the watch, so showEvenDisconnectDialog
	 * returns false for the rest of this instance's life.
	 */
	private boolean showDialog = true;

	/**
	 * The presenter gets the application context rather than the activity, and this fragment as
	 * both SettingsView and activity launcher. The click handlers wired below only read
	 * mSettingsPresenter when tapped.
	 */
	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_settings, container, false);

		mSettingsPresenter = new SettingsPresenter(this, getContext().getApplicationContext(), this, getMainController());

		setupViewElements(view);
		setupOpenDebugMenuCard(view);

		return view;
	}

	/**
	 * Re-enables the forget row and asks the presenter to fetch watch information for the about
	 * text. It then registers for status changes and applies the current status at once, so the
	 * calibration row matches the status even if no change arrives while the fragment is resumed.
	 */
	@Override public void onResume() {
		super.onResume();
		mForgetButtonLayout.setEnabled(true);
		mForgetButtonLayout.setEnabled(true);
		mSettingsPresenter.onResume();
		mStatusProvider.registerListener(this);
		onStatusChanged();
	}

	@Override public void onPause() {
		// Unregistering pairs with the registration in onResume; without it the provider would
		// keep calling onStatusChanged on a paused fragment.
		mCurrentStatus = mStatusProvider.getCurrent();
		mStatusProvider.unregisterListener(this);
		super.onPause();
	}

	/**
	 * setBannerView and setupCalibrateButton store the views that connectUI and disConnectUI
	 * change later. These must run here, because onResume calls onStatusChanged and needs those
	 * fields non-null.
	 */
	private void setupViewElements(View view) {
		mFragmentContainer = (ScrollView) view.findViewById(R.id.fragment_container);
		setBannerView(view);
		setupAccount(view);
		setupStep(view);
		setupActionBar(view);
		setupMenuButton(view);
		setupCalibrateButton(view);
		setupAboutCard(view);
		setupHelpCard(view);
		setupDebug(view);
		setupFAQButton(view);
	}

	private void setBannerView(View view){
		// Writes a static field of BannerConfig, so the change is seen by every reader of that
		// class, not only this screen.
		BannerConfig.isDarkBackground = false;
		mBannerBackground = view.findViewById(R.id.banner_background_setting);
	}

	private void setupStep(View view){
		view.findViewById(R.id.steps_num_layout).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				getMainController().gotoNextFragment(StepFragment.newInstance());
			}
		});
	}


	private void setupAccount(View view) {
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.setting_nick_layout);
		CircleMaskImageView mAvatarImageView = (CircleMaskImageView) view.findViewById(R.id.avatarImageView);
		TextView mNicknameTextView = (TextView)view.findViewById(R.id.setting_nick);
		TextView mAccountTypeTextView = (TextView) view.findViewById(R.id.setting_login_type);

		// Falls back to the bundled default avatar when the account has no head image bitmap.
		Bitmap icon =  AccountManager.getInstance().getHeadImgBitmap();
		if (icon != null) {
			mAvatarImageView.setImageBitmap(icon);
		}else{
			mAvatarImageView.setImageResource(R.drawable.avatar_default_list);
		}
		mNicknameTextView.setText(AccountManager.getInstance().getNickName());
		int accountType = AccountManager.getInstance().getLoginAccountType();
		// 1 is a WeChat login, 0 and 32 are shown as QQ logins
		if (accountType == 1){
			mAccountTypeTextView.setText(R.string.setting_login_wx);
		} else if (accountType == 0
				|| accountType == 32) {
			mAccountTypeTextView.setText(R.string.setting_login_qq);
		} else {
			// Any other account type clears the label.
			mAccountTypeTextView.setText("");
		}

		layout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName(getActivity(), USER_INFO_ACTIVITY);
				// If no activity matches the class name, the exception is printed and the tap has
				// no other effect.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setupActionBar(View view) {
		view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		((TextView)view.findViewById(R.id.actionbar_title)).setText(R.string.setting_actionbar_title);
	}

	private void setupAboutCard(View view) {
		mAboutText = (TextView) view.findViewById(R.id.settings_about_text);

		view.findViewById(R.id.contact_support).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				mSettingsPresenter.onContactSupport(SettingsFragment.this.getContext().getApplicationContext());
			}
		});
	}

	private void setupCalibrateButton(View view) {
		// There are two entry points: the older button opens CalibrationFragment, while the
		// calibration row opens SettingsCalibrationFragment. Only the row, its arrow and its text
		// are changed by connectUI and disConnectUI.
		Button calibrateButton_old = (Button) view.findViewById(R.id.calibration_button);
		calibrateButton_old.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				getMainController().gotoNextFragment(CalibrationFragment.newInstance());
			}
		});
		mCalibrationText = (TextView) view.findViewById(R.id.calibration);
		mCalibrationArrow = (ImageView) view.findViewById(R.id.calibration_arrow);
		mCalibrationLayout = (View) view.findViewById(R.id.calibration_layout);
		mCalibrationLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				getMainController().gotoNextFragment(SettingsCalibrationFragment.newInstance());
			}
		});
	}



	private void setupMenuButton(View view) {
		// Both the older forget button and the forget row lead to the same confirmation dialog.
		mForgetButton_old = view.findViewById(R.id.forget_watch_button);
		mForgetButton_old.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onForgetWatchClicked();
			}
		});
		mForgetText = (TextView) view.findViewById(R.id.cancle_band);
		mForgetButtonLayout = view.findViewById(R.id.cancle_band_layout);
		mForgetButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onForgetWatchClicked();
			}
		});
	}

	private void setupOpenDebugMenuCard(View view) {
		// The debug card is made visible unconditionally, unlike the plugin and token buttons in
		// setupDebug, which depend on BuildConfig.DUBUG_TOOL.
		view.findViewById(R.id.settings_debug_title).setVisibility(View.VISIBLE);
		view.findViewById(R.id.settings_debug_layout).setVisibility(View.VISIBLE);
		Button debugMenuButton = (Button) view.findViewById(R.id.debug_settings_button);
		debugMenuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getMainController().gotoNextFragment(DebugSettingsFragment.newInstance());
			}
		});
	}

	private void setupHelpCard(View view) {
		Button licenceButton_old = (Button) view.findViewById(R.id.licence);
		licenceButton_old.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getMainController().gotoNextFragment(LicenceFragment.newInstance());
			}
		});

		View licenceButton = view.findViewById(R.id.about_layout);
		licenceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClassName(getActivity(), SOFT_VERSION_ACTIVITY);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setupDebug(View view) {
		Button debugPlugin = (Button) view.findViewById(R.id.debug_plugin);
		Button reflashToken = (Button) view.findViewById(R.id.debug_reflash_token);
		// When the flag is off, both buttons are GONE and get no click listeners.
		if (BuildConfig.DUBUG_TOOL) {
			debugPlugin.setVisibility(View.VISIBLE);
			reflashToken.setVisibility(View.VISIBLE);
			debugPlugin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClassName(getActivity(), PLUGIN_DEBUG_ACTIVITY);
					getActivity().startActivity(intent);
				}
			});

			reflashToken.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					QRomLog.d(TAG, "onClick reflashTokenBtn");
					// Overwrites the stored open id in the sp_account preferences and writes it
					// synchronously with commit. It then drops the pending login request and asks
					// the account manager to refresh the access token.
					SharedPreferences mAccountSP = HostProxy.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = mAccountSP.edit();
					editor.putString("sp_wx_key_openid", "");
					editor.commit();
					AccountManager.getInstance().clearLoginReq();
					AccountManager.getInstance().refreshLoginAccessToken();
				}
			});
		} else {
			debugPlugin.setVisibility(View.GONE);
			reflashToken.setVisibility(View.GONE);
		}
	}

	private void setupFAQButton(View view){
		// The FAQ button and the bbs row both call the same presenter method, which opens the FAQ
		// link.
		view.findViewById(R.id.open_faq_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSettingsPresenter.onFAQButtonClicked();
			}
		});
		view.findViewById(R.id.bbs_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSettingsPresenter.onFAQButtonClicked();
			}
		});
	}

	/**
	 * The bottom items are ordered accept, then cancel, so index 0 is accept. Any other index,
	 * including cancel, falls to the default branch and does nothing.
	 */
	private void onForgetWatchClicked() {
		Resources res = KronabyApplication.getApplication().getResources();
		CharSequence[] buttonItems = {res.getString(R.string.settings_forget_dialog_accept), res.getString(R.string.settings_forget_dialog_cancel)};
		new AlertDialog.Builder(getActivity(), true)
				.setTitle(R.string.settings_forget_dialog_description)
				.setBottomButtonItems(buttonItems, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								showDialog = false;
								forgetWatch();
								break;
							default:
								break;
						}
					}
				})
				.setBottomButtonColorItems(new int[] { 1, 0 }).create(true)
				.show();
	}

	private void forgetWatch() {
		// The progress dialog cannot be cancelled by the user; only the reset callbacks below
		// dismiss it.
		final TwsLottieProgressDialog progressDialog = new TwsLottieProgressDialog(getActivity());
		progressDialog.setMessage("正在解除配对");
		progressDialog.setCancelable(false);
		progressDialog.show();
		AnalyticsFeatureProvider.getInstance().sendAction(ACTION_FORGET_WATCH);
		// The reset result only decides which log line is written and when the dialog is
		// dismissed. The always callback runs the full teardown whether the reset succeeded or
		// failed.
		ProviderFactory.getWatch().resetDevice().timeout(SettingsFragment.RESET_DEVICE_TIMEOUT).success(new SuccessCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				QRomLog.d("forgetWatch()", "Resetting device succeeded");
				progressDialog.dismiss();
			}
		}).fail(new FailCallback() {
			@Override public void onFail(Throwable error) {
				QRomLog.d("forgetWatch()", "Resetting device failed", error);
				progressDialog.dismiss();
			}
		}).always(new AlwaysCallback() {
			@Override public void onFinished() {
				// Teardown order: sign out, forget the paired device, clear the onboarding flags,
				// open the pairing screen (which finishes the hosting activity), then clear the
				// newsletter and health data state and dismiss the dialog.
				doLogout();
				ProviderFactory.getWatch().forgetDevice();
				Onboarding.getInstance();
				Onboarding.setHasPairSuccess(false);
				ProviderFactory.getWatch().setOnboardingFinished(false);
				ProviderFactory.getWatch().setWroteOnboardingDeviceSettings(false);

				gotoPairActivity();
				ProviderFactory.createSigninProvider().setNewsletterConfigured(false);
				HealthDataProcessor.getInstance().forgetDevice();
				progressDialog.dismiss();
			}
		});
	}

	private void gotoPairActivity() {
		QRomLog.d(TAG, "===gotoPairActivity===");
		// Starts the pairing screen by action from the application context, which requires
		// FLAG_ACTIVITY_NEW_TASK. The current activity is finished only if the start succeeds,
		// because an ActivityNotFoundException skips finish().
		final Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.READY_PAIR");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			HostProxy.getApplication().startActivity(intent);
			getActivity().finish();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void doLogout() {
		// A missing login provider is tolerated, and the signed-in flag is cleared in either case.
		LoginProvider loginProvider = ProviderFactory.getCurrentLoginProvider(getContext());
		if (loginProvider != null) {
			loginProvider.logout();
		}

		ProviderFactory.createSigninProvider().setSignedIn(false);
	}

	@Override public String getName() {
		return "Settings";
	}

	@Override public String getFeaturePathName() {
		return getString(R.string.feature_path_settings);
	}

	@Override protected boolean accessEvenIfDisconnected() {
		// Lets the settings screen open even when no watch is connected.
		return true;
	}

	@Override
	protected boolean showEvenDisconnectDialog() {
		return showDialog;
	}

	@Override protected ScrollView getScrollView() {
		return mFragmentContainer;
	}

	@Override public void setAboutText(String text) {
		mAboutText.setText(text);
	}

	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	@Override public int hideWatch() {
		return 2;
	}

	/**
	 * Returns an empty offset array for any watch and parent size.
	 */
	@Override public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
		return new int[0];
	}

	@Override
	public void onStatusChanged() {
		// A non-null current status applies the disabled look: the calibration row is disabled,
		// the arrow and text are greyed and the banner is shown. A null status restores the
		// enabled look. The RuntimeException is passed only so the log records the calling stack.
		final StatusModel status = mStatusProvider.getCurrent();
		QRomLog.i("dev_user", "setting 1 onStatusChanged status = " + status, new RuntimeException());
		if (status != null) {
			disConnectUI();
		} else {
			connectUI();
		}
	}

	/**
	 * Puts the card built by StatusFragmentFactory into status_container, tagged with the simple
	 * class name of the status. For a new status, it adds the card with an enter animation if the
	 * container is empty, or else replaces the existing card with enter and exit animations. When
	 * sameStatus is true, it adds the card without animation. If the factory returns null, the
	 * board is cleared instead.
	 */
	public void setCurrentStatus(final StatusModel currentStatus, final boolean sameStatus) {
		final BaseStatusFragment currentFragment = StatusFragmentFactory.create(currentStatus);
		if (currentFragment == null) {
			clearStatusBoard();
		} else {
			disConnectUI();
			Log.d(TAG, "Setting new status fragment: " + currentFragment.getClass().getSimpleName());

			if (!sameStatus) {
				if (getStatusFragment() == null) {
					getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.status_card_in, R.anim.none)
							.add(R.id.status_container, currentFragment, currentStatus.getClass().getSimpleName()).commit();
				} else {
					getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.status_card_in, R.anim.status_card_out)
							.replace(R.id.status_container, currentFragment, currentStatus.getClass().getSimpleName()).commit();
				}
			} else {
				getChildFragmentManager().beginTransaction().add(R.id.status_container, currentFragment, currentStatus.getClass().getSimpleName()).commit();
			}
		}
	}

	private void clearStatusBoard() {
		// Only when a card is present does this restore the enabled look and replace the card with
		// an empty DummyStatusFragment using the exit animation; otherwise it just logs.
		Fragment fragment = getStatusFragment();
		if (fragment != null) {
			Log.d(TAG, "Removing status fragment: " + fragment.getClass().getSimpleName());
			connectUI();
			getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.none, R.anim.status_card_out)
					.replace(R.id.status_container, new DummyStatusFragment()).commit();
		} else {
			Log.d(TAG, "clearStatusBoard: no last status to clear!");
		}
	}

	private Fragment getStatusFragment() {
		return getChildFragmentManager().findFragmentById(R.id.status_container);
	}

	private void disConnectUI() {
		mCalibrationLayout.setEnabled(false);
		mCalibrationArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_disable));
		mCalibrationText.setTextColor(getResources().getColor(R.color.kronaby_black_alpha_mini));
		mBannerBackground.setVisibility(View.VISIBLE);
	}

	private void connectUI() {
		mCalibrationLayout.setEnabled(true);
		mCalibrationArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow));
		mCalibrationText.setTextColor(getResources().getColor(R.color.kronaby_black));
		mBannerBackground.setVisibility(View.GONE);
	}
}
