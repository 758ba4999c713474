/*
 * Builds one textured, colored quad made of two triangles in the z = 0 plane and draws it with an
 * OpenGL ES 2.0 program. The constructor packs positions, constant +Z normals and texture
 * coordinates into direct, native-order float buffers, reads both shader sources from raw
 * resources, and compiles and links them, so it must run while a GL context is current. draw binds
 * the texture to unit 0, points the three attributes at those buffers, uploads the color and the
 * model-view and model-view-projection matrices, then issues six vertices. The renderers create
 * one instance per texture in onSurfaceCreated and call draw on every frame.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Gamingowy {

    private static final int mPositionDataSize = 3;
    private final int mNormalDataSize = 3;
    private final Context ActivityContext;
    /**
     * Two triangles of three vertices each; it must match buttonVertexData (18 floats / 3 per
     * vertex), because glDrawArrays reads this many vertices.
     */
    private final int vertexCount = 6;
    private final int mTextureCoordinateDataSize = 2;
    /**
     * Linked once in the constructor and made current again at the start of every draw.
     */
    private final int mProgramHandle;
    float[] color;
    float[] ButtonVN;
    private FloatBuffer vertexBuffer;
    private FloatBuffer ButtonVNBuffer;
    private FloatBuffer ButtonVTBuffer;
    private int mTextureDataHandle;
    private int mPositionHandle;
    private int mColorHandle;
    private int mNormalHandle;
    private int mTextureUniformHandle;
    private int mTextureCoordinateHandle;
    private int mMVMatrixHandle;
    private int vPMatrixHandle;
    /**
     * Scratch matrices that draw overwrites on every call, so they hold nothing between frames.
     */
    private float[] mMVPMatrix = new float[16];
    private float[] mMVMatrix = new float[16];


    /**
     * BDx and BDy give the lower-left corner, BDsz the width along X and BDw the height along Y;
     * for example (-0.4, -0.4, 0.8, 0.8) spans (-0.4, -0.4) to (0.4, 0.4).
     */
    public Gamingowy(final Context ActivityContext, final int mTextureDataHandle, float BDx, float BDy, float BDsz, float BDw) {
        color = new float[]{0.0f, 0.76953125f, 0.22265625f, 1.0f};
        ButtonVN = new float[]{
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f
        };

        this.ActivityContext = ActivityContext;

        this.mTextureDataHandle = mTextureDataHandle;


        // The triangles are top-left, bottom-left, bottom-right and top-left, bottom-right,
        // top-right, both counterclockwise seen from +Z when the sizes are positive; a negative
        // size flips the winding and the quad is culled once GL_CULL_FACE is on.
        final float[] buttonVertexData = {
                // X, Y, Z
                BDx, BDy + BDw, -0.0f,
                BDx, BDy, -0.0f,
                BDx + BDsz, BDy, -0.0f,

                BDx, BDy + BDw, -0.0f,
                BDx + BDsz, BDy, -0.0f,
                BDx + BDsz, BDy + BDw, -0.0f};

        // Four bytes per float. glVertexAttribPointer needs a direct buffer in native order, and
        // position(0) rewinds it after put so GL reads from the first float.
        vertexBuffer = ByteBuffer.allocateDirect(buttonVertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(buttonVertexData).position(0);

        ButtonVNBuffer = ByteBuffer.allocateDirect(ButtonVN.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ButtonVNBuffer.put(ButtonVN).position(0);

        // Each entry pairs with the vertex in the same order above, so t = 0 lies on the quad's
        // top edge and t = 1 on its bottom edge.
        final float[] buttonTextureCoordinateData = {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,

                0.0f, 0.0f,
                1.0f, 1.0f,
                1.0f, 0.0f
        };
        ButtonVTBuffer = ByteBuffer.allocateDirect(buttonTextureCoordinateData.length * 4).
                order(ByteOrder.nativeOrder()).
                asFloatBuffer();
        ButtonVTBuffer.put(buttonTextureCoordinateData).position(0);

        final String vertexShader = getVertexShader();
        final String fragmentShader = getFragmentShader();

        final int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        final int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);

        // draw looks up every location by name again, so it does not depend on how these names are
        // bound here.
        mProgramHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle,
                new String[]{"a_Position", "a_Color", "a_Normal", "a_TexCoordinate"});
    }


    public void draw(float[] mViewMatrix, float[] mProjectionMatrix, float[] modelMatrix) {
        GLES20.glUseProgram(mProgramHandle);

        // Unit 0 is made active and given the texture, and the sampler uniform is set to 0 to read
        // from that same unit.
        mTextureUniformHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_Texture");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);
        GLES20.glUniform1i(mTextureUniformHandle, 0);

        mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");

        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Each buffer is rewound before it is handed to GL so the attribute always starts at the
        // first vertex.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        // One RGBA value goes into a uniform, so every fragment gets the same color.
        mColorHandle = GLES20.glGetUniformLocation(mProgramHandle, "a_Color");

        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        mNormalHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Normal");

        GLES20.glEnableVertexAttribArray(mNormalHandle);
        ButtonVNBuffer.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 0, ButtonVNBuffer);

        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoordinate");

        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

        ButtonVTBuffer.position(0);
        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 0, ButtonVTBuffer);


        vPMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        mMVMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVMatrix");

        // View times model is uploaded as u_MVMatrix, and projection times that as uMVPMatrix.
        // The result of a multiply must not share its array with an input.
        Matrix.multiplyMM(mMVMatrix, 0, mViewMatrix, 0, modelMatrix, 0);

        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVMatrix, 0);
        GLES20.glUniformMatrix4fv(vPMatrixHandle, 1, false, mMVPMatrix, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own fields
     * are set; a null source from the reader is passed on to shader compilation.
     */
    protected String getVertexShader() {
        return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.button_per_pixel_vertex_shader);
    }

    protected String getFragmentShader() {
        return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.button_per_pixel_fragment_shader);
    }


}
