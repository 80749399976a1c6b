package cn.net.torlemex.fram.moudel.evenbus;

/**
 * EventBus event: an address was edited (type "1").
 */
public class AdressEvenbus {
    /**
     * Write-only: with no getter, subscribers cannot read type.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
