package com.solratro.hexafill.puzzle;

/**
 * Contains constants that are meant to be used in AndroidManifest.xml
 *
 */
public final class Manifest {
    /**
     * permission definitions
     */
    public static final class permission {
        /**
         * The value is this app's package name plus a permission suffix.
         */
        public static final String C2D_MESSAGE = "com.solratro.hexafill.puzzle.permission.C2D_MESSAGE";
    }
}
