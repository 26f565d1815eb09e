/*
 * Defines the three roles of the login screen. The presenter's login passes the credentials and
 * device details to the model, whose Observable yields a LoginInfo, and the view receives that
 * through loginSuccess.
 */
package com.veldeza.zbapplicationstatistics.ui.login.contract;

import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zblibrary.base.BaseModel;
import com.veldeza.zblibrary.base.BasePresenter;
import com.veldeza.zblibrary.base.BaseView;

import rx.Observable;

public interface LoginContract {
    interface View extends BaseView{
        void loginSuccess(LoginInfo loginInfo);
    }
    interface Model extends BaseModel{
        /**
         * Takes the same seven arguments as Presenter.login, in the same order, so the presenter
         * can pass them straight through.
         */
        Observable<LoginInfo> login(String userName, String passWord, String device, String deviceSysVersion,
                                    String deviceCode, String channelId, int usePl);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void login(String userName, String passWord, String device, String deviceSysVersion,
                                    String deviceCode, String channelId, int usePl);
    }
}
