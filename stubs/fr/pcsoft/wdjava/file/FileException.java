// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.file;

public class FileException extends Exception {
    public FileException(Throwable cause) { super(cause); }
}
