/*
 * Declares one constant naming the app's C2D_MESSAGE permission for other code.
 */
package com.bellavel.androidstore;

@SuppressWarnings("all")
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.bellavel.androidstore.permission.C2D_MESSAGE";
    }
}
