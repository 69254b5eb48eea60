/*
 * Drives scanning through the legacy android.hardware.Camera API for the inherited CameraManager.
 * It picks a camera index by facing, opens it, and lists every camera as text. It also turns the
 * sensor orientation from CameraInfo into a preview rotation and a capture rotation. When the
 * preview starts, it tries to set a focus property with setProperty; if that throws, an
 * AutoFocusLoop takes over and stopPreview ends it. Switching to another id while a camera is open
 * releases it, resets, reopens and calls onScanStart on every listener.
 */
package fr.pcsoft.wdjava.media;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.resources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.activite.ActivityHelper;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

public class AndroidCameraScanner extends CameraManager
	{
	private static final String[] decodedStrings = new String[] {decode(toCharArray("")),
	  decode(toCharArray("")), decode(toCharArray("")),
	  decode(toCharArray("")), decode(toCharArray("")),
	  decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray(""))};
	/**
	 * Non-null only while a periodic focus loop is running because the focus property could not be
	 * set; onPreviewStarted and stopPreview stop it and set it back to null.
	 */
	protected AutoFocusLoop autoFocusLoop=null;

	/**
	 * Reads the static CameraInfo of the given index; callers compare the result with
	 * CAMERA_FACING_BACK or CAMERA_FACING_FRONT.
	 */
	private int getFacing(int cameraId)
		{
		CameraInfo cameraInfo = new CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		return cameraInfo.facing;
		}

	// déchiffre le tableau de caractères par XOR
	private static final String decode(char[] chars)
		{
		int length = chars.length;
		for (int i = 0; i < length; i++)
			{
			char ch=chars[i];
			int n;
			switch (i%5)
				{
				case 0:n='\b';break;
				case 1:n=18;break;
				case 2:n='2';break;
				case 3:n='f';break;
				default:n='`';break;
				}
			chars[i] = (char) (ch^ n);
			}
		return new String(chars).intern();
		}
	// convertit la chaîne en tableau de caractères
	private static final char[] toCharArray(String src)
		{
		char[] chars = src.toCharArray();
		if (chars.length < 2)
			{
			chars[0]=(char) (chars[0]^ '`');
			}
		return chars;
		}
	@Override
	protected void setCameraId(int cameraId) throws BarcodeException
		{
		// Valid ids run from 0 to getCameraCount()-1, so every id is rejected when the device has
		// no camera.
		if (cameraId < 0 || cameraId >= getCameraCount())
			throw new BarcodeException(Messages.getMessage(decodedStrings[2]));
		// The device is reopened only when a camera is already open and the id really changes;
		// otherwise the id is just stored and createCamera uses it at the next open.
		if (camera != null && this.cameraId!=cameraId)
			{
			// The old device is released before reset and Camera.open, so the new camera is opened
			// only after the old one is freed.
			release();
			reset();
			this.cameraId=cameraId;
			openCamera();
			// Listeners are told the scan has restarted, now on the new camera.
			if (listeners != null && !listeners.isEmpty())
				{
				for (ScanListener listener : listeners)
					{
					listener.onScanStart();
					}
				}
			}
		else this.cameraId=cameraId;
		}

	@Override
	protected boolean isCameraReady(Camera camera)
		{
		camera.unlock();
		return true;
		}
	@Override
	public String getStringProperty(String name) throws BarcodeException {
		// For this property, builds one entry per camera: its 1-based index, a tab, then the
		// facing label that getCameraIndexFor also matches, with decodedStrings[7] between
		// entries; e.g. two cameras give "1\t<back><sep>2\t<front>". A camera with another facing
		// is logged and its entry keeps only the index and tab.
		if (name.equals(decodedStrings[5]))
			{
			StringBuilder ret = new StringBuilder();
			int count = getCameraCount();
			for (int i = 0; i < count; i++)
				{
				if (i > 0)
					ret.append(decodedStrings[7]);
				CameraInfo cameraInfo = new CameraInfo();
				Camera.getCameraInfo(i, cameraInfo);
				ret.append(i + 1).append("\t");
				switch (cameraInfo.facing)
					{
					case CameraInfo.CAMERA_FACING_BACK :
						{
						ret.append(decodedStrings[3]);
						break;
						}
					case CameraInfo.CAMERA_FACING_FRONT :
						{
						ret.append(decodedStrings[4]);
						break;
						}
					default :
						{
						DebugLog.logMessage(decodedStrings[6] + cameraInfo.facing);
						break;
						}
					}
				}
			return ret.toString();
			}
		else
			return super.getStringProperty(name);
		}

	@Override
	protected boolean isMirrored() {
        // Only the front-facing camera is treated as mirrored.
        if(getFacing(cameraId)==CameraInfo.CAMERA_FACING_FRONT)
        {
          return true;
        }
        return false;
      }
	@Override
	protected boolean isCameraSupported(Camera camera)
		{
		camera.lock();
		return true;
		}

	@Override
	protected final int getCameraIndexFor(String cameraPosition)
		{
		// Returns the first index whose facing matches the given label, or -1 when none matches,
		// including an unrecognised label.
		int count = getCameraCount();
		for (int i = 0; i < count; i++)
			{
			switch (getFacing(i))
				{
				case CameraInfo.CAMERA_FACING_BACK:			{
					if (cameraPosition.equals(decodedStrings[3]))
						{
						return i;
						}
					break;
					}
				case CameraInfo.CAMERA_FACING_FRONT:
					{
					if (cameraPosition.equals(decodedStrings[4]))
						{
						return i;
						}
					break;
					}
				default :
					break;
				}
			}
		return -1;
		}
	@Override
	protected void updateDisplayOrientation() {
      if(camera!=null)
      {
        // The screen rotation is combined with cameraInfo.orientation as degrees.
        int rotation = DisplayUtils.getRotation(ActivityHelper.getCurrentActivity());
        CameraInfo cameraInfo = new CameraInfo();
        Camera.getCameraInfo(cameraId,cameraInfo);

        // Front camera, sensor 270 and rotation 90: (360 - (360 % 360)) % 360 = 0. Back camera,
        // sensor 90 and rotation 90: (90 - 90 + 360) % 360 = 0. The +360 and the outer %360 keep
        // the result in 0..359.
        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT)
        {
          displayRotation = (360 - ((cameraInfo.orientation + rotation)%360))%360;
        }
        else
        {
          displayRotation = (cameraInfo.orientation - rotation + 360) % 360;
        }
        camera.setDisplayOrientation(displayRotation);
      }
    }

	@Override
	public int getCameraCount() {
		return Camera.getNumberOfCameras();
	}

	@Override
	protected Camera createCamera() {
		// When no id is set, the first back-facing camera is chosen, falling back to index 0 when
		// any camera exists; with no camera the id stays -1 and goes to Camera.open as is.
		if (cameraId==-1)
			{
			int count = getCameraCount();
			for (int i=0;i<count;i++)
				{
				CameraInfo cameraInfo = new CameraInfo();
				Camera.getCameraInfo(i,cameraInfo);
				if (cameraInfo.facing==CameraInfo.CAMERA_FACING_BACK)
					{
					cameraId=i;
					break;
					}
				}
			if (cameraId==-1 && count>0) cameraId=0;
			}
		return Camera.open(cameraId);
		}
	@Override
	protected void onPreviewStarted() {
		try
			{
			// If the focus property is set, the method returns early and no loop is created.
			setProperty(decodedStrings[1], new WDChaine(decodedStrings[0]));
			return;
			}
		catch (BarcodeException e)
			{
			// An earlier loop is stopped before it is replaced, so its pending handler callback is
			// removed.
			if (autoFocusLoop != null)
				{
				autoFocusLoop.stop();
				autoFocusLoop = null;
				}
			}
		autoFocusLoop = new AutoFocusLoop(camera);
		AutoFocusLoop.scheduleNextFocus(autoFocusLoop);
		}
	@Override
	public void stopPreview() {
	    // The loop is cancelled and its posted callback removed before the superclass stops the
	    // preview.
	    if(autoFocusLoop!=null)
	    {
	      autoFocusLoop.stop();
	      autoFocusLoop = null;
	    }

	    super.stopPreview();
	  }
	@Override
	protected int getRotationForOrientation()
	{

	  // -1 (unknown orientation from the listener) is treated as 0 degrees.
	  if (orientation==-1) {
	    orientation=0;
	  }
      // Rounds to the nearest multiple of 90 by integer division: 44 → 0, 46 → 90, 350 → 360,
      // which the final %360 brings back to 0.
      orientation= ((orientation+45)/90) * 90;

	  CameraInfo cameraInfo = new CameraInfo();
	  Camera.getCameraInfo(cameraId,cameraInfo);

      int rotation=0;
      // Front camera, sensor 270 and device 90: 270 - 90 + 360 = 540 → 180. Back camera, sensor 90
      // and device 90: 180. The front branch adds 360 before the modulo so the result does not go
      // negative.
      if(cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT)
        rotation=cameraInfo.orientation - orientation + 360;
      else
        rotation=cameraInfo.orientation + orientation;

      return rotation%360;
	}
	}
