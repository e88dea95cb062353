/*
 * List adapter that renders one row per CommentBean: comment text, user name, date, a read-only
 * star rating and a circular avatar. Rows are recycled through a view holder kept in the row's
 * tag. Glide loads the avatar asynchronously into a target that rounds the bitmap before showing
 * it.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mellazo.R;
import com.mellazo.bean.CommentBean;
import com.mellazo.view.MyRatingBar;

import java.util.List;

/**
 * 课程评论列表
 */

public class CourseCommentAdapter extends BaseAdapter{
    /**
     * Must be non-null, because getCount and getItem read it directly. The list is used as given.
     */
    private List<CommentBean> commentBeanList;
    private Context mContext;

    class CourseCommentHolder {
        TextView user_comment;
        TextView user_name;
        TextView user_time;
        ImageView user_comment_img;
        MyRatingBar mRatingBar;
    }

    public CourseCommentAdapter(List<CommentBean> commentBeanList, Context mContext) {
        this.commentBeanList = commentBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return commentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentBean bean=(CommentBean)getItem(position);
        CourseCommentHolder holder;
        // Child views are inflated and looked up only for a new row. A recycled row reuses the
        // holder from its tag, so every field below must be set on each call or it will show the
        // previous item's data.
        if (convertView==null){
            holder=new CourseCommentHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.comment_item,null);
            holder.user_comment=(TextView)convertView.findViewById(R.id.user_comment_txt);
            holder.user_time=(TextView)convertView.findViewById(R.id.user_comment_time);
            holder.user_name=(TextView)convertView.findViewById(R.id.user_name);
            holder.mRatingBar=(MyRatingBar)convertView.findViewById(R.id.mRatingBar);
            holder.user_comment_img=(ImageView)convertView.findViewById(R.id.user_comment_img);
            convertView.setTag(holder);
        }else {
            holder=(CourseCommentHolder)convertView.getTag();
        }
        holder.user_comment.setText(bean.getComment());
        holder.user_name.setText(bean.getUser_name());
        holder.user_time.setText(bean.getComment_date());
        // The rating arrives as integer text, for example "4" becomes 4.0f. Text that is not an
        // integer makes parseInt throw NumberFormatException.
        float rating=Integer.parseInt(bean.getMaluation())*1.0f;
        // Turned off on every bind, so the stars only display the score and never take input.
        holder.mRatingBar.setClickable(false);
        holder.mRatingBar.setStar(rating);
        // A final copy is needed so the anonymous Glide target can reach the holder's image view.
        final CourseCommentHolder finalHolder = holder;
        // The same drawable shows while loading and on failure. centerCrop fills the view before
        // the bitmap is rounded.
        Glide.with(mContext).load(bean.getAvatar() ).asBitmap().centerCrop().placeholder(R.drawable.user_photo_error).error(R.drawable.user_photo_error).into( new BitmapImageViewTarget(finalHolder.user_comment_img) {
            @Override
            protected void setResource(Bitmap resource) {
                // Wraps the loaded bitmap in a circular drawable instead of setting it directly,
                // which gives a round avatar.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                finalHolder.user_comment_img.setImageDrawable(circularBitmapDrawable);
            }
        });

        return convertView;
    }
}
