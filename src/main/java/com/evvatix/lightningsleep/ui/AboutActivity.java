/*
 * Shows the app name and a version line under a title bar whose back arrow closes the screen. The
 * title is set in initView, the two labels in initData, through fields bound by
 * AboutActivity_ViewBinding.
 */
package com.evvatix.lightningsleep.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.utils.net.AppUtils;

/**
 * 关于我们：显示应用名称和版本号。
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_about_name)
    TextView mTvAboutName;
    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mTvTitleText.setText(getResources().getString(R.string.s_about_title));
    }

    @Override
    public void initData() {
        mTvAboutName.setText(getResources().getString(R.string.app_name));
        // The localized prefix and the installed version name from AppUtils are joined with no
        // separator, so any spacing must sit in the string resource.
        mTvAboutVersion.setText(getResources().getString(R.string.s_about_version) + AppUtils.getVersionName(this));
    }

    @OnClick(R.id.iv_title_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
