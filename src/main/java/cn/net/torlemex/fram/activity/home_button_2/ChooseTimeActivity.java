/*
 * Lets the user pick a start and an end date, checks that the end is not before the start, then
 * posts both as one TimeEvenbus on the default EventBus and closes; as a plain post, only
 * subscribers registered at that moment receive it.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.evenbus.TimeEvenbus;
import cn.net.torlemex.fram.utils.ToastUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the date range of the income and expense lists. On confirm it posts TimeEvenbus type "0"
 * with the start and end dates ("yyyy-MM-dd") to IncomeExpenditureActivity and closes.
 */
public class ChooseTimeActivity extends UbaseActivity {

    private DatePicker startPicker;
    private DatePicker endPicker;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_choose_time;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title)).setText("选择时间");
        startPicker = (DatePicker) findViewById(R.id.start_date);
        endPicker = (DatePicker) findViewById(R.id.end_date);
    }

    @Override
    public void init() {
        findViewById(R.id.config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equal start and end dates pass the check below, so a one-day range is allowed.
                String start = format(startPicker);
                String end = format(endPicker);
                // Zero-padded dates compare correctly as text.
                if (start.compareTo(end) > 0) {
                    ToastUtils.showToastShort(ChooseTimeActivity.this, "结束时间不能早于开始时间");
                    return;
                }
                TimeEvenbus timeEvenbus = new TimeEvenbus();
                timeEvenbus.setType("0");
                timeEvenbus.setStarttime(start);
                timeEvenbus.setEndtime(end);
                EventBus.getDefault().post(timeEvenbus);
                finish();
            }
        });
    }

    /**
     * Builds "yyyy-MM-dd" with zero padding. DatePicker months run 0 to 11, hence the + 1: month
     * index 2 and day 5 give "03" and "05". The fixed locale keeps the digits ASCII whatever the
     * device language.
     */
    private String format(DatePicker picker) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }
}
