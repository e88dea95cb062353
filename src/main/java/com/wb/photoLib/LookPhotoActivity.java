/*
 * Full-screen image viewer: it reads a list of image strings from the launching Intent and, when
 * that list is non-empty, passes it to a fragment adapter on a swipeable pager, opened at the
 * PAGE_NO extra (default 0).
 */
package com.wb.photoLib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.wb.photoLib.adapter.ImageViewpageAdapter;
import com.wb.photoLib.view.HackyViewPager;

import java.util.List;

/**
 * 查看大图
 */
public class LookPhotoActivity extends AppCompatActivity {
    /**
     * Intent extra keys. Callers must store the images under IMAGES_TAG as a string ArrayList,
     * because onCreate reads that key with getStringArrayListExtra.
     */
    public static final String IMAGES_TAG = "IMAGE_TAG";
    public static final String PAGE_TAG = "PAGE_NO";
    private List<String> imags;
    private HackyViewPager mPager;
    private int currentPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_photo);
        imags=getIntent().getStringArrayListExtra(IMAGES_TAG);
        currentPage=getIntent().getIntExtra(PAGE_TAG,0);
        // A missing extra gives null and an empty list has size 0. Both skip initView, so the
        // pager gets no adapter and only an error is logged.
        if (imags==null || imags.size()==0){
            Log.e("缺少图片传递数值","请检查IMAGES_TAG标识是否有值");
        }else {
            initView();
        }


    }


    private void initView() {
        mPager =(HackyViewPager)findViewById(R.id.pager);


        mPager.setAdapter(new ImageViewpageAdapter(getSupportFragmentManager(),imags));
        mPager.setCurrentItem(currentPage);

    }
}
