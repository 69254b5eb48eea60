/*
 * Declares an empty package-private class with no fields or methods.
 */
package fr.pcsoft.wdjava.media;

class UnusedStub {}
