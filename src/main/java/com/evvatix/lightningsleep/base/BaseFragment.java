package com.evvatix.lightningsleep.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every fragment: inflates getContentViewId(), binds the views, then calls initView() and
 * initData(). In a pager the view can be recreated, so both can run again on the same instance.
 * The views are never unbound: delayed tasks in subclasses still use them after onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    protected abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();
}
