/*
 * Last page of the guide: its Next button leaves the guide for the login screen.
 */
package com.evvatix.lightningsleep.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.ui.LoginActivity;

public class GuideThreeFragment extends BaseFragment {
    private static final String TAG = "GuideThreeFragment" ;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_guide_three;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_next,})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity after starting LoginActivity takes the guide off the
                // back stack, so pressing back on the login screen does not return to it.
                getActivity().finish();
                break;
        }
    }
}
