/*
 * A Robolectric shadow of GLES20 that keeps a small amount of GL state in static collections:
 * attribute indexes bound per program, the vertex count given per attribute index, and which
 * indexes are enabled. glDrawArrays checks every enabled array against first + count and throws an
 * AssertionError where a device would read past the data. Nothing here clears that state.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * GL as the tests see it: attributes take the locations that their program bound, and a draw fails
 * when an enabled vertex array holds fewer vertices than the draw reads, as a device would read past it.
 */
@Implements(GLES20.class)
public class ShadowGLES20Bufory extends ShadowGLES20 {

    /**
     * Keyed by program and name joined with a space: program 3 and "a_Position" give "3
     * a_Position".
     */
    private static final Map<String, Integer> lokacje = new HashMap<>();
    /**
     * Vertex count per attribute index, from the last pointer set on it.
     */
    private static final Map<Integer, Integer> wierzcholki = new HashMap<>();
    private static final Set<Integer> wlaczone = new HashSet<>();

    @Implementation
    protected static void glBindAttribLocation(int program, int index, String name) {
        // Only locations bound here can be found; the linker assigns none in this shadow.
        lokacje.put(program + " " + name, index);
    }

    @Implementation
    protected static int glGetAttribLocation(int program, String name) {
        // -1 for a name never bound, as GL returns for an unknown attribute.
        return lokacje.getOrDefault(program + " " + name, -1);
    }

    @Implementation
    protected static void glEnableVertexAttribArray(int index) {
        wlaczone.add(index);
    }

    @Implementation
    protected static void glDisableVertexAttribArray(int index) {
        wlaczone.remove(index);
    }

    @Implementation
    protected static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer ptr) {
        // Elements left from the buffer's position divided by size: 12 floats of size 3 give 4
        // vertices.
        wierzcholki.put(index, ptr.remaining() / size);
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        for (int index : wlaczone) {
            // first 2 with count 3 reads up to vertex 5, so an array of 4 vertices fails; an
            // enabled index with no pointer counts as 0.
            if (wierzcholki.getOrDefault(index, 0) < first + count) {
                throw new AssertionError("vertex array " + index + " holds " + wierzcholki.get(index)
                        + " vertices, the draw reads " + (first + count));
            }
        }
    }
}
