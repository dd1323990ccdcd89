/*
 * Holds the drawing options as three separate lists under data: styles, resolutions and text
 * samples. A text sample stores a styleId and a resolutionId as plain strings, and no method here
 * looks them up in the other two lists. ResolutionsBean and TextSamplesBean have constructors, so
 * code can build them itself. StyleBean has no constructor or setters and can only be filled from
 * parsed data.
 */
package com.velleria.czl.network.bean.draw;

import java.util.List;

/**
 * Drawing options of c=1185 content "mixToImgStyle"/"mixToImgStyleImg2Img":
 * {data:{styles:[{styleId, title, url}], resolutions:[{id, resolution, url, pixel}], textSamples:[{styleId, resolutionId, desc, url}]}}.
 */
public class PaintStyleBean {
    /**
     * Null when the answer has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any of the three lists is null, not empty, when its key is missing.
         */
        private List<StyleBean> styles;
        private List<ResolutionsBean> resolutions;
        private List<TextSamplesBean> textSamples;

        public List<StyleBean> getStyles() {
            return styles;
        }

        public List<ResolutionsBean> getResolutions() {
            return resolutions;
        }

        public List<TextSamplesBean> getTextSamples() {
            return textSamples;
        }

        public static class StyleBean {
            private String styleId;
            private String title;
            private String url;

            public String getStyleId() {
                return styleId;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ResolutionsBean {
            private String id;
            /**
             * Name shown for the size.
             */
            private String resolution;
            private String url;
            /**
             * Size sent with a request, "width:height".
             */
            private String pixel;

            /**
             * Width and height are not stored on their own; only the joined pixel string is kept,
             * and no getter gives them back.
             */
            public ResolutionsBean(String id, String resolution, String url, String width, String height) {
                this.id = id;
                this.resolution = resolution;
                this.url = url;
                // Joins with a colon: width "1024" and height "768" give "1024:768". A null width
                // gives "null:768", because string concatenation writes null as text.
                this.pixel = width + ":" + height;
            }

            public String getId() {
                return id;
            }

            public String getResolution() {
                return resolution;
            }

            public String getUrl() {
                return url;
            }

            public String getPixel() {
                return pixel;
            }
        }

        public static class TextSamplesBean {
            private String styleId;
            private String resolutionId;
            /**
             * The prompt text.
             */
            private String desc;
            /**
             * Sample picture URL; the text-only samples keep their title here.
             */
            private String url;

            /**
             * Stores each argument as given with no checks, so url may hold a title rather than a
             * link, as its field note says.
             */
            public TextSamplesBean(String styleId, String resolutionId, String desc, String url) {
                this.styleId = styleId;
                this.resolutionId = resolutionId;
                this.desc = desc;
                this.url = url;
            }

            public String getStyleId() {
                return styleId;
            }

            public String getResolutionId() {
                return resolutionId;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
