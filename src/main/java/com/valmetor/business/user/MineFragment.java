/*
 * Profile tab that shows login state and avatar and opens the user's screens. onCreateView
 * inflates the layout, registers with EventBus and binds views. onLayoutInflated then fills the
 * header from UserManager and makes this fragment the click listener for each item. LoginEvent and
 * AvatarEvent rerun the header refresh or the avatar load on the main thread. Taps are sent by
 * view id through onClick; orders, favorites and comments need a login, coupons and settings do
 * not.
 */
package com.valmetor.business.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.R;
import com.valmetor.business.meiqia.MeiqiaManager;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.setting.SettingActivity;
import com.valmetor.business.user.collection.MineCollectionActivity;
import com.valmetor.business.user.comments.MineCommentsActivity;
import com.valmetor.business.user.info.UserInfoActivity;
import com.valmetor.business.user.login.LoginRegisterActivity;
import com.valmetor.framework.BaseFragment;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.widget.InfoItem;
import com.valmetor.support.widget.cropper.CropperActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import de.greenrobot.event.EventBus;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by MineFragment$$ViewInjector and null outside the view's lifetime.
     */
    TextView loginNameText;
    ImageView avatarImage;
    TextView loginRegisterText;
    InfoItem ordersItem;
    InfoItem couponItem;
    InfoItem favoriteItem;
    InfoItem historyItem;
    InfoItem commentsItem;
    InfoItem settingsItem;
    ImageView chatImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState, R.layout.fragment_mine);
        // Paired with the unregister call in onDestroyView, which runs before ButterKnife.reset nulls the
        // fields the event handlers use.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLayoutInflated() {
        refreshLoginState();
        loginRegisterText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        ordersItem.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        commentsItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        chatImage.setOnClickListener(this);
        couponItem.setOnClickListener(this);
    }

    @Override
    public void onDataReady() {
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, which is needed because
     * these handlers touch views.
     */
    public void onEventMainThread(LoginEvent event) {
        refreshLoginState();
    }

    /**
     * Reloads only the avatar; the name text is left as it is.
     */
    public void onEventMainThread(AvatarEvent event) {
        loadAvatar();
    }

    /**
     * Three states: logged in shows the display name and avatar; still loading shows the name view
     * with a "logging in" label and leaves the avatar as it is; neither shows the login/register
     * link and the default avatar.
     */
    private void refreshLoginState() {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        boolean loadingUserInfo = UserManager.getInstance().isLoadingUserInfo();
        // Loading counts as logged in for visibility, so the register link does not flash while
        // fetchUserInfo runs.
        loginRegisterText.setVisibility(loggedIn || loadingUserInfo ? View.GONE : View.VISIBLE);
        loginNameText.setVisibility(loggedIn || loadingUserInfo ? View.VISIBLE : View.GONE);

        if (loggedIn) {
            loginNameText.setText(UserManager.getInstance().getDisplayName());
            loadAvatar();
        } else if (loadingUserInfo) {
            loginNameText.setText("正在登录...");
        } else {
            avatarImage.setImageResource(R.drawable.head_default);
        }
    }

    private void loadAvatar() {
        // A cropped bitmap held by CropperActivity comes before the server URL; UserManager.logout
        // clears it.
        if (CropperActivity.pendingBitmap != null) {
            RoundedBitmapDrawable circularBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(getResources(), CropperActivity.pendingBitmap);
            // A radius of half the height makes a square image a circle; a 200x200 bitmap gets
            // radius 100.
            circularBitmapDrawable.setCornerRadius(circularBitmapDrawable.getIntrinsicHeight() / 2);
            circularBitmapDrawable.setAntiAlias(true);
            avatarImage.setImageDrawable(circularBitmapDrawable);
        } else if (TextUtils.isEmpty(UserManager.getInstance().getAvatarUrl())) {
            avatarImage.setImageResource(R.drawable.head_default);
        } else {
            // ImageSize(500, 500) is the target size passed to the loader for decoding.
            ImgLoader.getImageLoader().loadImage(UserManager.getInstance().getAvatarUrl(),
                    new ImageSize(500, 500), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The tab may have been left while the image loaded; its views are gone.
                            if (!isAdded()) {
                                return;
                            }
                            // A null bitmap falls back to the default avatar.
                            if (loadedImage == null) {
                                avatarImage.setImageResource(R.drawable.head_default);
                            } else {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), loadedImage);
                                // Here the radius comes from the larger side: a 400x300 image gets
                                // radius 200.
                                circularBitmapDrawable.setCornerRadius(Math.max(loadedImage.getHeight(), loadedImage.getWidth()) / 2);
                                circularBitmapDrawable.setAntiAlias(true);
                                avatarImage.setImageDrawable(circularBitmapDrawable);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    }
            );
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through with no action.
        switch (v.getId()) {
            case R.id.mine_avatar:
                // A logged-in user goes to the profile screen; anyone else goes to the login
                // screen with an empty string argument.
                if (UserManager.getInstance().isLoggedIn()) {
                    UserInfoActivity.start(getActivity());
                } else {
                    LoginRegisterActivity.start(getActivity(), "");
                }
                break;
            case R.id.mine_login_register:
                LoginRegisterActivity.start(getActivity(), "");
                break;
            case R.id.mine_chat:
                // 在线客服
                MeiqiaManager.getInstance().startChat(null);
                break;
            case R.id.mine_orders:
                // Without a login this only shows a toast; it does not open the login screen.
                if (UserManager.getInstance().isLoggedIn()) {
                    getActivity().startActivity(new Intent(getActivity(), MineOrdersActivity.class));
                } else {
                    ToastUtil.show(getActivity(), "请登录");
                }
                break;
            case R.id.mine_coupon:
                // Coupons and settings open without a login check.
                getActivity().startActivity(new Intent(getActivity(), MineCouponActivity.class));
                break;
            case R.id.mine_favorite:
                if (UserManager.getInstance().isLoggedIn()) {
                    getActivity().startActivity(new Intent(getActivity(), MineCollectionActivity.class));
                } else {
                    ToastUtil.show(getActivity(), "请登录");
                }
                break;
            case R.id.mine_comments:
                if (UserManager.getInstance().isLoggedIn()) {
                    getActivity().startActivity(new Intent(getActivity(), MineCommentsActivity.class));
                } else {
                    ToastUtil.show(getActivity(), "请登录");
                }
                break;
            case R.id.mine_settings:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

}
