/*
 * Wraps an MMFrame and maps size, data, length, format and step onto its fields, with an optional
 * ImageFrame. While pngImage is set, getDataPtr returns null instead of the frame bytes.
 */
package com.galravan.camera.cv;

import com.galravan.camera.util.ImageFrame;
import com.fenvarex.MMFrame;

public class CMFrameInfo {
    public ImageFrame pngImage = null;
    public MMFrame frame = new MMFrame();

    public CMFrameInfo() {
    }

    public MMFrame getFrame() {
        return frame;
    }

    /**
     * Replaces the whole frame object, so values set earlier through the other setters stay on the
     * old frame.
     */
    public void setFrame(MMFrame frame) {
        this.frame = frame;
    }

    public int getWidth() {
        return this.frame.width_;
    }

    public void setWidth(int width) {
        this.frame.width_ = width;
    }

    public int getHeight() {
        return this.frame.height_;
    }

    public void setHeight(int height) {
        this.frame.height_ = height;
    }

    public byte[] getDataPtr() {
        return this.pngImage != null ? null : this.frame.data_ptr_;
    }

    public void setDataPtr(byte[] dataPtr) {
        this.frame.data_ptr_ = dataPtr;
    }

    public void setDataLen(int dataLen) {
        this.frame.data_len_ = dataLen;
    }

    public void setFormat(int format) {
        this.frame.format_ = format;
    }

    public void setStep_(int step_) {
        this.frame.step_ = step_;
    }

    /**
     * Returns null whether or not an image is set.
     */
    public byte[] getPngByteArrayBuffer() {
        return null;
    }

    public void setPngImage(ImageFrame image) {
        this.pngImage = image;
    }

    public ImageFrame getPngImage() {
        return this.pngImage;
    }
}
