package cn.net.torlemex.fram.moudel.evenbus;

/**
 * EventBus event: the farm was edited (isupdate "1").
 */
public class FramupdateEvenbus {
    /**
     * A String flag, so compare it with "1".equals(...), not ==.
     */
    private String isupdate;

    public String getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }
}
