/*
 * Wraps the GLES20 steps that turn shader source into a compiled shader and two compiled shaders
 * into a linked program. Each method checks the driver's status flag, deletes the failed object
 * and then throws a RuntimeException, so callers either get a usable nonzero handle or an
 * exception. Both methods must run on a thread with a current GL context.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.opengl.GLES20;

public class ShaderHelper
{
    /**
     * Pomocnik tworzący kod cieniujący i wymagania generowania programu.
     *
     */
    public static int compileShader(int shaderType, String shaderSource) {
        int shaderHandle = GLES20.glCreateShader(shaderType);
        if (shaderHandle != 0) {
            // ustawić i skompilować
            GLES20.glShaderSource(shaderHandle, shaderSource);
            GLES20.glCompileShader(shaderHandle);
            // Pobieranie skompilowanego statusu.
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            // jeśli kompilacja się nie powiedzie, usuń shader
            if (compileStatus[0] == 0) {
                GLES20.glDeleteShader(shaderHandle);
                shaderHandle = 0;
            }
        }
        // Covers both a failed compile and glCreateShader returning 0, since both leave the handle
        // at 0.
        if (shaderHandle == 0) {
            throw new RuntimeException("Error creating shader.");
        }
        return shaderHandle;
    }

    public static int createAndLinkProgram(int vertexShaderHandle, int fragmentShaderHandle, String[] attributes) {
        int programHandle = GLES20.glCreateProgram();
        if (programHandle != 0) {
            // stworzyć program i zalinkować cieniowanie
            GLES20.glAttachShader(programHandle, vertexShaderHandle);
            GLES20.glAttachShader(programHandle, fragmentShaderHandle);
            // Array order sets the attribute locations.
            // {"a_Position","a_Color","a_Normal","a_TexCoordinate"} gives locations 0 to 3. A null
            // array leaves location choice to the linker.
            if (attributes != null) {
                final int size = attributes.length;
                for (int i = 0; i < size; i++) {
                    GLES20.glBindAttribLocation(programHandle, i, attributes[i]);
                }
            }
            // Attribute bindings only take effect at link time, so they have to be made before
            // this call.
            GLES20.glLinkProgram(programHandle);
            // Pobieranie flagi sprawdzonego stanu
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // jeśli link zawiedzie, usunąć program
            if (linkStatus[0] == 0) {
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }
        if (programHandle == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return programHandle;
    }
}
