package com.github.piasy.biv.view;

import java.io.File;

public interface BigImageHierarchy {

    /**
     * 加载缩略图
     */
    void showThumbnail();

    /**
     * 开始显示进度条
     */
    void onStart();
    /**
     * 显示进度条
     *
     * @param progress 进度
     */
    void showProgress(int progress);

    /**
     * 显示图片
     *
     * @param image 文件
     */
    void showContent(File image);

    /**
     * 显示错误
     */
    void showError();
}
