/*
 * Builds a four-row home screen list from one NewHomeBean: a picture banner, an assessment
 * summary, an icon grid and a knowledge-point list. The list calls getCount, getItemViewType and
 * getView, and getView sends each position to one of four set*View methods. Each of those methods
 * inflates its layout once, keeps the found views in a holder stored as the view tag, and refills
 * them from homeBean on every call. Clicks open activities through ToActivityUtil, hand banner
 * entries to MyReceiver.processPush, or send a local tab-selection broadcast. Before the knowledge
 * row is bound, getNodeList turns homeBean's know data into IndexKnowNodeBean nodes.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.mellazo.R;
import com.mellazo.bean.NewHomeBean;
import com.mellazo.receiver.MyReceiver;
import com.mellazo.ui.TestDataActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.bralabex.wheateandtest.bean.ClassIfBean;
import com.bralabex.wheateandtest.bean.IndexKnowNodeBean;
import com.bralabex.wheateandtest.call.FavoriteThreeCall;
import com.bralabex.wheateandtest.ui.DailyTestListActivity;
import com.bralabex.wheateandtest.ui.EssayTestActivity;
import com.bralabex.wheateandtest.ui.KnortActivity;
import com.bralabex.wheateandtest.ui.MKTestActivity;
import com.bralabex.wheateandtest.util.GlideImageLoader;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.CusteLineLayout;
import com.bralabex.wheateandtest.view.MyGrideView;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class HomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Source of every row's content. It is read again on each getView call, so changes to it show
     * on the next redraw. getData() must return non-null, because every row method dereferences
     * it.
     */
    private NewHomeBean homeBean;
    /**
     * Top-level knowledge nodes filled by getNodeList; replaced with a fresh list each time the
     * knowledge row is bound.
     */
    private List<IndexKnowNodeBean> mDataList;
    /**
     * Adapter of the knowledge row's inner list, also recreated on each bind.
     */
    private IndexKnowAdapter adapter;


    /**
     * View type ids. They equal the row positions and the case labels in getView, and must stay
     * within 0 to getViewTypeCount() - 1 as ListView requires.
     */
    private int ITEM_BANNER = 0;
    private int ITEM_ASSESS = 1;
    private int ITEM_ICON = 2;
    private int ITEM_KNOW = 3;
    /**
     * Serves both as the row count and as the number of view types, because each row has a type of
     * its own.
     */
    private int ITEM_COUNT = 4;

    private LayoutInflater inflater;

    public HomeAdapter(Context context, NewHomeBean homeBean) {
        this.context = context;
        this.homeBean = homeBean;
        inflater = LayoutInflater.from(context);
    }

    @Override

    public int getCount() {
        return ITEM_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no backing item object; they read homeBean directly, so callers get null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Maps position to type one to one, so position 2 gives ITEM_ICON. The default branch is
        // only reached for positions past 3, which the list does not request while getCount
        // returns 4.
        switch (position) {
            case 0:
                type = ITEM_BANNER;
                break;
            case 1:
                type = ITEM_ASSESS;
                break;
            case 2:
                type = ITEM_ICON;
                break;
            case 3:
                type = ITEM_KNOW;
                break;
            default:
                // BaseAdapter's default type is 0, so any extra position would share the banner's
                // type.
                type = super.getItemViewType(position);
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;

        // The case labels are the literal values of the ITEM_ constants. A type that matches none
        // of them leaves view null.
        switch (type) {
            case 0:
                view = setBannerView(convertView);
                break;
            case 1:
                view = setAssessView(convertView);
                break;

            case 2:
                view = setIconView(convertView);
                break;

            case 3:
                view = setKnowView(convertView);
                break;
        }

        return view;
    }

    private View setBannerView(View convertView) {
        BannerHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_banner_layout, null, false);
            vh = new BannerHolder();
            vh.bannerCll = (CusteLineLayout) convertView.findViewById(R.id.home_banner_cll);
            vh.banner = (Banner) convertView.findViewById(R.id.home_banner);
            convertView.setTag(vh);
        } else {
            vh = (BannerHolder) convertView.getTag();
        }

        // Applied on every bind, not only on inflation, so a recycled view gets the ratio too.
        vh.bannerCll.setRatio(2.8f);

        // One picture URL per banner entry, in list order, so slide order matches banner list
        // order.
        List<String> images = new ArrayList<>();

        // Iterating here requires a non-null banner list.
        for (NewHomeBean.DataBean.BannerBean banner : homeBean.getData().getBanner()) {
            images.add(banner.getSlide_pic());
        }

        // The images and the loader are set before start(). The banner changes slides every 5000
        // ms and plays on its own.
        vh.banner.setImages(images);
        vh.banner.setImageLoader(new GlideImageLoader());
        vh.banner.setIndicatorGravity(6);
        vh.banner.setDelayTime(5000);
        vh.banner.isAutoPlay(true);
        vh.banner.start();

        // A new listener replaces the old one on each bind. It reads homeBean at click time, so it
        // uses the current banner list.
        vh.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Any Throwable raised while handling the click, for example an index out of
                // range, is printed instead of propagating out of the click.
                try {
                    if(homeBean.getData().getBanner() != null) {
                        int count = homeBean.getData().getBanner().size();
                        Log.i("HomeAdapter", "OnBannerClick count[" + count + "] position[" + position + "]");
                        // With count 3, positions 1 to 3 pass this check and map to list entries 0
                        // to 2 after the subtraction below.
                        if (count > 0 && position <= count) {
                            // 下标从0开始 目录从1开始 所以需要减1
                            NewHomeBean.DataBean.BannerBean bean = homeBean.getData().getBanner().get(position - 1);
                            Log.i("HomeAdapter", "OnBannerClick bean[" + bean + "]");
                            if (bean != null) {
                                // Passes the entry's course type, course id, open URL and slide
                                // URL to MyReceiver.processPush, with null as the last argument.
                                MyReceiver.processPush(context, bean.getCourse_type(), bean.getCourse_id(), bean.getOpenUrl(), bean.getSlide_url(), null);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    private View setAssessView(View convertView) {
        AssessHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_assess_layout, null, false);
            vh = new AssessHolder();
            vh.examDate = (AutofitTextView) convertView.findViewById(R.id.home_assess_examdate);
            vh.ycf = (AutofitTextView) convertView.findViewById(R.id.home_assess_ycf);
            vh.stl = (AutofitTextView) convertView.findViewById(R.id.home_assess_stl);
            vh.zql = (AutofitTextView) convertView.findViewById(R.id.home_assess_zql);
            vh.strong = (AutofitTextView) convertView.findViewById(R.id.home_assess_strong);
            vh.weak = (AutofitTextView) convertView.findViewById(R.id.home_assess_weak);
            convertView.setTag(vh);
        } else {
            vh = (AssessHolder) convertView.getTag();
        }

        // The assessment object must be non-null. All six text views are refilled from it on each
        // bind.
        NewHomeBean.DataBean.AssessmentBean bean = homeBean.getData().getAssessment();
        vh.examDate.setText(bean.getExam_date());
        vh.ycf.setText(bean.getAvg_point());
        vh.stl.setText(bean.getAnswer_sum());
        // Appends a percent sign, so a right rate of 85 shows as 85%.
        vh.zql.setText(bean.getRight_rate() + "%");
        vh.strong.setText(bean.getAnswer_sum());
        vh.weak.setText(bean.getExam_date());


        return convertView;
    }

    private View setIconView(View convertView) {
        IconHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_icon_layout, null, false);
            vh = new IconHolder();
            vh.iconGv = (MyGrideView) convertView.findViewById(R.id.home_icon_gv);

            convertView.setTag(vh);
        } else {
            vh = (IconHolder) convertView.getTag();
        }

        // A new HomeIconAdapter over the slide data is set on each bind, so the grid follows the
        // current homeBean.
        vh.iconGv.setAdapter(new HomeIconAdapter(context, homeBean.getData().getSlide_data()));

        // Clicks are routed by grid position, not by the slide data entry, so the cell order must
        // match these cases. Positions 0 and 2 open KnortActivity with TestLib 1 and 3, position 1
        // opens EssayTestActivity with isLnzt 1, and positions 3 to 5 open activities without
        // extras.
        vh.iconGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        ToActivityUtil.toNextActivity(context, KnortActivity.class, new String[]{"TestLib"}, new String[]{"1"});
                        break;
                    case 1:
                        ToActivityUtil.toNextActivity(context, EssayTestActivity.class, new String[]{"isLnzt"}, new String[]{"1"});
                        break;
                    case 2:
                        ToActivityUtil.toNextActivity(context, KnortActivity.class, new String[]{"TestLib"}, new String[]{"3"});
                        break;
                    case 3:
                        ToActivityUtil.toNextActivity(context, TestDataActivity.class);
                        break;
                    case 4:
                        ToActivityUtil.toNextActivity(context, DailyTestListActivity.class);
                        break;
                    case 5:
                        ToActivityUtil.toNextActivity(context, MKTestActivity.class);
                        break;
                    case 6: {
                        // Positions 6 and 7 start no activity. Instead they broadcast a tab
                        // selection with Index 1 and SubIndex 0 or 1. Only receivers registered
                        // with LocalBroadcastManager for this action get it.
                        Intent msgIntent = new Intent("com.mellazo.SELECT_TAB_ACTION");
                        msgIntent.putExtra("Index", 1);
                        msgIntent.putExtra("SubIndex", 0);
                        LocalBroadcastManager.getInstance(HomeAdapter.this.context).sendBroadcast(msgIntent);
                        break;
                    }
                    case 7:
                    {
                        Intent msgIntent = new Intent("com.mellazo.SELECT_TAB_ACTION");
                        msgIntent.putExtra("Index", 1);
                        msgIntent.putExtra("SubIndex", 1);
                        LocalBroadcastManager.getInstance(HomeAdapter.this.context).sendBroadcast(msgIntent);
                        break;
                    }
                    // Positions past 7 do nothing.
                    default:
                        break;
                }


            }
        });
        return convertView;
    }

    private View setKnowView(View convertView) {
        KnowHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_know_layout, null, false);
            vh = new KnowHolder();
            vh.knowLv = (MyListView) convertView.findViewById(R.id.home_know_lv);
            convertView.setTag(vh);
        } else {
            vh = (KnowHolder) convertView.getTag();
        }


        // getNodeList appends into this field, so a fresh list is needed here. Without it, every
        // rebind would add the nodes again.
        mDataList = new ArrayList<IndexKnowNodeBean>();

        // The return value is ignored; the result is read from mDataList.
        getNodeList(homeBean);
        adapter = new IndexKnowAdapter(context, mDataList);
        vh.knowLv.setAdapter(adapter);
        // When the inner adapter reports a chosen knowledge point, this opens KnortActivity with
        // TestLib 5 and that point's id and name.
        adapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String kid, String kname) {
                ToActivityUtil.toNextActivity(context, KnortActivity.class, new String[][]{
                        {"TestLib", "5"},
                        {"knowsId", kid},
                        {"knowsName", kname},
                });
            }
        });

        return convertView;
    }

    /**
     * Walks up to three levels of know data. Each top-level entry becomes node1 with a null
     * parent, each child becomes node2 with node1 as its parent, and each grandchild becomes node3
     * with node2 as its parent. Only node1 objects are appended to mDataList; deeper nodes are
     * given their parent only through the constructor. getKnow_data() must be non-null, and
     * mDataList must already be set.
     */
    private List<IndexKnowNodeBean> getNodeList(NewHomeBean homeBean) {
        for (int i = 0; i < homeBean.getData().getKnow_data().size(); i++) {
            IndexKnowNodeBean node1 = new IndexKnowNodeBean(null,
                    new ClassIfBean(homeBean.getData().getKnow_data().get(i).getName(),
                            homeBean.getData().getKnow_data().get(i).getKid(),
                            homeBean.getData().getKnow_data().get(i).getSchedule(),
                            homeBean.getData().getKnow_data().get(i).getProficiency()));

            node1.setImageUrl(homeBean.getData().getKnow_data().get(i).getImage());
            node1.setpId(homeBean.getData().getKnow_data().get(i).getPId());
            node1.setImageColor(homeBean.getData().getKnow_data().get(i).getImage_color());
            // Children are processed only when the list is non-null and non-empty.
            if (homeBean.getData().getKnow_data().get(i).getChildren() != null && homeBean.getData().getKnow_data().get(i).getChildren().size() != 0) {
                final int count2 = homeBean.getData().getKnow_data().get(i).getChildren().size();
                for (int j = 0; j < count2; j++) {

                    IndexKnowNodeBean node2 = new IndexKnowNodeBean(node1,
                            new ClassIfBean(homeBean.getData().getKnow_data().get(i).getChildren().get(j).getName(),
                                    homeBean.getData().getKnow_data().get(i).getChildren().get(j).getKid(),
                                    homeBean.getData().getKnow_data().get(i).getChildren().get(j).getSchedule(),
                                    homeBean.getData().getKnow_data().get(i).getChildren().get(j).getProficiency()));
                    // Children take the top-level entry's image color, not their own.
                    node2.setImageColor(homeBean.getData().getKnow_data().get(i).getImage_color());

                    // With three children, j = 0 is flagged first, j = 2 is flagged last, and j =
                    // 1 gets neither flag.
                    if (j == 0) {
                        node2.setFirstChildItem(true);
                    } else {
                        node2.setFirstChildItem(false);
                    }
                    if (j == count2 - 1) {
                        node2.setLastChildItem(true);
                    } else {
                        node2.setLastChildItem(false);
                    }

                    if (homeBean.getData().getKnow_data().get(i).getChildren().get(j).getChildren() != null && homeBean.getData().getKnow_data().get(i).getChildren().get(j).getChildren().size() != 0) {
                        final int count3 = homeBean.getData().getKnow_data().get(i).getChildren().get(j).getChildren().size();
                        for (int k = 0; k < count3; k++) {

                            IndexKnowNodeBean node3 = new IndexKnowNodeBean(node2,
                                    new ClassIfBean(homeBean.getData().getKnow_data().get(i).getChildren().get(j).getChildren().get(k).getName(),
                                            homeBean.getData().getKnow_data().get(i).getChildren().get(j).getChildren().get(k).getKid(),
                                            homeBean.getData().getKnow_data().get(i).getChildren().get(j).getChildren().get(k).getSchedule(),
                                            homeBean.getData().getKnow_data().get(i).getChildren().get(j).getChildren().get(k).getProficiency()));
                            // Grandchildren also take the top-level entry's color.
                            node3.setImageColor(homeBean.getData().getKnow_data().get(i).getImage_color());

                            if (k == 0) {
                                node3.setFirstChildItem(true);
                            } else {
                                node3.setFirstChildItem(false);
                            }
                            // The first flag resets for each child. A grandchild counts as last
                            // only if it is the last grandchild of the last child, so at most one
                            // grandchild per top-level entry gets this flag.
                            if (k == count3 - 1 && j == count2 - 1) {
                                node3.setLastChildItem(true);
                            } else {
                                node3.setLastChildItem(false);
                            }
                        }
                    }
                }
            }
            // The top-level node is added only after its subtree is built.
            mDataList.add(node1);
        }
        return mDataList;
    }

    /**
     * Holders cache findViewById results for one row layout. Each row method casts the tag to its
     * own holder type, which works because recycled views come back with the same view type.
     */
    class BannerHolder {
        CusteLineLayout bannerCll;
        Banner banner;
    }

    class AssessHolder {
        AutofitTextView examDate;
        AutofitTextView ycf;
        AutofitTextView stl;
        AutofitTextView zql;
        AutofitTextView strong;
        AutofitTextView weak;
    }

    class IconHolder {
        MyGrideView iconGv;
    }

    class KnowHolder {
        MyListView knowLv;
    }

}
