package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Textured rectangle drawn as two triangles with its own shader program, tinted by a constant
 * color and given one fixed normal. Build and draw it only on a thread with a current GL context,
 * because the constructor compiles and links shaders.
 */
public class Chmura 
{
    /** Store our model data in a float buffer. */
    private FloatBuffer vertexBuffer;
	    
    /** Store the normal information in a FloatBuffer. */
    private FloatBuffer ButtonVNBuffer;

    /** Store the texture coordinate data in a FloatBuffer. */
    private FloatBuffer ButtonVTBuffer;

    /** Size of the position data in elements. */
    private final int mPositionDataSize = 3;         
 
    /** Size of the normal data in elements. */
    private final int mNormalDataSize = 3;  
    private final int vertexCount = 6;
    
    private final int mTextureCoordinateDataSize = 2;    

    /** This is a handle to our shading program. */
    private final int mProgramHandle;
	
    /** This will be used to pass in the transformation matrix. */
    private int vPMatrixHandle;
	
    /** This will be used to pass in the modelview matrix. */
    private int mMVMatrixHandle;
	
    /** This will be used to pass in the texture. */
    private int mTextureUniformHandle;
    
    /** This will be used to pass in model position information. */
    private int mPositionHandle;
    
    /** This will be used to pass in model normal information. */
    private int mNormalHandle;

    private int mColorHandle;
    
    /** This will be used to pass in model texture coordinate information. */
    private int mTextureCoordinateHandle;
    
    /** Allocate storage for the final combined matrix. This will be passed into the shader program. */
    private float[] mMVPMatrix = new float[16];

    /** View times model, kept apart because the result of a multiply must not share its array with an input. */
    private float[] mMVMatrix = new float[16];
    
    /**
     * RGBA tint sent to the shader on every draw. Alpha 1 keeps it opaque.
     */
    float[] color = {0, 0.76953125f, 0.22265625f, 1.0f};
 	
	float[] ButtonVN = {0,0,1f, 0,0,1f, 0,0,1f, 0,0,1f, 0,0,1f, 0,0,1f}; // one per vertex
    
    private int mTextureDataHandle;
    private final Context ActivityContext;
    
	/**
	 * x and y are the bottom-left corner and w and h the size, in model units. With positive w and
	 * h both triangles wind counterclockwise. A negative size flips the winding.
	 */
	public Chmura(final Context activityContext, final int textureDataHandle, float x, float y, float w, float h)
	{
		// Set the context
		ActivityContext = activityContext;		
		
		mTextureDataHandle = textureDataHandle;
		
		float[] vertex = new float[18];
		
		// Texture t runs from 0 at the top edge to 1 at the bottom. The corners follow the vertex
		// order below: top-left (0,0), bottom-left (0,1), bottom-right (1,1), then top-left,
		// bottom-right, top-right (1,0).
		float[] ButtonVT = {
			0,0,
			0,1,
			1,1,
			0,0,
			1,1,
			1,0
		};
		
	    vertex[0] = x;           vertex[1] = y+h;       vertex[2] = -0.0f;   // Top Left
	    vertex[3] = x;           vertex[4] = y;         vertex[5] = -0.0f;   // Bottom Left
	    vertex[6] = x+w;         vertex[7] = y;         vertex[8] = -0.0f;   // Bottom Right
	    vertex[9] = x;           vertex[10] = y+h;      vertex[11] = -0.0f;   // Top Left
	    vertex[12] = x+w;        vertex[13] = y;        vertex[14] = -0.0f;   // Bottom Right
	    vertex[15] = x+w;        vertex[16] = y+h;      vertex[17] = -0.0f;   // Top Right	    
	    
	    // Initialize the buffers.
        vertexBuffer = ByteBuffer.allocateDirect(vertex.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();
         // The buffer is direct and in native order because GL reads its raw bytes: 18 floats × 4
         // = 72 bytes. put() leaves the position at the end, so it is reset to let GL start at the
         // first vertex.
         vertexBuffer.put(vertex).position(0);  
		    
        // Initialize the buffers.
        ButtonVNBuffer = ByteBuffer.allocateDirect(ButtonVN.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ButtonVNBuffer.put(ButtonVN).position(0);
		    
        ButtonVTBuffer = ByteBuffer.allocateDirect(ButtonVT.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();		        
        ButtonVTBuffer.put(ButtonVT).position(0);  
		        
	    final String vertexShader = getVertexShader();   		
	    final String fragmentShader = getFragmentShader();			
				
	    final int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);			
	    final int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);		

	    // These names must match the attribute names declared in the chmurka shaders.
	    mProgramHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle, 
	    		new String[] {"a_Position",  "a_Color", "a_Normal", "a_TexCoordinate"});
	}
    
    /**
     * The caller supplies all three matrices and none of them is modified. Only mMVMatrix and
     * mMVPMatrix are written.
     */
    public void draw(float[] mViewMatrix, float[] mProjectionMatrix, float[] mModelMatrix)
    {                                
   	 	// Tell OpenGL to use this program when rendering.
        GLES20.glUseProgram(mProgramHandle);    
	    
	    // Look up the texture sampler uniform.
	    mTextureUniformHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_Texture");		        
	        
	    // Set the active texture unit to texture unit 0.
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	        
	    // Bind the texture to this unit.
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);
	       
	    // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
	    GLES20.glUniform1i(mTextureUniformHandle, 0);
	    
        // Set program handles for quad drawing.
        mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");

        // Pass in the position information
        vertexBuffer.position(0);
        // Stride 0 means the data is tightly packed, with 3 floats per vertex.
        GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false, 
        		0, vertexBuffer);        
                
        mColorHandle = GLES20.glGetUniformLocation(mProgramHandle, "a_Color");

        // Pass in the color information
        GLES20.glUniform4fv(mColorHandle,1,color, 0);
        
        GLES20.glEnableVertexAttribArray(mPositionHandle);                    
        
        // Set program handles for quad drawing.
        mNormalHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Normal");

        // Pass in the normal information
        ButtonVNBuffer.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 
        		0, ButtonVNBuffer);  
                        
        GLES20.glEnableVertexAttribArray(mNormalHandle);   
                
        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoordinate");
   
        // Pass in the texture coordinate information
        ButtonVTBuffer.position(0);
        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
        		0, ButtonVTBuffer);  
                        
        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);   
        
        // This multiplies the view matrix by the model matrix, and stores the result in the MV matrix.
        vPMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        mMVMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVMatrix");
        Matrix.multiplyMM(mMVMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        // The shader gets view × model here, and projection × view × model below.
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVMatrix, 0);
        
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVMatrix, 0);

        GLES20.glUniformMatrix4fv(vPMatrixHandle, 1, false, mMVPMatrix, 0); 
        
        // Draw the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(mPositionHandle);         		
    }		  
	    
    protected String getVertexShader()
    {
    	return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.chmurka_per_pixel_vertex_shader);                                                                                        		
    }    
    
    protected String getFragmentShader()
    {
    	return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.chmurka_per_pixel_fragment_shader);			    	
    }    
}
