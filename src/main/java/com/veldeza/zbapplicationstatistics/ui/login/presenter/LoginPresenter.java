/*
 * Runs a login through the model and routes the outcome. A LoginInfo is written to preferences,
 * announced with a toast and passed to the view, while an HttpTimeException becomes an error tip
 * on the view. It dereferences mView, mModel and mContext from the base presenter, so they must be
 * set before login is called.
 */
package com.veldeza.zbapplicationstatistics.ui.login.presenter;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.ui.login.contract.LoginContract;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.ToastUitl;
import com.veldeza.zblibrary.exception.HttpTimeException;
import com.veldeza.zblibrary.rx.RxSubscriber;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(String userName, String passWord, String device, String deviceSysVersion,
                      String deviceCode, String channelId, int usePl) {
        // The subscription is added to mRxManage rather than kept in a local variable.
        mRxManage.add(mModel.login(userName,passWord,device,deviceSysVersion,deviceCode,channelId,usePl)
                .subscribe(new RxSubscriber<LoginInfo>(mContext) {
                    @Override
                    protected void _onNext(LoginInfo loginInfo) {
                        // The id, session id and user name are stored before loginSuccess runs, so
                        // the view already finds them in preferences when it reacts.
                        PreferenceUtil.saveLongValue(LoginPresenter.this.mContext,"userId",loginInfo.getId());
                        PreferenceUtil.saveStringValue(LoginPresenter.this.mContext,"sessionId",loginInfo.getSessionId());
                        PreferenceUtil.saveStringValue(LoginPresenter.this.mContext,"userName",loginInfo.getUserName());
                        ToastUitl.showToastWithImg("登录成功", R.drawable.icon_deal_success);
                        mView.loginSuccess(loginInfo);
                    }

                    @Override
                    protected void _onError(HttpTimeException e) {
                        // On an error, preferences are left untouched and both the toast and
                        // loginSuccess are skipped. Only the exception's code and message reach
                        // the view.
                        mView.showErrorTip(e.getCode(),e.getMessage());
                    }
                }));
    }
}
