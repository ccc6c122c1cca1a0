/*
 * Supplies a six-week month grid to an AbsListView. The constructor moves the given calendar back
 * to the Sunday on or before the first of its month, records 42 consecutive dates, and sizes the
 * cells from the screen width. getView fills each cell with its day number and a coloured marker
 * taken from the judge value of any sleep report whose date string matches that day. It hides the
 * content of days outside the current month. The date list and cell sizes are fixed at
 * construction, while the report list is read again on every getView call.
 */
package com.evvatix.lightningsleep.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.bean.db.SleepReportInfo;
import com.evvatix.lightningsleep.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarGridViewAdapter extends BaseAdapter {
    private Calendar calStartDate = Calendar.getInstance();
    private Calendar calDate = Calendar.getInstance();
    private LayoutInflater mInflater;
    private Activity activity;
    private int mDisplayWidth = 0;
    private int mGridWidth = 0;
    private int mGridHight = 0;

    private List<Date> mListData = new ArrayList<Date>();

    private int iMonthViewCurrentMonth = 0;
    private List<SleepReportInfo> mData = new ArrayList<>();

    /**
     * The caller's Calendar is changed, not copied: getDates moves it to the grid start and then
     * 42 days past it, so pass a copy if the original date is still needed. reportList must be
     * non-null because getView calls size on it.
     */
    public CalendarGridViewAdapter(Activity activity, Calendar calStartDate, int mMonthViewCurrentMonth, List<SleepReportInfo> reportList) {
        this.activity = activity;
        resources = this.activity.getResources();
        this.calStartDate = calStartDate;
        // Keeps the instant that was passed in, taken before getDates moves calStartDate.
        calDate.setTime(calStartDate.getTime());
        getDates();
        mInflater = LayoutInflater.from(this.activity);
        getGridWidth();
        this.mData = reportList;
    }


    Resources resources;

    /**
     * Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4, so iDay is 4 - 1 = 3 and the calendar
     * steps back three days to the preceding Sunday. A Sunday 1st gives 0 and stays put. The month
     * must be recorded here, after moving to the 1st but before stepping back, or it could name
     * the previous month.
     */
    private void UpdateStartDateForMonth() {
        calStartDate.set(Calendar.DATE, 1);
        // 更新日历为本月第一天
        iMonthViewCurrentMonth = calStartDate.get(Calendar.MONTH);
        // 得到当月
        int iDay = 0;
        // 得到本月一号所在的星期
        int iFirstDayOfWeek = Calendar.SUNDAY;
        // 一周的第一天
        iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - iFirstDayOfWeek;

        if (iDay < 0) {
            iDay = 6;
        }

        calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);

    }


    /**
     * 得到日期
     */
    private void getDates() {
        UpdateStartDateForMonth();

        // 42 cells make six rows of seven, enough for any month: a 31-day month starting on
        // Saturday needs 6 + 31 = 37 cells. Each getTime returns a new Date, so the stored entries
        // stay distinct while calStartDate keeps moving.
        for (int i = 1; i <= 42; i++) {
            mListData.add(calStartDate.getTime());
            // 依次将日期加1
            calStartDate.add(Calendar.DAY_OF_MONTH, 1);
        }

    }

    /**
     * 获取日历cell高度值
     */
    private void getGridWidth() {
        mDisplayWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final float scale = dm.density;
        // With a 1080-pixel-wide screen at density 2, cellWidth is 92 px and mGridWidth is (1080 -
        // 92) / 7 = 141. cellHight is 220 px and mGridHight is (1080 - 220) / 7 = 122. Both sizes
        // follow the screen width, not its height.
        int cellWidth = (int) (46 * scale);
        // 我的日历项，单位dip转换成像素
        mGridWidth = (mDisplayWidth - cellWidth) / 7;
        int cellHight = (int) (110 * scale);
        mGridHight = (mDisplayWidth - cellHight) / 7;
    }

    @Override
    public int getCount() {
        return this.mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The grid position serves as the id; the date list never changes after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New cells look up their four views once and keep them in a ViewHolder tag, and recycled
        // cells reuse it. Every property below is therefore set on each call, text colour and
        // visibility included, or a recycled cell would still show its earlier day's state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_calender_text_list, null);
            holder = new ViewHolder();
            holder.itemPic = (ImageView) convertView.findViewById(R.id.stc_cal_grid_item_pic);
            holder.itemPicMask = (ImageView) convertView.findViewById(R.id.stc_cal_grid_item_pic_mask);

            holder.itemDay = (TextView) convertView.findViewById(R.id.stc_cal_grid_item_day);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.stc_cal_grid_item_layout);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Date date = (Date) getItem(position);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int iMonth = cal.get(Calendar.MONTH);
        int iDay = date.getDate();
        holder.itemDay.setText("" + iDay);
        // Reports are matched by string equality with getSleepdate, so both sides must use the
        // TimeUtils.milliseconds6String format. Every report is scanned for every cell. If several
        // reports match, each later load replaces the earlier image. A recycled cell first drops
        // the marker of the day it showed before.
        String time = TimeUtils.milliseconds6String(date.getTime());
        holder.itemPic.setVisibility(View.GONE);
        Glide.with(activity).clear(holder.itemPic);
        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (time.equals(mData.get(i).getSleepdate())) {
                    Log.e("Judge", "====:" + mData.get(i).getJudge());
                    holder.itemPic.setVisibility(View.VISIBLE);
                    // Judge values 1 to 4 each pick one colour image. Any other value leaves the
                    // image visible but empty, because it was cleared above.
                    if (mData.get(i).getJudge() == 1) {
                        Glide.with(activity).load(R.drawable.calender_color_01).into(holder.itemPic);
                    } else if (mData.get(i).getJudge() == 2) {
                        Glide.with(activity).load(R.drawable.calender_color_02).into(holder.itemPic);

                    } else if (mData.get(i).getJudge() == 3) {
                        Glide.with(activity).load(R.drawable.calender_color_03).into(holder.itemPic);

                    } else if (mData.get(i).getJudge() == 4) {
                        Glide.with(activity).load(R.drawable.calender_color_04).into(holder.itemPic);

                    }
                }
            }
        } else {
            holder.itemPic.setVisibility(View.GONE);
        }

        holder.itemPicMask.setVisibility(View.GONE);
        holder.itemDay.setTextColor(activity.getResources().getColor(R.color.color_ffffff));

        // Only the month is compared, which is enough because the grid spans six weeks. Days from
        // adjacent months keep their grid slot, since convertView still gets mGridHight below, but
        // their content is hidden.
        if (iMonth == iMonthViewCurrentMonth) {
            holder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(mGridWidth, mGridHight);
        holder.itemLayout.setLayoutParams(param);
        // The outer view is a direct child of the grid, so it takes AbsListView parameters, and
        // this height sets the row height.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mGridHight));

        return convertView;
    }


    private class ViewHolder {
        public TextView itemDay;
        public RelativeLayout itemLayout;
        public ImageView itemPic, itemPicMask;

    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }


    /**
     * Compares only the day of month, so dates in different months with the same day number count
     * as equal.
     */
    private Boolean equalsDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1.getTime());

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2.getTime());

        int iDay1 = cal1.get(Calendar.DAY_OF_MONTH);
        int iDay2 = cal2.get(Calendar.DAY_OF_MONTH);
        return (iDay1 == iDay2 ? true : false);
    }

}
