/*
 * Holds the app's custom permission name as a constant that code can reference.
 */
package com.mellazo;

public final class Manifest {
    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.mellazo.permission.JPUSH_MESSAGE";
    }
}
