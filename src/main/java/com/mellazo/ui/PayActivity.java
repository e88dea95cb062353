/*
 * Runs the order checkout screen for a course purchase, driven by an OrderBean that arrives in the
 * launching Intent under "orderBean". The bean's is_* flags decide which form rows and quiz
 * questions are shown (setIsView) and which of them must be filled (isCheckData). Widget listeners
 * write the user's choices straight into the same bean, and the pay button copies the text fields
 * into it and hands it to OrderUtils.PlaceOrder. Completion comes back either through orderPayInfo
 * or as a "1" string on RxBus; both paths finish the screen and post true on RxBus.
 */
package com.mellazo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.mellazo.adapter.PlyWtAdapter;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.topicDataBean;
import com.mellazo.call.OrderCall;
import com.mellazo.order.OrderUtils;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.view.MyListView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements OrderCall so OrderUtils can report the outcome of PlaceOrder back through
 * orderPayInfo.
 */
public class PayActivity extends BaseActivity implements OrderCall {

    private Spinner mSpinner;
    private RadioButton
            rb_n, rb_l, rb_w, rb_h;
    private EditText shrName, shrBkgw, shrPhone, shrBz;
    private RadioGroup shrJc, shrSex;
    private TextView address_tv, wt1_tv, wt2_tv;
    private MyListView wt1_lv, wt2_lv;
    private LinearLayout wt2_lll, isSex_rel, isjc_rel, isWt_rel;
    private PlyWtAdapter mAdpater1, mAdpater2;
    private RelativeLayout isName_rel, isPhone_rel, isbkgw_rel, isBz_rel;
    private RelativeLayout wx_rel, zfb_rel, isbkmc_rel, add_address;
    private TextView course_name, course_price, hj_num_tv, pay_tv;
    private RadioButton wx_rb, zfb_rb;
    /**
     * The single order record shared by every listener, validation and the order request; every
     * user choice is written into it, not held in separate fields.
     */
    private OrderBean orderBean;
    /**
     * Set by the first question's list click handler: true when the tapped position matches the
     * question's answer letter, false on a wrong tap; read by isCheckData.
     */
    private boolean isWt1 = false;
    /**
     * Same as isWt1, but for the second question; only written when topic data holds two or more
     * entries.
     */
    private boolean isWt2 = false;
    /**
     * Stream of String events from RxBus, kept so the subscription below can be made on it.
     */
    private Observable observable;
    /**
     * Held so onDestroy can unsubscribe and stop the bus callback from reaching a destroyed
     * activity.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_pay);
        // The bean must be read before initView, which dereferences it immediately to fill the
        // course name and price; a missing extra would fail there.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        initView(savedInstanceState);
        // Listens for String events on the app-wide bus; any other String value is ignored.
        observable = RxBus.getDefault().register(String.class);
        // Results are observed on the main thread because the callback calls finish().
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String boo) {
                // A "1" event closes this screen and then posts true, the same signal orderPayInfo
                // sends after a successful payment.
                if (boo.equals("1")) {
                    finish();
                    RxBus.getDefault().post(true);
                }
            }
        });
    }


    public void wxPay(View view) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Looks up every widget first, because the price texts, setIsView and setListener below
        // all need these references to be non-null.
        mSpinner = (Spinner) getViewById(R.id.wrong_type);
        rb_n = (RadioButton) getViewById(R.id.rb_n);
        rb_l = (RadioButton) getViewById(R.id.rb_v);
        rb_w = (RadioButton) getViewById(R.id.rb_w);
        rb_h = (RadioButton) getViewById(R.id.rb_h);
        shrName = (EditText) getViewById(R.id.shrName);
        shrBkgw = (EditText) getViewById(R.id.shrBkgw);
        shrJc = (RadioGroup) getViewById(R.id.shrJc);
        shrSex = (RadioGroup) getViewById(R.id.shrSex);
        shrBz = (EditText) getViewById(R.id.shrBz);
        address_tv = (TextView) getViewById(R.id.address_tv);
        shrPhone = (EditText) getViewById(R.id.shrPhone);
        wt1_lv = (MyListView) getViewById(R.id.wt1_lv);
        wt2_lll = (LinearLayout) getViewById(R.id.wt2_lll);
        wt2_lv = (MyListView) getViewById(R.id.wt2_lv);
        wt1_tv = (TextView) getViewById(R.id.wt1_tv);
        wt2_tv = (TextView) getViewById(R.id.wt2_tv);
        course_name = (TextView) getViewById(R.id.course_name);
        course_price = (TextView) getViewById(R.id.course_price);
        hj_num_tv = (TextView) getViewById(R.id.hj_num_tv);
        // The course name comes from the bean's remarks, which the pay button may later overwrite
        // with the user's note.
        course_name.setText(orderBean.getRemarks());
        course_price.setText("￥" + orderBean.getPrice());
        hj_num_tv.setText("￥" + orderBean.getPrice());

        add_address = (RelativeLayout) getViewById(R.id.add_address);
        pay_tv = (TextView) getViewById(R.id.pay_tv);
        add_address = (RelativeLayout) getViewById(R.id.add_address);
        wx_rb = (RadioButton) getViewById(R.id.wx_rb);
        zfb_rb = (RadioButton) getViewById(R.id.zfb_rb);
        zfb_rel = (RelativeLayout) getViewById(R.id.zfb_rel);
        wx_rel = (RelativeLayout) getViewById(R.id.wx_rel);
        isName_rel = (RelativeLayout) getViewById(R.id.isName_rel);
        isPhone_rel = (RelativeLayout) getViewById(R.id.isPhone_rel);
        isSex_rel = (LinearLayout) getViewById(R.id.isSex_rel);
        isBz_rel = (RelativeLayout) getViewById(R.id.isBz_rel);
        isbkgw_rel = (RelativeLayout) getViewById(R.id.isbkgw_rel);
        isbkmc_rel = (RelativeLayout) getViewById(R.id.isbkmc_rel);
        isjc_rel = (LinearLayout) getViewById(R.id.isjc_rel);
        isWt_rel = (LinearLayout) getViewById(R.id.isWt_rel);

        // Defaults the pay type to "2", which matches the zfb radio button, so the pay-type check
        // in isCheckData passes even if the user never taps a payment option.
        orderBean.setPayType("2");
        // Visibility and the quiz adapters are set up before the listeners are attached.
        setIsView(orderBean);
        setListener();
    }

    @Override
    protected void setListener() {
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Maps the spinner position to a level code: position 0 clears it to "", positions
                // 1 to 3 give "1" to "3", and position 4 gives "0". Any other position leaves the
                // bean unchanged. An empty value makes isCheckData reject the order when the level
                // is required.
                switch (position) {
                    case 0:
                        orderBean.setStudent_level("");
                        break;

                    case 1:
                        orderBean.setStudent_level("1");
                        break;

                    case 2:
                        orderBean.setStudent_level("2");
                        break;
                    case 3:
                        orderBean.setStudent_level("3");
                        break;
                    case 4:
                        orderBean.setStudent_level("0");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        shrJc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                Log.e("----->>>>shrJc", checkedId + "");
                // Only rb_h and rb_w change the foundation value ("1" and "0"); any other checked
                // id leaves it as it was.
                if (rb_h.getId() == checkedId) {
                    orderBean.setFoundation("1");
                } else if (rb_w.getId() == checkedId) {
                    orderBean.setFoundation("0");
                }
                Log.e("选择的jc", orderBean.toString() + "");
            }
        });
        shrSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                Log.e("----->>>>shrSex", checkedId + "----" + rb_l.getId() + "---" + rb_n.getId());
                // rb_n sets sex to "0" and rb_l, which is bound to R.id.rb_v, sets it to "1";
                // until one is checked the sex stays whatever the bean arrived with.
                if (rb_n.getId() == checkedId) {
                    orderBean.setSex("0");
                } else if (rb_l.getId() == checkedId) {
                    orderBean.setSex("1");
                }
                Log.e("选择的xb", orderBean.toString() + "");
            }
        });

        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(PayActivity.this, ReceiverAddressActivity.class);
                // Request code 10 is the one onActivityResult matches to read the chosen address
                // back.
                startActivityForResult(intent, 10);
            }
        });
        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is copied or sent unless every required field passes; isCheckData shows
                // a toast for the first failing field.
                if (isCheckData()) {
                    // Name and phone are taken from the text fields here, replacing any values
                    // copied from the address picker in onActivityResult.
                    orderBean.setReceiveName(shrName.getText().toString().trim());
                    orderBean.setReceivePhone(shrPhone.getText().toString().trim());
                    // An empty note keeps the bean's existing remarks, which is the text shown as
                    // the course name.
                    if (!shrBz.getText().toString().trim().isEmpty()) {
                        orderBean.setRemarks(shrBz.getText().toString().trim());
                    }
                    orderBean.setJob_post(shrBkgw.getText().toString().trim());
                    // Passes this activity as the callback, so the result of the order arrives in
                    // orderPayInfo.
                    OrderUtils.getInstance().PlaceOrder(orderBean, PayActivity.this);
                }
            }
        });

        // Tapping either payment row checks its radio button, unchecks the other, and sets the pay
        // type: zfb gives "2", wx gives "1".
        zfb_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wx_rb.setChecked(false);
                zfb_rb.setChecked(true);
                orderBean.setPayType("2");
            }
        });
        wx_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zfb_rb.setChecked(false);
                wx_rb.setChecked(true);
                orderBean.setPayType("1");
            }
        });

        // Tapping a radio button directly keeps the pair exclusive the same way. Only the
        // isChecked branch acts, so unchecking the other button fires its listener with false,
        // which does nothing and prevents a loop.
        zfb_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    wx_rb.setChecked(false);
                    zfb_rb.setChecked(true);
                    orderBean.setPayType("2");
                }
            }
        });
        wx_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    zfb_rb.setChecked(false);
                    wx_rb.setChecked(true);
                    orderBean.setPayType("1");
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which keeps any address already chosen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // The picker returns its selection as an OrderBean under "orders"; only its
                    // receiver and address fields are copied across.
                    OrderBean address = (OrderBean) data.getSerializableExtra("orders");
                    orderBean.setReceiveName(address.getReceiveName());
                    orderBean.setReceivePhone(address.getReceivePhone());
                    orderBean.setProvince(address.getProvince());
                    orderBean.setCity(address.getCity());
                    orderBean.setCounty(address.getCounty());
                    orderBean.setDetail(address.getDetail());
                    // Builds the display address by plain concatenation with no separators; for
                    // example province "P", city "C", county "X" and detail "D12" give "PCXD12".
                    // isCheckData uses this field to decide whether an address was chosen.
                    orderBean.setUserAddress(address.getProvince() + address.getCity() + address.getCounty() + address.getDetail());
                    address_tv.setText(orderBean.getUserAddress());
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void orderPayInfo(boolean isPay) {
        // A false result leaves the screen open so the user can try again.
        if (isPay) {
            finish();
            RxBus.getDefault().post(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked first so a subscription that has already ended is not unsubscribed a second
        // time.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Each is_* flag hides its row when it is 0 and shows it for any other value. isCheckData
     * validates a row only when its flag is exactly 1.
     */
    private void setIsView(OrderBean orderBean) {
        if (orderBean.getIs_name() == 0) {
            isName_rel.setVisibility(View.GONE);
        } else {
            isName_rel.setVisibility(View.VISIBLE);
        }
        if (orderBean.getIs_phone() == 0) {
            isPhone_rel.setVisibility(View.GONE);
        } else {
            isPhone_rel.setVisibility(View.VISIBLE);
        }
        if (orderBean.getIs_sex() == 0) {
            isSex_rel.setVisibility(View.GONE);
        } else {
            isSex_rel.setVisibility(View.VISIBLE);
        }
        if (orderBean.getIs_address() == 0) {
            add_address.setVisibility(View.GONE);
        } else {
            add_address.setVisibility(View.VISIBLE);
        }
        if (orderBean.getIs_job_post() == 0) {
            isbkgw_rel.setVisibility(View.GONE);
        } else {
            isbkgw_rel.setVisibility(View.VISIBLE);
        }
        if (orderBean.getIs_foundation() == 0) {
            isjc_rel.setVisibility(View.GONE);
        } else {
            isjc_rel.setVisibility(View.VISIBLE);
        }

        if (orderBean.getIs_student_level() == 0) {
            isbkmc_rel.setVisibility(View.GONE);
        } else {
            isbkmc_rel.setVisibility(View.VISIBLE);
            // The level choices come from R.array.bkmc, and the adapter is only attached when the
            // level row is shown. The spinner's first item then maps to the empty level in
            // setListener.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mApp.getmContext(),
                    R.layout.spinner_item, mApp.getmContext().getResources().getStringArray(R.array.bkmc));
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            mSpinner.setAdapter(adapter);
        }

        if (orderBean.getIs_topic() == 0) {
            isWt_rel.setVisibility(View.GONE);
        } else {
            isWt_rel.setVisibility(View.VISIBLE);
            // With fewer than two topics, only the first question is used and the second block is
            // hidden. This branch reads element 0, so a nonzero is_topic needs at least one topic
            // entry.
            if (orderBean.getTopic_data().size() < 2) {
                wt1_tv.setText(((topicDataBean) orderBean.getTopic_data().get(0)).getTopic_title());
                mAdpater1 = new PlyWtAdapter(this, ((topicDataBean) orderBean.getTopic_data().get(0)).getTopic_option());
                wt1_lv.setAdapter(mAdpater1);
                // Taken out of focus so the rows pass taps through to the list's item click
                // listener.
                wt1_lv.setFocusable(false);
                wt2_lll.setVisibility(View.GONE);

                wt1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Compares the tapped row index with the answer letter converted by
                        // getOption. For example, answer "b" gives 1, so only the second option
                        // counts as correct. A wrong tap shows an error dialog with a single
                        // confirm button.
                        if (getOption(((topicDataBean) orderBean.getTopic_data().get(0)).getTopic_answer()) == (position)) {
                            isWt1 = true;
                        } else {
                            isWt1 = false;
                            showMdDiaLog("", "回答错误", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {

                                }
                            }, new String[]{"", "确定"});
                        }
                        // The tapped row's radio state is updated whether or not the answer was
                        // right.
                        transfer1(view, position);
                    }
                });


            } else {
                // With two or more topics, entries 0 and 1 fill the two questions; any entries
                // after that are not shown.
                wt1_tv.setText(((topicDataBean) orderBean.getTopic_data().get(0)).getTopic_title());
                wt2_tv.setText(((topicDataBean) orderBean.getTopic_data().get(1)).getTopic_title());
                mAdpater1 = new PlyWtAdapter(this, ((topicDataBean) orderBean.getTopic_data().get(0)).getTopic_option());
                mAdpater2 = new PlyWtAdapter(this, ((topicDataBean) orderBean.getTopic_data().get(1)).getTopic_option());
                wt1_lv.setAdapter(mAdpater1);
                wt2_lv.setAdapter(mAdpater2);
                wt1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (getOption(((topicDataBean) orderBean.getTopic_data().get(0)).getTopic_answer()) != (position)) {
                            isWt1 = false;
                            showMdDiaLog("", "回答错误", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {

                                }
                            }, new String[]{"", "确定"});
                        } else {
                            isWt1 = true;
                        }
                        transfer1(view, position);
                    }
                });
                wt2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same check as the first list, against topic 1's answer; a correct tap
                        // sets isWt2 and a wrong one clears it.
                        if (getOption(((topicDataBean) orderBean.getTopic_data().get(1)).getTopic_answer()) != (position)) {
                            isWt2 = false;
                            showMdDiaLog("", "回答错误", new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {

                                }
                            }, new String[]{"", "确定"});
                        } else {
                            isWt2 = true;
                        }
                        transfer2(view, position);
                    }
                });
            }
        }
    }

    /**
     * Passes the tapped position to mAdpater1.clearStates, sets the tapped row's RadioButton from
     * mAdpater1.getStates(position), and then refreshes the list so every row is redrawn from the
     * adapter's states. The view must be a row that contains R.id.wt_option.
     */
    private void transfer1(View view, int position) {
        RadioButton mRB = (RadioButton) view.findViewById(R.id.wt_option);
        mAdpater1.clearStates(position);
        Log.i("CZ", "position:" + position + "," + "states:" +
                mAdpater1.getStates(position));
        mRB.setChecked(mAdpater1.getStates(position));
        mAdpater1.notifyDataSetChanged();
    }

    /**
     * Same as transfer1, but for the second question's list and mAdpater2.
     */
    private void transfer2(View view, int position) {
        RadioButton mRB = (RadioButton) view.findViewById(R.id.wt_option);
        mAdpater2.clearStates(position);
        Log.i("CZ", "position:" + position + "," + "states:" +
                mAdpater2.getStates(position));
        mRB.setChecked(mAdpater2.getStates(position));
        mAdpater2.notifyDataSetChanged();
    }

    /**
     * Turns an answer letter into a zero-based option index, ignoring case: "a" gives 0, "b" gives
     * 1, "c" gives 2 and "d" gives 3. For example, "C" is lowercased to "c" and returns 2. Any
     * other string returns 8, which matches no tapped position in a list with fewer than nine
     * options.
     */
    private int getOption(String s) {
        Log.e("s.toLowerCase()", s.toLowerCase());
        int isN = 8;
        if (s.toLowerCase().equals("a")) {
            isN = 0;
        } else if (s.toLowerCase().equals("b")) {
            isN = 1;
        } else if (s.toLowerCase().equals("c")) {
            isN = 2;
        } else if (s.toLowerCase().equals("d")) {
            isN = 3;
        }
        return isN;
    }

    /**
     * Checks the required fields in a fixed order and stops at the first one that fails, showing
     * that field's toast and returning false. Name, phone and job post are read from the text
     * fields, while sex, address, level and foundation are read from the bean, because listeners
     * and the address picker store those values there.
     */
    private boolean isCheckData() {
        boolean isN = false;
        if (orderBean.getIs_name() == 1) {
            if (shrName.getText().toString().trim().isEmpty()) {
                showToast("姓名不能为空！");
                return false;
            }
        }
        if (orderBean.getIs_phone() == 1) {
            if (shrPhone.getText().toString().trim().isEmpty()) {
                showToast("电话不能为空！");
                return false;
            }
            // Runs only when the phone field is not empty, and validates the trimmed text with
            // PhoneUtils.isMobileNO.
            if (!PhoneUtils.isMobileNO(shrPhone.getText().toString().trim())) {
                showToast("手机号码不合法！");
                return false;
            }
        }

        if (orderBean.getIs_sex() == 1) {
            if (orderBean.getSex() == null || orderBean.getSex().equals("")) {
                showToast("性别不能为空！");
                return false;
            }
        }

        if (orderBean.getIs_job_post() == 1) {
            if (shrBkgw.getText().toString().trim().isEmpty()) {
                showToast("报考岗位不能为空！");
                return false;
            }
        }

        if (orderBean.getIs_address() == 1) {
            if (orderBean.getUserAddress() == null || orderBean.getUserAddress().equals("")) {
                showToast("收货地址不能为空！");
                return false;
            }
        }

        if (orderBean.getIs_student_level() == 1) {
            if (orderBean.getStudent_level() == null || orderBean.getStudent_level().equals("")) {
                showToast("考生名次不能为空！");
                return false;
            }
        }

        if (orderBean.getIs_foundation() == 1) {
            if (orderBean.getFoundation() == null || orderBean.getFoundation().equals("")) {
                showToast("有无基础不能为空！");
                return false;
            }
        }

        // Because initView sets the pay type to "2", this check only fails if something else
        // clears it.
        if (orderBean.getPayType() == null || orderBean.getPayType().equals("")) {
            showToast("请选择支付方式！");
            return false;
        }

        // When topics are enabled, the result depends on the answered flags set by the quiz click
        // handlers. When they are off, passing every earlier check is enough to return true.
        if (orderBean.getIs_topic() == 1) {
            if (orderBean.getTopic_data().size() < 2) {
                if (isWt1) {
                    isN = true;
                } else {
                    showToast("请回答问题1！");
                    return false;
                }
            } else {
                if (!isWt1) {
                    showToast("请回答问题1！");
                    return false;
                }
                if (isWt2) {
                    isN = true;
                } else {
                    showToast("请回答问题2！");
                    return false;
                }
            }
        } else {
            isN = true;
        }
        return isN;
    }
}
