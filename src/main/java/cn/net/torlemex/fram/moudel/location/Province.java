/*
 * Holds one province's id and name; the dialog shows the name on its wheel and passes the id to
 * load that province's cities.
 */
package cn.net.torlemex.fram.moudel.location;

/**
 * A province from assets/location/province.json (LocationUtil).
 */
public class Province {
    private String id;
    private String name;

    public Province(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
