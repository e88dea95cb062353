/*
 * Shows a single test article, read from the TestInfoBean that newInstance puts in the arguments.
 * Its title, date and excerpt go into text views, and its article URL is loaded into a WebView.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.TestInfoBean;
import com.bralabex.wheateandtest.frament.LazyFragment;

//测试信息
public class TestInfoFragment extends LazyFragment{
  private TextView testTitle;
  private TextView testDate;
  private TextView  testDescrip;
  private WebView testWeb;

  /**
   * onCreateViewLazy reads getData() from this bean without a null check, so both the bean and its
   * data must be present.
   */
  public static TestInfoFragment newInstance(TestInfoBean bean) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("testInfoBean", bean);
    TestInfoFragment fragment = new TestInfoFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public boolean isLazyFragment() {
    // Returns false, unlike the list fragments in this package, which return true.
    return false;
  }

  /**
   * 只有第一次初始化的时候才会调用
   *
   * @param savedInstanceState
   */
  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.fragment_test_info);
    testTitle= (TextView) getViewById(R.id.test_info_title);
    testDate= (TextView) getViewById(R.id.test_info_date);
    testDescrip= (TextView) getViewById(R.id.test_info_descrip);
    testWeb= (WebView) getViewById(R.id.test_info_web);
    TestInfoBean bean = (TestInfoBean) getArguments().getSerializable("testInfoBean");
    testTitle.setText(bean.getData().getPost_title());
    testDate.setText(bean.getData().getPost_date());
    testDescrip.setText(bean.getData().getPost_excerpt());
    // Only the URL is handed to the WebView; no WebView settings are changed here.
    testWeb.loadUrl(bean.getData().getArticle_url());
  }
}
