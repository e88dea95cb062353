/*
 * Shows a course's chapter outline and handout list and opens videos or PDFs from them. After the
 * isPay and is_free checks, a child tap in the outline goes to ToVideoActivity, which picks a
 * route from video_type. One route opens MediaPlayActivity straight away; the other two ask
 * ZalreRexPresenter for a login and continue in LoginSuccess. The route and video id are kept in
 * type and currentId between that request and the callback. Handout taps, from a list row or from
 * the adapter's PdfCall, open a dialog to view or share the PDF, but only when isPay is true.
 */
package com.mellazo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.demo.drm.play.MediaPlayActivity;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.mellazo.adapter.HandoutAdapter;
import com.mellazo.adapter.OutLineAdapter;
import com.mellazo.bean.ChapterBean;
import com.mellazo.bean.HandoutBean;
import com.mellazo.com.zalrerex.cloudlive.activity.LiveNativeActivity;
import com.mellazo.com.zalrerex.cloudlive.activity.PlaybackNativeActivity;
import com.mellazo.mvp.contract.ZalreRexContract;
import com.mellazo.mvp.presenter.ZalreRexPresenter;
import com.mellazo.ui.LookPdfActivity;
import com.mellazo.view.MyExpandableListView;
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.MyListView;

import java.io.Serializable;
import java.util.List;

public class CourseOutlineFragment extends MvpFragment<ZalreRexPresenter> implements ZalreRexContract.ZalreRexView {

    private MyExpandableListView course_exl;

    private MyListView dg_lv;

    private TextView look_jy;


    private List<ChapterBean> lists;

    private List<HandoutBean> handoutBeen;

    private HandoutAdapter mAdapter;

    /**
     * Taken from the arguments, or set to true by setIspay. It gates access to videos and every
     * handout action.
     */
    private boolean isPay = false;

    /**
     * Video id saved by ToVideoActivity and handed to PlaybackNativeActivity by LoginSuccess once
     * the login answer arrives.
     */
    private String currentId;


    /**
     * Set to "1" or "2" before each login request and read in LoginSuccess to choose
     * LiveNativeActivity or PlaybackNativeActivity.
     */
    private String type;

    private OutLineAdapter mOutLineAdapter;

    /**
     * Whether the handout list is currently shown; the look_jy click listener flips it.
     */
    private boolean isZk = false;

    /**
     * Loading dialog created by ShowLoadView(String) and kept so that HindLoadView can dismiss it.
     */
    private Dialog mDialog;


    public static CourseOutlineFragment newInstance(List<ChapterBean> chapterBean, boolean isPay, List<HandoutBean> handoutBeen) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("ChapterBean", (Serializable) chapterBean);
        bundle.putSerializable("handoutBeen", (Serializable) handoutBeen);
        bundle.putBoolean("isPay", isPay);
        CourseOutlineFragment contentFragment = new CourseOutlineFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected ZalreRexPresenter onCreatePresenter() {
        return new ZalreRexPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.courseinfo_dg);

        course_exl = (MyExpandableListView) getViewById(R.id.course_exl);

        lists = (List<ChapterBean>) getArguments().getSerializable("ChapterBean");

        handoutBeen = (List<HandoutBean>) getArguments().getSerializable("handoutBeen");

        isPay = getArguments().getBoolean("isPay", false);

        dg_lv = (MyListView) getViewById(R.id.dg_lv);
        look_jy = (TextView) getViewById(R.id.look_jy);

        mAdapter = new HandoutAdapter(handoutBeen, getActivity());

        dg_lv.setAdapter(mAdapter);

        mOutLineAdapter = new OutLineAdapter(lists, getActivity());
        course_exl.setAdapter(mOutLineAdapter);

        // Every chapter starts expanded. The count comes from the adapter, so it matches the list
        // the adapter was built from.
        for (int i = 0; i < mOutLineAdapter.getGroupCount(); i++) {
            course_exl.expandGroup(i);
        }



        // Returning true consumes the tap, so the default toggle does not undo this one.
        course_exl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });

        course_exl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                        int childPosition, long id) {

                try {

                    // Index errors, missing child lists, or a null is_free or video_type,
                    // including inside ToVideoActivity, land in the catch and show the data-error
                    // toast.
                    ChapterBean chapterBean = lists.get(groupPosition);
                    ChapterBean chapterBean1 = chapterBean.getChild().get(childPosition);
                    // Paid courses open any child that has a video id; unpaid courses open only
                    // children whose is_free is not "0". A null or empty video id gives the
                    // invalid-video toast in both cases.
                    if (isPay) {
                        if (chapterBean1.getVideo_id() == null || chapterBean1.getVideo_id().equals("")) {
                            showToast("无效视频！");
                        } else {
                            ToVideoActivity(chapterBean1);
                        }
                    } else {
                        if (chapterBean1.getIs_free().equals("0")) {
                            showToast("您未购买！");
                        } else {
                            if (chapterBean1.getVideo_id() == null || chapterBean1.getVideo_id().equals("")) {
                                showToast("无效视频！");
                            } else {
                                ToVideoActivity(chapterBean1);
                            }
                        }
                    }

                } catch (Exception e) {
                    showToast("数据异常！");
                }

                return true;
            }
        });


        look_jy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches dg_lv between visible and gone, and isZk records which state
                // it is in.
                if (!isZk) {
                    dg_lv.setVisibility(View.VISIBLE);
                    isZk = true;
                } else {
                    dg_lv.setVisibility(View.GONE);
                    isZk = false;
                }
            }
        });

        dg_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on an unpaid course do nothing and show no message.
                if (isPay) {
                    HandoutBean handoutBean = (HandoutBean) parent.getItemAtPosition(position);
                    lookPdf(handoutBean);
                }
            }
        });

        // A second way in: the adapter passes an index into handoutBeen, so that list's order must
        // match the adapter's rows.
        mAdapter.setCall(new HandoutAdapter.PdfCall() {
            @Override
            public void intPdfC(int num) {
                if (isPay) {
                    HandoutBean handoutBean = handoutBeen.get(num);
                    lookPdf(handoutBean);
                }
            }
        });

    }

    private void lookPdf(HandoutBean handoutBean) {
        // The first button opens LookPdfActivity for online viewing with the handout's name and
        // path. The second shares the path as plain text through a system chooser.
        showMdDialog("", "选择查看方式", "查看pdf", "分享", new MyDialogListener() {
            @Override
            public void onFirst() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LookPdfActivity.class);
                intent.putExtra("PdfName", handoutBean.getData_name());
                intent.putExtra("PdfPath", handoutBean.getData_path());
                intent.putExtra("onlineLook", true);
                startActivity(intent);
            }

            @Override
            public void onSecond() {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, handoutBean.getData_path());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "分享到"));
            }
        });
    }

    /**
     * Marks the course as paid after creation so later taps take the paid path; no view is
     * refreshed here.
     */
    public void setIspay() {
        isPay = true;
    }

    /**
     * Traced by video_type. "0" sets type "1" and calls getLiveLogin, whose token later opens
     * LiveNativeActivity. "1" opens MediaPlayActivity at once with videoId and videoName. "2" sets
     * type "2" and ends in PlaybackNativeActivity with the token and currentId. Any other value
     * does nothing.
     */
    private void ToVideoActivity(ChapterBean chapterBean) {
        if (chapterBean.getVideo_type().equals("0")) {
            type = "1";
            currentId = chapterBean.getVideo_id();
            mPresenter.getLiveLogin(chapterBean.getVideo_id(), type);

        } else if (chapterBean.getVideo_type().equals("1")) {
            Log.e("获取的id", chapterBean.getVideo_id());
            ToActivityUtil.toNextActivity(getActivity(), MediaPlayActivity.class, new String[][]{
                    {"videoId", chapterBean.getVideo_id()}, {"videoName", chapterBean.getSection_name()}
            });
        } else if (chapterBean.getVideo_type().equals("2")) {

            type = "2";
            currentId = chapterBean.getVideo_id();
            //回放  先通过id登录
            mPresenter.getLiveLogin(chapterBean.getVideo_id(), type);

        }


    }

    @Override
    public void LoginSuccess(String token) {
        Log.e("获取的token", token);
        // Reads the type left by the latest ToVideoActivity call, so a login answer that arrives
        // after a newer tap uses the newer type and id.
        if (type.equals("1")) {
            ToActivityUtil.toNextActivity(getActivity(), LiveNativeActivity.class, new String[][]{
                    {"token", token}
            });
        } else if (type.equals("2")) {

            ToActivityUtil.toNextActivity(getActivity(), PlaybackNativeActivity.class, new String[][]{
                    {"token", token}, {"id", currentId}
            });

        }

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void ShowLoadView(String msg) {
        mDialog = StyledDialog.buildLoading(msg).show();
    }

    @Override
    public void HindLoadView() {
        // The null check covers a hide call made before any loading dialog was shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showMdView(String msg) {
        // Shows msg with only a confirm button, and both button callbacks are empty.
        showMdDialog("", msg, "", "确定", new MyDialogListener() {
            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {
            }
        });
    }

    /**
     * NoData, ErrorData and NoNetWork are received but change nothing on this screen.
     */
    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoNetWork() {

    }
}
