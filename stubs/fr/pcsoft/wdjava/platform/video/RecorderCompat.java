// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.platform.video;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

public final class RecorderCompat {
    private static final RecorderCompat INSTANCE = new RecorderCompat();

    public static RecorderCompat getInstance() { return INSTANCE; }

    /** Sets the output format and encoders of a recorder whose sources are set; the mirror flag is not used by this stand-in. */
    public void setup(MediaRecorder recorder, boolean mirrored) { recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)); }
}
