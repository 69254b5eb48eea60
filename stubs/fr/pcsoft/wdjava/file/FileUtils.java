// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    /** The path without its extension; this stand-in handles only that choice of parts (7). */
    public static String extractPath(String path, int parts) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path;
    }

    public static File toFile(String path) { return new File(path); }

    public static void copyFile(String from, String to) throws FileException {
        try {
            Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileException(e);
        }
    }

    public static File createTempFile(String prefix, String suffix) throws IOException { return File.createTempFile(prefix, suffix); }
}
