package cn.net.torlemex.fram.activity.my_farm;

/**
 * One option of a CheckBoxGroup: the id that is submitted, the name that is shown, and whether it
 * is checked.
 */
public class CheckBoxData {

    private int id;
    private String name;
    /**
     * Starts unchecked. CheckBoxGroup writes it when a box is toggled and in setSelectItems.
     */
    private boolean checked;

    public CheckBoxData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
