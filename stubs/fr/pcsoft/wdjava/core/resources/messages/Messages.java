// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.resources.messages;

/** Message lookup. This stand-in has no message table: it gives back the message id. */
public final class Messages {
    public static String getMessage(String id, String... args) { return id; }
}
