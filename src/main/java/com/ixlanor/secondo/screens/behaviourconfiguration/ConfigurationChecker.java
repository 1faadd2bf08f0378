/*
 * Shows a dialog, inflated from a caller-supplied layout, saying a behaviour still needs
 * configuring, and reports the user's choice through a listener. The layout must contain a view
 * with id btn_ok. Pressing it reports completion and closes the dialog. Cancelling the dialog
 * reports cancellation instead. isConfigured just asks the behaviour itself.
 */
package com.ixlanor.secondo.screens.behaviourconfiguration;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.secondo.R;

public class ConfigurationChecker {
	public interface ConfigurationCheckerListener {
		void onConfigurationComplete();
		void onConfigurationCheckCancelled();
	}

	public static boolean isConfigured(Behaviour behaviour) {
		return behaviour.isConfigured();
	}

	public static void showNeedsConfigurationDialog(Context context, int layoutId, final ConfigurationCheckerListener listener) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutId, null, false);

		final Dialog configurationCheckDialog = new AlertDialog.Builder(context)
				.setView(view)
				.create();

		// The dialog must be shown before findViewById, because an AlertDialog installs its
		// content view only when it is created on first show; an earlier lookup would find
		// nothing.
		configurationCheckDialog.show();

		configurationCheckDialog.findViewById(R.id.btn_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Dismissing here does not run the cancel listener, so OK reports only
						// completion.
						listener.onConfigurationComplete();
						configurationCheckDialog.dismiss();
					}
				});


		// Runs on cancellation, such as back press or outside touch, but not after OK.
		configurationCheckDialog.setOnCancelListener(
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(final DialogInterface dialog) {
						listener.onConfigurationCheckCancelled();
					}
				});
	}
}
