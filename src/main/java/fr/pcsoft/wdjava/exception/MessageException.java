/*
 * Exception type that carries only a message, passed unchanged to BaseException.
 */
package fr.pcsoft.wdjava.exception;

public class MessageException extends fr.pcsoft.wdjava.core.exception.BaseException {
    public MessageException(String sMessage)
    {
        super(sMessage);
    }
}
