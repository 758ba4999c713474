/*
 * Makes GLSurfaceView's onPause and onResume throw when the real view has no GL thread. That
 * thread exists only after a renderer is set, so a test fails on a lifecycle call made on a view
 * that never got one. Nothing else happens in either call.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** GLSurfaceView as a device runs it: with no renderer set there is no GL thread to pause or resume. */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceViewWatek extends ShadowGLSurfaceView {

    /**
     * The shadowed view, injected by Robolectric; its private mGLThread is read by name.
     */
    @RealObject private GLSurfaceView widok;

    @Implementation
    protected void onPause() {
        watek();
    }

    @Implementation
    protected void onResume() {
        watek();
    }

    private void watek() {
        if (ReflectionHelpers.getField(widok, "mGLThread") == null) {
            throw new NullPointerException("no renderer set, so no GL thread");
        }
    }
}
