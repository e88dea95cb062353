/*
 * Implements every IMtEventListener callback with an empty body, so a subclass overrides only the
 * events it cares about and all other events are silently ignored. No state is kept between calls.
 */
package com.zalrerex.sdk.event;

import org.json.JSONObject;

public class MtEventListener implements IMtEventListener {


    @Override
    public void cameraStart() {

    }

    @Override
    public void cameraStop() {

    }

    @Override
    public void audioStart(String streamId) {

    }

    @Override
    public void onInit(JSONObject data) {

    }

    @Override
    public void onInitFail(String msg) {

    }

    @Override
    public void goback() {

    }

    /**
     * Configuration values are accepted and discarded here, so a subclass that needs them must
     * override this method.
     */
    @Override
    public void config(int verMode, int color, int audioVolume, int flip, int draw, int iRate, String brand, String bType, String mobileType, String osType, String osCode, int width) {

    }

    @Override
    public void call(String funName, JSONObject options) {

    }

    @Override
    public void audioStop() {

    }


    @Override
    public void startShareDesktop(String streamId) {

    }

    @Override
    public void stopShareDesktop() {

    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void mediaStop() {

    }

    @Override
    public void seekTo(int dst) {

    }

    @Override
    public void onLoadingProgress(int progress) {

    }

    /**
     * Both dispatchMessage overloads are empty, so overriding one does not route the other form to
     * it.
     */
    @Override
    public void dispatchMessage(JSONObject msg) {

    }

    @Override
    public void dispatchMessage(String msg, Object data) {

    }

    @Override
    public void cameraShow() {

    }

    @Override
    public void cameraHide() {

    }

    @Override
    public void onFullScreen(){

    }

    @Override
    public void onRestorScreen() {

    }

    /**
     * Errors are ignored unless this method is overridden.
     */
    @Override
    public void onReceivedError(int errCode, String strFrom, String strErrMsg) {

    }
}
