package com.veldeza.zblibrary.upload;

import com.veldeza.zblibrary.base.BaseResultEntity;
import com.veldeza.zblibrary.bean.ResourceUrl;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Multipart upload endpoints, resolved against the Retrofit base URL. Named parts are sent as form
 * fields with exactly those names. The unnamed MultipartBody.Part carries its own name and file
 * name. Only the image upload sends isCompre and isCutImage.
 */
public interface UploadService {

    /**
     * 单文件上传
     * @param fileName 文件名称 null
     * @param file 文件实体
     * @return
     */
    @Multipart
    @POST("YmUpload_image")
    Observable<BaseResultEntity<ResourceUrl>> uploadImages(@Part("isCompre") RequestBody isCompre,
                                                           @Part("isCutImage") RequestBody isCutImage
            , @Part("fileName") RequestBody fileName,
                                                           @Part MultipartBody.Part file);

    /**
     * 单文件上传
     * @param fileName 文件名称 null
     * @param file 文件实体
     * @return
     */
    @Multipart
    @POST("YmUpload_videoFile")
    Observable<BaseResultEntity<ResourceUrl>> uploadVideo(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);


    /**
     * 单文件上传
     * @param fileName 文件名称 null
     * @param file 文件实体
     * @return
     */
    @Multipart
    @POST("YmUpload_soundFile")
    Observable<BaseResultEntity<ResourceUrl>> uploadSound(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);

}
