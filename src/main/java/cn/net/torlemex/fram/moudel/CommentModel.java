/*
 * Comment list reply nested at data.data, so getData().getData() gives one row per comment. Each
 * row has the writer's logo and name, the text, a total count and the URLs of attached images.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/project/get_comment (MessageListActivity).
 */
public class CommentModel {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String plogo;
            private String username;
            private String content;
            private int total;
            /**
             * Null rather than empty when the key is missing, so check it before iterating.
             */
            private List<String> image_url;

            public String getPlogo() {
                return plogo;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public int getTotal() {
                return total;
            }

            public List<String> getImage_url() {
                return image_url;
            }
        }
    }
}
