/*
 * Request entity that uploads one image file as multipart form data through
 * UploadService.uploadImages, with a ResourceUrl response type. Callers set the file and the two
 * integer flags before getObservable runs. If the file is null, that call throws. A progress
 * display is enabled and cancelling is disabled from construction.
 */
package com.veldeza.zblibrary.commonutils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.veldeza.zblibrary.base.BaseEntity;
import com.veldeza.zblibrary.bean.ResourceUrl;
import com.veldeza.zblibrary.listener.HttpOnNextListener;
import com.veldeza.zblibrary.upload.UploadService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class UploadImageApi extends BaseEntity<ResourceUrl> {

    File file;
    int isCompre;
    int isCutImage;

    public UploadImageApi(HttpOnNextListener listener, RxAppCompatActivity compatActivity) {
        super(listener, compatActivity);
        setShowProgress(true);
        setCancel(false);
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setIsCompre(int isCompre) {
        this.isCompre = isCompre;
    }

    public void setIsCutImage(int isCutImage) {
        this.isCutImage = isCutImage;
    }

    @Override
    public Observable getObservable(UploadService methods) {
        // The file is always labelled image/jpeg, whatever its real format, and is sent under the
        // form field name "file".
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The flags are sent as decimal text parts, so isCompre 1 becomes "1", and an unset flag
        // is sent as "0". The file name goes both in its own part and inside the file part.
        return methods.uploadImages(
                RequestBody.create(MediaType.parse("multipart/form-data"), isCompre + ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), isCutImage + ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), file.getName()),
                body
        );
    }
}
