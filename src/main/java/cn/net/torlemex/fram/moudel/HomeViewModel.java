package cn.net.torlemex.fram.moudel;

/**
 * One cell of the home screen button grids: its label and its icon resource.
 */
public class HomeViewModel {
    private String string;
    private int img;

    /**
     * Built in code rather than parsed, so it needs no no-argument constructor.
     */
    public HomeViewModel(String string, int img) {
        this.string = string;
        this.img = img;
    }

    public String getString() {
        return string;
    }

    public int getImg() {
        return img;
    }
}
