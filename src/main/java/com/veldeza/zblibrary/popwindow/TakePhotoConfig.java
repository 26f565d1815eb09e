/*
 * Holds the settings for picking or taking a photo: crop on or off, how many images may be picked
 * (9 by default), the crop output size (800 by 800 by default), the aspect ratio and a scale flag.
 * The nested Builder fills one instance through the plain setters and hands back that same
 * instance. TakePhotoPopWindow reads these values when a button is tapped and when it sets up
 * compression.
 */
package com.veldeza.zblibrary.popwindow;

public class TakePhotoConfig {

    /**
     * 是否裁剪
     */
    private boolean crop = false;

    /**
     * 最大选择数
     */
    private int MAX_SIZE = 9;

    /**裁剪后的长宽*/
    private int outputX =  800;
    /**裁剪后的高长宽*/
    private int outputY =  800;
    /**裁剪比例*/
    private int aspectX;
    /**
     * Both aspect values are 0 unless they are set, so they are only useful when isScale is true.
     */
    private int aspectY;
    /**裁剪后是否缩放长宽*/
    private boolean isScale = false;


    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /**
     * The pop window treats any value of 1 or less, including 0 and negatives, as a single pick.
     */
    public int getMAX_SIZE() {
        return MAX_SIZE;
    }

    public void setMAX_SIZE(int MAX_SIZE) {
        this.MAX_SIZE = MAX_SIZE;
    }

    /**
     * The pop window also uses outputX and outputY as the maximum width and height for
     * compression, even when crop is off.
     */
    public int getOutputX() {
        return outputX;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    /**
     * Each setter writes straight into the wrapped config and returns the builder, so calls can be
     * chained in any order.
     */
    public static class Builder{
        private TakePhotoConfig mTakePhotoConfig;
        public Builder() {
            mTakePhotoConfig = new TakePhotoConfig();
        }

        public Builder setMaxSize(int maxSize){
            mTakePhotoConfig.setMAX_SIZE(maxSize);
            return this;
        }

        public Builder setCrop(boolean crop){
            mTakePhotoConfig.setCrop(crop);
            return this;
        }

        public Builder setOutputX(int outputX){
            mTakePhotoConfig.setOutputX(outputX);
            return this;
        }

        public Builder setOutputY(int outputY){
            mTakePhotoConfig.setOutputY(outputY);
            return this;
        }

        public Builder setAspectY(int aspectY){
            mTakePhotoConfig.setAspectY(aspectY);
            return this;
        }

        public Builder setAspectX(int aspectX){
            mTakePhotoConfig.setAspectX(aspectX);
            return this;
        }

        /**
         * 裁剪是否缩放
         * @param isScale
         * @return  false，输出outputX,outputY；true，输出aspectX,aspectY
         */
        public Builder setIsScale(boolean isScale){
            mTakePhotoConfig.setScale(isScale);
            return this;
        }

        /**
         * No copy is made, so setter calls on the same builder after create still change the
         * config that was returned.
         */
        public TakePhotoConfig create(){
            return mTakePhotoConfig;
        }
    }

}
