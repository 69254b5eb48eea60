// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.exception;

public class BaseException extends Exception {
    public BaseException(String message) { super(message); }
}
