/*
 * Builds the login request against the release host and returns it as an Observable of LoginInfo
 * for the presenter to subscribe to.
 */
package com.veldeza.zbapplicationstatistics.ui.login.model;

import com.veldeza.zbapplicationstatistics.api.Api;
import com.veldeza.zbapplicationstatistics.api.HostType;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.ui.login.contract.LoginContract;
import com.veldeza.zblibrary.rx.RxHelper;
import com.veldeza.zblibrary.rx.RxSchedulers;

import rx.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<LoginInfo> login(String userName, String passWord, String device, String deviceSysVersion,
                                       String deviceCode, String channelId, int usePl) {
        return Api.getDefault(HostType.SERVER_RELEASE)
                .login(userName,passWord,device,deviceSysVersion,deviceCode,channelId,usePl)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult());
    }
}
