/*
 * A two-step flow: onCreate launches the system content picker, onActivityResult decodes the
 * chosen picture into the crop view, and the OK button stores the square crop in the static
 * pendingBitmap before finishing. A back-out or cancel gives RESULT_CANCELED without data, while
 * success and failure both give RESULT_OK and differ only in KEY_CROP_RESULT_CODE.
 */
package com.valmetor.support.widget.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.valmetor.R;
import com.valmetor.framework.BaseActivity;

import java.io.InputStream;

/**
 * Picks a picture with the system picker and crops a square of it. The result comes back as
 * RESULT_OK with KEY_CROP_RESULT_CODE 0 and the bitmap in pendingBitmap, or 2 when the picture
 * cannot be read.
 */
public class CropperActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_CROP_RESULT_CODE = "KEY_CROP_RESULT_CODE";
    public static final int RESULT_CODE_OK = 0;
    public static final int RESULT_CODE_FAILED = 2;
    private static final int REQUEST_PICK = 1;

    /** The last cropped picture, kept until the user logs out. */
    public static Bitmap pendingBitmap;

    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflateLayout(savedInstanceState, R.layout.activity_cropper);
        // Only on a fresh start, so recreating the activity, e.g. on rotation, does not open the
        // picker again.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_PICK);
        }
    }

    @Override
    public void onLayoutInflated() {
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(1, 1);
        findViewById(R.id.cropper_ok).setOnClickListener(this);
        findViewById(R.id.cropper_cancel).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // Backing out of the picker closes this screen as cancelled, without showing the cropper.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap picture = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // The full picture is decoded at its own size, with no down-sampling.
            picture = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            // Any failure to open or decode counts the same as an unreadable picture.
            picture = null;
        }
        if (picture == null) {
            finishWith(RESULT_CODE_FAILED);
        } else {
            cropImageView.setImageBitmap(picture);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cropper_ok) {
            Bitmap cropped = cropImageView.getCroppedImage();
            if (cropped == null) {
                finishWith(RESULT_CODE_FAILED);
            } else {
                // Callers read the crop from this static field after the result arrives; the
                // intent carries only the code.
                pendingBitmap = cropped;
                finishWith(RESULT_CODE_OK);
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(int code) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_CROP_RESULT_CODE, code));
        finish();
    }
}
