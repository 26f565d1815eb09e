/*
 * Signs a user in and saves the result for other screens. The login button runs login(), which
 * checks the input and passes the credentials to LoginPresenter. On success, loginSuccess stores
 * the user name and the LoginInfo that FragmentList later reads, then closes this screen, first
 * opening MainActivity when the activity was started with first set. A failed login clears the
 * password field.
 */
package com.veldeza.zbapplicationstatistics.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.LoginInfo;
import com.veldeza.zbapplicationstatistics.ui.login.contract.LoginContract;
import com.veldeza.zbapplicationstatistics.ui.login.model.LoginModel;
import com.veldeza.zbapplicationstatistics.ui.login.presenter.LoginPresenter;
import com.veldeza.zbapplicationstatistics.ui.main.MainActivity;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;
import com.veldeza.zblibrary.commonutils.SCToastUtil;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @Bind(R.id.icon_logo)
    ImageView mIconLogo;
    @Bind(R.id.app_name)
    TextView mAppName;
    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_pass_word)
    EditText mEtPassWord;
    @Bind(R.id.btn_login)
    Button mBtnLogin;

    private LoginInfo mLoginInfo;
    /**
     * Set from the "first" extra in initView; it is true only when startAction was called with
     * first true.
     */
    private boolean first = false;

    public static void startAction(Context context, boolean first) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android requires this flag when context is not an Activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("first", first);
        context.startActivity(intent);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String message) {
        mEtPassWord.setText("");
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
        // userId and sessionId are fields from BaseActivity; here they take this login's id and
        // session id.
        userId = loginInfo.getId();
        sessionId = loginInfo.getSessionId();
        // The password is not kept; one that an earlier version stored is dropped.
        PreferenceUtil.saveObject(mContext, "passWord", null);
        // The typed user name is saved so that initView can fill it in next time.
        PreferenceUtil.saveStringValue(mContext, "userName", mEtUserName.getText().toString());
        PreferenceUtil.saveObject(mContext, "LOGIN_INFO", mLoginInfo);
        // When first is false the screen just finishes and returns to whatever opened it.
        if (first) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        first = getIntent().getBooleanExtra("first", false);
        mEtUserName.setText(PreferenceUtil.readStringValue(this, "userName"));
        if (!TextUtils.isEmpty(PreferenceUtil.readStringValue(this, "passWord"))) {
            mEtPassWord.setText(PreferenceUtil.readStringValue(this, "passWord"));
        }
    }

    private boolean validateInput() {
        boolean valid = false;
        // Checks run in order and stop at the first failure, each with its own toast: empty user
        // name, empty password, then a password shorter than 6 characters. A 5-character password
        // is rejected and a 6-character one passes.
        if (mEtUserName.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请填写手机号码");
        } else if (mEtPassWord.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请填写密码");
        } else if (mEtPassWord.getText().toString().length() < 6) {
            SCToastUtil.showToast(this, "密码不能少于6位");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the login click handler once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_login)
    void login() {
        if (validateInput()) {
            // Sends the user name, the password, the platform string "android", the OS release, an
            // empty string, the stored channelId and the value 2. Nothing is sent when validation
            // fails.
            mPresenter.login(mEtUserName.getText().toString(), mEtPassWord.getText().toString(), "android", Build.VERSION.RELEASE,
                    "", PreferenceUtil.readStringValue(LoginActivity.this, "channelId"), 2);
        }
    }

}
