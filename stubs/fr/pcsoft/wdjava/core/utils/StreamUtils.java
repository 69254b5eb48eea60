// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /** Opens a file; the options are not used by this stand-in. */
    public static InputStream openStream(String path, Object options) throws IOException { return new FileInputStream(path); }
}
