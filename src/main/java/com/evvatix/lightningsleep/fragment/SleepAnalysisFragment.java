/*
 * Shows a month-by-month sleep calendar in a swipeable pager. initView registers for events and
 * starts MyTask, which loads every SleepReportInfo row from LitePal off the main thread. It then
 * builds a fresh ViewPagerAdapter over that list on the UI thread. The pager has 1000 pages
 * centred on page 500, and each page inflates its own layout with a weekday header grid and a
 * CalendarGridView for the month at offset position - 500 from the fragment's start date. An event
 * of type 401 repeats the load and rebuilds the adapter, which returns the pager to page 500.
 */
package com.evvatix.lightningsleep.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.adapter.CalendarGridViewAdapter;
import com.evvatix.lightningsleep.base.BaseFragment;
import com.evvatix.lightningsleep.bean.db.SleepReportInfo;
import com.evvatix.lightningsleep.utils.CalendarUtils;
import com.evvatix.lightningsleep.utils.eb.EB;
import com.evvatix.lightningsleep.utils.eb.EbData;
import com.evvatix.lightningsleep.view.calendar.CalendarGridView;
import com.evvatix.lightningsleep.view.card.CardTransformer1;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class SleepAnalysisFragment extends BaseFragment {

    private static final String TAG = "SleepAnalysisFragment";
    /* ---------- 日历相关 ---------- */
    private GridView title_gView, currentView;   //日历
    private String month;   // 日历上部中间年月
    /**
     * Snapshot of the current date, taken when the fragment is created; calendarData copies it for
     * each page, so page offsets never shift it.
     */
    private Calendar calStartDate = Calendar.getInstance();    //当前显示的日期
    private Calendar calSelectDate = Calendar.getInstance();    //选择的日期
    private CalendarGridViewAdapter adapter = null;
    @BindView(R.id.viewpager) ViewPager mViewpager;
    /**
     * Not bound by Butter Knife. initView points it at the date label of each page it inflates, so
     * it refers to whichever page was built last.
     */
    TextView mTvDate;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Shared across pages like mTvDate; each field points at the layout of the most recently
     * inflated page.
     */
    private LinearLayout mCalendarLayout, mCalendarDayLayout; //日历布局
    private int currPager = 500;
    private List<SleepReportInfo> mData;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_sleep_analysis;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events of type 401 can trigger a
        // reload for as long as the fragment lives.
        EB.register(this);
        new MyTask().execute();

    }

    @Override
    public void onDestroy() {
        EB.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EbData data) {
        // Only type 401 reloads the reports; any other event type is ignored.
        switch (data.getType()) {
            case 401:
                new MyTask().execute();
                break;
            default:
                break;
        }
    }


    /**
     * 耗时操作在doInBackground()中完成,
     * 更新UI在onPostExecute()中完成
     * 在UI线程中运行,方法可以直接刷新UI
     */
    private class MyTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The database read happens here, away from the main thread, and leaves its result in
            // mData for setAdapter to consume in onPostExecute.
            getData();
            return null;
        }

        @Override
        protected void onPostExecute(Void Data) {
            super.onPostExecute(Data);
            setAdapter();
        }
    }

    private void getData() {
        // The true argument asks LitePal for eager loading, so associated records are fetched
        // along with each report.
        mData = LitePal.findAll(SleepReportInfo.class, true);
        Log.e("data.......", "=======" + mData);
    }

    /**
     * 适配adapter
     */
    private void setAdapter() {
        // A new adapter is built on every load, so each reload discards the old pages and starts
        // again from page 500.
        mViewPagerAdapter = new ViewPagerAdapter(getActivity(), mData);
        mViewpager.setAdapter(mViewPagerAdapter);
        CardTransformer1 transformer = new CardTransformer1();
        mViewpager.setOffscreenPageLimit(0);
        mViewpager.setPageTransformer(true, transformer);
        // Page 500 is the middle of the 1000 pages and gives a month offset of zero in
        // calendarData, which is the start month; swiping back to page 499 shows one month
        // earlier.
        mViewpager.setCurrentItem(500);
        mViewpager.setPageMargin(0);
        // 赋值
        month = Calendar.getInstance().get(Calendar.YEAR) + "-" + CalendarUtils.LeftPad_Tow_Zero(Calendar.getInstance().get(Calendar.MONTH) + 1);
        Log.e("month_1", "=====" + month);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Notes the month of the page the user settles on. Each page titles itself with
                // its own month in initView.
                Calendar calendar = CalendarUtils.getSelectCalendar(position);
                month = calendar.get(Calendar.YEAR) + "-" + CalendarUtils.LeftPad_Tow_Zero(calendar.get(Calendar.MONTH) + 1);
                Log.e("month", "=====" + month);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /*
     *设置Gridview
     */
    private GridView setGirdView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        GridView gView = new GridView(getActivity());
        gView.setLayoutParams(params);
        // Seven columns give one column per weekday, matching the seven titles in
        // TitleGridAdapter.
        gView.setNumColumns(7);
        gView.setGravity(Gravity.CENTER_VERTICAL);
        gView.setVerticalSpacing(1);
        gView.setHorizontalSpacing(1);
        gView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent selector hides the default highlight when a cell is pressed.
        gView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return gView;
    }

    /**
     * 初始化日历星期标题控件
     */
    private void setTitleGirdView() {
        // Builds a new header grid on each call, so every page gets its own instance; a View can
        // have only one parent, so one grid could not be shared across pages.
        title_gView = setGirdView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title_gView.setLayoutParams(params);     //设置日历星期样式
        title_gView.setVerticalSpacing(1);
        title_gView.setHorizontalSpacing(1);

        title_gView.setAdapter(new TitleGridAdapter(getActivity()));
    }


    public class TitleGridAdapter extends BaseAdapter {
        /**
         * String resource ids with Sunday first, so the header lays out weeks that start on
         * Sunday.
         */
        int[] titles = {R.string.Sun, R.string.Mon, R.string.Tue, R.string.Wed, R.string.Thu, R.string.Fri, R.string.Sat};
        private Activity activity;

        public TitleGridAdapter(Activity activ) {
            activity = activ;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the resource id boxed as an Integer; getView casts it back so that
            // setText(int) resolves the string resource.
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so a new row is built on every call.
            LinearLayout linear = new LinearLayout(activity);
            TextView item = new TextView(activity);
            item.setFocusable(false);
            item.setBackgroundColor(Color.TRANSPARENT);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            item.setTextColor(getResources().getColor(R.color.color_544F98));
            item.setText((Integer) getItem(position));
            item.setTextSize(13);
            linear.addView(item, params);
            return linear;
        }
    }


    /**
     * viewpager 的Adapter
     */
    public class ViewPagerAdapter extends PagerAdapter {
        LinearLayout mLayAnalysisList;
        private View mCurrentView;
        private Context mContext;
        ImageView mIvClose;
        private List<SleepReportInfo> list;

        @Override
        public int getCount() {
            // A fixed count that gives a wide range of months on either side of the start page; it
            // does not depend on the size of the list.
            return 1000;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Remembers the page that ViewPager currently treats as primary, for getPrimaryItem.
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        public ViewPagerAdapter(Context context, List<SleepReportInfo> list) {
            this.mContext = context;
            this.list = list;
        }

        public void setList(List<SleepReportInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public SleepReportInfo getItem(int i) {
            return list.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each position inflates a fresh layout; destroyItem only removes it, so nothing is
            // recycled between pages.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_analysis_list, container, false);
            // initView must run first because calendarData adds its grid to mCalendarDayLayout,
            // which initView has just pointed at this page.
            initView(view, position);
            calendarData(position, list);
            container.addView(view);
            return view;
        }

        private void initView(View view, int position) {
            mLayAnalysisList = (LinearLayout) view.findViewById(R.id.lay_analysis_list);
            mIvClose = (ImageView) view.findViewById(R.id.iv_close);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mCalendarLayout = (LinearLayout) view.findViewById(R.id.stc_calendar_layout);
            mCalendarDayLayout = (LinearLayout) view.findViewById(R.id.day_calendar_layout);
            Calendar calendar = CalendarUtils.getSelectCalendar(position);
            mTvDate.setText(calendar.get(Calendar.YEAR) + "-" + CalendarUtils.LeftPad_Tow_Zero(calendar.get(Calendar.MONTH) + 1));
            // 添加第一排日历标题
            setTitleGirdView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mCalendarLayout.addView(title_gView, params);
        }

        public void calendarData(int position, List<SleepReportInfo> list) {
            // Works on a copy so that adding the page offset leaves the fragment's start date
            // untouched. For example, position 503 yields three months after the start date and
            // 497 yields three months before it.
            Calendar calStartDate = Calendar.getInstance();
            calStartDate.setTime(SleepAnalysisFragment.this.calStartDate.getTime());
            GridView gridView = new CalendarGridView(getActivity());
            calStartDate.add(Calendar.MONTH, position - 500);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // day_calendar_layout
            mCalendarDayLayout.addView(gridView, params);
            gridView.setAdapter(new CalendarGridViewAdapter(getActivity(), calStartDate, position, list));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view was added to container in instantiateItem and is removed here when the
            // pager drops that page.
            container.removeView((View) object);
        }

        // 刷新时重建所有页面
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged from setList destroy and
            // re-create every attached page, so calendarData sees the new list.
            return POSITION_NONE;
        }
    }

}
