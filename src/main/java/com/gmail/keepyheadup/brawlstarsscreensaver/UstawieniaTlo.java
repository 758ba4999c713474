package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A flat-colored quad at depth Z, with the color given on each draw. It uses the per-pixel
 * shaders, not the button ones.
 */
public class UstawieniaTlo
{
    /** Liczba współrzędnych na [x, y, z] */
    private static final int mPositionDataSize = 3;

    /** Obszarnik przechowujący pozycję danych przycisku. */
    private FloatBuffer vertexBuffer;

    /** Identyfikator programu programu. */
    private final int mProgramHandle;

    /** Dodatkowe identyfektory cieniowania. */
    private int mPositionHandle;
    private int mColorHandle;

    private final int vertexCount = 6;

    /** Kontekst użyty do załadowania kodu cieniującego. */
    private final Context ActivityContext;

    /**
     * The quad spans Left to Left+Width and Top to Top+Height. Building it compiles shaders, so it
     * must run on the GL thread.
     */
    public UstawieniaTlo(Context context, float Left, float Top, float Width, float Height, float Z)
    {
        ActivityContext = context;

        // Same split as the button quads. With Left=0, Top=0, Width=2, Height=1 the triangles are
        // (0,1),(0,0),(2,0) and (0,1),(2,0),(2,1).
        final float[] ButtonVertex = new float[]
                {
                        // Dolny lewy trójkąt.
                        Left, (Top+Height), Z,
                        Left, Top, Z,
                        (Left+Width), Top, Z,

                        // Prawy górny trókąt.
                        Left, (Top+Height), Z,
                        (Left+Width), Top, Z,
                        (Left+Width), (Top+Height), Z,
                };

        // Przydzielanie bufora przycisków.
        ByteBuffer bb = ByteBuffer.allocateDirect(ButtonVertex.length * 4);
        // Native byte order and a reset position let GL read the floats from the first vertex.
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(ButtonVertex);
        vertexBuffer.position(0);

        // Pobierz kod shadera.
        final String vertexShader = getVertexShader();
        final String fragmentShader = getFragmentShader();

        //Ładowanie i kompilowanie shadera.
        final int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        final int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        mProgramHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle,
                new String[] {"a_Position",  "a_Color", "a_Normal", "a_TexCoordinate"});
    }

    /**
     * color must hold at least four floats, RGBA in 0..1. Only the first four are sent.
     */
    public void draw(float[] color)
    {
        //Dodawanie programu do OpenGL środowiska
        GLES20.glUseProgram(mProgramHandle);

        //Pobieranie i aktywowanie atrybutów.
        mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Przekazywanie pozycji informacji do OpenGL art.
        vertexBuffer.position(0);
        // GL reads from the buffer's current position, so it is reset before every draw.
        GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        // Pobieranie koloru atrybutu cieniowania.
        mColorHandle = GLES20.glGetUniformLocation(mProgramHandle, "a_Color");

        // Wysyłanie kolorów.
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        // Rysowanie przycisku.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        //Odłączanie wierzchołków.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }

    /**
     * Zwraca kod cieniowania dla tego obiektu.
     */
    protected String getVertexShader() {
        return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.per_pixel_vertex_shader);
    }

    /**
     Zwraca kod cieniowania dla tego obiektu.
     */
    protected String getFragmentShader() {
        return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.per_pixel_fragment_shader);
    }
}
