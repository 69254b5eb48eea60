/*
 * Launches an external activity for a result from inside an asynchronous operation. onExecute
 * builds an intent from a constant action and category, and pins it to a concrete activity when
 * the package manager lists one of two preferred packages. It adds the formats string as an extra
 * when that string is not empty, then starts the activity with request code 4099. If no activity
 * can handle the intent, the task ends with an error after a dialog that can open an install
 * intent. Otherwise a receiver registered for the same action later completes the task through
 * deliverResult or deliverError.
 */
package fr.pcsoft.wdjava.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.application.AppManager;
import fr.pcsoft.wdjava.core.resources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.AsyncOperation;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;

import java.util.Iterator;

final class ExternalAppLaunchTask
	extends AsyncOperation
{
	/**
	 * Decoded once when the class loads. Indices are shared across onExecute: index 1 is both the
	 * launch action and the receiver filter action.
	 */
	private static final String[] strings = {decrypt(toChars("")), decrypt(toChars("")),
			decrypt(toChars("")), decrypt(toChars("")),
			decrypt(toChars("")), decrypt(toChars("")),
			decrypt(toChars("")),
			decrypt(toChars("")), decrypt(toChars("")),
			decrypt(toChars("")), decrypt(toChars(""))};

	/**
	 * An empty string means no extra is added to the launch intent.
	 */
	private final String formats;
	final Activity activity;

	@Override
	protected void onExecute() {
		Intent intent = new Intent(strings[1]);
		intent.addCategory(strings[4]);
		// Flags 0 lists every activity that resolves the action and category. The loop stops at
		// the first match, so list order decides between the two preferred packages.
		Iterator<ResolveInfo> it = AppManager.getInstance().getPackageManager().queryIntentActivities(intent, 0).iterator();
		// Prefer one of the two known applications when installed
		while (it.hasNext()) {
			ResolveInfo resolveInfo = it.next();
			if (resolveInfo.activityInfo.packageName.equals(strings[2]) || resolveInfo.activityInfo.packageName.equals(strings[9])) {
				intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
				break;
			}
		}
		if (!this.formats.equals("")) {
			intent.putExtra(strings[0], this.formats);
		}
		try {
			this.activity.startActivityForResult(intent, 4099);
		} catch (ActivityNotFoundException e) {
			// No application can handle the request: offer to install one
			DialogManager dialogManager = DialogManager.getInstance();
			String[] buttons = new String[]{Messages.getMessage(strings[3], new String[0]), Messages.getMessage(strings[10], new String[0])};
			// Only a return of 1 opens the install intent. On either branch the task still fails
			// with the error set below.
			if (dialogManager.showDialog(Messages.getMessage(strings[7], new String[0]), null, buttons, new int[]{1, 0}, 0, 1, 1, "", 0, 0) == 1) {
				Uri uri = Uri.parse(strings[6]);
				Intent installIntent = new Intent(strings[8], uri);
				this.activity.startActivity(installIntent);
			}
			setError(new BarcodeException(Messages.getMessage(strings[5], new String[0])));
			return;
		}
		// Reached only after a successful launch, so the failure path registers no receiver. The
		// receiver holds this task so it can complete it later.
		this.activity.registerReceiver(new BarcodeResultReceiver(this), new IntentFilter(strings[1]));
	}

	ExternalAppLaunchTask(String formats, Activity activity) {
		this.formats = formats;
		this.activity = activity;
	}

	// Let the result receiver set the protected result or error of the task
	static void deliverResult(ExternalAppLaunchTask task, Object result) {
		task.setResult(result);
	}

	/**
	 * Counterpart of deliverResult for the failure case.
	 */
	static void deliverError(ExternalAppLaunchTask task, Exception error) {
		task.setError(error);
	}

	/**
	 * For a one-character input, the character is XORed with '+' here and then with 22 in decrypt,
	 * so its net key is 22 ^ '+'.
	 */
	private static char[] toChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length < 2) {
			charArray[0] = (char) (charArray[0] ^ '+');
		}
		return charArray;
	}

	// Decodes an obfuscated string with a repeating 5-key XOR
	private static String decrypt(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key = 22;
			switch (i % 5) {
				case 0:
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = '&';
					break;
				case 3:
					key = '-';
					break;
				default:
					key = '+';
					break;
			}
			chars[i] = (char) (c ^ ((char) key));
		}
		return new String(chars).intern();
	}
}
