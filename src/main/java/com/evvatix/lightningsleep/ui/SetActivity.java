/*
 * Drives the settings screen. initView restores two ToggleButtons from stored "1"/"2" strings and
 * writes each change back, and initData shows the app version. A single onClick routes each row to
 * WebviewActivity with a url, the about or purchase screen, an update check, a logout dialog or a
 * launcher-icon dialog. The icon dialog switches the launcher entry by enabling one of two named
 * activity components and disabling the other through PackageManager. The logout dialog clears the
 * in-memory token and user plus the stored user data before opening the login screen.
 */
package com.evvatix.lightningsleep.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.evvatix.lightningsleep.App;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.net.AppUtils;
import com.evvatix.lightningsleep.utils.sp.SP;
import com.evvatix.lightningsleep.view.dialog.CustomizeDialog;

public class SetActivity extends BaseActivity {

    private static final String TAG = "SetActivity";
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.lay_app_logo)
    LinearLayout mLayAppLogo;
    @BindView(R.id.lay_server)
    LinearLayout mLayServer;
    @BindView(R.id.lay_policy)
    LinearLayout mLayPolicy;
    @BindView(R.id.lay_explain)
    LinearLayout mLayExplain;
    @BindView(R.id.lay_about)
    LinearLayout mLayAbout;
    @BindView(R.id.rl_version)
    RelativeLayout mRlVersion;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.lay_buy)
    LinearLayout mLayBuy;
    @BindView(R.id.toggle_check_play)
    ToggleButton mToggleCheckPlay;
    @BindView(R.id.toggle_check_sync)
    ToggleButton mToggleCheckSync;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;

    /**
     * Set in initView and used only by the icon dialog's click handlers.
     */
    ComponentName oneComponent;
    ComponentName twoComponent;
    private String systemPath ="com.evvatix.lightningsleep.ui.StartActivity";
    private String onePath = "com.evvatix.lightningsleep.newsLuncherOneActivity";
    private String twoPath = "com.evvatix.lightningsleep.newsLuncherTwoActivity";

    @Override
    public void initView() {
        mTvTitleText.setText(getResources().getString(R.string.s_set));
        mIvTitleLeft.setVisibility(View.GONE);

        // Each ComponentName pairs the application's package with one of the full class names
        // above.
        oneComponent = new ComponentName(getApplication(),onePath);
        twoComponent = new ComponentName(getApplication(),twoPath);

        // Stored "2" means checked and "1" unchecked; an empty or any other value leaves the
        // toggle at its layout default. The unbraced else binds to the inner if, giving an
        // if/else-if chain inside the emptiness check.
        String playState = new SP().load("sp_backstage_play", "");
        if (!TextUtils.isEmpty(playState))
            if ("1".equals(playState))
                mToggleCheckPlay.setChecked(false);
            else if ("2".equals(playState))
                mToggleCheckPlay.setChecked(true);

        String syncState = new SP().load("sp_sametime_play", "");
        if (!TextUtils.isEmpty(syncState))
            if ("1".equals(syncState))
                mToggleCheckSync.setChecked(false);
            else if ("2".equals(syncState))
                mToggleCheckSync.setChecked(true);



        // Listeners are attached only after the stored state is restored, so the setChecked calls
        // above do not write back to SP.
        mToggleCheckPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves "2" for checked and "1" for unchecked, the same encoding the restore step
                // reads, so the choice survives leaving the screen.
                if (b) {
                    new SP().save("sp_backstage_play", "2");
                } else {
                    new SP().save("sp_backstage_play", "1");
                }
            }
        });

        // The second toggle uses the same encoding under the sp_sametime_play key.
        mToggleCheckSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    new SP().save("sp_sametime_play", "2");
                } else {
                    new SP().save("sp_sametime_play", "1");
                }
            }
        });

    }

    @Override
    public void initData() {
        // The label string and the version name are joined directly, so any separator has to be
        // part of the string resource.
        mTvVersionCode.setText(getResources().getString(R.string.s_set_version_code) + AppUtils.getVersionName(this));
    }

    @OnClick({R.id.lay_server, R.id.lay_policy, R.id.lay_about, R.id.rl_version, R.id.tv_exit,
            R.id.tv_title_right, R.id.lay_app_logo, R.id.lay_explain, R.id.lay_buy})
    public void onClick(View view) {
        // Only ids listed in the @OnClick annotation reach this switch. The web rows each pass a
        // url from resources and a distinct type extra: 1 for lay_server, 2 for lay_policy, 3 for
        // lay_explain.
        switch (view.getId()) {
            case R.id.lay_app_logo:
                getChangeLogoDialog();
                break;
            case R.id.lay_server:
                Intent serviceIntent = new Intent(this, WebviewActivity.class);
                serviceIntent.putExtra("url", getResources().getString(R.string.s_set_protocol));
                serviceIntent.putExtra("type", 1);
                startActivity(serviceIntent);
                break;
            case R.id.lay_policy:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("url", getResources().getString(R.string.s_set_privacy));
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.lay_explain:
                Intent intentExplain = new Intent(this, WebviewActivity.class);
                intentExplain.putExtra("url", getResources().getString(R.string.s_set_subscription));
                intentExplain.putExtra("type", 3);
                startActivity(intentExplain);
                break;
            case R.id.lay_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_version:
                // The toast text is set on Beta before checkUpgrade, so the no-update message
                // comes from this app's string resources.
                Beta.strToastYourAreTheLatestVersion = getResources().getString(R.string.s_version_news);
                Beta.checkUpgrade();
                break;
            case R.id.tv_exit:
                outLoginDialog();
                break;
            case R.id.lay_buy:
                startActivity(new Intent(this, PayActivity.class));
                break;
            // The right title text closes this screen; the left title icon is hidden in initView.
            case R.id.tv_title_right:
                finish();
                break;
        }
    }

    /**
     * 退出登录dialog
     */
    private void outLoginDialog() {
        CustomizeDialog dialog = new CustomizeDialog(this, R.style.DialogUtilStyle);
        // Lookups happen in the show listener, once the dialog is displaying the layout passed to
        // showDialog below.
        DialogInterface.OnShowListener listListener = dialogInterface -> {
            TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);

            tvContent.setText(getResources().getString(R.string.s_dia_out));
            tvCancel.setOnClickListener(v -> dialog.dismiss());
            tvConfirm.setOnClickListener(view -> {
                // Clears the session in memory and the stored user data, then opens the login
                // screen and finishes this one so it leaves the back stack.
                App.token = null;
                App.user = null;
                new SP().save("sp_user_data", "");
                ToastUtil.showShort(getResources().getString(R.string.s_exit_success));
                startActivity(new Intent(SetActivity.this, LoginActivity.class));
                finish();
                dialog.dismiss();
            });
        };
        // The listener is registered before showDialog, since it has to be in place when the
        // dialog appears.
        dialog.setOnShowListener(listListener);
        dialog.showDialog(R.layout.dialog_content_one);
    }

    /**
     * 切换应用图标dialog
     */
    private void getChangeLogoDialog() {
        CustomizeDialog dialog = new CustomizeDialog(this, R.style.DialogUtilStyle);
        DialogInterface.OnShowListener listListener = dialogInterface -> {
            LinearLayout layDialogLogo = (LinearLayout) dialog.findViewById(R.id.lay_dialog_logo);
            LinearLayout layLogo1 = (LinearLayout) dialog.findViewById(R.id.lay_logo1);
            LinearLayout layLogo2 = (LinearLayout) dialog.findViewById(R.id.lay_logo2);

            layDialogLogo.setOnClickListener(listener -> dialog.dismiss());
            // Each choice enables its own component first and only then disables the other, so one
            // launcher entry stays enabled throughout the switch.
            layLogo1.setOnClickListener(view -> {
                enableComponent(this, oneComponent);
                disableComponent(this, twoComponent);
                dialog.dismiss();
            });
            layLogo2.setOnClickListener(view -> {
                enableComponent(this, twoComponent);
                disableComponent(this, oneComponent);
                dialog.dismiss();
            });
        };
        dialog.setOnShowListener(listListener);
        dialog.showDialog(R.layout.dialog_change_logo);
    }

    //开启组件  
    final void enableComponent(Activity cls, ComponentName componentName) {
        PackageManager pm = cls.getPackageManager();

        // If the component is already enabled, only a notice is shown; otherwise it is enabled
        // with DONT_KILL_APP so the running app is not stopped by the change.
        if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED ==
                pm.getComponentEnabledSetting(componentName)) {
            Log.e("lllll", "====111111");
            // 组件已开启，只提示
            Toast.makeText(SetActivity.this, getResources().getString(R.string.s_app_icon_start), Toast.LENGTH_LONG).show();
        } else {
            // 开启组件    
            Log.e("lllll", "====222222");
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            Toast.makeText(SetActivity.this, getResources().getString(R.string.s_app_icon_update), Toast.LENGTH_LONG).show();

        }
    }

    //关闭组件  
    final void disableComponent(Activity cls, ComponentName componentName) {
        PackageManager pm = cls.getPackageManager();
        // An already disabled component needs no work; otherwise it is disabled, again without
        // killing the app. No toast is shown here; the user-facing message comes from
        // enableComponent.
        if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                == pm.getComponentEnabledSetting(componentName)) {
            // 组件已禁用，doNothing
            Log.e("lllll", "====333333");
        } else {
            // 关闭组件    
            Log.e("lllll", "====444444");
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
         }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onClick to the listed ids; ButterKnife fails if
        // a required id is missing from the current content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set;
    }
}
