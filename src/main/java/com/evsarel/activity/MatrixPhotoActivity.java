/*
 * Shows one image in a full-screen GestureImageView: the file path in the "imageUrl" extra when it
 * is non-empty, otherwise the built-in example drawable picked by the "example" int. Tapping the
 * image or pressing Back calls mAppManager.finishActivity().
 */
package com.evsarel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.evsarel.R;
import com.polites.android.GestureImageView;

public class MatrixPhotoActivity extends BaseActivity{

	private GestureImageView imageView;
	 Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matrix_photo);
		
		imageView = (GestureImageView) this.findViewById(R.id.imageView);
		// The view is made clickable so the tap listener fires.
		imageView.setClickable(true);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mAppManager.finishActivity();
			}
		});
		Intent intent = getIntent();
		if(intent != null){
			String imageUrl = intent.getStringExtra("imageUrl");
			if(imageUrl != null && !"".equals(imageUrl)){
				// Decodes the file at full size; decodeFile returns null for an unreadable file,
				// which leaves the view blank.
				Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
				imageView.setImageBitmap(bitmap);
			}else{
				// A missing "example" extra means 1; any value outside 1 to 7 sets no image.
				int example = intent.getIntExtra("example",1);
				switch (example) {
				case 1:
					imageView.setImageResource(R.drawable.example_1);
					break;
				case 2:
					imageView.setImageResource(R.drawable.example_2);
					break;
				case 3:
					imageView.setImageResource(R.drawable.example_3);
					break;
				case 4:
					imageView.setImageResource(R.drawable.example_4);
					break;
				case 5:
					imageView.setImageResource(R.drawable.example_5);
					break;
				case 6:
					imageView.setImageResource(R.drawable.example_6);
					break;
				case 7:
					imageView.setImageResource(R.drawable.example_7);
					break;
				default:
					break;
					
				}
			}
			
			
		}
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//这里重写返回键
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// After finishActivity, the key event still goes on to super.
			mAppManager.finishActivity();
			
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
