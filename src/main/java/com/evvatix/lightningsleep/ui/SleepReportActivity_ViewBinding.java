/*
 * Binds the sleep report screen's views to fields of SleepReportActivity and routes clicks on six
 * of them to the activity's onClick. The two-argument constructor looks up each id under a root
 * view, casts it to the field's declared type and assigns it straight onto the activity, so those
 * fields must be reachable from this package. The six clickable views are also kept in this
 * binder's own fields, because unbind needs them again to remove their listeners. unbind clears
 * every field the constructor set, detaches the listeners, and works once per binder.
 */
package com.evvatix.lightningsleep.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.view.card.MyColorGradientInView;

import tech.linjiang.suitlines.SuitLines;

/**
 * Implements Butter Knife's Unbinder so the activity can drop all its view references and click
 * listeners with a single unbind call.
 */
public class SleepReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a second call.
   */
  private SleepReportActivity target;

  /**
   * Raw reference to the title's left icon, kept only so unbind can clear its click listener; the
   * five View fields below serve the same purpose for their own views.
   */
  private View viewIvTitleLeft;

  private View viewLayZhanshou;

  private View viewLayHanshengCheck;

  private View viewLayZaoyinCheck;

  private View viewLayShuimianCheck;

  private View viewLayMengjingCheck;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below will not find their ids.
   */
  @UiThread
  public SleepReportActivity_ViewBinding(SleepReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepReportActivity_ViewBinding(final SleepReportActivity target, View source) {
    this.target = target;

    View view;
    // The find-then-cast pair is used instead of the single typed lookup because the raw View is
    // needed twice: once for the activity's field and once for this binder's listener slot. The
    // description string only feeds the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // The debouncing listener filters rapid repeat taps so one tap reaches onClick once. Every
    // clickable view here calls the same target.onClick, which must tell them apart by the view it
    // is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without listeners use the typed lookup, which finds and casts in one step and keeps no
    // extra reference in this binder.
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mLayTitleHome = Utils.findRequiredViewAsType(source, R.id.lay_title_home, "field 'mLayTitleHome'", LinearLayout.class);
    // The six sleep views are bound as CheckBox, while the six dream views and their group below
    // are RadioButton and RadioGroup. Changing a widget's class in the layout without changing the
    // field type makes the cast fail at bind time.
    target.mRbSleep1 = Utils.findRequiredViewAsType(source, R.id.rb_sleep1, "field 'mRbSleep1'", CheckBox.class);
    target.mRbSleep2 = Utils.findRequiredViewAsType(source, R.id.rb_sleep2, "field 'mRbSleep2'", CheckBox.class);
    target.mRbSleep3 = Utils.findRequiredViewAsType(source, R.id.rb_sleep3, "field 'mRbSleep3'", CheckBox.class);
    target.mRbSleep4 = Utils.findRequiredViewAsType(source, R.id.rb_sleep4, "field 'mRbSleep4'", CheckBox.class);
    target.mRbSleep5 = Utils.findRequiredViewAsType(source, R.id.rb_sleep5, "field 'mRbSleep5'", CheckBox.class);
    target.mRbSleep6 = Utils.findRequiredViewAsType(source, R.id.rb_sleep6, "field 'mRbSleep6'", CheckBox.class);
    target.mRbDream1 = Utils.findRequiredViewAsType(source, R.id.rb_dream1, "field 'mRbDream1'", RadioButton.class);
    target.mRbDream2 = Utils.findRequiredViewAsType(source, R.id.rb_dream2, "field 'mRbDream2'", RadioButton.class);
    target.mRbDream3 = Utils.findRequiredViewAsType(source, R.id.rb_dream3, "field 'mRbDream3'", RadioButton.class);
    target.mRbDream4 = Utils.findRequiredViewAsType(source, R.id.rb_dream4, "field 'mRbDream4'", RadioButton.class);
    target.mRbDream5 = Utils.findRequiredViewAsType(source, R.id.rb_dream5, "field 'mRbDream5'", RadioButton.class);
    target.mRbDream6 = Utils.findRequiredViewAsType(source, R.id.rb_dream6, "field 'mRbDream6'", RadioButton.class);
    target.mRgDream = Utils.findRequiredViewAsType(source, R.id.rg_dream, "field 'mRgDream'", RadioGroup.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mTvSleepStartTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start_time, "field 'mTvSleepStartTime'", TextView.class);
    target.mTvSleepStopTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_stop_time, "field 'mTvSleepStopTime'", TextView.class);
    target.mTvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'mTvSleepTime'", TextView.class);
    target.mTvSleepTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_status, "field 'mTvSleepTimeStatus'", TextView.class);
    target.mTvSleepLong = Utils.findRequiredViewAsType(source, R.id.tv_sleep_long, "field 'mTvSleepLong'", TextView.class);
    target.mTvSleepLongStatus = Utils.findRequiredViewAsType(source, R.id.tv_sleep_long_status, "field 'mTvSleepLongStatus'", TextView.class);
    target.mTvSleepTotaltime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_totaltime, "field 'mTvSleepTotaltime'", TextView.class);
    target.mTvSleepTotaltimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_sleep_totaltime_status, "field 'mTvSleepTotaltimeStatus'", TextView.class);
    target.mTvSleepNote = Utils.findRequiredViewAsType(source, R.id.tv_sleep_note, "field 'mTvSleepNote'", TextView.class);
    target.mTvSleepNoteStatus = Utils.findRequiredViewAsType(source, R.id.tv_sleep_note_status, "field 'mTvSleepNoteStatus'", TextView.class);
    target.mTvSleepAge = Utils.findRequiredViewAsType(source, R.id.tv_sleep_age, "field 'mTvSleepAge'", TextView.class);
    target.mTvSleepPoint = Utils.findRequiredViewAsType(source, R.id.tv_sleep_point, "field 'mTvSleepPoint'", TextView.class);
    target.mTvZhanshouText = Utils.findRequiredViewAsType(source, R.id.tv_zhanshou_text, "field 'mTvZhanshouText'", TextView.class);
    target.mIvZhanshouImg = Utils.findRequiredViewAsType(source, R.id.iv_zhanshou_img, "field 'mIvZhanshouImg'", ImageView.class);
    // Second clickable view, with the same find, cast, remember and listen steps as the title
    // icon.
    view = Utils.findRequiredView(source, R.id.lay_zhanshou, "field 'mLayZhanshou' and method 'onClick'");
    target.mLayZhanshou = Utils.castView(view, R.id.lay_zhanshou, "field 'mLayZhanshou'", LinearLayout.class);
    viewLayZhanshou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMhMun = Utils.findRequiredViewAsType(source, R.id.tv_mh_mun, "field 'mTvMhMun'", TextView.class);
    target.mIvDreamVolEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_dream_vol_empty_img, "field 'mIvDreamVolEmptyImg'", ImageView.class);
    target.mTvDreamVolEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_dream_vol_empty_text, "field 'mTvDreamVolEmptyText'", TextView.class);
    target.mLayDreamVolEmpty = Utils.findRequiredViewAsType(source, R.id.lay_dream_vol_empty, "field 'mLayDreamVolEmpty'", LinearLayout.class);
    target.mTvMhTime = Utils.findRequiredViewAsType(source, R.id.tv_mh_time, "field 'mTvMhTime'", TextView.class);
    target.mIvMhPlay = Utils.findRequiredViewAsType(source, R.id.iv_mh_play, "field 'mIvMhPlay'", ImageView.class);
    target.mIvMhSound = Utils.findRequiredViewAsType(source, R.id.iv_mh_sound, "field 'mIvMhSound'", ImageView.class);
    target.mTvMhTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_mh_time_long, "field 'mTvMhTimeLong'", TextView.class);
    target.mRlDreamVolClose = Utils.findRequiredViewAsType(source, R.id.rl_dream_vol_close, "field 'mRlDreamVolClose'", RelativeLayout.class);
    target.mRvDreamVolList = Utils.findRequiredViewAsType(source, R.id.rv_dream_vol_list, "field 'mRvDreamVolList'", RecyclerView.class);
    target.mRlDreamVolOpen = Utils.findRequiredViewAsType(source, R.id.rl_dream_vol_open, "field 'mRlDreamVolOpen'", RelativeLayout.class);
    target.mTvHsCishu = Utils.findRequiredViewAsType(source, R.id.tv_hs_cishu, "field 'mTvHsCishu'", TextView.class);
    target.mTvHsShichang = Utils.findRequiredViewAsType(source, R.id.tv_hs_shichang, "field 'mTvHsShichang'", TextView.class);
    target.mTvHsFenbei = Utils.findRequiredViewAsType(source, R.id.tv_hs_fenbei, "field 'mTvHsFenbei'", TextView.class);
    target.mTvHsPinci = Utils.findRequiredViewAsType(source, R.id.tv_hs_pinci, "field 'mTvHsPinci'", TextView.class);
    target.mTvHjZaoyin = Utils.findRequiredViewAsType(source, R.id.tv_hj_zaoyin, "field 'mTvHjZaoyin'", TextView.class);
    target.mTvHjFenbei = Utils.findRequiredViewAsType(source, R.id.tv_hj_fenbei, "field 'mTvHjFenbei'", TextView.class);
    // The four check layouts below repeat that pattern, and all of them report to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.lay_hansheng_check, "field 'mLayHanshengCheck' and method 'onClick'");
    target.mLayHanshengCheck = Utils.castView(view, R.id.lay_hansheng_check, "field 'mLayHanshengCheck'", LinearLayout.class);
    viewLayHanshengCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_zaoyin_check, "field 'mLayZaoyinCheck' and method 'onClick'");
    target.mLayZaoyinCheck = Utils.castView(view, R.id.lay_zaoyin_check, "field 'mLayZaoyinCheck'", LinearLayout.class);
    viewLayZaoyinCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_shuimian_check, "field 'mLayShuimianCheck' and method 'onClick'");
    target.mLayShuimianCheck = Utils.castView(view, R.id.lay_shuimian_check, "field 'mLayShuimianCheck'", LinearLayout.class);
    viewLayShuimianCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mengjing_check, "field 'mLayMengjingCheck' and method 'onClick'");
    target.mLayMengjingCheck = Utils.castView(view, R.id.lay_mengjing_check, "field 'mLayMengjingCheck'", LinearLayout.class);
    viewLayMengjingCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The custom MyColorGradientInView and SuitLines fields are checked against their exact
    // classes, so the layout must declare those classes for these ids.
    target.mCgvBg = Utils.findRequiredViewAsType(source, R.id.cgv_bg, "field 'mCgvBg'", MyColorGradientInView.class);
    target.mIvBgZhezhao = Utils.findRequiredViewAsType(source, R.id.iv_bg_zhezhao, "field 'mIvBgZhezhao'", ImageView.class);
    target.mSuitlines = Utils.findRequiredViewAsType(source, R.id.suitlines, "field 'mSuitlines'", SuitLines.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so any later call sees this binder as already unbound.
    this.target = null;

    // Nulls every view field the constructor assigned, so the activity stops holding its view
    // tree. Code in the activity must not use these fields after unbind.
    target.mIvTitleLeft = null;
    target.mTvTitleText = null;
    target.mTvTitleRight = null;
    target.mLayTitleHome = null;
    target.mRbSleep1 = null;
    target.mRbSleep2 = null;
    target.mRbSleep3 = null;
    target.mRbSleep4 = null;
    target.mRbSleep5 = null;
    target.mRbSleep6 = null;
    target.mRbDream1 = null;
    target.mRbDream2 = null;
    target.mRbDream3 = null;
    target.mRbDream4 = null;
    target.mRbDream5 = null;
    target.mRbDream6 = null;
    target.mRgDream = null;
    target.mTvDate = null;
    target.mChart = null;
    target.mTvSleepStartTime = null;
    target.mTvSleepStopTime = null;
    target.mTvSleepTime = null;
    target.mTvSleepTimeStatus = null;
    target.mTvSleepLong = null;
    target.mTvSleepLongStatus = null;
    target.mTvSleepTotaltime = null;
    target.mTvSleepTotaltimeStatus = null;
    target.mTvSleepNote = null;
    target.mTvSleepNoteStatus = null;
    target.mTvSleepAge = null;
    target.mTvSleepPoint = null;
    target.mTvZhanshouText = null;
    target.mIvZhanshouImg = null;
    target.mLayZhanshou = null;
    target.mTvMhMun = null;
    target.mIvDreamVolEmptyImg = null;
    target.mTvDreamVolEmptyText = null;
    target.mLayDreamVolEmpty = null;
    target.mTvMhTime = null;
    target.mIvMhPlay = null;
    target.mIvMhSound = null;
    target.mTvMhTimeLong = null;
    target.mRlDreamVolClose = null;
    target.mRvDreamVolList = null;
    target.mRlDreamVolOpen = null;
    target.mTvHsCishu = null;
    target.mTvHsShichang = null;
    target.mTvHsFenbei = null;
    target.mTvHsPinci = null;
    target.mTvHjZaoyin = null;
    target.mTvHjFenbei = null;
    target.mLayHanshengCheck = null;
    target.mLayZaoyinCheck = null;
    target.mLayShuimianCheck = null;
    target.mLayMengjingCheck = null;
    target.mCgvBg = null;
    target.mIvBgZhezhao = null;
    target.mSuitlines = null;

    // Each listener captured the activity, so removing it breaks the reference from the view back
    // to the activity. The stored View fields are never null here, because the constructor throws
    // before returning if any lookup fails.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewLayZhanshou.setOnClickListener(null);
    viewLayZhanshou = null;
    viewLayHanshengCheck.setOnClickListener(null);
    viewLayHanshengCheck = null;
    viewLayZaoyinCheck.setOnClickListener(null);
    viewLayZaoyinCheck = null;
    viewLayShuimianCheck.setOnClickListener(null);
    viewLayShuimianCheck = null;
    viewLayMengjingCheck.setOnClickListener(null);
    viewLayMengjingCheck = null;
  }
}
