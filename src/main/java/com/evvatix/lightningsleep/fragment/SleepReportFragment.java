/*
 * Shows the user's stored sleep reports as swipeable cards, or a fixed sample report when none are
 * stored. initView registers for events and starts MyTask, which queries every SleepReportInfo on
 * a worker thread. getData then posts a switch between the pager and the sample layout to the main
 * thread, and setAdapter builds a ViewPagerAdapter over the same list. Each card's close button
 * deletes its report and posts event 401, and onEvent answers that event by running the whole load
 * again. Each stored card's breathing curve is fed from its state rows after a short delay; the
 * sample curve gets 25 fixed values.
 */
package com.evvatix.lightningsleep.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hedgehog.ratingbar.RatingBar;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.bean.db.SleepReportInfo;
import com.evvatix.lightningsleep.bean.db.SleepReportStateInfo;
import com.evvatix.lightningsleep.ui.SleepReportActivity;
import com.evvatix.lightningsleep.utils.ToastUtil;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.view.card.CardTransformer1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

import tech.linjiang.suitlines.SuitLines;
import tech.linjiang.suitlines.Unit;

public class SleepReportFragment extends BaseFragment {
    private static final String TAG = "SleepReportFragment";
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.rl_viewPager)
    RelativeLayout mRlViewPager;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.rb_score)
    RatingBar mRbScore;
    @BindView(R.id.tv_night_sleep)
    TextView mTvNightSleep;
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.tv_sleep_start_time)
    TextView mTvSleepStartTime;
    @BindView(R.id.tv_sleep_stop_time)
    TextView mTvSleepStopTime;
    @BindView(R.id.suitlines)
    SuitLines mSuitlines;
    @BindView(R.id.tv_sleep_date)
    TextView mTvSleepDate;
    @BindView(R.id.tv_sleep_time)
    TextView mTvSleepTime;
    @BindView(R.id.tv_getup_date)
    TextView mTvGetupDate;
    @BindView(R.id.tv_daydream_num)
    TextView mTvDaydreamNum;
    @BindView(R.id.iv_example)
    ImageView mIvExample;
    @BindView(R.id.tv_example)
    TextView mTvExample;
    @BindView(R.id.fl_example)
    FrameLayout mFlExample;
    @BindView(R.id.lay_report_list)
    LinearLayout mLayReportList;
    @BindView(R.id.lay_shili)
    LinearLayout mLayShili;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Result of the latest query, replaced on each reload; written on the worker thread and then
     * read on the main thread by the posted runnable and by setAdapter, whose adapter keeps this
     * same list.
     */
    private List<SleepReportInfo> mData;
    /**
     * Holds the state rows of whichever card's delayed runnable ran last, since every card
     * overwrites it.
     */
    private List<SleepReportStateInfo> mCurveData=new ArrayList<>();
    /**
     * Both point at the views of the most recently inflated card, because the adapter's initView
     * reassigns them for every page.
     */
    LineChart mItemChart;
    SuitLines mItemSuitlines;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_sleep_report;
    }

    @Override
    public void initView() {
        // Registration must stay paired with the unregister in onDestroy so events stop reaching a
        // destroyed fragment.
        EB.register(this);
        // Each execute creates a new task because an AsyncTask instance can run only once.
        new MyTask().execute();
        // Sets the line width of the sample curve that getShiliData feeds when no reports are
        // stored.
        mSuitlines.setLineSize(6);

    }

    @Override
    public void onDestroy() {
        EB.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EbData event) {
        // Event 401 is posted after a card deletes its report, so the list is queried again and a
        // fresh adapter replaces the old one.
        if (event.getType()==401){
            new MyTask().execute();
        }
    }
    @Override
    public void initData() {

    }

    /**
     * Runs the query off the main thread; onPostExecute runs on the main thread, so the adapter is
     * set there.
     */
    private class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            getData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setAdapter();
        }
    }

    private void getData() {
        // The true flag asks LitePal to load associated rows eagerly, which is what lets bindData
        // read getState() and getSnore() on each report.
        mData = LitePal.findAll(SleepReportInfo.class, true);
        Log.e("data.......", "=======" + mData);
        // Views may only be touched on the main thread. This is posted from the worker thread
        // before onPostExecute is posted, so the visibility switch runs before setAdapter. A
        // fragment detached while the query ran has no activity left to post to.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With an empty list setAdapter still runs and gives the pager zero pages, but the
                // pager is hidden and the sample layout shows instead.
                if(mData.size()>0){
                    mRlViewPager.setVisibility(View.VISIBLE);
                    mLayShili.setVisibility(View.GONE);
                }else {
                    //展示示例数据
                    mRlViewPager.setVisibility(View.GONE);
                    mLayShili.setVisibility(View.VISIBLE);
                    getShiliData();
                }
            }
        });

    }

    /**
     * Fills the fragment's own layout with fixed sample values; any exception is printed and the
     * rest of the setup is skipped.
     */
    private void getShiliData(){
        try {
            mTvDate.setText("2019-01-01");//示例数据
            mTvScore.setText("85");
            mRbScore.setStar(4);
            mTvSleepStartTime.setText("23:00");
            mTvSleepStopTime.setText("07:00");
            mTvSleepDate.setText(getResources().getString(R.string.s_report_sleep_time) + "  " + "23:00");
            mTvGetupDate.setText(getResources().getString(R.string.s_report_sleep_getup_time) + "  " + "07:00");
            mTvSleepTime.setText(getResources().getString(R.string.s_report_sleep_long) + "  " + "8h");
            mTvDaydreamNum.setText(getResources().getString(R.string.s_report_sleep_dream_num) + "  " + "10" + getResources().getString(R.string.s_report_sleep_dream_num_unit));
            // On the sample card, close only shows a message, because there is no stored row to
            // delete.
            mIvClose.setOnClickListener(v -> {
                ToastUtil.showShort(getResources().getString(R.string.s_report_shili_not_delete));
                    }
            );
            mLayReportList.setOnClickListener(v -> {
                // typeId 1 with no id opens SleepReportActivity on the sample; stored cards pass
                // typeId 2 with their row id instead.
                Intent intent = new Intent(getActivity(), SleepReportActivity.class);
                intent.putExtra("typeId",1);
                startActivity(intent);
            });
            mSuitlines.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), SleepReportActivity.class);
                intent.putExtra("typeId",1);
                startActivity(intent);
            });
            // An empty listener still makes the frame clickable, so a tap on it is taken by the
            // frame and does nothing.
            mFlExample.setOnClickListener(v -> {
            });
            //设置SuitLines通气曲线数据
            getChartData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 设置ViewPager适配器
    private void setAdapter() {
        // A new adapter is built on every load, and the old one is dropped along with its pages.
        mViewPagerAdapter = new ViewPagerAdapter(getActivity(),mData);
        mViewpager.setAdapter(mViewPagerAdapter);
        CardTransformer1 cardTransformer1 = new CardTransformer1();
        // Keeps two pages on each side of the current one alive, so swiping among them does not
        // inflate and bind them again.
        mViewpager.setOffscreenPageLimit(2);//设置缓存数目，不销毁
        // Passing true draws pages in reverse order, which the card transformer's overlap relies
        // on.
        mViewpager.setPageTransformer(true, cardTransformer1);//设置动画
        // Every callback is empty, so page changes trigger no extra work.
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Inflates one card per report and binds it straight away in instantiateItem. The item fields
     * are shared across pages and are reassigned on each inflation, so initView has to run before
     * bindData for the same view.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<SleepReportInfo> list;
        /**
         * These fields refer only to the card inflated last; listeners are attached when binding,
         * so earlier cards keep their own.
         */
        LinearLayout mItemLayRreportList;
        ImageView mItemIvClose;
        TextView mItemTvDate;
        TextView mItemTvScore;
        RatingBar mItemRbScore;
        TextView mItemTvNightSleep;
        TextView mItemTvSleepDate;
        TextView mItemTvSleepTime;
        TextView mItemTvGetupDate;
        TextView mItemTvDaydreamNum;
        ImageView mItemIvExample;
        TextView mItemTvExample;
        FrameLayout mItemFlExample;
        TextView mItemTvSleepStart;
        TextView mItemTvSleepStop;
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mItemCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mItemCurrentView;
        }

        private View mItemCurrentView;

        public ViewPagerAdapter(Context mContext, List<SleepReportInfo> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Swaps the backing list and asks the pager to recount pages.
         */
        public void setList(List<SleepReportInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public SleepReportInfo getItem(int pos) {
            return list.get(pos);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page objects are the views, so identity comparison matches them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflating with attachToRoot false and then calling addView leaves the view added
            // exactly once.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_report_list, container, false);
            // Binding right after lookup means the shared fields still refer to this page.
            initView(view);
            bindData(list.get(position));
            container.addView(view);
            return view;
        }

        private void initView(View view) {
            mItemLayRreportList = (LinearLayout)view.findViewById(R.id.lay_report_list);
            mItemIvClose = (ImageView) view.findViewById(R.id.iv_close);
            mItemTvDate = (TextView) view.findViewById(R.id.tv_date);
            mItemTvScore = (TextView) view.findViewById(R.id.tv_score);
            mItemRbScore = (RatingBar) view.findViewById(R.id.rb_score);
            mItemTvNightSleep = (TextView) view.findViewById(R.id.tv_night_sleep);
            mItemTvSleepDate = (TextView) view.findViewById(R.id.tv_sleep_date);
            mItemTvSleepTime = (TextView) view.findViewById(R.id.tv_sleep_time);
            mItemTvGetupDate = (TextView) view.findViewById(R.id.tv_getup_date);
            mItemTvDaydreamNum = (TextView) view.findViewById(R.id.tv_daydream_num);
            mItemTvExample = (TextView) view.findViewById(R.id.tv_example);
            mItemIvExample = (ImageView) view.findViewById(R.id.iv_example);
            mItemFlExample = (FrameLayout) view.findViewById(R.id.fl_example);
            mItemChart = (LineChart) view.findViewById(R.id.chart);
            mItemTvSleepStart = (TextView) view.findViewById(R.id.tv_sleep_start_time);
            mItemTvSleepStop = (TextView) view.findViewById(R.id.tv_sleep_stop_time);
            mItemSuitlines = (SuitLines) view.findViewById(R.id.suitlines);
        }

        public void bindData(SleepReportInfo itemData) {
            // A null report leaves the card with its layout defaults and no listeners.
            if (itemData == null) {
                return;
            }
            try {
                mItemTvDate.setText(itemData.getSleepdate());
                mItemTvScore.setText(itemData.getScore()+"");
                mItemRbScore.setStar(itemData.getStar());
                mItemTvSleepStart.setText(itemData.getStarttime());
                mItemTvSleepStop.setText(itemData.getEndtime());
                mItemTvSleepDate.setText(getResources().getString(R.string.s_report_sleep_time) + "  " + itemData.getStarttime());
                mItemTvGetupDate.setText(getResources().getString(R.string.s_report_sleep_getup_time) + "  " + itemData.getEndtime());
                mItemTvSleepTime.setText(getResources().getString(R.string.s_report_sleep_long) + "  " + itemData.getSleepTotalTime());
                // The count shown is the number of snore rows attached to the report.
                mItemTvDaydreamNum.setText(getResources().getString(R.string.s_report_sleep_dream_num) + "  " +
                        itemData.getSnore().size() + getResources().getString(R.string.s_report_sleep_dream_num_unit));
                // Tapping close on a stored card deletes the report with its rows, and event 401
                // reloads the list.
                mItemIvClose.setOnClickListener(v -> {
                            LitePal.delete(SleepReportInfo.class, itemData.getId());
                            EB.post(new EbData(401));
                        }
                );
                // Opens the detail screen with typeId 2 and this report's id, and the curve below
                // does the same.
                mItemLayRreportList.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SleepReportActivity.class);
                    intent.putExtra("typeId",2);
                    intent.putExtra("id",itemData.getId());
                    startActivity(intent);
                });
                mItemSuitlines.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SleepReportActivity.class);
                    intent.putExtra("typeId",2);
                    intent.putExtra("id",itemData.getId());
                    startActivity(intent);
                });
                // Stored cards hide the sample frame, which only the sample layout shows.
                mItemFlExample.setVisibility(View.GONE);
                // 当前页的曲线控件，其他页初始化后会覆盖mItemSuitlines
                final SuitLines itemSuitlines = mItemSuitlines;
                // 延迟10毫秒后设置通气曲线数据
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        itemSuitlines.setLineSize(6);
                        mCurveData=itemData.getState();
                        // A report with no state rows leaves its curve unfed.
                        if (mCurveData!=null&&mCurveData.size()>0){
                            getChartActualData(itemSuitlines, mCurveData);
                        }
                    }
                }, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, once the page falls outside the
            // offscreen limit.
            container.removeView((View) object);
        }


    }

    /**
     * 设置通气曲线数据
     */
    private void getChartActualData(SuitLines suitLines, List<SleepReportStateInfo> reportData) {
        List<Unit> units = new ArrayList<>();
        for (int i=0;i<reportData.size();i++){
            units.add(new Unit(reportData.get(i).getFvalue(), ""));
        }
        // feed receives the whole list at once, so an earlier curve on this view is replaced.
        suitLines.feed(units);
    }

    /**
     * 设置通气曲线数据（示例图---）
     */
    private void getChartData() {
        //绘制假数据
        List<Unit> units = new ArrayList<>();
        // Twenty-five fixed points drawn only for the sample card.
        units.add(new Unit(80, ""));
        units.add(new Unit(52, ""));
        units.add(new Unit(120, ""));
        units.add(new Unit(46, ""));
        units.add(new Unit(95, ""));
        units.add(new Unit(72, ""));
        units.add(new Unit(55, ""));
        units.add(new Unit(12, ""));
        units.add(new Unit(52, ""));
        units.add(new Unit(30, ""));
        units.add(new Unit(46, ""));
        units.add(new Unit(65, ""));
        units.add(new Unit(72, ""));
        units.add(new Unit(55, ""));
        units.add(new Unit(10, ""));
        units.add(new Unit(52, ""));
        units.add(new Unit(20, ""));
        units.add(new Unit(46, ""));
        units.add(new Unit(95, ""));
        units.add(new Unit(72, ""));
        units.add(new Unit(55, ""));
        units.add(new Unit(26, ""));
        units.add(new Unit(95, ""));
        units.add(new Unit(72, ""));
        units.add(new Unit(55, ""));
        mSuitlines.feed(units);
    }

    /**
     * 设置折线图数据
     */
    private void chartData(List<Integer> reportData) {
        List<Entry> itemEntries = new ArrayList<>();
        for (int i = 0; i < reportData.size(); i++) {
            // Each value's x position is its index, so points are evenly spaced from 0.
            itemEntries.add(new Entry(i,reportData.get(i)));
        }
        mChart.setDrawBorders(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        LineDataSet mLineDataSet = new LineDataSet(itemEntries,"");
        mLineDataSet.setColor(Color.parseColor("#E7BA74"));
        mLineDataSet.setLineWidth(2);//折线的宽度
        mLineDataSet.setDrawCircles(false);//是否在拐点画实心圆点
        mLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//模式为贝塞尔曲线
        mLineDataSet.setValueTextColor(Color.WHITE);
        mLineDataSet.setValueTextSize(5);
        LineData data = new LineData(mLineDataSet);
        mChart.setNoDataText(getResources().getString(R.string.s_no_data));//没数据时显示的文本
        //设置折线上方是否显示具体的数值
        data.setDrawValues(false);
        mChart.setData(data);
        mChart.invalidate();//刷新显示
        //X轴的操作
        XAxis xAxis = mChart.getXAxis();
        //X轴在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴的文字颜色
        xAxis.setTextColor(Color.parseColor("#ffffff"));
        //X轴文字的大小
        xAxis.setTextSize(0.12f);
        //设置不显示X轴
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(false); //是否绘制轴线
        //刻度的密度
        xAxis.setGranularity(0.1f);
        //标签个数
        xAxis.setLabelCount(reportData.size()/25, true);
        // 修改这个值可以修改起点偏移量
        xAxis.setAxisMinimum(0f);
        //不绘制网格
        xAxis.setDrawGridLines(false);

        //Y轴(左)的操作
        YAxis yAxis = mChart.getAxisLeft();

        YAxis rightY = mChart.getAxisRight();
        //不显示右侧的Y轴
        rightY.setEnabled(false);
        //不显示左侧的Y轴
        yAxis.setEnabled(false);
        //设置不绘制网格
        yAxis.setDrawGridLines(false);
        //Y轴的刻度密度
        yAxis.setGranularity(1f);
        // 修改这个值可以修改最低点偏移量
        yAxis.setAxisMinimum(0f);
        // 图例的操作
        Legend mLegend = mChart.getLegend();
        //不绘制图例
        mLegend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        mChart.setDescription(description);
        // Setting the data again after the axis setup redraws the chart with those settings
        // applied.
        mChart.setData(data);
        mChart.invalidate();//刷新显示
    }

    /**
     * 设置折线图数据（真实数据）
     */
    private void chartActualData(List<Integer> reportData) {
        List<Entry> itemEntries = new ArrayList<>();
        for (int i = 0; i < reportData.size(); i++) {
            itemEntries.add(new Entry(i,reportData.get(i)));
        }
        mItemChart.setDrawBorders(false);
        mItemChart.setTouchEnabled(false);
        mItemChart.setDragEnabled(false);
        mItemChart.setScaleEnabled(false);
        LineDataSet mLineDataSet = new LineDataSet(itemEntries,"");
        mLineDataSet.setColor(Color.parseColor("#E7BA74"));
        mLineDataSet.setLineWidth(2);//折线的宽度
        mLineDataSet.setDrawCircles(false);//是否在拐点画实心圆点
        mLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//模式为贝塞尔曲线
        mLineDataSet.setValueTextColor(Color.WHITE);
        mLineDataSet.setValueTextSize(5);
        LineData data = new LineData(mLineDataSet);
        mItemChart.setNoDataText(getResources().getString(R.string.s_no_data));//没数据时显示的文本
        //设置折线上方是否显示具体的数值
        data.setDrawValues(false);
        mItemChart.setData(data);
        mItemChart.invalidate();//刷新显示
        //X轴的操作
        XAxis xAxis = mItemChart.getXAxis();
        //X轴在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴的文字颜色
        xAxis.setTextColor(Color.parseColor("#ffffff"));
        //X轴文字的大小
        xAxis.setTextSize(0.12f);
        //设置不显示X轴
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(false); //是否绘制轴线
        //刻度的密度
        xAxis.setGranularity(0.1f);
        //标签个数
        xAxis.setLabelCount(reportData.size()/25, true);
        // 修改这个值可以修改起点偏移量
        xAxis.setAxisMinimum(0f);
        //不绘制网格
        xAxis.setDrawGridLines(false);

        //Y轴(左)的操作
        YAxis yAxis = mItemChart.getAxisLeft();

        YAxis rightY = mItemChart.getAxisRight();
        //不显示右侧的Y轴
        rightY.setEnabled(false);
        //不显示左侧的Y轴
        yAxis.setEnabled(false);
        //设置不绘制网格
        yAxis.setDrawGridLines(false);
        //Y轴的刻度密度
        yAxis.setGranularity(1f);
        // 修改这个值可以修改最低点偏移量
        yAxis.setAxisMinimum(0f);
        // 图例的操作
        Legend mLegend = mItemChart.getLegend();
        //不绘制图例
        mLegend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        mItemChart.setDescription(description);
        mItemChart.setData(data);
        mItemChart.invalidate();//刷新显示
    }
}
