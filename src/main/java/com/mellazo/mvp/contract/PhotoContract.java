/*
 * Declares an empty photo contract: a class, not an interface, holding a model, a view and a
 * presenter with no methods. Because no access modifier is given, the nested types have package
 * access only.
 */
package com.mellazo.mvp.contract;

import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

public class PhotoContract {

    interface  PhotoModel extends BaseModel{
    }
    interface  PhotoView extends BaseView{
    }
       abstract class PhotoPresenter extends BasePreaenter<PhotoView,PhotoModel>{

    }
}
