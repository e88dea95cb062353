/*
 * Drops a narrow menu beside an anchor view with three fixed actions for one question: report an
 * error, toggle saved state and share. The constructor fixes the menu width at a third of the
 * screen, fills the list from initData and registers itself as dismiss listener. Item taps are
 * forwarded to a ProblemPopuCall set through setMcall, using the question id and saved flag given
 * at construction. Without a callback a tap does nothing and the menu stays open. On dismiss the
 * host Activity's window alpha is reset to fully opaque.
 */
package com.bralabex.wheateandtest.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ProblemPopuWindoAdapter;
import com.bralabex.wheateandtest.bean.ProblemPopuWindowItemBean;
import com.bralabex.wheateandtest.call.ProblemPopuCall;
import com.bralabex.wheateandtest.ui.LoginActivity;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ProblemPopuWindow extends PopupWindow implements PopupWindow.OnDismissListener,
        AdapterView.OnItemClickListener{
    private View mView;
    private Context mContext;
    private MyListView mListView;
    private ProblemPopuWindoAdapter mAdapter;
    /**
     * Whether the question is already saved; it picks between postSave and postCancelSave and is
     * passed to every item bean.
     */
    private boolean isHaveSave;
    private ProblemPopuCall mcall;
    private String quesId;

    public void setMcall(ProblemPopuCall mcall) {
        this.mcall = mcall;
    }

    public ProblemPopuWindow(Context context,boolean isSave,String id) {
        mContext=context;
        isHaveSave=isSave;
        quesId=id;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.public_listview, null);
        setContentView(mView);
        setWidth(PhoneUtils.getPhoneWidth(context) / 3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        initView();
        initData();
        setListener();
    }

    private void initView(){
        mListView=(MyListView)mView.findViewById(R.id.public_lv);
        mAdapter=new ProblemPopuWindoAdapter(initData(),mContext);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mListView.setOnItemClickListener(this);
    }
    /**
     * Item order matters: onItemClick maps positions 0, 1 and 2 to correction, save and share, so
     * reordering these beans means changing that switch too.
     */
    private List<ProblemPopuWindowItemBean> initData(){
        List<ProblemPopuWindowItemBean> lists=new ArrayList<>();
        ProblemPopuWindowItemBean bean1=new ProblemPopuWindowItemBean(LoginActivity.class,"纠错",R.drawable.mb,isHaveSave);
        ProblemPopuWindowItemBean bean2=new ProblemPopuWindowItemBean(LoginActivity.class,"收藏",R.drawable.mb,isHaveSave);
        ProblemPopuWindowItemBean bean3=new ProblemPopuWindowItemBean(LoginActivity.class,"分享",R.drawable.mb,isHaveSave);
        lists.add(bean1);
        lists.add(bean2);
        lists.add(bean3);
        return lists;
    }

    private void setListener(){
        setOnDismissListener(this);
    }
    @Override
    public void onDismiss() {
        setBackgroupDrawable(1.0f);
    }
    /**
     * Sets the host window's alpha to f and turns on FLAG_DIM_BEHIND; the context must be an
     * Activity. With 1.0f, as called on dismiss, the window is fully opaque again.
     */
    public void setBackgroupDrawable(float f) {
        Activity mActivity = (Activity) mContext;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    public void showPopWin(View v){
        int[] loaction = new int[2];
        v.getLocationOnScreen(loaction);
        // Horizontal offset from the anchor's left edge: half the popup width plus half the anchor
        // width. On a 1080-pixel-wide screen the popup is 360 wide, so with a 100-pixel anchor
        // xPos = 180 + 50 = 230.
        int xPos = getWidth() / 2 + v.getWidth() / 2;
         this.showAsDropDown(v, xPos, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case returns early when no callback is set, which skips the dismiss below so the
        // menu stays open.
        switch (position){
            case 0:
                if(mcall!=null){
                    mcall.ToJcView();
                }else{
                    return;
                }
                break;
            case 1:
                if(mcall!=null){
                    // Unsaved questions are saved and saved ones are unsaved; the flag itself is
                    // not flipped here, so it keeps the value given at construction.
                    if(!isHaveSave){
                        mcall.postSave(quesId);
                    }else{
                        mcall.postCancelSave(quesId);
                    }
                }else{
                    return;
                }
                break;
            case 2:
                if(mcall!=null){
                    mcall.proBlemShare(quesId);
                }else{
                    return;
                }
                break;
        }
        dismiss();
    }

}
