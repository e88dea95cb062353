/*
 * Application subclass holding app-wide helpers. It starts Sophix hot-patch loading and reads and
 * writes the logged-in user as JSON in shared preferences. It keeps the last login name and
 * password as one DES-encrypted, comma-joined string. It also configures the update plugin's
 * server check and the parsing of the server's response. Every preference helper reads the static
 * Context set by getIntances(Context), so that overload must run before any user or last-login
 * method.
 */
package com.bralabex.wheateandtest;

import com.example.desin.httplib.appconfig.BaseAppConfig;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.bralabex.wheateandtest.bde.DES;
import com.bralabex.wheateandtest.bean.AppUpdateBean;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.HttpMethod;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

public class mApp extends MultiDexApplication{


    public static mApp intances;

    public static Map<String, Long> map;


    /**
     * Configures SophixManager with the app version, debug output and a status listener, then
     * initializes it. The query for a new patch comes after initialize, so the listener is already
     * registered when the load result arrives.
     */
    public void hotfix(Application application) {
        Log.e("热修复","********");
        SophixManager.getInstance().setContext(application)
                .setAppVersion(PhoneUtils.getVersion(application))
                .setAesKey(null)
                .setEnableDebug(true)
                .setPatchLoadStatusStub(
                    new PatchLoadStatusListener() {

                        @Override
                        public void onLoad(final int mode, final int code, final String info,final int handlePatchVersion) {
                            // Code 1 only logs. Code 12, which the log message marks as needing a
                            // restart, opens a dialog that cannot be cancelled and whose button
                            // kills the process. Code 13 clears the patches, and any other code is
                            // logged.
                            if (code == 1) {
                                Log.e("打包成功","-----");
                            } else if (code == 12) {
                                Log.e("新补丁生效需要重启","-----");
                                //重启进程然后生效
                                StyledDialog.buildMdAlert("温馨提示", "修复了一些bug，需要重启生效", new MyDialogListener(){
                                    @Override
                                    public void onFirst() {
                                    }

                                    @Override
                                    public void onSecond() {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }).setBtnText("", "华丽退出")
                                        .setCancelable(false, false)
                                        .show();
                            } else {
                                if (code == 13){
                                    SophixManager.getInstance().cleanPatches();
                                }else {
                                    Log.e("它错误信息","-----");
                                }

                            }
                        }
                    }).initialize();
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    public static mApp getIntances() {
        if (intances == null) {
            intances = new mApp();
        }
        return intances;
    }
    private static Context mContext;

    /**
     * Stores the given Context in the static field that getmContext returns, which every
     * shared-preferences call in this class depends on.
     */
    public static mApp getIntances(Context mContext) {
        mApp.mContext = mContext;
        if (intances == null) {
            intances = new mApp();
        }
        return intances;
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * Any exception from reading or parsing is swallowed and leaves the result null, so callers
     * must check for null.
     */
    public LoginData getUerInfo() {
        LoginData bean = null;
        try {

            String json = SharedPrefsUtil.getValue(mApp.getmContext(), "user_info", "user_info", "");
            bean = GsonTools.getBean(json, LoginData.class);

        } catch (Exception e) {

        }

        return bean;
    }

    public boolean upDataUserAddress(String Address, String addressName) {
        // Reads the stored user, sets the two exam fields and writes the whole object back as JSON
        // under the same file and key. A user must already be stored, because the bean is used
        // without a null check.
        LoginData bean = getUerInfo();
        bean.setUser_exam_id(Address);
        bean.setUser_exam_name(addressName);
        String user = GsonTools.GsonToString(bean);
        SharedPrefsUtil.putValue(mApp.getmContext(), "user_info", "user_info", user);
        return true;
    }

    public String getUid() {
        LoginData bean = getUerInfo();
        if (bean == null)
            return "";
        else
            return getUerInfo().getUid();
    }

    /**
     * getLastName takes index 0 and getLastPwd takes index 1 of the decrypted, comma-split list. A
     * null list or a missing index throws, which is caught and yields an empty string.
     */
    public static String getLastName() {
        String string = "";
        try {
            string = getLastInfo().get(0);
        } catch (Exception e) {

        }
        return string;
    }

    public static String getLastPwd() {
        String string = "";
        try {
            string = getLastInfo().get(1);
        } catch (Exception e) {

        }
        return string;
    }

    /**
     * Decrypts the stored value and splits it on commas, returning null if any step throws. For
     * example, a value that decrypts to name,pwd yields the list [name, pwd].
     */
    private static List<String> getLastInfo() {
        List<String> list = null;
        try {
            String user = SharedPrefsUtil.getValue(mApp.getmContext(), "last_user", "last_user", "");
            String all = DES.decryptDES(user, "74123698");
            list = Arrays.asList(all.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
    /**
     * 登出
     */
    public void clearUserInfo() {
        SharedPrefsUtil.clearName(mApp.getmContext(), "user_info");
        try {
            // Rewrites the saved pair as the last name followed by a comma, dropping the password.
            // On the next read, split removes the trailing empty string, so getLastPwd finds no
            // index 1 and returns an empty string.
            SharedPrefsUtil.putValue(mApp.getmContext(), "last_user", "last_user", DES.encryptDES(getLastName() + ",", "74123698"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 检测服务器是否有更新
     */
    public void updateApp() {
        // Builds a POST check request whose jsonData parameter carries a Data object with its
        // android id set to 1. It then installs a parser that turns the server's JSON into an
        // Update for the plugin.
        Log.e("进来了","------ccc");
        CheckEntity ch = new CheckEntity();
        ch.setMethod(HttpMethod.POST);
        ch.setUrl(BaseAppConfig.host("http://www.studyapp.example:80/AppApi/Question/version"));
        Map<String, String> pa = new HashMap<>();
        Data data = new Data();
        data.setAndroid_id("1");
        pa.put("jsonData", HttpUtils.getIntance().getJsonNoData(data));
        ch.setParams(pa);
        Log.e("maopppp",pa.toString()+ch.getUrl());
        UpdateConfig.getConfig().checkEntity(ch).jsonParser(new UpdateParser() {
            @Override
            public Update parse(String httpResponse) {
                Log.e("更新了", httpResponse + "***");
                try {
                    AppUpdateBean bean = GsonTools.getBean(httpResponse, AppUpdateBean.class);
                    // The raw response is kept in the Update, and the update time is set to the
                    // moment of parsing, in milliseconds.
                    Update update = new Update(httpResponse);
                    update.setUpdateTime(System.currentTimeMillis());
                    Log.e("getApk_address()", bean.getData().getApk_address());
                    update.setUpdateUrl(bean.getData().getApk_address());
                    // The version code must parse as an int; a non-numeric value throws, and the
                    // parser then returns null.
                    update.setVersionCode(Integer.parseInt(bean.getData().getVersion_code()));
                    update.setVersionName(bean.getData().getVersion_num());
                    update.setUpdateContent(bean.getData().getUpdate_content());
                    // A forced update is on unless the server sends exactly 0. A null or empty
                    // value counts as forced, as do 1 and any other string.
                    if (bean.getData().getIs_force_update() == null || bean.getData().getIs_force_update().equals("")) {
                        update.setForced(true);
                    } else {
                        if (bean.getData().getIs_force_update().equals("0")) {
                            update.setForced(false);
                        } else {
                            update.setForced(true);
                        }
                    }
                    // The ignore flag follows the same rule: only 0 turns it off.
                    if (bean.getData().getIs_ignore_version() == null || bean.getData().getIs_ignore_version().equals("")) {
                        update.setIgnore(true);
                    } else {
                        if (bean.getData().getIs_ignore_version().equals("0")) {
                            update.setIgnore(false);
                        } else {
                            update.setIgnore(true);
                        }
                    }
                    return update;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception during parsing, such as missing data, is printed, and null is
                // returned to the update plugin.
                return null;
            }
        });
    }
}
