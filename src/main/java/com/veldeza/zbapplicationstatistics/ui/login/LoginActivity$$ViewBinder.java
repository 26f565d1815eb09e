/*
 * Connects LoginActivity's five view fields to the layout's views, and the login button's click to
 * login(). bind looks up each required view by id, casts it to the field's type and assigns it;
 * unbind sets the five fields back to null.
 */
package com.veldeza.zbapplicationstatistics.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veldeza.zbapplicationstatistics.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_logo, "field 'mIconLogo'");
    target.mIconLogo = finder.castView(view, R.id.icon_logo, "field 'mIconLogo'");
    view = finder.findRequiredView(source, R.id.app_name, "field 'mAppName'");
    target.mAppName = finder.castView(view, R.id.app_name, "field 'mAppName'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_pass_word, "field 'mEtPassWord'");
    target.mEtPassWord = finder.castView(view, R.id.et_pass_word, "field 'mEtPassWord'");
    // The description names both the field and the method, because this one view serves both.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one login
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIconLogo = null;
    target.mAppName = null;
    target.mEtUserName = null;
    target.mEtPassWord = null;
    target.mBtnLogin = null;
  }
}
