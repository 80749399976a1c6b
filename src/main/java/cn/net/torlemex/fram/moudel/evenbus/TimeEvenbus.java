package cn.net.torlemex.fram.moudel.evenbus;

/**
 * EventBus event for the income and expense lists: type "0" filters by starttime and endtime,
 * type "1" reloads the expense list.
 */
public class TimeEvenbus {
    /**
     * A string, not a number: "0" carries starttime and endtime, "1" needs neither of them.
     */
    private String type;
    private String starttime;
    private String endtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
