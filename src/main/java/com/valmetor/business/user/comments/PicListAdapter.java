/*
 * Adapter for the horizontal strip of comment pictures. getView reuses rows through a holder kept
 * in the row's tag, loads each URL through ImgLoader and stores the item's position in the image's
 * tag. A tap reads that position back and opens PhotoViewActivity with every picture URL and that
 * index.
 */
package com.valmetor.business.user.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valmetor.R;
import com.valmetor.business.detail.PhotoViewActivity;
import com.valmetor.framework.cache.ImgLoader;

import java.util.List;

public class PicListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<MineCommentsData$CommentsEnity$PicListEntity> picList;
    private Context context;
    private LayoutInflater inflater;
    private String[] imageUrls;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public PicListAdapter(Context context, List<MineCommentsData$CommentsEnity$PicListEntity> picList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.picList = picList;
    }

    @Override
    public int getCount() {
        // The list must not be null; the only caller shown passes a non-empty one.
        return picList.size();
    }

    public MineCommentsData$CommentsEnity$PicListEntity getEntry(int position) {
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(view == null) {
            view = inflater.inflate(R.layout.pic_list_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.pic_list_item_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        MineCommentsData$CommentsEnity$PicListEntity entry = getEntry(position);
        ImgLoader.getImageLoader().displayImage(entry.url, viewHolder.image);
        viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.image.setOnClickListener(this);
        // The position is set again on every getView because a recycled image may last have shown
        // a different index.
        viewHolder.image.setTag(position);
        return view;
    }

    /**
     * Built on the first tap and then kept, so from then on the adapter treats picList as fixed.
     * For example, three pictures give an array of three URLs in list order.
     */
    private String[] getUrls() {
        if(this.imageUrls == null) {
            this.imageUrls = new String[this.picList.size()];
            for(int j = 0; j < this.imageUrls.length; j++) {
                this.imageUrls[j] = this.picList.get(j).url;
            }
        }
        return this.imageUrls;
    }

    @Override
    public void onClick(View v) {
        // The tag holds an Integer that is unboxed here. For example, tapping the third picture
        // reads 2, and the viewer opens at index 2 of the URL array.
        int position = (int) v.getTag();
        PhotoViewActivity.start(this.context, this.getUrls(), position);
    }

    public final class ViewHolder {
        public ImageView image;
    }
}
