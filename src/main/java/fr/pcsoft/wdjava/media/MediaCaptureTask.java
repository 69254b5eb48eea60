/*
 * Starts an external capture activity for an image when captureType is 2, or for a video for any
 * other value, and reports the outcome to an optional callback. onExecute picks the action and, in
 * storage mode 1, inserts an empty media store row to obtain an output URI. It passes that URI as
 * an extra, or a temp file URI on one device model. A CaptureResultReceiver built from the task,
 * the URI and the file path is registered before the activity starts, and it sets the result
 * through deliverResult. onCompleted then hands the result's text to the callback.
 */
package fr.pcsoft.wdjava.media;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.WDAllocator;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.AsyncOperation;
import fr.pcsoft.wdjava.core.utils.DeviceModel;
import fr.pcsoft.wdjava.core.utils.DeviceUtils;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.IOException;

class MediaCaptureTask
	extends AsyncOperation
{
	private static final String[] strings = {decrypt(toChars("")),
			decrypt(toChars("")),
			decrypt(toChars("")), decrypt(toChars("")),
			decrypt(toChars(""))};

	private final CameraManager owner;
	final long currentDate;
	final Activity activity;
	private final WDCallback callback;
	final int captureType;

	@Override
	protected void onCompleted() {
		super.onCompleted();
		// The callback is optional. A null result is passed as an empty string, so the callback
		// always receives exactly one string argument.
		if (callback != null) {
			Object result = getResult();
			callback.execute(new WDObjet[]{WDAllocator.createString(result != null ? result.toString() : "")});
		}
	}

	@Override
	protected void onExecute() {
		Intent intent = new Intent(this.captureType == 2 ? strings[1] : strings[0]);
		Uri uri = null;
		// Only storage mode 1 creates a media store entry. In any other mode uri stays null, and
		// on other devices the extra then carries null.
		if (DeviceUtils.getStorageMode() == 1) {
			uri = this.activity.getContentResolver().insert(this.captureType == 2 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		}
		File file = null;
		// On the matched device model the temp file URI replaces the media store URI. If file
		// creation fails, the error is only logged, no output extra is set, and file stays null,
		// so the receiver gets a null path.
		if (!DeviceUtils.isDevice(DeviceModel.COOLPIX_S800C)) {
			intent.putExtra(strings[3], uri);
		} else {
			// This device needs an explicit file as capture output
			try {
				file = FileUtils.createTempFile(strings[2], "");
				intent.putExtra(strings[3], Uri.fromFile(file));
			} catch (IOException e) {
				DebugLog.error(strings[4], e);
			}
		}
		CaptureResultReceiver captureResultReceiver = new CaptureResultReceiver(this, uri, file != null ? file.getPath() : null);
		// Recomputes the same action as the intent, so the filter matches the launched action.
		String action = this.captureType == 2 ? strings[1] : strings[0];
		this.activity.registerReceiver(captureResultReceiver, new IntentFilter(action));
		// Request codes: 4097 for a photo, 4098 for a video
		this.activity.startActivityForResult(intent, this.captureType == 2 ? 4097 : 4098);
	}

	MediaCaptureTask(CameraManager cameraManager, WDCallback callback, int captureType, Activity activity, long currentDate) {
		this.owner = cameraManager;
		this.callback = callback;
		this.captureType = captureType;
		this.activity = activity;
		this.currentDate = currentDate;
	}

	// Lets the result receiver set the protected result of the task
	static void deliverResult(MediaCaptureTask task, Object result) {
		task.setResult(result);
	}

	/**
	 * For a one-character input the net key is 106 ^ 30 = 116, because decrypt applies 106 again
	 * at index 0.
	 */
	private static char[] toChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length < 2) {
			charArray[0] = (char) (charArray[0] ^ 30);
		}
		return charArray;
	}

	// Decodes an obfuscated string with a repeating 5-key XOR
	private static String decrypt(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key = 106;
			switch (i % 5) {
				case 0:
					break;
				case 1:
					key = 71;
					break;
				case 2:
					key = 112;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 30;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}
}
