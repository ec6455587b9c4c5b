/*
 * Shows a list dialog of photo actions whose entries depend on the arguments, and turns the chosen
 * entry into an activity launch. The camera writes to imageFile under request code 0. The gallery
 * picker uses request code 1. MatrixPhotoActivity opens on the example resource or on the stored
 * image.
 */
package com.evsarel.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.evsarel.activity.MatrixPhotoActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 照片选项: 拍照(请求码0), 从相册选择(请求码1), 查看示例, 查看大图
 */
public class PhotoOptionDialog {

	private static final String TAKE_PHOTO = "拍照";
	private static final String PICK_PHOTO = "从相册选择";
	private static final String SHOW_EXAMPLE = "查看示例图片";
	private static final String SHOW_PHOTO = "查看大图";

	public PhotoOptionDialog(final Activity activity, View.OnClickListener listener, final File imageFile,
			final String imagePath, final int example) {
		// Items are only appended, in fixed order, so the camera and gallery entries are always at
		// positions 0 and 1, while the optional entries shift.
		final ArrayList<String> items = new ArrayList<String>();
		items.add(TAKE_PHOTO);
		items.add(PICK_PHOTO);
		if (example != 0) {
			items.add(SHOW_EXAMPLE);
		}
		if (imagePath != null && !"".equals(imagePath)) {
			items.add(SHOW_PHOTO);
		}
		new AlertDialog.Builder(activity)
				.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is matched by its text, not its position. With example 0 and
						// a non-empty imagePath the list is take, pick, show photo, so which = 2
						// opens the large photo, not the example.
						String item = items.get(which);
						if (TAKE_PHOTO.equals(item)) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
							activity.startActivityForResult(intent, 0);
						} else if (PICK_PHOTO.equals(item)) {
							Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							activity.startActivityForResult(intent, 1);
						} else {
							// Any entry other than camera or gallery lands here, so the example
							// and the photo share one target and differ only in the extra they
							// carry.
							Intent intent = new Intent(activity, MatrixPhotoActivity.class);
							if (SHOW_EXAMPLE.equals(item)) {
								intent.putExtra("example", example);
							} else {
								intent.putExtra("imageUrl", imagePath);
							}
							activity.startActivity(intent);
						}
					}
				})
				.show();
	}
}
