/*
 * Collects a receiver address from a three-level province, city and county picker plus a free-text
 * detail line, and returns it to the caller as an OrderBean. onCreate inflates the layout before
 * initView and setListener look up views, then posts MSG_LOAD_DATA so mHandler starts one worker
 * thread that parses the bundled pro.json into three parallel lists. The last choice is stored as
 * JSON in shared preferences under "lastAddress" and tagged with the user id. For the same user,
 * this lets the picker reopen at the previous position and pre-fills the detail field.
 */
package com.mellazo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.mellazo.R;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.ReceiverBean;
import com.mellazo.bean.UserSelectAddressBean;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class ReceiverAddressActivity extends BaseActivity {

    private TextView user_address;
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * options1Items holds the provinces, options2Items the city names of each province, and
     * options3Items the county names of each city of each province; one index i always refers to
     * the same province in all three.
     */
    private ArrayList<ReceiverBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private boolean isLoaded = false;
    /**
     * Names of the chosen province, city and county; they stay null until restored for the same
     * user or picked, and setReceiverAddress refuses to continue while any is null or empty.
     */
    private String currentP, currentC, currentQ;
    private EditText xxdz_ed;
    private TextView address_save;
    /**
     * Picker positions of the last choice, passed to setSelectOptions so the picker opens there;
     * they fall back to 0 whenever no usable record exists.
     */
    private int currentSelectP;
    private int currentSelectC;
    private int currentSelectQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg), 0);
        setContentView(R.layout.activity_receiver_address);
        initView(savedInstanceState);
        setListener();
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        user_address = getViewById(R.id.user_address);
        xxdz_ed = getViewById(R.id.xxdz_ed);
        address_save = getViewById(R.id.address_save);

        try {
            // An empty or missing saved record leaves every position at 0.
            String jso = SharedPrefsUtil.getValue(this, "lastAddress", "lastAddress", "");
            if (jso == null || jso.equals("")) {
                currentSelectP = 0;
                currentSelectC = 0;
                currentSelectQ = 0;
            } else {
                Log.e("获取的json", jso);
                UserSelectAddressBean userSelectAddressBean = GsonTools.getBean(jso, UserSelectAddressBean.class);
                if (userSelectAddressBean == null) {
                    currentSelectP = 0;
                    currentSelectC = 0;
                    currentSelectQ = 0;
                } else {
                    // A record restores the selection and detail text only when its uid equals the
                    // current user's, so another account starts from the first entries.
                    if (userSelectAddressBean.getUid().equals(mApp.getIntances().getUid())) {
                        currentSelectP = userSelectAddressBean.getCurrentP();
                        currentSelectC = userSelectAddressBean.getCurrentC();
                        currentSelectQ = userSelectAddressBean.getCurrentQ();
                        currentQ = userSelectAddressBean.getQx();
                        currentC = userSelectAddressBean.getCity();
                        currentP = userSelectAddressBean.getPro();
                        Log.e("获取的地址", String.valueOf(userSelectAddressBean.getXxdz()));
                        xxdz_ed.setText(userSelectAddressBean.getXxdz());
                    } else {
                        currentSelectP = 0;
                        currentSelectC = 0;
                        currentSelectQ = 0;
                    }
                }

            }

        } catch (Exception e) {
            // Any failure while reading or parsing, including a record without a uid, resets the
            // positions to 0 instead of crashing.
            currentSelectP = 0;
            currentSelectC = 0;
            currentSelectQ = 0;
        }
        // The label is filled only when all three names were restored; otherwise it keeps its
        // layout text.
        if (currentP != null && currentQ != null && currentC != null)
            user_address.setText(currentP + "\t" + currentC + "\t" + currentQ);
    }

    @Override
    protected void setListener() {
        user_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once the worker thread has filled the lists; before that,
                // or when parsing produced nothing, the user is told to come back in.
                if (!isLoaded || (options1Items == null || options1Items.size() == 0)
                        && (options2Items == null || options2Items.size() == 0)
                        && (options3Items == null || options3Items.size() == 0)) {
                    showToast("数据异常，请重新进入");
                    return;
                }
                ShowPickerView();

            }
        });
        address_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail text is merged into the stored record, keeping its uid and picker
                // fields, so it survives until the next visit.
                if (xxdz_ed.getText().toString() != null && !xxdz_ed.getText().toString().equals("")) {
                    String jso = SharedPrefsUtil.getValue(ReceiverAddressActivity.this, "lastAddress", "lastAddress", "");
                    UserSelectAddressBean userSelectAddressBean = GsonTools.getBean(jso, UserSelectAddressBean.class);
                    if (userSelectAddressBean == null) {
                        userSelectAddressBean = new UserSelectAddressBean();
                    }
                    userSelectAddressBean.setXxdz(xxdz_ed.getText().toString());
                    SharedPrefsUtil.putValue(ReceiverAddressActivity.this, "lastAddress", "lastAddress", GsonTools.GsonToString(userSelectAddressBean));
                    Log.e("详细地址存入", jso);
                }

                // Runs even when the detail field is empty, so the checks in setReceiverAddress
                // show the matching message.
                setReceiverAddress(currentP, currentC, currentQ, xxdz_ed.getText().toString());

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    /**
     * Checks province, city, county and detail in that order and stops at the first null or empty
     * one with its own message; only a complete address reaches the caller.
     */
    private void setReceiverAddress(String sfStr, String csStr, String qxStr, String xxdzStr) {
        if (sfStr == null || sfStr.isEmpty()) {
            showToast("省份不能为空！");
            return;
        }
        if (csStr == null || csStr.isEmpty()) {
            showToast("城市不能为空！");
            return;
        }
        if (qxStr == null || qxStr.isEmpty()) {
            showToast("区县不能为空！");
            return;
        }
        if (xxdzStr == null || xxdzStr.isEmpty()) {
            showToast("详细地址不能为空！");
            return;
        }
        OrderBean orderBean = new OrderBean();
        orderBean.setCity(csStr);
        orderBean.setProvince(sfStr);
        orderBean.setCounty(qxStr);
        orderBean.setDetail(xxdzStr);
        Intent intent = new Intent();
        intent.setClass(this, PayActivity.class);
        // The caller reads the address from the "orders" extra of the result intent.
        intent.putExtra("orders", orderBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Runs on the worker thread started by mHandler; it builds options2Items and options3Items
     * from the parsed provinces, then posts MSG_LOAD_SUCCESS back to the handler.
     */
    private void initJsonData() {//解析数据
        String JsonData = GsonTools.getJson(this, "pro.json");
        Log.e("获取到json", JsonData);
        ArrayList<ReceiverBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without counties gets one empty entry so that every city still has a
                    // third-level list; a city with no area data yields [""], and index 0 stays
                    // valid in the picker.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Turns the JSON array text into ReceiverBean objects one element at a time; on any parse
     * error it posts MSG_LOAD_FAILED and returns what was read so far, possibly an empty list.
     */
    public ArrayList<ReceiverBean> parseData(String result) {//Gson 解析
        ArrayList<ReceiverBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ReceiverBean entity = gson.fromJson(data.optJSONObject(i).toString(), ReceiverBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created without a looper argument, so it is bound to the thread that constructs the activity
     * and handles messages posted from the worker thread there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // MSG_LOAD_DATA is posted only from onCreate; the null check also keeps a
                    // repeated message from parsing the file twice.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };


    /**
     * Opens the picker at the remembered positions; setOutSideCancelable(false) keeps a tap
     * outside from closing it.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                currentP = options1Items.get(options1).getPickerViewText();
                // The three indices walk the parallel lists: options1=2, options2=0, options3=1
                // gives the city options2Items.get(2).get(0) and the county
                // options3Items.get(2).get(0).get(1).
                currentC = options2Items.get(options1).get(options2);
                currentQ = options3Items.get(options1).get(options2).get(options3);
                user_address.setText(currentP + "\t" + currentC + "\t" + currentQ);


                String jso = SharedPrefsUtil.getValue(ReceiverAddressActivity.this, "lastAddress", "lastAddress", "");
                // The existing record is read first so that the saved detail text is kept when the
                // picker fields are overwritten.
                UserSelectAddressBean userSelectAddressBean = GsonTools.getBean(jso, UserSelectAddressBean.class);
                if (userSelectAddressBean == null) {
                    userSelectAddressBean = new UserSelectAddressBean();
                }
                userSelectAddressBean.setUid(mApp.getIntances().getUid());
                userSelectAddressBean.setCurrentP(options1);
                userSelectAddressBean.setCurrentC(options2);
                userSelectAddressBean.setCurrentQ(options3);
                userSelectAddressBean.setPro(currentP);
                userSelectAddressBean.setCity(currentC);
                userSelectAddressBean.setQx(currentQ);
                // Updating the positions here makes the next ShowPickerView call open at this
                // choice without re-reading preferences.
                currentSelectP = options1;
                currentSelectC = options2;
                currentSelectQ = options3;
                String jj = GsonTools.GsonToString(userSelectAddressBean);
                SharedPrefsUtil.putValue(ReceiverAddressActivity.this, "lastAddress", "lastAddress", jj);

                Log.e("地址存入", jj);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.main_bottom_bg))
                .setTextColorCenter(getResources().getColor(R.color.mainheise))
                .setContentTextSize(20)
                .setSelectOptions(currentSelectP, currentSelectC, currentSelectQ)
                .setOutSideCancelable(false)
                .build();

        // The three lists must line up index by index, which initJsonData ensures by adding
        // exactly one city list and one county list per province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
