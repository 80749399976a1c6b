/*
 * Carries a reply with code, info and a list of DataBean menus, each holding a view count and a
 * list of image URLs. view is an int, so a missing key reads as 0.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * A submitted menu: its view count and its images (MenuAdapter).
 */
public class SubmitedMenuModel {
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
        private int view;
        private List<String> image_url;

        public int getView() {
            return view;
        }

        public List<String> getImage_url() {
            return image_url;
        }
    }
}
