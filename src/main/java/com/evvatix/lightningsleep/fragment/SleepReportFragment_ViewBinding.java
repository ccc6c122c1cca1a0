/*
 * Binds every @BindView field of SleepReportFragment to its view in a given layout and clears
 * those fields again on unbind. The constructor has to run before the fragment reads any bound
 * field, and unbind can run only once per binding.
 */
package com.evvatix.lightningsleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hedgehog.ratingbar.RatingBar;
import com.evvatix.lightningsleep.R;

import tech.linjiang.suitlines.SuitLines;

public class SleepReportFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SleepReportFragment target;

  @UiThread
  public SleepReportFragment_ViewBinding(SleepReportFragment target, View source) {
    this.target = target;

    // ViewPager and RelativeLayout for stored cards, then the sample views the fragment fills when
    // nothing is stored.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mRlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'mRlViewPager'", RelativeLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mRbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'mRbScore'", RatingBar.class);
    target.mTvNightSleep = Utils.findRequiredViewAsType(source, R.id.tv_night_sleep, "field 'mTvNightSleep'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mTvSleepStartTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start_time, "field 'mTvSleepStartTime'", TextView.class);
    target.mTvSleepStopTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_stop_time, "field 'mTvSleepStopTime'", TextView.class);
    target.mTvSleepDate = Utils.findRequiredViewAsType(source, R.id.tv_sleep_date, "field 'mTvSleepDate'", TextView.class);
    target.mTvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'mTvSleepTime'", TextView.class);
    target.mTvGetupDate = Utils.findRequiredViewAsType(source, R.id.tv_getup_date, "field 'mTvGetupDate'", TextView.class);
    target.mTvDaydreamNum = Utils.findRequiredViewAsType(source, R.id.tv_daydream_num, "field 'mTvDaydreamNum'", TextView.class);
    target.mIvExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'mIvExample'", ImageView.class);
    target.mTvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'mTvExample'", TextView.class);
    target.mFlExample = Utils.findRequiredViewAsType(source, R.id.fl_example, "field 'mFlExample'", FrameLayout.class);
    target.mLayReportList = Utils.findRequiredViewAsType(source, R.id.lay_report_list, "field 'mLayReportList'", LinearLayout.class);
    target.mLayShili = Utils.findRequiredViewAsType(source, R.id.lay_shili, "field 'mLayShili'", LinearLayout.class);
    target.mSuitlines = Utils.findRequiredViewAsType(source, R.id.suitlines, "field 'mSuitlines'", SuitLines.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepReportFragment target = this.target;
    // A second call fails, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call hit the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to this layout's views, and any use after
    // this point meets null.
    target.mViewpager = null;
    target.mRlViewPager = null;
    target.mIvClose = null;
    target.mTvDate = null;
    target.mTvScore = null;
    target.mRbScore = null;
    target.mTvNightSleep = null;
    target.mChart = null;
    target.mTvSleepStartTime = null;
    target.mTvSleepStopTime = null;
    target.mTvSleepDate = null;
    target.mTvSleepTime = null;
    target.mTvGetupDate = null;
    target.mTvDaydreamNum = null;
    target.mIvExample = null;
    target.mTvExample = null;
    target.mFlExample = null;
    target.mLayReportList = null;
    target.mLayShili = null;
    target.mSuitlines = null;
  }
}
