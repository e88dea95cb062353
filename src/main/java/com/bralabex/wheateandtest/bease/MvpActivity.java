/*
 * Base of the screens that have a presenter. onCreate makes the presenter through
 * onCreatePresenter() and then runs the subclass's initView, setListener and processLogic in that
 * order; onDestroy drops the presenter's pending requests. getPhoneState() guards the actions that
 * send the device id: it answers true when READ_PHONE_STATE is granted, otherwise it asks the user
 * for it and answers false (the user repeats the action after granting).
 */
package com.bralabex.wheateandtest.bease;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.bralabex.wheateandtest.util.PermissionsChecker;

public abstract class MvpActivity<P extends BasePreaenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    public boolean isAllImage() {
        return false;
    }

    public boolean getPhoneState() {
        if (PermissionsChecker.getInstance(this).lacksPermissions(Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST);
            return false;
        }
        return true;
    }
}
