/*
 * Lists public courses with title, start time, a status badge and any number of description lines,
 * and forwards taps on the status area to an OrderPublicCourseInterface set by the caller. For a
 * live course (open type "0") that has not begun, the badge and the tap reflect whether the user
 * has booked it; once begun it shows an animated playing icon, and any other type shows replay.
 * The same three fields decide both what the badge shows and what a tap does, so a change to one
 * branch should be mirrored in the other.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.PublishCurseData;

import java.util.List;

public class PublishCurseAdapter extends BaseAdapter {

    private List<PublishCurseData.OpenCourseListBean> list;
    private Context context;
    private OrderPublicCourseInterface orderPublicCourseInterface;

    public PublishCurseAdapter(List<PublishCurseData.OpenCourseListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublishCurseHolder publishCurseHolder;
        if (convertView == null) {
            publishCurseHolder = new PublishCurseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.publish_course_item, null);
            //标题
            publishCurseHolder.mTitleView = convertView.findViewById(R.id.publish_course_item_title);
            //状态
            publishCurseHolder.mStatusLayout = convertView.findViewById(R.id.publish_course_item_status_layout);
            publishCurseHolder.mStatusView = convertView.findViewById(R.id.publish_course_item_status);
            publishCurseHolder.mStatusIcon = convertView.findViewById(R.id.publish_course_item_status_icon);
            //描述
            publishCurseHolder.mDescribeLayout = convertView.findViewById(R.id.publish_course_item_describe_layout);
            //时间
            publishCurseHolder.mTimeView = convertView.findViewById(R.id.publish_course_item_time);
            convertView.setTag(publishCurseHolder);
        } else {
            publishCurseHolder = (PublishCurseHolder) convertView.getTag();
        }

        //获取对应实体
        final PublishCurseData.OpenCourseListBean data = (PublishCurseData.OpenCourseListBean) getItem(position);
        //赋值
        if (data != null) {

            //标题
            publishCurseHolder.mTitleView.setText(data.getOpenTitle());

            //预约
            publishCurseHolder.mStatusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断状态
                    if (orderPublicCourseInterface != null && data.getOpenType().equals("0")
                            && data.getOpen_isbegin() == 0) {
                        if (data.getIs_open_order() == 0) {//预约
                            orderPublicCourseInterface.orderPublicCourse(data.getOpenId());
                        } else {//取消预约
                            orderPublicCourseInterface.cancelOrderPublicCourse(data.getOpenId());
                        }
                    } else {//进入播放
                        // Reached for live courses that have begun and for every other open type,
                        // passing the whole bean rather than only its id.
                        orderPublicCourseInterface.playLive(data);
                    }
                }
            });


            //状态
            try {
                if (data.getOpenType().equals("0")) {//直播
                    if (data.getOpen_isbegin() == 0) {//未开始
                        if (data.getIs_open_order() == 0) {//未预约
                            publishCurseHolder.mStatusView.setText("预约");
                            publishCurseHolder.mStatusIcon.setImageResource(R.drawable.publish_course_status_unorder);
                        } else {//已预约
                            publishCurseHolder.mStatusView.setText("已预约");
                            publishCurseHolder.mStatusIcon.setImageResource(R.drawable.publish_course_status_order);
                        }
                    } else {//已开始
                        publishCurseHolder.mStatusView.setText("直播中");
                        publishCurseHolder.mStatusIcon.setImageResource(R.drawable.publish_course_status_playing);
                        // The playing drawable is cast to AnimationDrawable and started so the
                        // icon animates; the surrounding catch keeps a failed cast or other error
                        // from stopping the rest of the row being filled.
                        AnimationDrawable animationDrawable = (AnimationDrawable) publishCurseHolder.mStatusIcon.getDrawable();
                        animationDrawable.start();
                    }
                } else {//回放
                    publishCurseHolder.mStatusView.setText("回放");
                    publishCurseHolder.mStatusIcon.setImageResource(R.drawable.publish_course_status_replay);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            //描述
            publishCurseHolder.mDescribeLayout.removeAllViews();
            if (data.getOpenDescribe() != null && data.getOpenDescribe().size() > 0) {
                publishCurseHolder.mDescribeLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getOpenDescribe().size(); i++) {
                    View subLayout = LayoutInflater.from(context).inflate(R.layout.publish_course_describe_item, null);
                    TextView textView = subLayout.findViewById(R.id.publish_course_describe_item_text);
                    // Each entry is cast to CharSequence, so entries must be strings or other
                    // text.
                    textView.setText((CharSequence) data.getOpenDescribe().get(i));
                    publishCurseHolder.mDescribeLayout.addView(subLayout);
                }
            } else {
                publishCurseHolder.mDescribeLayout.setVisibility(View.GONE);
            }

            //时间
            publishCurseHolder.mTimeView.setText(data.getStartTime());

        }
        return convertView;
    }

    /**
     * Views looked up once per inflated row and kept in its tag.
     */
    class PublishCurseHolder {
        //标题
        TextView mTitleView;
        //状态
        View mStatusLayout;
        TextView mStatusView;
        ImageView mStatusIcon;
        //描述
        ViewGroup mDescribeLayout;
        //时间
        TextView mTimeView;
    }

    /**
     * Callbacks for the status area: booking and cancelling take the open id, and playing takes
     * the full bean.
     */
    public interface OrderPublicCourseInterface {
        void orderPublicCourse(String openId);

        void cancelOrderPublicCourse(String openId);

        //进入直播或者回放
        void playLive(PublishCurseData.OpenCourseListBean openCourseListBean);
    }

    /**
     * Until this is called, taps never take the booking branch.
     */
    public void setOrderPublicCourseInterface(OrderPublicCourseInterface orderPublicCourseInterface) {
        this.orderPublicCourseInterface = orderPublicCourseInterface;
    }
}
