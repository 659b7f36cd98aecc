/*
 * Comment form for one sub order. onDataReady fills the title and the order keys from the argument
 * Bundle. Each picked image is read, recompressed to a JPEG in the cache directory and shown as a
 * thumbnail. submit checks the rating and the text, then posts the fields together with the
 * picture files. Callbacks may arrive off the UI thread, so they switch back with runOnUiThread.
 * Success reopens the order list and finishes the host activity; failure re-enables the button.
 */
package com.valmetor.business.orders.comments;

import com.valmetor.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.BaseFragment;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评价订单: rating, text and pictures for one sub order, started from the order list's
 * evaluation button with productTitle, productCodeExt, orderNo and subOrderNo as arguments.
 */
public class SubmitCommentsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Ties onActivityResult back to the picker started in onClick; results with any other request
     * code are ignored.
     */
    private static final int REQUEST_PICK_PICTURE = 1;

    /**
     * Package-private and non-final because SubmitCommentsFragment$$ViewInjector assigns them;
     * they stay null until it runs.
     */
    TextView productTitleText;
    RatingBar ratingBar;
    EditText contentText;
    LinearLayout picContainer;
    TextView addPicButton;
    Button submitButton;

    /**
     * Copied from the arguments in onDataReady and sent unchanged with the comment.
     */
    private String productCodeExt;
    private String orderNo;
    private String subOrderNo;

    /**
     * 已选图片，压缩成JPEG放在缓存目录里
     */
    private ArrayList<File> pictures = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.submit_comments);
    }

    @Override
    public void onDataReady() {
        // Arguments must be set before this runs; a missing key leaves that value null, and the
        // null is sent as it is.
        Bundle bundle = getArguments();
        productTitleText.setText(bundle.getString("productTitle"));
        productCodeExt = bundle.getString("productCodeExt");
        orderNo = bundle.getString("orderNo");
        subOrderNo = bundle.getString("subOrderNo");

        addPicButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_comments_add_pic:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_PICTURE);
                break;
            case R.id.submit_comments_submit:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply without a Uri, adds nothing.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            addPicture(data.getData());
        }
    }

    /**
     * 把选中的图片压缩到缓存目录，并在图片栏里显示
     */
    private void addPicture(Uri uri) {
        try {
            // getBitmap decodes the image behind the content Uri; a source that can't be read
            // throws IOException, which the catch below handles.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            // The name uses the current count, so the first picture is comment_picture_0.jpg and
            // the second comment_picture_1.jpg; a file already at that name is overwritten.
            File file = new File(getActivity().getCacheDir(), "comment_picture_" + pictures.size() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Every picture is re-encoded as JPEG at quality 80 whatever its source format, so
            // each uploaded file is a JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            // The file joins the list only after it is fully written and closed, so a failure adds
            // neither a file nor a thumbnail.
            pictures.add(file);

            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(bitmap);
            // Thumbnails are squares of submit_comments_pic_size with a small right margin,
            // appended left to right in picContainer.
            int size = getResources().getDimensionPixelSize(R.dimen.submit_comments_pic_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_smaller);
            picContainer.addView(image, params);
        } catch (IOException e) {
            // Any IOException from reading or writing ends here; the list and the thumbnails stay
            // as they were.
            ToastUtil.show(getActivity(), "图片读取失败，请换一张");
        }
    }

    private void submit() {
        // A RatingBar reads 0 until the user sets a star, so an unrated comment is stopped here.
        if (ratingBar.getRating() <= 0) {
            ToastUtil.show(getActivity(), "请为产品打分");
            return;
        }
        // Trimmed, so a comment of only spaces counts as empty.
        String remark = contentText.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.show(getActivity(), "请填写评价内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("subOrderNo", subOrderNo);
        params.put("productCodeExt", productCodeExt);
        // getRating returns a float, so four stars go out as "4.0" and three and a half as "3.5".
        params.put("rating", String.valueOf(ratingBar.getRating()));
        params.put("remark", remark);

        // Disabled before sending so a second tap cannot post the same comment twice; only the
        // error path turns it back on.
        submitButton.setEnabled(false);
        // Captured now because the callbacks run later, when getActivity() may already return
        // null; this reference serves the toasts and the finish.
        final Activity activity = getActivity();
        HttpHelper.getInstance().postPictures("https://mapi.tripshop.example/order/comment", params, pictures,
                String.valueOf(hashCode()), new HttpCallback() {
                    @Override
                    public void onRequestCreated(Request request) {

                    }

                    @Override
                    public Type getDataType() {
                        return new TypeToken<ResultPo<Boolean>>(){}.getType();
                    }

                    @Override
                    public void onError() {
                        // The callback may run on a network thread, so the toast and the button
                        // change are posted to the activity's main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(activity, "评价失败，请稍后再试");
                                submitButton.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Object result) {
                        ResultPo<Boolean> resultPo = (ResultPo<Boolean>) result;
                        // Success needs a non-null reply with errorCode "0"; any other code is
                        // handled exactly like a failed request.
                        if (resultPo != null && "0".equals(resultPo.errorCode)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(activity, "评价成功");
                                    // 回到订单列表，列表会重新加载
                                    MineOrdersActivity.start(activity);
                                    // Finishing after starting the list takes this screen off the
                                    // back stack, so Back from the list does not return to the
                                    // filled form.
                                    activity.finish();
                                }
                            });
                        } else {
                            // Leads to the same toast and re-enabled button as a failed request.
                            onError();
                        }
                    }
                });
    }
}
