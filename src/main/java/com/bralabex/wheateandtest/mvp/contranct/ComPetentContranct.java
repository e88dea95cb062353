/*
 * Declares the parse contract: the presenter's parse takes the same search type and sid as the
 * model's, and the view's parseSuccess accepts the ParseBean the model emits.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface ComPetentContranct {

    interface ComPetentView extends BaseView {
        void parseSuccess(ParseBean parseBean);
    }

    interface ComPetentModel extends BaseModel {
        Observable<ParseBean> parse(String searchType, int sid);
    }

    abstract class CompetentPresenter extends BasePreaenter<ComPetentView, ComPetentModel> {
        public abstract void parse(String searchType, int sid);

    }

}
