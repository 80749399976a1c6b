/*
 * Banner list reply. TestNormalAdapter shows one page per DataBean and loads its image string as
 * the URL.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/config/getBanner; each banner carries its image URL.
 */
public class BannerModel {
    private int code;
    private String info;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
