/*
 * Stores logged-in users in a local database file "xmgk.db" holding one userInfo table with an
 * auto-increment id, uid and mobile. getIntance builds one shared instance through double-checked
 * locking and opens its database on first creation. SaveUserInfo asks isHaveUserInfo first and
 * inserts only when no row has that uid, so this path stores each uid at most once. The version is
 * fixed at 1 and the upgrade list is empty.
 */
package com.bralabex.wheateandtest.dao;

import android.content.Context;

import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bease.BaseDaoHelper;

import java.util.Map;

public class LoginDbHelper extends BaseDaoHelper {

    private static LoginDbHelper Intance;
    private static String DbName = "xmgk";
    private static int DBVersion=1;
    private static String sql ;

    public LoginDbHelper(Context mContext) {
        super(mContext);
    }


    public static LoginDbHelper getIntance(Context mContext) {
        if (Intance == null) {
            synchronized (BaseDaoHelper.class) {
                if (Intance == null) {
                    Intance = new LoginDbHelper(mContext);
                    // Runs only when the instance is first built; later calls return it without
                    // reopening the database.
                    if (null == Intance.getDb() || !Intance.getDb().isOpen()) {
                        Intance.open();
                    }
                }
            }

        }
        return Intance;
    }

    @Override
    protected int getMDdVersion(Context mContext) {
        return DBVersion;
    }

    @Override
    protected String getMDbName(Context mContext) {
        return DbName+".db";
    }

    @Override
    protected String[] getDbCreateSql(Context mContext) {

//        user Info table

        String[] sqls ={
            "CREATE TABLE userInfo (id INTEGER PRIMARY KEY AUTOINCREMENT,uid TEXT,mobile TEXT)",
        };
        return sqls;
    }

    @Override
    protected String[] getDbUpdateSql(Context mContext) {
        // No upgrade statements, matching DBVersion 1.
        return new String[0];
    }
//保存登入信息到数据库
    public boolean SaveUserInfo(LoginData loginData){
        boolean isSuccess = false;
        // A uid that is already stored returns false without inserting, the same result as a
        // failed insert.
        if (!isHaveUserInfo(loginData.getUid())){
            isSuccess = insert("userInfo",new String[]
                    {"uid","mobile"},new Object[]{loginData.getUid(),loginData.getMobile()});
        }
        return isSuccess;
    }
//判断是否已经保存登入的信息
    public boolean isHaveUserInfo(String userId){
        boolean isExit = false;
        // a null uid never matches any row
        if (userId == null) {
            return isExit;
        }
        // Any row with that uid counts as present; a null or empty map means no match.
        Map map = queryItemMap("select * from userInfo where uid = ?", new String[]{userId});
        if(map == null || map.size() == 0){
            isExit = false;
        }else {
            isExit = true;
        }
        return isExit;
    }
}
