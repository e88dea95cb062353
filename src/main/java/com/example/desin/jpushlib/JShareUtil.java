/*
 * Maps a share type and one content string onto JShare ShareParams and hands them to
 * JShareInterface.share for the named platform. It returns a status text that the share listener
 * sets. jShare chooses the parameters per type and platform, and share makes the call.
 */
package com.example.desin.jpushlib;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;

import java.util.HashMap;

/**
 * 分享工具
 * 限定参数进行分享
 */
public class JShareUtil {
    /**
     * 分享文本或图片
     *
     * @param platName
     * @param shareType
     * @param content
     * @return
     */
    public static String jShare(String platName, ShareType shareType, String content) {
        ShareParams shareParams = new ShareParams();
        //支持分享的平台列表
        JShareInterface.getPlatformList();
        // QQ gets no params for TEXT, and only QQ gets params for IMAGE_URL; in those skipped
        // cases empty ShareParams are still passed on.
        switch (shareType) {
            case TEXT:
                //QQ不支持分享纯文本
                if (!(platName.equals(QQ.Name))) {
                    //分享类型：文本
                    shareParams.setShareType(1);
                    //需分享的文本
                    shareParams.setText(content);
                }
                break;
            case IMAGE:
                //分享类型：图片
                shareParams.setShareType(2);
                // For IMAGE the content is a local file path; for IMAGE_URL it is a web address.
                shareParams.setImagePath(content);
                break;
            case IMAGE_URL:
                if (platName.equals(QQ.Name)) {
                    shareParams.setShareType(2);
                    shareParams.setImageUrl(content);
                }
                break;
        }
        return share(platName, shareParams);
    }

    /**
     * 公共分享方法
     *
     * @param platName
     * @param shareParams
     * @return
     */
    private static String share(String platName, ShareParams shareParams) {
        // A one-element array lets the anonymous listener assign the message, since a captured
        // local must be effectively final.
        final String[] shareMsg = {null};
        JShareInterface.share(platName, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareMsg[0] = "分享成功";
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                shareMsg[0] = "分享失败";
            }

            @Override
            public void onCancel(Platform platform, int i) {
                shareMsg[0] = "分享取消";
            }
        });

        return shareMsg[0];
    }

    /**
     * Selects which branch of jShare fills the params.
     */
    public enum ShareType {
        TEXT, IMAGE, IMAGE_URL
    }

}
