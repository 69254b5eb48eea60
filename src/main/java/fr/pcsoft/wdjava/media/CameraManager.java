/*
 * Drives a single device camera on top of the legacy android.hardware.Camera API: it opens and
 * releases it, runs the preview on a SurfaceHolder, reads and writes camera parameters as WDObjet
 * properties, takes pictures and records video through MediaRecorder. A static initializer fills
 * the string constants and then picks the shared instance by SDK level, and getInstance hands it
 * out. The camera's Parameters are read once, cached, edited in place and re-applied to the camera
 * each time it is reopened, so settings survive a release. Preview, snapshot, recording and
 * external capture all go through openCamera, startPreview, stopPreview and release, and each
 * restarts the preview or reopens the camera when it is done.
 */
package fr.pcsoft.wdjava.media;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.ProcedureRef;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.AppManager;
import fr.pcsoft.wdjava.core.application.PermissionException;
import fr.pcsoft.wdjava.core.constants.AndroidVersion;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.resources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.utils.AsyncOperation;
import fr.pcsoft.wdjava.core.utils.DeviceModel;
import fr.pcsoft.wdjava.core.utils.DeviceUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.utils.TaskUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.platform.video.RecorderCompat;
import fr.pcsoft.wdjava.ui.activite.ActivityHelper;
import fr.pcsoft.wdjava.ui.image.ImageProcessor;
import fr.pcsoft.wdjava.ui.utils.Dimension;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;

public class CameraManager {
	
	private final static int ZERO = 0;
	
	/**
	 * Filled entry by entry in the first static block; indexes are used as message keys and
	 * parameter names throughout the class.
	 */
	private static final String MESSAGES[] = new String[24];

	private static final String STRING_CONST_01;
	private static final String STRING_CONST_02;
	private static final String STRING_CONST_03;
	private static final String STRING_CONST_04;
	private static final String STRING_CONST_05;
	private static final String STRING_CONST_06;
	
	private static final String KEY_ROTATION;
	
	private static final String STRING_CONST_08;
	private static final String STRING_CONST_09;
	private static final String STRING_CONST_10;
	private static final String STRING_CONST_11;
	private static final String STRING_CONST_12;
	private static final String STRING_CONST_13;

	public static final String KEY_DEFAULT_VALUE;

	private static final String STRING_CONST_15;
	private static final String VALUE_DEFAULT_FOCUS;
	
	private static final String STRING_CONST_17;

	private static final String KEY_ENABLED_FLAG;

	private static final String STRING_CONST_19;
	private static final String STRING_CONST_20;
	private static final String STRING_CONST_21;
	
	private static final String STRING_CONST_22;
	private static final String STRING_CONST_23;
	
	private static final String KEY_FOCUS_MODE;
	
	private static final String STRING_CONST_25;
	private static final String STRING_CONST_26;

	protected final static String KEY_CAMERA_ID;

	private static final String STRING_CONST_28;
	private static final String STRING_CONST_29;

	private static final String KEY_GPS;

	private static final String STRING_CONST_31;
	private static final String STRING_CONST_32;

	private static final String SUFFIX_SUPPORTED;

	private static final String STRING_CONST_34;

	protected final static String VALUE_FRONT;
	
	private static final String STRING_CONST_36;
	private static final String STRING_CONST_37;
	private static final String STRING_CONST_38;

	private static final String KEY_ENABLED;
	private static final String KEY_ZOOM;
	private static final String KEY_PICTURE_SIZE;

	private static final String STRING_CONST_42;
	private static final String UNUSED_CONST;

	private static final String KEY_JPEG_QUALITY;
	private static final String KEY_GPS_LATITUDE;
	
	private static final String STRING_CONST_46;
	private static final String STRING_CONST_47;
	
	private static final String SUFFIX_VALUES;
	private static final String STRING_CONST_49;

	private static final String STRING_CONST_50;

	private static final String VALUE_ON;
	
	private static final String STRING_CONST_52;
	
	protected final static String VALUE_BACK;
	
	private static final String STRING_CONST_54;
	private static final String STRING_CONST_55;
	private static final String KEY_GPS_TIMESTAMP;
	
	private static final String STRING_CONST_57;

	private static final String STRING_CONST_58;
	private static final String STRING_CONST_59;
	private static final String STRING_CONST_60;
	private static final String STRING_CONST_61;
	private static final String STRING_CONST_62;
	
	private static final String KEY_GPS_ALTITUDE;
	private static final String KEY_GPS_LONGITUDE;

	private static final String STRING_CONST_65;

	private static final String STRING_CONST_66;
	private static final String STRING_CONST_67;

	public static final String KEY_EXTRA;
	public static final String KEY_MODE;

	private static final String STRING_CONST_70;
	private static final String SUFFIX_VALUES_ALT;
	private static final String STRING_CONST_72;

	/**
	 * Set by the second static block; this initializer appears earlier in the source, so it runs
	 * first and does not overwrite the chosen instance.
	 */
	private static CameraManager instance  = null;

	/**
	 * Null while closed; createCamera sets it in openCamera and release clears it.
	 */
	protected Camera camera = null;
	/**
	 * Non-null only while a recording is active; isRecording relies on this.
	 */
	private MediaRecorder recorder = null;
	private boolean previewing = false;
	private OrientationEventListener orientationListener = null;

	/**
	 * Stays ORIENTATION_UNKNOWN until something assigns it; getRotationForOrientation then treats
	 * it as 0 degrees.
	 */
	protected int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;

	/**
	 * Cached camera parameters. Every getter and setter edits this same object, and openCamera
	 * pushes it back into a newly opened camera. reset drops it so the next getParameters reads
	 * fresh values.
	 */
	private Parameters parameters = null;

	/**
	 * When false, takeSnapshot skips writing the rotation parameter; only setProperty with
	 * KEY_ENABLED and reset change it.
	 */
	private boolean enabled = true;

	/**
	 * Zero-based camera index; -1 until createCamera or setCameraId assigns it. getProperty
	 * reports it plus one.
	 */
	protected int cameraId = -1;

	/**
	 * Created on the first addListener; every listener gets onScanStop each time stopPreview runs
	 * with an open camera.
	 */
	protected LinkedList<ScanListener> listeners = null;

	/**
	 * When true, startPreview calls the onPreviewStarted hook after applying parameters and before
	 * the preview starts.
	 */
	private boolean previewRestart = false;
	
	/**
	 * Last value computed by updateDisplayOrientation; startVideoRecording passes it as the
	 * orientation hint only when it is above zero.
	 */
	protected int displayRotation = ZERO;

	public final static CameraManager getInstance() {
		return instance;
	}

	/**
	 * Registers a CameraAppListener bound to this instance with the application manager, so each
	 * construction adds one listener.
	 */
	protected CameraManager() {
		AppManager
		  .getInstance()
		  .addListener(new CameraAppListener(this));
	}
	
	/**
	 * Picks the supported size with the smallest sum of width and height differences. A size whose
	 * portrait/landscape orientation differs from the request is compared with its sides swapped.
	 * For example, a request of 480x800 (portrait) against a supported 800x480 gives
	 * |800-800|+|480-480| = 0, an exact match, and returns 800x480. A supported 640x480 against a
	 * request of 800x480 scores 160. Ties keep the first entry, and the request is returned
	 * unchanged when no entry parses.
	 */
	private Dimension findClosestSize(int currentWidth,int currentHeight) {
		double minEcart = Integer.MAX_VALUE;
		
		Dimension targetSize = new Dimension(currentWidth, currentHeight);
		// A square request counts as landscape, as does a square supported size, so the two are
		// compared without swapping.
		boolean currentSizePortrait = currentWidth < currentHeight;
		
		Parameters p = getParameters();
		// Reads the list under MESSAGES[13] and falls back to MESSAGES[12] when the camera does
		// not report it.
		String sizes = p.get(MESSAGES[13]);
		if( sizes==null ) {
			sizes = p.get(MESSAGES[12]);
		}
		
		if( sizes!=null ) {
			String[] listSupportedSize = StringUtils.split(sizes);
			int n = listSupportedSize.length;
			boolean supportedSizePortrait = false;
			String supportedSize;
			for(int i=0;i<n;i++) {
				supportedSize = listSupportedSize[i].trim();
				int ifois = supportedSize.indexOf('x');
				if( ifois>=0 ) {
					try
					{
						int supportedWidth = Integer.parseInt(supportedSize.substring(0,ifois));
						int supportedHeight = Integer.parseInt(supportedSize.substring(ifois+1));
	
						supportedSizePortrait = supportedHeight>supportedWidth;
	
						int ecart;
						if( currentSizePortrait!=supportedSizePortrait )
						  ecart = Math.abs(supportedWidth-currentHeight)+
						  	Math.abs(supportedHeight-currentWidth);
						else
						  ecart = Math.abs(supportedWidth-currentWidth)+
							  	Math.abs(supportedHeight-currentHeight);
						
						// A zero distance ends the search at once; the returned size is the
						// request in the camera's own orientation.
						if( ecart==ZERO ) {
							targetSize.width = (currentSizePortrait)?currentHeight:currentWidth;
							targetSize.height = (currentSizePortrait)?currentWidth:currentHeight ;
							
							return targetSize;
						}
						if( ecart<minEcart ) {
							minEcart = ecart;
							targetSize.width = supportedWidth;
							targetSize.height = supportedHeight;
						}
					}
					catch (NumberFormatException e)
					{	
					}
				}
			}
		}
		
		return targetSize;
	}
	
	/**
	 * Returns the raw supported-values string for a parameter. For KEY_ZOOM, it reads
	 * SUFFIX_VALUES, but only when zoom is supported; otherwise zoom yields an empty string. Other
	 * names try name+SUFFIX_VALUES_ALT, then name+SUFFIX_SUPPORTED. A parameter the camera does
	 * not report raises BarcodeException, so callers never receive null.
	 */
	private final String getSupportedValues(String paramName,Parameters parameters)
	  throws BarcodeException {
		String value = "";

		if( paramName.equals(KEY_ZOOM) ) {
			if( isZoomSupported(parameters) )
			  value = parameters.get(SUFFIX_VALUES);
		}
		else {
			value = parameters.get(paramName+SUFFIX_VALUES_ALT);
			if( value==null )
			  value = parameters.get(paramName+SUFFIX_SUPPORTED);
		}

		// Le téléphone peut ne pas supporter ce paramètre.
		if( value==null )
		  throw new BarcodeException(Messages.getMessage(MESSAGES[9],paramName));
		
		return (value!=null)?value:"";
	}
	
	/**
	 * Matches paramValue against the supported list, ignoring case. For zoom it returns the
	 * position of the match as a string, so a match on the third entry gives "2". For other
	 * parameters it returns the entry exactly as the camera spells it. It returns null when
	 * nothing matches or the list is empty.
	 */
	private final String findParameterIndex(String paramName,String paramValue,Parameters parameters)
	  throws BarcodeException {
		String value = getSupportedValues(paramName,parameters);
		if( !value.equals("") ) {
			String[] listFormat = StringUtils.split(value);
			for(int i=0,imax=listFormat.length;i<imax;i++)
			  if( listFormat[i].equalsIgnoreCase(paramValue ) ) {
			  	if( paramName.equals(KEY_ZOOM) )
			  	  return Integer.toString(i);
			    return listFormat[i];
			  }
		}
		
		return null;
	}

	private final boolean isZoomSupported(Parameters parameters) {
		// Only the exact lowercase string "true" counts as supported; a missing key means
		// unsupported.
		String s = parameters.get(KEY_ENABLED_FLAG);
		return ((s!=null)?s.equals(Boolean.TRUE.toString()):false);
	}

	final boolean isModeEnabled(Parameters parameters) {
		String s = parameters.get(KEY_MODE);
		return ((s!=null)?s.equals(VALUE_ON):false);
	}

	/**
	 * Stops any recording without restarting the preview, since no surface is given, and then
	 * releases the camera.
	 */
	final synchronized void releaseAll() {
		if( recorder!=null )
		{
			stopRecorder(recorder,null);
		}
		release();
	}

	/**
	 * Runs before the static block that creates the instance because static initializers run in
	 * source order, so every constant is set before the constructor uses any of them.
	 */
	static
	{
		STRING_CONST_01 = decode(toCharArray(""));
		STRING_CONST_02 = decode(toCharArray(""));
		STRING_CONST_03 = decode(toCharArray(""));
		STRING_CONST_04 = decode(toCharArray(""));
		STRING_CONST_05 = decode(toCharArray(""));
		STRING_CONST_06 = decode(toCharArray(""));
		KEY_ROTATION = decode(toCharArray(""));
		STRING_CONST_08 = decode(toCharArray(""));
		STRING_CONST_09 = decode(toCharArray(""));
		STRING_CONST_10 = decode(toCharArray(""));
		STRING_CONST_11 = decode(toCharArray(""));
		STRING_CONST_12 = decode(toCharArray(""));
		STRING_CONST_13 = decode(toCharArray(""));
		KEY_DEFAULT_VALUE = decode(toCharArray(""));
		STRING_CONST_15 = decode(toCharArray(""));
		VALUE_DEFAULT_FOCUS = decode(toCharArray(""));
		STRING_CONST_17 = decode(toCharArray(""));
		KEY_ENABLED_FLAG = decode(toCharArray(""));
		STRING_CONST_19 = decode(toCharArray(""));
		STRING_CONST_20 = decode(toCharArray(""));
		STRING_CONST_21 = decode(toCharArray(""));
		STRING_CONST_22 = decode(toCharArray(""));
		STRING_CONST_23 = decode(toCharArray(""));
		KEY_FOCUS_MODE = decode(toCharArray(""));
		STRING_CONST_25 = decode(toCharArray(""));
		STRING_CONST_26 = decode(toCharArray(""));
		KEY_CAMERA_ID = decode(toCharArray(""));
		STRING_CONST_28 = decode(toCharArray(""));
		STRING_CONST_29 = decode(toCharArray(""));
		KEY_GPS = decode(toCharArray(""));
		STRING_CONST_31 = decode(toCharArray(""));
		STRING_CONST_32 = decode(toCharArray(""));
		SUFFIX_SUPPORTED = decode(toCharArray(""));
		STRING_CONST_34 = decode(toCharArray(""));
		VALUE_FRONT = decode(toCharArray(""));
		STRING_CONST_36 = decode(toCharArray(""));
		STRING_CONST_37 = decode(toCharArray(""));
		STRING_CONST_38 = decode(toCharArray(""));
		KEY_ENABLED = decode(toCharArray(""));
		KEY_ZOOM = decode(toCharArray(""));
		KEY_PICTURE_SIZE = decode(toCharArray(""));
		STRING_CONST_42 = decode(toCharArray(""));
		UNUSED_CONST = decode(toCharArray(""));
		KEY_JPEG_QUALITY = decode(toCharArray(""));
		KEY_GPS_LATITUDE = decode(toCharArray(""));
		STRING_CONST_46 = decode(toCharArray(""));
		STRING_CONST_47 = decode(toCharArray(""));
		SUFFIX_VALUES = decode(toCharArray(""));
		STRING_CONST_49 = decode(toCharArray(""));
		STRING_CONST_50 = decode(toCharArray(""));
		VALUE_ON = decode(toCharArray(""));
		STRING_CONST_52 = decode(toCharArray(""));
		VALUE_BACK = decode(toCharArray(""));
		STRING_CONST_54 = decode(toCharArray(""));
		STRING_CONST_55 = decode(toCharArray(""));
		KEY_GPS_TIMESTAMP = decode(toCharArray(""));
		STRING_CONST_57 = decode(toCharArray(""));
		STRING_CONST_58 = decode(toCharArray(""));
		STRING_CONST_59 = decode(toCharArray(""));
		STRING_CONST_60 = decode(toCharArray(""));
		STRING_CONST_61 = decode(toCharArray(""));
		STRING_CONST_62 = decode(toCharArray(""));
		KEY_GPS_ALTITUDE = decode(toCharArray(""));
		KEY_GPS_LONGITUDE = decode(toCharArray(""));
		STRING_CONST_65 = decode(toCharArray(""));
		STRING_CONST_66 = decode(toCharArray(""));
		STRING_CONST_67 = decode(toCharArray(""));
		KEY_EXTRA = decode(toCharArray(""));
		KEY_MODE = decode(toCharArray(""));
		STRING_CONST_70 = decode(toCharArray(""));
		SUFFIX_VALUES_ALT = decode(toCharArray(""));
		STRING_CONST_72 = decode(toCharArray(""));
		MESSAGES[0] = decode(toCharArray(""));
		MESSAGES[1] = decode(toCharArray(""));
		MESSAGES[2] = decode(toCharArray(""));
		MESSAGES[3] = decode(toCharArray(""));
		MESSAGES[4] = decode(toCharArray(""));
		MESSAGES[5] = decode(toCharArray(""));
		MESSAGES[6] = decode(toCharArray(""));
		MESSAGES[7] = decode(toCharArray(""));
		MESSAGES[8] = decode(toCharArray(""));
		MESSAGES[9] = decode(toCharArray(""));
		MESSAGES[10] = decode(toCharArray(""));
		MESSAGES[11] = decode(toCharArray(""));
		MESSAGES[12] = decode(toCharArray(""));
		MESSAGES[13] = decode(toCharArray(""));
		MESSAGES[14] = decode(toCharArray(""));
		MESSAGES[15] = decode(toCharArray(""));
		MESSAGES[16] = decode(toCharArray(""));
		MESSAGES[17] = decode(toCharArray(""));
		MESSAGES[18] = decode(toCharArray(""));
		MESSAGES[19] = decode(toCharArray(""));
		MESSAGES[20] = decode(toCharArray(""));
		MESSAGES[21] = decode(toCharArray(""));
		MESSAGES[22] = decode(toCharArray(""));
		MESSAGES[23] = decode(toCharArray(""));
	}

	static
	{
		// On Gingerbread and later the subclass becomes the shared instance; older SDKs use this
		// base class.
		if( DeviceUtils.getSdkVersion()>= AndroidVersion.GINGERBREAD.getNumero() )
		  instance = new AndroidCameraScanner();
		else
		  instance = new CameraManager();
	}

	/**
	 * XORs each character in place with one of five fixed values chosen by its index modulo 5, so
	 * the pattern repeats every five characters, and then returns the interned string.
	 */
	private static String decode(char[] id) {
		int longueur=id.length;
		for(int i=0;longueur>i;i++) {
			id[i] = (char)(id[i] ^ (i%5==0?0x71:(i%5==1?0x33:(i%5==2?0x4B:(i%5==3?0x19:0x57)))));
		}
		return new String(id).intern();
	}

	private static char[] toCharArray(String pString) {
		char id[]=pString.toCharArray();
		if(id.length < 2) 
			id[0]^=0x57;
		return id;
	}

	/**
	 * Reads one camera property as a WDObjet. Only KEY_CAMERA_ID is answered without opening the
	 * camera.
	 */
	public final WDObjet getProperty(String key)
	  throws BarcodeException {
		if( key.equals(KEY_CAMERA_ID) )
		  return new WDEntier4(cameraId+1);

		openCamera();

		Parameters parameters = getParameters();
		if( key.equals(KEY_ZOOM) ) {
			if( isZoomSupported(parameters) ) {
				// The stored zoom value is an index into the supported zoom list. Index 0 reports
				// 100. A positive index is replaced by the parsed list entry at that index. An
				// index past the end is logged and ends as an empty string, as does a negative
				// one.
				int zoomActuel = parameters.getInt(KEY_ZOOM);
				if( zoomActuel==0 )
				  zoomActuel = 100;
				else if( zoomActuel>0 ) {
					String value = getSupportedValues(KEY_ZOOM,parameters);
					String[] listLevel = StringUtils.split(value);
					if( zoomActuel<listLevel.length )
					  zoomActuel = NumberParser.parseInt(listLevel[zoomActuel]);
					else {
						DebugLog.warning(MESSAGES[8]);
						zoomActuel = 0;
					}
				}

				if( zoomActuel>ZERO )
				  return new WDEntier4(zoomActuel);
				return new WDChaine();
			}
			return new WDChaine();
		}

		// Missing latitude, longitude or altitude are reported as 0; the timestamp is copied only
		// when present.
		if( key.equals(KEY_GPS) ) {
			WDGeoPosition pos = new WDGeoPosition();

			String value = parameters.get(KEY_GPS_LATITUDE);
			pos.setLatitude(value!=null?NumberParser.parseDouble(value):0);

			value = parameters.get(KEY_GPS_LONGITUDE);
			pos.setLongitude(value!=null?NumberParser.parseDouble(value):0);

			value = parameters.get(KEY_GPS_ALTITUDE);
			pos.setAltitude(value!=null?NumberParser.parseDouble(value):0);

			value = parameters.get(KEY_GPS_TIMESTAMP);
			if( value!=null )
			  pos.setDateTime(value);

			return pos;
		}

		if( key.equals(KEY_PICTURE_SIZE) ) {
			Size tailleActuelle = parameters.getPictureSize();
			// Width and height are joined by a tab.
			return new WDChaine(tailleActuelle.width+"\t"+tailleActuelle.height);
		}

		if( key.equals(KEY_JPEG_QUALITY) ) {
		    WDEntier4 qualiteImage = null;
			String value = parameters.get(KEY_JPEG_QUALITY);
			if( value!=null )
			    qualiteImage = new WDEntier4(value);
			else
			    return new WDChaine();
			return qualiteImage;
		}

		// Returns the local flag, although the camera has already been opened above.
		if( key.equals(KEY_ENABLED) )
		  return new WDBooleen(enabled);

		// Any other key is read raw from the parameters; a key the camera does not know raises
		// BarcodeException.
		String value = parameters.get(key);
		if( value==null )
		  throw new BarcodeException(Messages.getMessage(MESSAGES[9],key));

		return new WDChaine((value!=null)?value:"");
	}

	/**
	 * Lists the allowed values of a property as a string. The camera id gets the fixed MESSAGES[7]
	 * text without opening the camera. For picture sizes, the entries are split, sorted with
	 * TabValueComparator and rejoined with MESSAGES[6]. Other lists only have their separator
	 * replaced.
	 */
	public String getStringProperty(String key)
	  throws BarcodeException {
		if( key.equals(KEY_CAMERA_ID) )
		  return MESSAGES[7];

		openCamera();
		
		String value = getSupportedValues(key,getParameters());
		if( key.equals(KEY_PICTURE_SIZE) ) {
			value = StringUtils.replace(value,"","\t");

			String[] listSize = StringUtils.split(value);
			Arrays.sort(listSize,new TabValueComparator(this));

			StringBuffer cst = new StringBuffer(value.length());

			for(int i=0,imax=listSize.length;i<imax;i++) {
				if( i>0 )
				  cst.append(MESSAGES[6]);
				cst.append(listSize[i]);
			}

			value = cst.toString();
		}
		else if( value!=null )
		  value = StringUtils.replace(value,"",MESSAGES[6]);

		return (value!=null)?value:"";
	}

	/**
	 * Forgets cached parameters so the next getParameters re-reads them from the camera, and turns
	 * the enabled flag back on.
	 */
	protected void reset() {
		parameters = null;
		enabled = true;
	}

	public final Dimension getPreviewSize() {
		Parameters parameters = getParameters();
		Size size = ((parameters!=null)?parameters.getPreviewSize():null);
		// Null when the parameters cannot be read or report no preview size.
		return (size!=null)?new Dimension(size.width,size.height):null;
	}

	public final void addListener(ScanListener l) {
		if( listeners==null )
		  listeners = new LinkedList<ScanListener>();
		// Duplicates are kept, so a listener added twice is notified twice; removeListener drops
		// only one occurrence.
		listeners.add(l);
	}

	public final Camera getCamera() {
		return camera;
	}

	public final void removeListener(ScanListener l) {
		if( listeners!=null )
		  listeners.remove(l);
	}

	/**
	 * Hook that returns false here. In startVideoRecording a false result releases the camera, and
	 * the recorder is built without setCamera.
	 */
	protected boolean isCameraSupported(Camera camera) {
		return false;
	}

	/**
	 * Hook that returns false here; when true, setProperty ignores picture-size changes and
	 * startVideoRecording passes it to RecorderCompat.
	 */
	protected boolean isMirrored() {
		return false;
	}

	protected boolean isCameraReady(Camera camera) {
		return false;
	}

	public final void setPreviewRestart(boolean previewRestart) {
		this.previewRestart = previewRestart;
	}
	
	/**
	 * Only VALUE_BACK maps to index 0; any other name maps to -1, which setCameraId then rejects.
	 */
	protected int getCameraIndexFor(String cameraName) {
		return cameraName.equals(VALUE_BACK) ? 0 : -1;
	}

	/**
	 * Opens the back camera and records its index in cameraId; the check logs when a non-zero id
	 * was requested, since only index 0 is opened here.
	 */
	protected Camera createCamera() {
		DebugLog.check(!(cameraId>0),MESSAGES[23]);

		cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
//		open returns the first back-facing camera, or null if there is no camera available. 
//		This method is a shorthand for Camera.open(int i) if you do not need to select a camera 
//		for a specific purpose, such as a camera with a particular feature.
		
		return Camera.open();
	}

	protected void onPreviewStarted() {
	}

	/**
	 * Opens the camera once and re-applies the cached parameters so earlier settings survive a
	 * release. Any failure becomes BarcodeException MESSAGES[4]. The orientation tracker is
	 * created on the first call and enabled on every call; release disables it.
	 */
	public final synchronized void openCamera()
	  throws BarcodeException {
		if( camera ==null ) {
			try {
				camera = createCamera();
				if( parameters!=null )
				  camera.setParameters(parameters);
			} catch (Exception e) {
				throw new BarcodeException(Messages.getMessage(MESSAGES[4]));
			}	

		}

		if( orientationListener==null )
		  orientationListener = new OrientationTracker(this,AppManager.getInstance().getContext());
		orientationListener.enable();
	}

	/**
	 * Stops the preview before releasing, because stopPreview needs the camera; the cached
	 * parameters are kept for the next openCamera.
	 */
	public final synchronized void release() {
		stopPreview();

		if( camera != null ) {
			camera.release();
			camera = null;
		}
		
		if( orientationListener != null )
		  orientationListener.disable();

	}

	/**
	 * Opens the camera and caches its parameters on first use. If opening fails, the error is only
	 * logged and the result is null until a later call succeeds.
	 */
	public final Parameters getParameters() {
		if( parameters==null ) {
			try {
				openCamera();
				parameters = camera.getParameters();
			}
			catch( BarcodeException e ) {
				DebugLog.error(MESSAGES[14],e);
			}
		}
		return parameters;
	}

	/**
	 * Opening errors are swallowed here, and nothing happens without a camera or while the surface
	 * has a zero width or height.
	 */
	public final synchronized void startPreview(SurfaceHolder surface) 
	{
		try 
		{
			openCamera();
		}
		catch (BarcodeException e)
		{
		}

		if( camera !=null ) {
			Rect frame = surface.getSurfaceFrame();
			if( frame.width()!=0 && frame.height()!=0 ) {

				Parameters parameters = getParameters();

				// Computed before the running preview is stopped; the preview has to stop before
				// its size can be changed.
				Dimension targetPreviewSize = findClosestSize(frame.width(),frame.height());
				
				if( previewing )
				  stopPreview();
				
				if( !DeviceUtils.isDevice(DeviceModel.GALAXY_S4) )
				  parameters.setPreviewSize(targetPreviewSize.getWidth(), targetPreviewSize.getHeight());
				parameters.setPictureFormat(PixelFormat.JPEG);

				// Zoom is forced to 0, and the focus mode to VALUE_DEFAULT_FOCUS, while the
				// preview starts; the original values are kept in zoom and focusMode to be put
				// back once it is running.
				int zoom = 0;
				if( isZoomSupported(parameters) ) {
					String zoomStr = parameters.get(KEY_ZOOM);
					zoom = NumberParser.parseInt((zoomStr!=null)?zoomStr:"");
					if( zoom>0 )
					  parameters.set(KEY_ZOOM,0);
				}
				
				String focusMode = parameters.get(KEY_FOCUS_MODE);
				if( focusMode!=null && !focusMode.equals(VALUE_DEFAULT_FOCUS) )
				  parameters.set(KEY_FOCUS_MODE,VALUE_DEFAULT_FOCUS);

				// The local parameters object is the same cached object as this.parameters, so the
				// restore below edits what was just applied.
				camera.setParameters(parameters);
				if( previewRestart ) 
				  onPreviewStarted();
				
				updateDisplayOrientation();
				
				try {
					camera.setPreviewDisplay(surface);
				} catch (IOException e) {
					DebugLog.error(e.getMessage(),e);
				}
				camera.startPreview();

				boolean setParameters = false;
				if( zoom!=0 ) {
					this.parameters.set(KEY_ZOOM,zoom);
					setParameters = true;
				}

				if( focusMode!=null && !focusMode.equals(VALUE_DEFAULT_FOCUS) ) {
					this.parameters.set(KEY_FOCUS_MODE,focusMode);
					setParameters = true;
				}

				// Restaure le zoom et le mode de mise au point une fois la preview démarrée.
				if( setParameters )
				  camera.setParameters(this.parameters);

				previewing = true;
			}
		}
	}

	/**
	 * Clears the preview callback before stopping so no frame is delivered after the stop.
	 * Listeners are notified whenever a camera exists, even if no preview was running.
	 */
	public void stopPreview() {
		if( camera !=null ) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewing = false;

			if( listeners!=null && !listeners.isEmpty() ) {
				for (ScanListener scanListener : listeners)
					scanListener.onScanStop();
			}
		}
	}

	/**
	 * Adds 90 to the device orientation and buckets the result into quarter turns. Orientation 0
	 * gives 90 and returns 90. Orientation 100 gives 190 and returns 180. Orientation 300 gives
	 * 390 % 360 = 30 and returns 0. An unknown orientation counts as 0 and returns 0.
	 */
	protected int getRotationForOrientation() {
		// the device orientation in degrees. Will be OrientationEventListener.ORIENTATION_UNKNOWN
		// if the device orientation is unknown
		int degreeOrientation = (orientation!=OrientationEventListener.ORIENTATION_UNKNOWN)?orientation+90:0;
		degreeOrientation = degreeOrientation%360;
		if( degreeOrientation>=45 && degreeOrientation<135 )
		  return 90;
		if( degreeOrientation>=135 && degreeOrientation<225 )
		  return 180;
	    if( degreeOrientation>=225 && degreeOrientation<315 )
		  return 270;

		return ZERO;
	}
	   
	/**
	 * Takes a still picture into absolutePath. It first ends any recording, restarting the preview
	 * on the surface, and makes sure the camera and preview are running. A failed rotation update
	 * is only logged. The capture task runs synchronously, and the preview is restarted afterwards
	 * even when the capture throws.
	 */
	public void takeSnapshot(SurfaceHolder surface,String absolutePath)
	  throws BarcodeException {

		try {
			if( recorder!=null )
			  stopRecorder(recorder, surface);

			openCamera();
			if( !isPreviewing() )
			  startPreview(surface);
		}
		catch (Exception e) {		
			throw e;
		}

		Parameters parameters = getParameters();
		if( enabled ) {
			try	{
				parameters.set(KEY_ROTATION,getRotationForOrientation());
				camera.setParameters(parameters);
			}			
			catch( Exception e ) {
				DebugLog.error(MESSAGES[16], e);
			}
		}

		TaskUtils.prepareTask();
		
		// The task receives the cached parameters, which now include the rotation just set.
		AsyncOperation task = new PictureCaptureTask(this,absolutePath,parameters);

		try {
			task.execute(ZERO,"",ZERO);
		}
		catch (Exception e) {
			throw  new BarcodeException(Messages.getMessage(MESSAGES[15]), e.getMessage());
		}
		finally {
			if( surface!=null )
			  startPreview(surface);
		}
	}

	/**
	 * Records video from the camera and microphone into pathMedia, with duree in seconds, so 30
	 * becomes a 30000 ms limit. A frameRate of zero or less keeps the recorder's default. The
	 * calls follow MediaRecorder's state order: camera and sources first, then setup, limits and
	 * output, then prepare, then start.
	 */
	public void startVideoRecording(SurfaceHolder surface, String pathMedia, int duree, int frameRate,boolean isZoom) 
	  throws BarcodeException {
		boolean isException = false;
		// Refuses to start while the application reports the camera busy.
		if( AppManager.getInstance().isCameraBusy() )
		  throw new BarcodeException(Messages.getMessage(MESSAGES[4]));

		// Ends any previous recording without restarting the preview, since the preview is handled
		// just below.
		if( recorder!=null )
		  stopRecorder(recorder, null);

		if( !isPreviewing() )
		  startPreview(surface);

		TaskUtils.prepareTask();

		try
		{
			Camera camera = getCamera();

			if( camera!=null && !isCameraSupported(camera) ) {
				release();
				camera = null;
			}

			File f = FileUtils.toFile(pathMedia);

			recorder = new MediaRecorder();
			if( camera!=null )
			  recorder.setCamera(camera);

			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

			boolean isInverse = isMirrored();

			// Called after the sources are set and before the frame rate, duration and output
			// file, keeping MediaRecorder's required order.
			RecorderCompat.getInstance().setup(recorder,isInverse);

			if( frameRate>0)
			  recorder.setVideoFrameRate(frameRate);

			recorder.setMaxDuration(duree*1000);
			recorder.setOutputFile(f.getPath());

			recorder.setPreviewDisplay(surface.getSurface());

			// A rotation of 0 leaves the recorder's default orientation.
			if( displayRotation>0 )
			  recorder.setOrientationHint(displayRotation);

			recorder.prepare();

			recorder.setOnInfoListener(new RecorderInfoListener(this, surface));
			recorder.setOnErrorListener(new RecorderErrorListener(this, surface));

			recorder.start();

		} catch(Exception ex) {
			// Any failure resets and releases the half-built recorder and clears the field, so
			// isRecording reports false; the preview is then restarted on the surface.
			isException = true;
			if( recorder!=null ) {
			  recorder.reset();
			  recorder.release();
			  recorder = null;
			}
			throw new BarcodeException(Messages.getMessage(MESSAGES[5]),ex.getMessage());
		}
		finally
		{
			if( isException && surface!=null )
			  startPreview(surface);
		}
	}

	public boolean isRecording() {
		return recorder!=null;
	}

	/**
	 * A null rec means the current recorder. Stop errors are only logged; IllegalStateException
	 * must be caught before RuntimeException because it is a subclass. The recorder is always
	 * reset and released. The preview restarts only when a surface is given, and the field is
	 * cleared only if rec was the current recorder.
	 */
	public void stopRecorder(MediaRecorder rec, SurfaceHolder surface) {
		if (rec == null)
			rec = recorder;
		if (rec != null) {
			try {
				rec.stop();
			} catch (IllegalStateException e) {
				DebugLog.error(MESSAGES[11],e);
			} catch( RuntimeException e ) {
				DebugLog.error(MESSAGES[10],e);
			} finally {
				rec.reset();
				rec.release();

				if (surface != null)
					startPreview(surface);

				if (rec == recorder)
					recorder = null;
			}
		}
	}

	/**
	 * Only index 0 is accepted here; any other index raises BarcodeException MESSAGES[22].
	 */
	protected void setCameraId(int cameraId)
	  throws BarcodeException {
		if( cameraId!=ZERO )
		  throw new BarcodeException(Messages.getMessage(MESSAGES[22])); 
		this.cameraId = cameraId;
	}

	/**
	 * Writes one camera property and applies it at once. Camera id and KEY_ENABLED return without
	 * touching the camera parameters. Every other key opens the camera and edits the cached
	 * parameters. A rejected value raises MESSAGES[2]; a failure to apply raises MESSAGES[1], and
	 * the cached parameters then keep the change.
	 */
	public boolean setProperty(String key,WDObjet value)
	  throws BarcodeException {
		if( key.equals(KEY_CAMERA_ID) ) {
			// A VALUE_BACK or VALUE_FRONT name goes through getCameraIndexFor; anything else is
			// read as a one-based number, so 1 selects index 0.
			if(value.opEgal(VALUE_BACK) || value.opEgal(VALUE_FRONT))
				setCameraId(getCameraIndexFor(value.getString()));
			else
				setCameraId(value.getInt()-1);
			return true;
		}

		openCamera();

		boolean modif = false;

		Parameters parameters = getParameters();

		if( key.equals(KEY_JPEG_QUALITY) ) {
			int qualiteImage = value.getInt();
			// Quality outside 1 to 100 is not stored, and the failure below reports it.
			boolean valide = qualiteImage>=1 && qualiteImage<=100;
			if( valide )
			  parameters.set(KEY_JPEG_QUALITY,qualiteImage);
			modif = valide;
		}
		else if( key.equals(KEY_GPS) ) {
			// A value that is not a WDGeoPosition leaves modif false and ends in MESSAGES[2]; an
			// invalid position raises MESSAGES[3] first.
			WDGeoPosition pos = value.checkType(WDGeoPosition.class);
			if( pos!=null ) {
				if( !pos.isValid() )
				  throw new BarcodeException(Messages.getMessage(MESSAGES[3]));

				modif = true;
				parameters.set(KEY_GPS_LATITUDE,pos.getLatitude().toString());
				parameters.set(KEY_GPS_LONGITUDE,pos.getLongitude().toString());
				parameters.set(KEY_GPS_ALTITUDE,pos.getAltitude().toString());
				parameters.set(KEY_GPS_TIMESTAMP,Long.toString(pos.getDateTime().getTimeInMillis()));
			}
		}
		else if( key.equals(KEY_ENABLED) ) {
			enabled = value.getBoolean();			
			return true;
		}
		else {
			String valueToFind = value.getString();
			// An empty zoom value is looked up as MESSAGES[0].
			if( key.equals(KEY_ZOOM) && valueToFind.equals("") )
			  valueToFind = MESSAGES[0];
			else if (key.equals(KEY_PICTURE_SIZE)) {
				if( isMirrored() )
				  return true;
				valueToFind = StringUtils.replace(valueToFind, "\t", "");
			}

			// Looks up the value in the supported list; for zoom this stores the matching index,
			// not the level itself.
			String foundValue = findParameterIndex(key, valueToFind, parameters);
			modif = foundValue != null;
			if( modif ) {
				parameters.set(key, foundValue);
			}
		}

		if( !modif )
		  throw new BarcodeException(Messages.getMessage(MESSAGES[2],value.getString(),key));
		try {
			camera.setParameters(parameters);
			return true;
		}
		catch( RuntimeException ex ) {
			throw new BarcodeException(Messages.getMessage(MESSAGES[1],key));			
		}
	}

	/**
	 * Hands capture off to MediaCaptureTask. From Marshmallow on, a refused permission raises
	 * BarcodeException with code 101795. With a non-empty callback, the task runs asynchronously
	 * and the method returns "". Otherwise it waits for the file path, and for captureType 2 it
	 * passes the image to ImageProcessor before returning the path. The camera is released first
	 * and reopened afterwards only if it was previewing; the preview itself is not restarted.
	 */
	public String capturePicture(int captureType, ProcedureRef pCallback)
	  throws BarcodeException {
		if( DeviceUtils.isAtLeast( AndroidVersion.MARSHMALLOW ) ) {
			try	{
				AppManager.getInstance()
				  .checkPermission(
				    MESSAGES[18],
				    MESSAGES[19],
				    MESSAGES[17]);
			}
			catch( PermissionException e ) {
				// permission refusée
				throw new BarcodeException(e.getMessage(),101795);
			}
		}
			
		WDCallback callback = null;
		if( pCallback!=null ) {
			String codeMethode = pCallback.toString();
			if( !StringUtils.isEmpty(codeMethode) )
			  callback = WDCallback.create(pCallback,-1,true);
		}
		
		Activity activity =	ActivityHelper.getCurrentActivity();
		
		// Start time in whole seconds, passed to the task.
		long currentDate = System.currentTimeMillis()  / 1000;

		AsyncOperation task = new MediaCaptureTask(this,callback,captureType,activity, currentDate);

		String result = null;
		boolean isPreviewing = camera!=null && isPreviewing();
		try {
			release();
			if( callback!=null ) {
				task.executeAsync();
			}
			else {
				task.execute(ZERO,"",ZERO);
				result = (String)task.getResult();
				if( result!=null && !result.equals("") ) {
					if( captureType==2 )
					  ImageProcessor.getInstance().process(result,1,ZERO);
					return result;
				}
			}
		} catch (Exception e) {
			// captureType 2 reports MESSAGES[15], any other type MESSAGES[5].
			String mess = ( captureType==2 )
			  ?Messages.getMessage(MESSAGES[15])
			  :Messages.getMessage(MESSAGES[5]);

			throw new BarcodeException(mess,e.getMessage());
		}
		finally {
			if( isPreviewing )
			  openCamera();
		}
		return "";
	}

	/**
	 * This class reports exactly one camera.
	 */
	public int getCameraCount()	{
		return 1;
	}

	public boolean isPreviewing() {
		return previewing;
	}
	
	/**
	 * Calls the camera method named MESSAGES[21] by reflection with an int argument, and only from
	 * Froyo on. The angle is (90 - display rotation + 360) % 360, so a rotation of 0 gives 90, 90
	 * gives 0 and 270 gives 180. The result is kept in displayRotation for recording. Reflection
	 * or invocation errors are only logged.
	 */
	protected void updateDisplayOrientation() {
		// Appel par réflexion, indisponible avant Froyo
		if( (DeviceUtils.getSdkVersion() >= AndroidVersion.FROYO.getNumero()) &&
		  (camera != null) )
			try {
				Method method;
				method = Camera.class.getMethod(MESSAGES[21], new Class[] {Integer.TYPE});
				displayRotation = (90 - DisplayUtils.getRotation(ActivityHelper.getCurrentActivity()) + 360) % 360;
				method.invoke(camera, new Object[] {Integer.valueOf(displayRotation)});
			} catch (Exception e){
				DebugLog.error(MESSAGES[20],e);
			}
	}	
}// FIN. Classe. public class CameraManager.
