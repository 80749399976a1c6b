/*
 * Formats epoch-millisecond strings for display. timeStamp2Date applies a pattern, timeMessageDate
 * drops the year for dates in the current year, and timeSuspension turns a timestamp into a
 * month-level label. Null, empty or "null" input yields an empty string, and formatting uses the
 * device's default time zone and locale.
 */
package cn.net.torlemex.fram.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * The current year, month and day are filled on the first timeSuspension call and are not
     * refreshed after that.
     */
    private static String years;
    private static String month;
    private static String day;

    public static String timeStamp2Date(String timetamp, String timeFormat) {
        if (timetamp != null && !timetamp.isEmpty() && !timetamp.equals("null")) {
            String format = "yyyy-MM-dd HH:mm:ss";
            if (timeFormat != null && !timeFormat.isEmpty()) {
                format = timeFormat;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // The string is read as milliseconds, so "0" formats as the epoch in local time;
            // non-numeric text throws NumberFormatException.
            return sdf.format(new Date(Long.valueOf(timetamp)));
        }
        return "";
    }
    public static String timeMessageDate(String timetamp){
        if (timetamp != null && !timetamp.isEmpty() && !timetamp.equals("null")) {
            String format = "yyyy-MM-dd HH:mm";
            // Any date in the current year drops the year from the output.
            if (isThisYear(new Date(Long.valueOf(timetamp))))
            {
                 format = "MM-dd HH:mm";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(Long.valueOf(timetamp)));
        }
        return "";
    }
    public static boolean isThisYear(Date date) {
        // Only the four-digit years are compared, so a timestamp from the last day of the previous
        // year counts as not this year.
        SimpleDateFormat fmt = new SimpleDateFormat( "yyyy");
        if (fmt.format(date).toString().equals(fmt.format(new Date()).toString()))
            return true;
        else
            return false;
    }

    public static String timeSuspension(String timetamp) {
        String timeFormat="";
        if(years==null||"".equals(years)){
            Calendar cal = Calendar.getInstance();
            years=String.valueOf(cal.get(Calendar.YEAR));
            day = String.valueOf(cal.get( Calendar. DAY_OF_MONTH));
            month=String.valueOf(cal.get(Calendar.MONTH)+1);
            // MONTH is zero-based, hence the +1, and single digits are padded to match the "MM"
            // pattern, so March becomes "03".
            if((cal.get(Calendar.MONTH)+1)<10){
                  month="0"+month;
            }
        }
        String  mooth=timeStamp2Date(timetamp, "MM");
        String  year = timeStamp2Date(timetamp, "yyyy");
        if (timetamp != null && !timetamp.isEmpty() && !timetamp.equals("null")) {
            // Same year and month gives " 本月", the same year gives the two-digit month plus 月 such
            // as " 03月", and any other year gives the full yyyy-MM-dd; every label starts with a
            // space.
            if(years.equals(year)&& month.equals(mooth)){
                timeFormat=" 本月";
            }else if(years.equals(year)&&!month.equals(mooth)){
                timeFormat=" "+mooth+"月";
            }else if(years.equals(year)==false){
                timeFormat=" "+timeStamp2Date(timetamp, "yyyy-MM-dd");
            }
            return  timeFormat;
        }
        return "";
    }




}
