/*
 * Middle page of the guide: tapping Next posts EbData(2) through EB.
 */
package com.evvatix.lightningsleep.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;

public class GuideTwoFragment extends BaseFragment {
    private static final String TAG = "GuideTwoFragment" ;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_guide_two;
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
                // 2 marks this page; GuideOneFragment posts 1 from the same button id, so the two
                // posts can be told apart.
                EB.post(new EbData(2));
                break;
        }
    }
}
