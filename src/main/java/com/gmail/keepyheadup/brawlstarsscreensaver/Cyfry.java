package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Textured rectangle that shows one digit, chosen on each draw from ten cells of a digit atlas.
 * Every cell shares the same vertices; only the texture coordinate offset changes. Construction
 * and drawing need a current GL context.
 */
public class Cyfry {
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

	    
	    /** This will be used to pass in the transformation matrix. */
	    private int vPMatrixHandle;
		
	    /** This will be used to pass in the texture. */
	    private int mTextureUniformHandle;
	    
	    /** This will be used to pass in model position information. */
	    private int mPositionHandle;
	    
	    /** This will be used to pass in model normal information. */
	    private int mNormalHandle;

	    private int mColorHandle;
	    
	    /** This will be used to pass in model texture coordinate information. */
	    private int mTextureCoordinateHandle;
	    
	    /** This is a handle to our shading program. */
	    private final int mProgramHandle;
	    
	    float[] color = {0, 0.76953125f, 0.22265625f, 1.0f};
	 	
		float[] ButtonVN = {0,0,1f, 0,0,1f, 0,0,1f, 0,0,1f, 0,0,1f, 0,0,1f}; // one per vertex
	    
	    private int mTextureDataHandle;
	    private final Context ActivityContext;
	    
		/**
		 * Cells are 0.24 wide and about a third high. Entries 1 to 9 run row by row across a
		 * three-by-three grid. Entry 0 sits in a fourth column of the top row. Each cell lists its
		 * corners in the quad's vertex order, with t = 0 at the top.
		 */
		public Cyfry(final Context activityContext, final int textureDataHandle, float x, float y, float w, float h)
		{
			
			// Set the context
			ActivityContext = activityContext;		
			
			mTextureDataHandle = textureDataHandle;
			
			float[] vertex = new float[18];
			
			// Texture coordinates of the ten digits, six vertices each
			float[] ButtonVT = {
			 		0.760f,0.000f,
					0.760f,0.333f,
					1.000f,0.333f,
					
					0.760f,0.000f,
					1.000f,0.333f,
					1.000f,0.000f,
					
					0.000f,0.000f,
					0.000f,0.333f,
					0.240f,0.333f,

					0.000f,0.000f,
					0.240f,0.333f,
					0.240f,0.000f,
					
					0.253f,0.000f,
					0.253f,0.333f,
					0.493f,0.333f,

					0.253f,0.000f,
					0.493f,0.333f,
					0.493f,0.000f,	

					0.506f,0.000f,
					0.506f,0.333f,
					0.746f,0.333f,

					0.506f,0.000f,
					0.746f,0.333f,
					0.746f,0.000f,
					
					0.000f,0.333f,
					0.000f,0.666f,
					0.240f,0.666f,

					0.000f,0.333f,
					0.240f,0.666f,
					0.240f,0.333f,
					
					0.253f,0.333f,
					0.253f,0.666f,
					0.493f,0.666f,

					0.253f,0.333f,
					0.493f,0.666f,
					0.493f,0.333f,
					
					0.506f,0.333f,
					0.506f,0.666f,
					0.746f,0.666f,

					0.506f,0.333f,
					0.746f,0.666f,
					0.746f,0.333f,
					
					0.000f,0.667f,
					0.000f,1.000f,
					0.240f,1.000f,

					0.000f,0.667f,
					0.240f,1.000f,
					0.240f,0.667f,
					
					0.253f,0.667f,
					0.253f,1.000f,
					0.493f,1.000f,

					0.253f,0.667f,
					0.493f,1.000f,
					0.493f,0.667f,
					
					0.506f,0.667f,
					0.506f,1.000f,
					0.746f,1.000f,

					0.506f,0.667f,
					0.746f,1.000f,
					0.746f,0.667f,
					
			};
			
		    // All six vertices lie at z = -0.8. With positive w and h both triangles wind
		    // counterclockwise. The corner order top-left, bottom-left, bottom-right, top-left,
		    // bottom-right, top-right must stay in step with each cell of the texture table.
		    vertex[0] = x+0;           vertex[1] = y+h;       vertex[2] = -0.8f;   // Top Left
		    vertex[3] = x+0;           vertex[4] = y+0;       vertex[5] = -0.8f;   // Bottom Left
		    vertex[6] = x+w;           vertex[7] = y+0;       vertex[8] = -0.8f;   // Bottom Right
		    vertex[9] = x+0;           vertex[10] = y+h;      vertex[11] = -0.8f;   // Top Left
		    vertex[12] = x+w;          vertex[13] = y+0;      vertex[14] = -0.8f;   // Bottom Right
		    vertex[15] = x+w;          vertex[16] = y+h;      vertex[17] = -0.8f;   // Top Right	    
		    
		    // Initialize the buffers.
	        vertexBuffer = ByteBuffer.allocateDirect(vertex.length * 4)
	        .order(ByteOrder.nativeOrder()).asFloatBuffer();
	         vertexBuffer.put(vertex).position(0);  
			    
	        // Initialize the buffers.
	        ButtonVNBuffer = ByteBuffer.allocateDirect(ButtonVN.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	        ButtonVNBuffer.put(ButtonVN).position(0);
			    
	        // The table holds 10 digits × 6 vertices × 2 floats = 120 floats, so the buffer is 480
	        // bytes.
	        ButtonVTBuffer = ByteBuffer.allocateDirect(ButtonVT.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();		        
	        ButtonVTBuffer.put(ButtonVT).position(0);  
			        
		    final String vertexShader = getVertexShader();   		
		    final String fragmentShader = getFragmentShader();			
					
		    final int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);			
		    final int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);		

		    mProgramHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle, 
		    		new String[] {"a_Position",  "a_Color", "a_Normal", "a_TexCoordinate"});
		}
	    
	    /**
	     * mvpMatrix must already combine projection, view and model. It goes straight to
	     * uMVPMatrix, and no modelview matrix is uploaded. idx selects the digit cell.
	     */
	    public void draw(float[] mvpMatrix, int idx)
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
	        // Stride 0 means the data is tightly packed, with 3 floats per vertex. The position
	        // was reset to 0 just above so GL reads from the first vertex.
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
	                
	        // Each digit takes 6 vertices × 2 floats = 12 floats, so idx 3 starts at float 36.
	        // Keep idx between 0 and 9. A negative offset, or one past the 120-float limit, makes
	        // position() throw IllegalArgumentException.
	        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoordinate");
	   
	        // Pass in the texture coordinates of the selected digit
	        ButtonVTBuffer.position(idx*mTextureCoordinateDataSize*vertexCount);
	        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 
	        		0, ButtonVTBuffer);  
	                        
	        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);   
	        
	        vPMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
	        // The matrix is uploaded as given, with no transpose, so it must be in the
	        // column-major layout that android.opengl.Matrix produces.
	        GLES20.glUniformMatrix4fv(vPMatrixHandle, 1, false, mvpMatrix, 0);
	        
	        // Draw the quad.
	        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
	        GLES20.glDisableVertexAttribArray(mPositionHandle);         		
	    }		  
		    
	    protected String getVertexShader()
	    {
	    	return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.button_per_pixel_vertex_shader);                                                                                        		
	    }    
	    
	    protected String getFragmentShader()
	    {
	    	return RawResourceReader.readTextFileFromRawResource(ActivityContext, R.raw.button_per_pixel_fragment_shader);			    	
	    }    
}
