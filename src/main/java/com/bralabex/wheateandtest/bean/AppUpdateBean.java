/*
 * Holds an app-update response: the outer bean wraps one AppUpdateData, whose seven String fields
 * carry the platform code, version id and number, update text, package download address and two
 * update flags. Values pass through setters and getters unchanged, with no parsing or validation.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

/***********
 * APP更新的Bean类
 *
 ***********/

public class AppUpdateBean extends BaseBean implements Serializable {

    /**
     * Stays null until setData is called, so readers of getData must handle a missing payload.
     */
    private AppUpdateData data;

    public AppUpdateData getData() {
        return data;
    }

    public void setData(AppUpdateData data) {
        this.data = data;
    }

     /**
      * A non-static inner class, so every instance holds a reference to an enclosing AppUpdateBean
      * and is created as outer.new AppUpdateData(). Serializing it writes that enclosing bean too.
      */
     public class AppUpdateData implements Serializable {

         private String version_code;//系统区别标示ios,android
         private String is_ignore_version;//是否打开可忽略版本
         private String version_id; //版本Id
         private String version_num; //版本号
         private String update_content; //更新内容
         private String apk_address; //APK下载地址
         private String is_force_update; //是否强制更新

         public String getVersion_code() {
             return version_code;
         }

         public void setVersion_code(String version_code) {
             this.version_code = version_code;
         }

         public String getIs_ignore_version() {
             return is_ignore_version;
         }

         public void setIs_ignore_version(String is_ignore_version) {
             this.is_ignore_version = is_ignore_version;
         }

         public void setVersion_id(String version_id) {
             this.version_id = version_id;
         }

         public void setVersion_num(String version_num) {
             this.version_num = version_num;
         }

         public void setUpdate_content(String update_content) {
             this.update_content = update_content;
         }

         public void setApk_address(String apk_address) {
             this.apk_address = apk_address;
         }

         public void setIs_force_update(String is_force_update) {
             this.is_force_update = is_force_update;
         }

         public String getVersion_id() {
             return version_id;
         }

         public String getVersion_num() {
             return version_num;
         }

         public String getUpdate_content() {
             return update_content;
         }

         public String getApk_address() {
             return apk_address;
         }

         /**
          * The flag comes back as the raw String, so callers compare its text rather than getting
          * a boolean.
          */
         public String getIs_force_update() {
             return is_force_update;
         }


     }


}
