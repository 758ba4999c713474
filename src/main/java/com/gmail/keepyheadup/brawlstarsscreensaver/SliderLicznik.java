/*
 * Draws one flat rectangle with a texture, showing a region of a shared texture that the caller
 * picks by frame number. The constructor builds direct float buffers for six vertices, six normals
 * and a table of 25 texture-coordinate sets. It then compiles and links the shader program, so it
 * must run on a thread with a current GL context. Each draw call binds the program, the texture
 * and the three vertex arrays, points the coordinate array at the set chosen by Frame, loads the
 * caller's matrix and draws two triangles.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SliderLicznik
{
    /** Liczba współrzędnych na [x, y, z] */
    private static final int mPositionDataSize = 3;

    /** Liczba współrzędnych tekstury na wierzchołek */
    private final int mTextureCoordinateDataSize = 2;

    /** Obszarnik przechowujący pozycję danych przycisku. */
    private final FloatBuffer vertexBuffer;
    /**
     * Holds 18 floats: the same normal (0, 0, 1) for each of the six vertices.
     */
    private final FloatBuffer ButtonVNBuffer;
    /**
     * Holds 25 sets of 12 floats (six u,v pairs), 300 floats in all. draw selects one set by its
     * offset.
     */
    private final FloatBuffer ButtonVTBuffer;

    /** Identyfikator programu programu. */
    private final int mProgramHandle;

    private final int mNormalDataSize=3;

    /**
     * RGBA components in the 0 to 1 range, sent to the shader on every draw.
     */
    float[] color = { 0.00f, 0.76953125f, 0.22265625f, 1.00f};
    float[] ButtonVN= new float[]{0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1}; // jedna na wierzchołek

    /** Dodatkowe identyfektory cieniowania. */
    private int mPositionHandle;
    private int mColorHandle;
    private int vPMatrixHandle;
    private int mTextureUniformHandle;
    private int mTextureCoordinateHandle;
    private int mNormalHandle;

    /**
     * Two triangles of three vertices each. draw uses this count for the vertices and also for how
     * many coordinate pairs it reads from the selected set.
     */
    private final int vertexCount = 6;

    /** Kontekst użyty do załadowania kodu cieniującego. */
    private final Context ActivityContext;

    /**
     * Made elsewhere and only bound here, so the texture must already exist in the same GL
     * context.
     */
    private int mTextureDataHandle; //przechowuje identyfikator tekstury.

    public SliderLicznik(Context context, int TextureDataHandle, float x, float y, float width, float height)
    {
        ActivityContext = context;
        // The quad spans x to x+width and y to y+height at a fixed depth of -0.8. The vertex with
        // the higher y is paired with the lower v in each coordinate set.
        mTextureDataHandle=TextureDataHandle;

        final float[] ButtonVertex = new float[]
                {
                        // Dolny lewy trójkąt.
                        x, (y+height), -0.8f,
                        x, y, -0.8f,
                        (x+width), y, -0.8f,

                        // Prawy górny trókąt.
                        x, (y+height), -0.8f,
                        (x+width), y, -0.8f,
                        (x+width), (y+height), -0.8f,
                };

        // Przydzielanie bufora przycisków.
        ByteBuffer bb = ByteBuffer.allocateDirect(ButtonVertex.length * 4);
        // Each float takes 4 bytes. Native byte order is needed so GL reads the direct buffer's
        // floats correctly.
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(ButtonVertex);
        // The position is reset to 0 so the attribute pointer starts at the first vertex.
        vertexBuffer.position(0);

        // Przydzielanie bufora dla normalnych danych.
        bb=ByteBuffer.allocateDirect(ButtonVN.length * 4);
        bb.order(ByteOrder.nativeOrder());
        ButtonVNBuffer=bb.asFloatBuffer();
        ButtonVNBuffer.put(ButtonVN);
        ButtonVNBuffer.position(0);

        // Współrzędne tekstury przycisków
        final float[] buttonTextureCoordinateData =
                {
                        0.240f, 0.915f,
                        0.240f, 0.996f,
                        0.309f, 0.996f,

                        0.240f, 0.915f,
                        0.309f, 0.996f,
                        0.309f, 0.915f,

                        0.312f, 0.915f,
                        0.312f, 0.996f,
                        0.381f, 0.996f,

                        0.312f, 0.915f,
                        0.381f, 0.996f,
                        0.381f, 0.915f,

                        0.384f, 0.915f,
                        0.384f, 0.996f,
                        0.453f, 0.996f,

                        0.384f, 0.915f,
                        0.453f, 0.996f,
                        0.453f, 0.915f,

                        0.456f, 0.915f,
                        0.456f, 0.996f,
                        0.525f, 0.996f,

                        0.456f, 0.915f,
                        0.525f, 0.996f,
                        0.525f, 0.915f,

                        0.528f, 0.915f,
                        0.528f, 0.996f,
                        0.597f, 0.996f,

                        0.528f, 0.915f,
                        0.597f, 0.996f,
                        0.597f, 0.915f,

                        0.600f, 0.915f,
                        0.600f, 0.996f,
                        0.669f, 0.996f,

                        0.600f, 0.915f,
                        0.669f, 0.996f,
                        0.669f, 0.915f,

                        0.672f, 0.915f,
                        0.672f, 0.996f,
                        0.741f, 0.996f,

                        0.672f, 0.915f,
                        0.741f, 0.996f,
                        0.741f, 0.915f,

                        0.744f, 0.915f,
                        0.744f, 0.996f,
                        0.813f, 0.996f,

                        0.744f, 0.915f,
                        0.813f, 0.996f,
                        0.813f, 0.915f,

                        0.816f, 0.915f,
                        0.816f, 0.996f,
                        0.885f, 0.996f,

                        0.816f, 0.915f,
                        0.885f, 0.996f,
                        0.885f, 0.915f,

                        0.888f, 0.915f,
                        0.888f, 0.996f,
                        0.957f, 0.996f,

                        0.888f, 0.915f,
                        0.957f, 0.996f,
                        0.957f, 0.915f,

                        //Pkt20
                        0.000f, 0.736f,
                        0.000f, 1.000f,
                        0.235f, 1.000f,

                        0.000f, 0.736f,
                        0.235f, 1.000f,
                        0.235f, 0.736f,

                        0.000f, 0.56299996f,
                        0.000f, 0.720f,
                        1.000f, 0.720f,

                        0.000f, 0.56299996f,
                        1.000f, 0.720f,
                        1.000f, 0.56299996f,

                        0.000f, 0.403f,
                        0.000f, 0.560f,
                        1.000f, 0.560f,

                        0.000f, 0.403f,
                        1.000f, 0.560f,
                        1.000f, 0.403f,

                        0.260f, 0.74300003f,
                        0.260f, 0.900f,
                        1.000f, 0.900f,

                        0.260f, 0.74300003f,
                        1.000f, 0.900f,
                        1.000f, 0.74300003f,

                        //Pkt27
                        0.000f, 0.12099999f,
                        0.000f, 0.39999998f,
                        0.300f, 0.39999998f,

                        0.000f, 0.12099999f,
                        0.300f, 0.39999998f,
                        0.300f, 0.12099999f,

                        0.300f, 0.12099999f,
                        0.300f, 0.39999998f,
                        0.600f, 0.39999998f,

                        0.300f, 0.12099999f,
                        0.600f, 0.39999998f,
                        0.600f, 0.12099999f,

                        0.600f, 0.19999999f,
                        0.600f, 0.39999998f,
                        0.996f, 0.39999998f,

                        0.600f, 0.19999999f,
                        0.996f, 0.39999998f,
                        0.996f, 0.19999999f,

                        //Pkt33
                        0.000f, 0.800f,
                        0.000f, 1.000f,
                        0.396f, 1.000f,

                        0.000f, 0.800f,
                        0.396f, 1.000f,
                        0.396f, 0.800f,

                        0.396f, 0.800f,
                        0.396f, 1.000f,
                        0.792f, 1.000f,

                        0.396f, 0.800f,
                        0.792f, 1.000f,
                        0.792f, 0.800f,

                        //Pkt39
                        0.000f, 0.48799998f,
                        0.000f, 0.798f,
                        0.440f, 0.798f,

                        0.000f, 0.48799998f,
                        0.440f, 0.798f,
                        0.440f, 0.48799998f,

                        0.440f, 0.48799998f,
                        0.440f, 0.798f,
                        0.880f, 0.798f,

                        0.440f, 0.48799998f,
                        0.880f, 0.798f,
                        0.880f, 0.48799998f,

                        //Pkt45
                        0.000f, 0.24800003f,
                        0.000f, 0.48799998f,
                        0.822f, 0.48799998f,

                        0.000f, 0.24800003f,
                        0.822f, 0.48799998f,
                        0.822f, 0.24800003f,

                        //Pkt47
                        0.000f, 0.190f,
                        0.000f, 0.24800003f,
                        0.814f, 0.24800003f,

                        0.000f, 0.190f,
                        0.814f, 0.24800003f,
                        0.814f, 0.190f,

                        //Pkt49
                        0.000f, 0.13200003f,
                        0.000f, 0.190f,
                        0.508f, 0.190f,

                        0.000f, 0.13200003f,
                        0.508f, 0.190f,
                        0.508f, 0.13200003f,

                        //Pkt51
                        0.000f, 0.000f,
                        0.000f, 0.11199999f,
                        0.842f, 0.11199999f,

                        0.000f, 0.000f,
                        0.842f, 0.11199999f,
                        0.842f, 0.000f,
                };

        // The table has 25 sets. Sets 0 to 9 are equal cells 0.069 wide in one strip from v 0.915
        // to 0.996, starting at u 0.240 and stepping 0.072. Sets 10 to 24 cover larger regions of
        // varying size.
        final ByteBuffer buttonTextureCoordinateDataBuffer = ByteBuffer.allocateDirect(buttonTextureCoordinateData.length * 4);//tworzenie bufora
        buttonTextureCoordinateDataBuffer.order(ByteOrder.nativeOrder());//ustawienie kolejności bajtów
        ButtonVTBuffer = buttonTextureCoordinateDataBuffer.asFloatBuffer();//as Float Buffer
        ButtonVTBuffer.put(buttonTextureCoordinateData);//ustawianie danych dla bufora
        ButtonVTBuffer.position(0);//ustawianie pozycji

        // Pobierz kod shadera.
        final String vertexShader = getVertexShader();
        final String fragmentShader = getFragmentShader();

        //Ładowanie i kompilowanie shadera.
        final int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        final int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        // Binds the four names to locations 0 to 3 in this order before linking.
        mProgramHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle,
                new String[] {"a_Position",  "a_Color", "a_Normal", "a_TexCoordinate"});

    }

    /**
     * Frame selects which coordinate set is drawn and must be 0 to 24 so that all six pairs lie in
     * the buffer. A position above the 300-float limit makes Buffer.position throw. MatrixModel
     * goes to the shader as it stands, so the caller has to pass the fully combined 16-float
     * matrix.
     */
    public void draw(float[] MatrixModel, int Frame)
    {
        //Dodawanie programu do OpenGL środowiska
        GLES20.glUseProgram(mProgramHandle);

        //ustawianie pierwszeg¸go tekturowania obwodu
        mTextureUniformHandle=GLES20.glGetUniformLocation(mProgramHandle, "u_Texture");

        //położenie programu tak, by plik symbol był przekazywany w numerze 0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        //Połączenie tekstury plik symbolu.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);

        //Wysyłanie danych.
        GLES20.glUniform1i(mTextureUniformHandle, 0);

        //Pobieranie i aktywowanie atrybutów.
        mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");
        // Handles are looked up again on every call instead of being cached. Each draw therefore
        // works only from the program's own names.
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Przekazywanie pozycji informacji do OpenGL art.
        vertexBuffer.position(0);
        // Stride 0 means the three floats of each vertex are packed back to back.
        GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        // Pobieranie koloru atrybutu cieniowania.
        mColorHandle = GLES20.glGetUniformLocation(mProgramHandle, "a_Color");

        // Wysyłanie kolorów.
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        // Pobieranie graniczn przekazywania.
        mNormalHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Normal");

        //Włączanie aktywności
        GLES20.glEnableVertexAttribArray(mNormalHandle);

        // Przekazywanie bufora
        ButtonVNBuffer.position(0);
        // The normal buffer is rewound each time, so every draw reads from its first normal.
        GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 0, ButtonVNBuffer);

        // Pobieranie  współrzędnych tekstury atrybutu cieniowania.
        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoordinate");

        // Włączanie  aktywności
        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

        // Przekazywanie bufora
        ButtonVTBuffer.position(Frame*12);
        // Frame*12 skips 12 floats per earlier set. For example, Frame 3 starts at float 36,
        // giving u from 0.456 to 0.525 and v from 0.915 to 0.996.
        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false,
                0, ButtonVTBuffer);

        // Pobieranie shadera dla macierzy widok-projekcja.
        vPMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");

        // Wysyłanie macierzy do shadera do dostępnych zmiennych.
        GLES20.glUniformMatrix4fv(vPMatrixHandle, 1, false, MatrixModel, 0);

        // Rysowanie przycisku.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        //Odłączanie wierzchołków.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }

    /**
     * Zwraca kod cieniowania dla tego obiektu.
     */
    protected String getVertexShader() {
        // The context is used only for loading shader text from the raw resources.
        return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.button_per_pixel_vertex_shader);
    }

    /**
     Zwraca kod cieniowania dla tego obiektu.
     */
    protected String getFragmentShader() {
        return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.button_per_pixel_fragment_shader);
    }
}
