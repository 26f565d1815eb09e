/*
 * A bottom pop-up with camera, gallery and cancel buttons that drives a TakePhoto instance
 * according to a TakePhotoConfig. The constructor builds the view, shows it at once, dims the
 * background, prepares a temp jpg file and sets compression on TakePhoto before any tap. The
 * camera button captures into that file, and the gallery button picks one or more images. Both
 * crop or not according to the config, and every button dismisses the window.
 */
package com.veldeza.zblibrary.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TakePhotoOptions;
import com.veldeza.zblibrary.R;
import com.veldeza.zblibrary.base.BasePopupWindow;
import com.veldeza.zblibrary.commonutils.DisplayUtil;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.io.File;

public class TakePhotoPopWindow extends BasePopupWindow
{
	private TakePhoto mTakePhoto;
	private TakePhotoConfig mTakePhotoConfig;

	public	TakePhotoPopWindow(final Activity mContext, View parent, TakePhoto takePhoto, TakePhotoConfig takePhotoConfig)
	{
		super(mContext);
		mTakePhotoConfig = takePhotoConfig;
		mTakePhoto = takePhoto;
		// The three TextViews are looked up from this layout by id before any listener is attached
		// to them.
		View mainView = View.inflate(mContext, R.layout.pw_take_photo, null);         
		itemPopupwindowsCamera = ViewHolder.get(mainView,R.id.item_popupwindows_camera);
		itemPopupwindowsPhoto  = ViewHolder.get(mainView,R.id.item_popupwindows_photo);
		itemPopupwindowsCancel  = ViewHolder.get(mainView,R.id.item_popupwindows_cancel);

		setAnimationStyle(R.style.Animation_Dialog);
		// The width is 50 less than the value DisplayUtil.getScreenWidth returns.
		setWidth(DisplayUtil.getScreenWidth(mContext)-50);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(mainView);
		// The window is shown as soon as it is constructed, so callers do not call a separate show
		// method.
		showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		backgroundAlpha(0.7f);
		// The name comes from the current time in milliseconds, giving a path such as
		// temp/<millis>.jpg under external storage, so each new window gets its own capture file.
		File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
		// Missing parent folders are created here; the result of mkdirs is not checked.
		if (!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		final Uri imageUri = Uri.fromFile(file);
		// This runs once in the constructor, so compression applies to both camera and gallery
		// results.
		configCompress();

		itemPopupwindowsCamera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//use takePhoto
				// 是否进行裁剪
				if (mTakePhotoConfig.isCrop()){
					mTakePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
				}else {
					mTakePhoto.onPickFromCapture(imageUri);
				}

				dismiss();
			}
		});
		itemPopupwindowsPhoto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//use takePhoto
				int limit = mTakePhotoConfig.getMAX_SIZE();
				// Limits above 1 are passed on unchanged; anything else becomes 1, so a limit of 0
				// still picks one image.
				if (limit > 1) {
					if (mTakePhotoConfig.isCrop()) {
						mTakePhoto.onPickMultipleWithCrop(limit, getCropOptions());
					} else {
						mTakePhoto.onPickMultiple(limit);
					}
				}else {
					if (mTakePhotoConfig.isCrop()) {
						mTakePhoto.onPickMultipleWithCrop(1,getCropOptions());
					} else {
						mTakePhoto.onPickMultiple(1);
					}
				}

				dismiss();

			}
		});

		itemPopupwindowsCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dismiss();

			}
		});
	}
	private void configCompress(){
		// The maximum height and width come from outputY and outputX (800 by 800 by default), and
		// the size cap is 100*1024 = 102400.
		LubanOptions option=new LubanOptions.Builder()
				.setMaxHeight(mTakePhotoConfig.getOutputY())
				.setMaxWidth(mTakePhotoConfig.getOutputX())
				.setMaxSize(100*1024)
				.create();
		CompressConfig config= CompressConfig.ofLuban(option);
		config.enableReserveRaw(true);
		mTakePhoto.onEnableCompress(config,true);
		TakePhotoOptions.Builder builder=new TakePhotoOptions.Builder();
		builder.setWithOwnGallery(true);
		mTakePhoto.setTakePhotoOptions(builder.create());
	}
	TextView itemPopupwindowsCamera ,itemPopupwindowsPhoto , itemPopupwindowsCancel; 

	/**
	 * Crop options are built anew on each tap from the current config. With isScale true only the
	 * aspect ratio is set; otherwise the fixed output size is set, for example 800 by 800 by
	 * default. When crop is off, neither is set.
	 */
	private CropOptions getCropOptions(){
		CropOptions.Builder builder = new CropOptions.Builder();
		if (mTakePhotoConfig.isCrop()){
			if (mTakePhotoConfig.isScale()){
				builder.setAspectY(mTakePhotoConfig.getAspectY()).setAspectX(mTakePhotoConfig.getAspectX());
			}else {
				builder.setOutputX(mTakePhotoConfig.getOutputX()).setOutputY(mTakePhotoConfig.getOutputY());
			}
		}

		builder.setWithOwnCrop(false);
		return builder.create();
	}

}
