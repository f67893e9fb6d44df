/*
 * Uploads a frame held as two byte planes, a one-byte luminance plane and a two-byte-per-texel
 * chroma plane at half width and half height, into two textures through OpenGL ES 3.0 pixel unpack
 * buffers, then draws a four-vertex strip with them. The first passShaderValues call takes the
 * parent's path; later calls set the viewport, program, samplers and vertex attributes, run
 * updateWithPBO, then draw. Four buffers form two pairs, 0/1 for luminance and 2/3 for chroma,
 * swapped each frame through index. Each texture is updated from the buffer filled on the previous
 * call, so it shows data one call behind the current plane bytes.
 */
package com.galravan.beautyutils;

import android.opengl.GLES20;
import android.opengl.GLES30;

import java.nio.ByteBuffer;

public class YUV2TexureNewPBOHelper extends YUV2TexureNewHelper {
    /**
     * Frame counter; only its parity is read, to pick which buffer of each pair feeds the texture
     * and which is refilled.
     */
    public int index = 0;
    /**
     * Set false by the first passShaderValues call, so only that call goes through the parent.
     */
    public boolean isFrist = true;
    public int[] yuvPBO;

    /**
     * Creates the four buffers once; later calls return at once. The first argument sizes buffers
     * 0 and 1 and the second sizes 2 and 3. updateWithPBO passes the luminance and chroma byte
     * capacities.
     */
    private void allocPBO(int width, int height)
    {
        if(yuvPBO!=null)
            return;

        yuvPBO = new int[4];
        GLES20.glGenBuffers(4, yuvPBO, 0);
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[0]);
        GLES20.glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, width, null, GLES30.GL_STREAM_DRAW);
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[1]);
        GLES20.glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, width, null, GLES30.GL_STREAM_DRAW);
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[2]);
        GLES20.glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, height, null, GLES30.GL_STREAM_DRAW);
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[3]);
        GLES20.glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, height, null, GLES30.GL_STREAM_DRAW);
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, 0);

    }

    private  void updateWithPBO(int width, int height)
    {
        int sizeY = mYByteBuffer.capacity();
        int sizeUV = mUVByteBufer.capacity();
        allocPBO(sizeY, sizeUV);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);

        // Example: index 0 updates from buffers 0 and 2 and refills 1 and 3. The next call, with
        // index 1, updates from 1 and 3 and refills 0 and 2.
        int pboIndexY = index%2;
        int pboIndexUV = pboIndexY+2;
        index++;
        int nextIndexY = index%2;
        int nextIndexUV = nextIndexY + 2;
        //Bind the pixel buffer and perform upload
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[pboIndexY]);
        // With a buffer bound to GL_PIXEL_UNPACK_BUFFER, the null data argument is read as offset
        // 0 into that buffer rather than client memory.
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);   //update from pbo with offset 0
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[nextIndexY]);
        // Allocates fresh storage before mapping, so the write need not wait for pending reads of
        // the old contents.
        GLES20.glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, sizeY, null, GLES30.GL_STREAM_DRAW);
        ByteBuffer mappedBuffer = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_UNPACK_BUFFER, 0, sizeY, GLES30.GL_MAP_WRITE_BIT);
        if(mappedBuffer != null)
        {
            mappedBuffer.clear();
            mappedBuffer.put(mYByteBuffer);
            GLES30.glUnmapBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER);
        }
        //Bind the pixel buffer and get fresh data
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[pboIndexUV]);
        // Chroma texels cover half the frame in each direction, two bytes each. A 1280x720 frame
        // gives 640x360 texels, 460800 bytes.
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width/2, height/2, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, null);   //update from pbo with offset 0
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, yuvPBO[nextIndexUV]);
        GLES20.glBufferData(GLES30.GL_PIXEL_UNPACK_BUFFER, sizeUV, null, GLES30.GL_STREAM_DRAW);
        mappedBuffer = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_UNPACK_BUFFER, 0, sizeUV, GLES30.GL_MAP_WRITE_BIT);
        if(mappedBuffer != null)
        {
            mappedBuffer.position(0);
            mappedBuffer.put(mUVByteBufer);
        }
        GLES30.glUnmapBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER);
        // Unbinds so later texture uploads that pass client memory are not read as offsets into a
        // pixel buffer.
        GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, 0);
    }


    @Override
    public void passShaderValues(int width, int height, int degree) {
        if(isFrist)
        {
            super.passShaderValues(width, height,degree);
            isFrist = false;
            return;
        }
                // Quarter turns swap the viewport sides. A 1280x720 frame at 90 degrees gives a
                // 720x1280 viewport.
                GLES20.glViewport(0, 0, degree == 90 || degree == 270 ? height : width, degree == 90 || degree == 270 ? width : height);
                changeCurRotation(degree);
                renderVertices.position(0);
                GLES20.glUseProgram(this.programHandle);
                // Texture unit 0 holds luminance and unit 1 chroma, matching the glActiveTexture
                // calls in updateWithPBO.
                GLES20.glUniform1i(GLES20.glGetUniformLocation(this.programHandle, "SamplerY"), 0);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(this.programHandle, "SamplerUV"), 1);
                // 5126 is GL_FLOAT: two floats per vertex, tightly packed, in attribute 0.
                // Attribute 1 takes the texture coordinates for the current rotation.
                GLES20.glVertexAttribPointer(0, 2, 5126, false, 0, renderVertices);
                GLES20.glEnableVertexAttribArray(0);
                this.textureVertices[this.curRotation].position(0);
                GLES20.glVertexAttribPointer(1, 2, 5126, false, 0, this.textureVertices[this.curRotation]);
                GLES20.glEnableVertexAttribArray(1);
        System.nanoTime();
        updateWithPBO(width,height);
                // 5 is GL_TRIANGLE_STRIP; four vertices make one quad.
                GLES20.glDrawArrays(5, 0, 4);
    }
}
