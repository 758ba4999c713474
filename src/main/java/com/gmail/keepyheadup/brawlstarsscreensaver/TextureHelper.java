/*
 * Creates one GL texture name, decodes the resource into a bitmap and uploads it as level 0 with
 * linear filtering, then returns the name. A name of 0 means creation failed and ends in an
 * exception. The texture is left bound to GL_TEXTURE_2D when the method returns.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Loads a drawable into a new GL texture. It must run on a thread with a current GL context.
 */
public class TextureHelper
{
    /**
     * Zwraca identyfikator tekstury z obrazem, albo rzuca wyjątek, gdy tekstury nie da się
     * stworzyć.
     */
    public static int loadTexture(final Context context, final int resourceId)
    {
        final int[] textureHandle = new int[1];
        // Asks for one name into textureHandle[0]; GL leaves 0 there when it cannot make one.
        GLES20.glGenTextures(1, textureHandle, 0);
        if (textureHandle[0] != 0)
        {
            // Obraz bez skalowania do gęstości ekranu, piksel w piksel.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
            // Only level 0 is uploaded, so the min filter has to be one that needs no mipmaps, as
            // GL_LINEAR does.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Internal format and type are taken from the bitmap; border is 0.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            // Dane są już w GL, więc bitmapa nie jest potrzebna.
            bitmap.recycle();
        }
        // Checked after the upload block, so a zero name from glGenTextures still reaches the
        // throw.
        if (textureHandle[0] == 0)
        {
            throw new RuntimeException("Error loading texture.");
        }
        return textureHandle[0];
    }
}
