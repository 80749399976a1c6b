package cn.net.torlemex.fram.moudel.location;

/**
 * A city from assets/location/city.json, with the province it belongs to (LocationUtil).
 */
public class City {
    private String id;
    private String name;
    private String provinceId;
    private String provinceName;

    /**
     * Stored as given and not checked; the province fields tie the city to its parent entry.
     */
    public City(String id, String name, String provinceId, String provinceName) {
        this.id = id;
        this.name = name;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
