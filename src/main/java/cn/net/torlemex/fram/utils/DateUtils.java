package cn.net.torlemex.fram.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class DateUtils {

    /**
     * 日期选择. Opens at the calendar's date; the picked date goes into the calendar and into the
     * text view as "yyyy-MM-dd", zero-padded, e.g. 2024-03-05.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView textView, final Calendar calendar) {
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, like Calendar.MONTH, so it goes in unchanged. The
                // time of day stays as it was.
                calendar.set(year, monthOfYear, dayOfMonth);
                // The month is shown counting from 1: monthOfYear 2 shows as "03", and day 5 as
                // "05".
                textView.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
