/*
 * Builds and runs a share chooser. The constructor reads the item's id, title and url from the
 * Bundle and registers the WX API. show then queries apps that accept plain-text ACTION_SEND,
 * splits them into displayed and remaining lists, and opens a popup listing the displayed ones. A
 * tap on the last row while allLoaded is false appends the remaining apps; any other tap shares to
 * the chosen row. The chat and timeline targets send a webpage message through the WX SDK, and
 * every other target gets an explicit send Intent. The handler is what removes the footer and sets
 * allLoaded.
 */
package com.valmetor.business.share;

import com.valmetor.R;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valmetor.framework.cache.ImgLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareInfo2ThirdManager {

    /**
     * Edge length in pixels of the square thumbnail attached to WX messages.
     */
    private final int thumbSize = 90;
    /**
     * buildTargets tops the displayed list up to this many entries, taken from the remaining apps.
     */
    private final int minDisplayedTargets = 3;

    private Activity activity;
    private ShareImagePosterInterface poster;
    private ShareItemInfo shareItem;

    public final int shareMode = 0;
    private IWXAPI wxApi;

    SharePopupWindow popupWindow;
    ShareAdapter adapter;
    List<ShareResolveInfo> displayedTargets;
    List<ShareResolveInfo> remainingTargets;

    /**
     * Stays false while the expanding footer row is shown; the handler sets it to true when it
     * removes the footer.
     */
    public boolean allLoaded = false;
    /**
     * Appended after the url in the text built by buildShareText.
     */
    private String suffix = " ";

    public ShareInfo2ThirdManager(Activity activity, Bundle args,
                                  ShareImagePosterInterface poster) {
        this.activity = activity;
        this.poster = poster;
        loadShareItem(args);
        initWxApi();
        initLists();
    }

    private void loadShareItem(Bundle args) {
        if (args != null) {
            shareItem = new ShareItemInfo();
            shareItem.setId(args.getInt("id"));
            shareItem.setTitle(args.getString("title"));
            shareItem.setImageUrl(args.getString("url"));
            if (suffix == null || suffix.equals("")) {
                suffix = " ";
            }
        }
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initLists() {
        displayedTargets = new ArrayList<ShareResolveInfo>();
        remainingTargets = new ArrayList<ShareResolveInfo>();
    }

    public void show() {
        popupWindow = new SharePopupWindow(activity);
        adapter = new ShareAdapter(activity);
        buildTargets();

        adapter.setItems(displayedTargets);
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new ShareItemClickListener());
        popupWindow.show();

        // The popup is shown first and closed at once when no target was found, so an empty
        // chooser does not stay open.
        if (displayedTargets.size() == 0) {
            popupWindow.dismiss();
        }
    }

    //根据配置信息进行排序展示
    private void buildTargets() {
        List<ShareResolveInfo> resolveInfos = queryShareApps();
        for (int i = 0; i < resolveInfos.size(); i++) {

            // The three fixed package strings, including the added timeline entry, go to the
            // displayed list in query order; every other app waits in remainingTargets.
            if ((resolveInfos.get(i)).packageName.equals("com.tencent.mm")) {

                displayedTargets.add(resolveInfos.get(i));

            } else if ((resolveInfos.get(i)).packageName
                    .equals("com.tecent.friend")) {

                displayedTargets.add(resolveInfos.get(i));

            } else if ((resolveInfos.get(i)).packageName
                    .equals("com.sina.weibo")) {
                displayedTargets.add(resolveInfos.get(i));
            } else {
                remainingTargets.add(resolveInfos.get(i));
            }

        }
        List<ShareResolveInfo> moveInfo = new ArrayList<ShareResolveInfo>();
        // Example: one fixed target and five other apps give moveSize 2, leaving three displayed
        // and three remaining. With only one other app, moveSize is 1, remaining becomes empty,
        // and the footer is removed at once.
        if (displayedTargets.size() < minDisplayedTargets) {
            if (remainingTargets.size() > 0) {
                int moveSize = 0;
                if (remainingTargets.size() < minDisplayedTargets
                        - displayedTargets.size()) {
                    moveSize = remainingTargets.size();
                } else {
                    moveSize = minDisplayedTargets - displayedTargets.size();

                }
                for (int i = 0; i < moveSize; i++) {
                    displayedTargets.add(remainingTargets.get(i));
                    moveInfo.add(remainingTargets.get(i));
                }
                // Items are removed only after the copy loop, so removing them does not shift the
                // indices that loop reads.
                for (int i = 0; i < moveInfo.size(); i++) {
                    remainingTargets.remove(moveInfo.get(i));
                }
                if (remainingTargets.size() == 0) {
                    handler.sendEmptyMessage(0);
                }
            } else {
                // There are no extra apps to reveal, so the footer is removed and allLoaded is
                // set.
                handler.sendEmptyMessage(0);
            }

        } else {
            // With three or more fixed targets no message is sent, so the footer stays and
            // allLoaded remains false.
            for (ShareResolveInfo displayed : displayedTargets) {
                remainingTargets.remove(displayed);
            }
        }

    }

    //获取支持分享的APP
    private List<ShareResolveInfo> queryShareApps() {
        // Only activities that handle text/plain sends are listed. An app with several such
        // activities appears once, through the first activity returned.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        List<ResolveInfo> shareActivities = activity.getPackageManager()
                .queryIntentActivities(intent, 0);
        List<ShareResolveInfo> result = new ArrayList<ShareResolveInfo>();
        for (int i = 0; i < shareActivities.size(); i++) {
            ShareResolveInfo info = createShareResolveInfo(shareActivities
                    .get(i));
            if (!containsPackage(result, info)) {
                // The chat package is followed by a made-up timeline entry with no resolveInfo.
                // shareTo routes that entry by its package string, so it never reaches
                // shareViaIntent.
                if (info.packageName.equals("com.tencent.mm")) {
                    result.add(info);
                    ShareResolveInfo momentsInfo = new ShareResolveInfo();
                    momentsInfo.packageName = "com.tecent.friend";
                    momentsInfo.icon = activity.getResources().getDrawable(R.drawable.share_moment);
                    momentsInfo.label = "朋友圈";
                    result.add(momentsInfo);
                } else {
                    result.add(info);
                }
            }

        }

        return result;
    }

    private boolean containsPackage(List<ShareResolveInfo> infos,
                                    ShareResolveInfo target) {
        boolean result = false;
        for (ShareResolveInfo each : infos) {
            if (each.packageName.equals(target.packageName)) {
                return true;
            }
        }
        return result;
    }

    private ShareResolveInfo createShareResolveInfo(ResolveInfo resolveInfo) {
        ShareResolveInfo info = new ShareResolveInfo();
        info.packageName = resolveInfo.activityInfo.packageName;
        info.resolveInfo = resolveInfo;
        // Icon and label come from the owning application, not from the activity.
        info.icon = resolveInfo.activityInfo.applicationInfo
                .loadIcon(activity.getPackageManager());
        info.label = resolveInfo.activityInfo.applicationInfo
                .loadLabel(activity.getPackageManager()).toString();

        return info;
    }

    /* 点击最后一项时展开其余应用，否则分享到所选应用*/
    private class ShareItemClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The footer row makes parent's count one larger than the adapter's, so count minus
            // one is the footer while it is present.
            if (!allLoaded && position == parent.getCount() - 1) {
                // displayedTargets is the list the adapter renders, so the appended apps appear
                // after the refresh.
                displayedTargets.addAll(remainingTargets);
                popupWindow.setAdapter(adapter);
                // The refresh goes through the handler and removes the footer, so later taps on
                // the last row share instead of expanding.
                handler.sendEmptyMessage(0);
            } else {
                shareTo(position);
            }
        }
    }

    /**
     * Bound to the constructing thread's looper; what 0 is the only message it handles.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    popupWindow.refresh();
                    allLoaded = true;
                    break;
            }
        }
    };

    private void shareTo(int position) {
        ShareResolveInfo selected = (ShareResolveInfo) adapter
                .getItem(position);
        // Set just before each share; the WX message uses it as its description.
        shareItem.setContent("分享自示例应用Android版");

        try {
            if (selected.packageName.equals("com.tencent.mm")) {
                // If the WX app is missing or does not support the API, nothing is sent and the
                // popup just closes.
                if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                    shareToWeChat(false);
                }
            } else if (selected.packageName
                    .equals("com.tecent.friend")) {
                if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                    shareToWeChat(true);
                }
            } else {
                shareViaIntent(selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a share and after a caught exception alike, so the chooser closes in both
        // cases.
        popupWindow.dismiss();

    }

    private String makeUniqueId(String prefix) {
        // A millisecond timestamp, so two requests made in the same millisecond get the same id.
        return prefix == null ? String.valueOf(System.currentTimeMillis())
                : (prefix + System.currentTimeMillis());
    }


    /* 通过系统intent分享*/
    public void shareViaIntent(ShareResolveInfo shareInfo) {

        Intent intent = new Intent();

        // Targets the exact activity found by the query, so the system shows no chooser.
        String packageName = shareInfo.resolveInfo.activityInfo.packageName;
        String className = shareInfo.resolveInfo.activityInfo.name;
        ComponentName comp = new ComponentName(packageName, className);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        // This package always gets plain text and no image stream.
        if (shareInfo.packageName.equals("com.tencent.mobileqq")) {
            intent.setType("text/plain");
        } else {
            String imageUrl = shareItem.getUrl();
            if (imageUrl == null || imageUrl.equals("")) {
                intent.setType("text/plain");
            } else {
                // An image is attached only when the url is already in the image loader's disk
                // cache.
                Uri uri = getImageUri(imageUrl);
                if (uri == null) {
                    intent.setType("text/plain");
                } else {
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享：");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());

        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /* 微信分享*/
    private void shareToWeChat(boolean timeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The image url from the Bundle is sent as the webpage link.
        webpage.webpageUrl = shareItem.getImageUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareItem.getTitle();
        msg.description = shareItem.getContent();

        Bitmap bitmapThumb = poster.createPosterBitmap();
        if (bitmapThumb != null) {
            // Scaled to 90 by 90 pixels without filtering, whatever the poster's aspect ratio.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmapThumb, thumbSize,
                    thumbSize, false);
            msg.thumbData = ShareConfig.bitmapToBytes(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeUniqueId("webpage");
        req.message = msg;
        // 1：朋友圈，0：会话
        req.scene = timeline ? 1 : 0;
        wxApi.sendReq(req);

    }

    /**
     * Example: title A, image url u and suffix " " give 【A】u （来自于示例应用）. A null image url is
     * skipped.
     */
    private String buildShareText() {
        StringBuilder message = new StringBuilder();

        message.append("【");
        message.append(shareItem.getTitle());
        message.append("】");
        if (shareItem.getImageUrl() != null) {
            message.append(shareItem.getImageUrl());
        }
        message.append(suffix);
        message.append("（来自于示例应用）");

        return message.toString();
    }

    /* 从图片磁盘缓存中取得分享图片的uri*/

    public Uri getImageUri(String url) {
        Uri uri = null;
        // Returns null when the loader has no disk cache or the url has no cached file.
        if (ImgLoader.getImageLoader().getDiskCache() != null) {
            File cacheFile = ImgLoader.getImageLoader().getDiskCache().get(url);
            if (cacheFile != null) {
                uri = Uri.fromFile(cacheFile);
            }

        }

        return uri;
    }
}
