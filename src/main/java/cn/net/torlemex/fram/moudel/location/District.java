package cn.net.torlemex.fram.moudel.location;

/**
 * A district from assets/location/district.json, with the city it belongs to (LocationUtil).
 */
public class District {
    private String id;
    private String name;
    private String cityId;
    private String cityName;

    /**
     * Stored as given and not checked; the city fields tie the district to its parent entry.
     */
    public District(String id, String name, String cityId, String cityName) {
        this.id = id;
        this.name = name;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
