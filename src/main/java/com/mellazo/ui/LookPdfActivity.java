/*
 * Displays a PDF, named and located by intent extras, inside a PDFView, with this activity acting
 * as page-change, load-complete and draw listener. onCreate reads PdfName, PdfPath and onlineLook,
 * then initView puts the name in the top bar and chooses one of two loading paths based on the
 * flag. Both paths show a loading indicator first, and loadComplete hides it once the document is
 * ready.
 */
package com.mellazo.ui;

import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;
import com.mellazo.R;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.view.TopBarView;

import java.io.File;

public class LookPdfActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener,OnDrawListener {
    private TopBarView top_view;
    private PDFView pdfView;
    private String PdfN;
    private String PdfP;
    private boolean onlineLook;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.main_bg),0);
        setContentView(R.layout.activity_look_pdf);
        PdfN = getIntent().getStringExtra("PdfName");
        PdfP = getIntent().getStringExtra("PdfPath");
        // Defaults to false when the extra is missing, which selects the fromFile path.
        onlineLook = getIntent().getBooleanExtra("onlineLook",false);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        top_view = (TopBarView) getViewById(R.id.top_view);
        pdfView = (PDFView) getViewById(R.id.pdfView);
        top_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },PdfN);
        // true loads through fileFromLocalStorage, false through fromFile with explicit display
        // options.
        if(onlineLook){
            /**
             * 加载文件夹中的文件
             */
            displayFromFile(PdfP,PdfN);
        }else{
            /**
             * 加载本地文件
             */
            displayFromFile1(PdfP,PdfN);
        }

    }

    /**
     * 文件夹中离线PDF
     * @param fileUrl
     * @param fileName
     */
    private void displayFromFile(String fileUrl,String fileName) {
        showProgress();
        // Passes this activity as all three listeners, and the path string fills both of the last
        // two arguments.
        pdfView.fileFromLocalStorage(this, this, this, fileUrl, fileUrl);
    }

    /**
     * 本地文件离线PDF
     * @param fileUrl
     * @param fileName
     */
    private void displayFromFile1(String fileUrl,String fileName) {
        showProgress();
        Log.e("pdf地址",fileUrl);
        // Opens at the first page through defaultPage, with horizontal swiping and no minimap. load()
        // starts reading and reports back through loadComplete.
        pdfView.fromFile(new File(fileUrl))
                .defaultPage(1)
                .onPageChange(this).onLoad(this).onDraw(this).showMinimap(false)
                .swipeVertical(false).enableSwipe(true).load();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void loadComplete(int nbPages) {
        // The toast appends the page count, for example 加载完成12 for a twelve-page file. The
        // indicator from showProgress is then removed.
        Toast.makeText(LookPdfActivity.this,"加载完成"+nbPages,Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Thin wrappers over the base class loading view, so both loading paths show the same message
     * and share one hide call.
     */
    private void showProgress() {
         showLoadView("加载中....");
    }

    private void hideProgress(){
          hidLoadView();
    }
}
