/*
 * Shows the signed-in user's profile and lets them change the avatar, open the passenger and
 * contact lists, or log out. After injection, onLayoutInflated wires the click handlers, and
 * onDataReady fills the rows from UserManager's user info and loads the avatar. An avatar picked
 * in CropperActivity comes back through onActivityResult. It is shown at once through setAvatar,
 * announced with an AvatarEvent, and written to a PNG in the cache directory for upload on a
 * background task. CropperActivity.pendingBitmap is shared static state: when it is set,
 * loadAvatar uses it in place of the remote avatar.
 */
package com.valmetor.business.user.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valmetor.MyApplication;
import com.valmetor.R;
import com.valmetor.business.detail.order.PeopleListDialog;
import com.valmetor.business.user.AvatarEvent;
import com.valmetor.business.user.LoginEvent;
import com.valmetor.business.user.UserManager;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.user.po.UserInfoPo;
import com.valmetor.framework.BaseFragment;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.LogUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.widget.InfoItem;
import com.valmetor.support.widget.cropper.CropperActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    InfoItem avatarItem;
    InfoItem nicknameItem;
    InfoItem sexItem;
    InfoItem birthdayItem;
    InfoItem phoneItem;
    InfoItem emailItem;
    InfoItem passwordItem;
    InfoItem passengersItem;
    InfoItem contactsItem;
    Button logoutButton;

    /**
     * Side of the square avatar bitmap in pixels. It stays zero until onDataReady reads it from
     * resources, and setAvatar needs it set because Bitmap.createScaledBitmap rejects a zero width
     * or height.
     */
    int avatarSize;

    /**
     * Host activity, kept from onAttach; the cast there means this fragment can only be attached
     * to a UserInfoActivity.
     */
    private UserInfoActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_userinfo);
    }

    @Override
    public void onLayoutInflated() {
        logoutButton.setOnClickListener(this);
        passengersItem.setOnClickListener(this);
        contactsItem.setOnClickListener(this);
        avatarItem.setOnClickListener(this);
    }

    @Override
    public void onDataReady() {
        // Read before loadAvatar below, which calls setAvatar synchronously when a cropped bitmap
        // is pending.
        avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_width_large);
        UserInfoPo userInfo = UserManager.getInstance().getUserInfo();

        birthdayItem.setRightText(userInfo.birthdate);
        emailItem.setRightText(userInfo.email);
        nicknameItem.setRightText(userInfo.nickname);
        phoneItem.setRightText(userInfo.mobile);
        // A sex value of 1 shows 男; any other value shows 女.
        sexItem.setRightText(userInfo.sex == 1 ? "男" : "女");

        loadAvatar();
    }

    private void loadAvatar() {
        // A cropped bitmap still held by CropperActivity takes priority over the stored URL, so a
        // just-picked avatar is not replaced by the remote one.
        if (CropperActivity.pendingBitmap != null) {
            setAvatar(CropperActivity.pendingBitmap);
        } else {
            // With no avatar URL the row shows a text prompt instead of an image.
            if (TextUtils.isEmpty(UserManager.getInstance().getAvatarUrl())) {
                avatarItem.setRightText("修改头像");
            } else {
                ImgLoader.getImageLoader().loadImage(UserManager.getInstance().getAvatarUrl(), new ImageSize(avatarSize, avatarSize), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The image arrives asynchronously, so it is applied only while the
                        // fragment still has an activity, since setAvatar needs getResources.
                        if (loadedImage != null && !isDetached() && getActivity() != null) {
                            setAvatar(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
    }

    final void setAvatar(Bitmap loadedImage) {
        // Scales to an avatarSize square, ignoring the aspect ratio. A corner radius of half the
        // intrinsic height then turns the square into a circle: a height of 120 gives a radius of
        // 60.
        RoundedBitmapDrawable image = RoundedBitmapDrawableFactory.create(getResources(), Bitmap.createScaledBitmap(loadedImage, avatarSize, avatarSize, false));
        image.setCornerRadius(image.getIntrinsicHeight() / 2);
        image.setAntiAlias(true);
        avatarItem.setRightTextImg(image);
    }

    @Override
    public void onAttach(Activity activity) {
        // Title and menu are set before super.onAttach; the activity must be a UserInfoActivity or
        // the cast throws.
        this.activity = (UserInfoActivity) activity;
        this.activity.setTitle("个人信息");
        this.activity.setActionMenuVisible(false);
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_logout:
                // Logging out clears the user in UserManager, then posts LoginEvent(false) so
                // subscribers learn of it before this activity closes.
                UserManager.getInstance().logout();
                EventBus.getDefault().post(new LoginEvent(false));
                activity.finish();
                break;
            case R.id.userinfo_passengers:
                // The passenger and contact dialogs differ only in their third argument and their
                // title.
                PeopleListDialog.create(getActivity(), 0, 1, 1, "常用旅客", null).show();
                break;
            case R.id.userinfo_contacts:
                PeopleListDialog.create(getActivity(), 0, 0, 1, "联系人", null).show();
                break;
            case R.id.userinfo_avatar:
                // The crop screen's answer comes back through onActivityResult under request code
                // 300.
                startActivityForResult(new Intent(getActivity(), CropperActivity.class), 300);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The outcome is read from the crop result extra, and a missing
        // extra counts as failed.
        if (resultCode == Activity.RESULT_OK) {
            switch (data.getIntExtra(CropperActivity.KEY_CROP_RESULT_CODE, CropperActivity.RESULT_CODE_FAILED)) {
                case CropperActivity.RESULT_CODE_FAILED:
                    ToastUtil.show(getActivity(), "失败了，请稍后再试");
                    break;
                case CropperActivity.RESULT_CODE_OK:
                    // The cropped image comes through CropperActivity's static field, not the
                    // intent, and a null there is treated as a failure.
                    Bitmap pendingBitmap = CropperActivity.pendingBitmap;
                    if (pendingBitmap == null) {
                        ToastUtil.show(getActivity(), "失败了，请稍后再试");
                    } else {
                        // The avatar is shown locally before the upload starts, so the row updates
                        // even if the upload later fails.
                        setAvatar(pendingBitmap);
                        EventBus.getDefault().post(new AvatarEvent());
                        uploadAvatar(pendingBitmap);
                    }
                    break;
            }
        }
    }

    /**
     * Runs on AsyncTask.THREAD_POOL_EXECUTOR rather than the default serial executor, so it does
     * not queue behind other AsyncTasks. PNG compression and file I/O stay off the main thread.
     */
    private void uploadAvatar(final Bitmap bitmap) {
        //上传头像
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // A one-element array, so the anonymous callbacks below can write the flag, since
                // captured locals must be final.
                final boolean[] succeeded = {false};
                File cacheDir = MyApplication.appContext.getCacheDir();
                if (cacheDir != null && cacheDir.exists()) {
                    // Named after the display name, so an earlier file for the same user is
                    // deleted first and then replaced with a quality-100 PNG.
                    final File file = new File(MyApplication.appContext.getCacheDir(), UserManager.getInstance().getDisplayName() + ".png");
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        succeeded[0] = true;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                succeeded[0] = false;
                                e.printStackTrace();
                            }
                        }
                    }
                    // The upload is attempted only when the PNG was written and its stream closed
                    // without error.
                    if (succeeded[0]) {
                        HttpHelper.getInstance().uploadFile("https://mapi.example/user/uploadAvatar", file, new HttpCallback() {
                            @Override
                            public Type getDataType() {
                                return ResultPo.class;
                            }

                            @Override
                            public void onRequestCreated(Request request) {

                            }

                            @Override
                            public void onError() {
                                succeeded[0] = false;
                            }

                            @Override
                            public void onSuccess(Object data) {
                                ResultPo result = (ResultPo) data;
                                // A null result or any errorCode other than "0" counts as failure;
                                // the temporary file is deleted in both branches.
                                if (result == null || !"0".equals(result.errorCode)) {
                                    succeeded[0] = false;
                                    file.delete();
                                } else {
                                    succeeded[0] = true;
                                    file.delete();
                                }
                            }
                        });
                    }
                } else {
                    LogUtil.log("cannot get cache dir");
                }
                // Returns the flag as it stands at this point, and onPostExecute shows the failure
                // toast when it is false.
                return succeeded[0];
            }

            @Override
            protected void onPostExecute(Boolean success) {
                showUploadError(success);
            }

            protected void showUploadError(Boolean success) {
                if (!success) {
                    // Uses the application context, so the toast does not depend on the fragment
                    // still being attached when the task finishes.
                    ToastUtil.show(MyApplication.appContext, "上传头像失败了，请稍后再试");
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
