package cn.net.torlemex.fram.moudel.location;

/**
 * A town from assets/location/town.json, with the district it belongs to (LocationUtil).
 */
public class Town {
    private String id;
    private String name;
    private String districtId;
    private String districtName;

    /**
     * Stored as given and not checked; the district fields tie the town to its parent entry.
     */
    public Town(String id, String name, String districtId, String districtName) {
        this.id = id;
        this.name = name;
        this.districtId = districtId;
        this.districtName = districtName;
    }
}
