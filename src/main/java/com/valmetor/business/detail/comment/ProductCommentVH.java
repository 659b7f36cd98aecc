/*
 * View holders for the comment list. The base class binds views in its constructor and has a bind
 * that does nothing, which is all the footer needs. NormalVH fills a comment row: avatar, user,
 * formatted date, text, and a horizontal picture strip backed by its own MyAdapter. Tapping a
 * picture opens PhotoViewActivity with every url of that comment and the tapped index.
 */
package com.valmetor.business.detail.comment;

import com.valmetor.R;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.detail.PhotoViewActivity;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.util.DateUtils;
import com.valmetor.support.widget.HulkText;

import java.util.ArrayList;

import butterknife.ButterKnife;

public class ProductCommentVH extends RecyclerView.ViewHolder {

    public ProductCommentVH(View itemView) {
        super(itemView);
        // Runs before any subclass constructor body, which is why NormalVH can set up imageList
        // right away.
        ButterKnife.inject(this, itemView);
    }

    /**
     * Left empty so FooterVH, bound with null, shows its layout unchanged.
     */
    public void bind(ProductCommentPo item){

    }

    /**
     * Values returned by the adapter's getItemViewType and switched on in onCreateViewHolder.
     */
    static final int FOOTER_VIEW = 0x01;
    static final int NORMAL_VIEW = 0x00;

    public static class FooterVH extends ProductCommentVH {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    public static class NormalVH extends ProductCommentVH {

        ImageView avatar;
        TextView nameView;
        TextView dateView;
        HulkText contentView;
        RecyclerView imageList;

        private RecyclerView.LayoutManager imageLayoutManager;

        public NormalVH(View itemView) {
            super(itemView);


            // Created once per holder and kept across binds; each bind only swaps the adapter.
            imageLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            imageList.setHasFixedSize(true);
            imageList.setLayoutManager(imageLayoutManager);
        }

        @Override
        public void bind(ProductCommentPo item) {
            // An empty url skips loading, and the avatar view keeps what it held before.
            if (!TextUtils.isEmpty(item.avatorUrl))
                ImgLoader.displayImage(avatar, item.avatorUrl);
            nameView.setText(item.user);
            dateView.setText(DateUtils.formatDate(item.createtime, "yyyy-MM-dd HH:mm:ss.SSS"));
            contentView.setText(item.remark);
            // The strip is hidden when there are no pictures, so the row does not reserve space
            // for it.
            if (item.picList != null && item.picList.size() > 0) {
                imageList.setVisibility(View.VISIBLE);
                imageList.setAdapter(new MyAdapter(item.picList));
            } else {
                imageList.setVisibility(View.GONE);
            }
        }

        public static class MyAdapter extends RecyclerView.Adapter<ImgVH> implements View.OnClickListener{

            ArrayList<ProductCommentPo.PicInfoPo> pics;
            /**
             * Built on first click and then reused; pics is not changed after construction.
             */
            String[] urls;

            public MyAdapter(ArrayList<ProductCommentPo.PicInfoPo> pics){
                this.pics = pics;
            }

            @Override
            public ImgVH onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new ImgVH(LayoutInflater.from(viewGroup.getContext()).inflate
                        (R.layout.comment_image_item, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(ImgVH vh, int pos) {
                ImgLoader.getImageLoader().displayImage(pics.get(pos).url, vh.image);
                // The position stored here is read back as an Integer in onClick.
                vh.card.setTag(pos);
                vh.card.setOnClickListener(this);
            }

            @Override
            public int getItemCount() {
                return pics == null ? 0 : pics.size();
            }

            private String[] getUrls() {
                if (urls == null) {
                    urls = new String[pics.size()];
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = pics.get(i).url;
                    }
                }
                return urls;

            }

            @Override
            public void onClick(View v) {
                // With three pictures, tapping the second passes all three urls and index 1.
                PhotoViewActivity.start(v.getContext(), getUrls(), (Integer) v.getTag());
            }
        }

        public static class ImgVH extends RecyclerView.ViewHolder {

            public ImageView image;
            public CardView card;

            public ImgVH(View v) {
                super(v);

                // Looked up directly rather than through injection.
                image = (ImageView) v.findViewById(R.id.img);
                card = (CardView) v.findViewById(R.id.card);
            }
        }
    }
}
