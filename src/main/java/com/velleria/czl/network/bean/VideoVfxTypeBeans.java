package com.velleria.czl.network.bean;

import java.util.List;

/**
 * Video effect options of c=1185 content "videoVfxTypePlus": {specialEffect:[...], regulateList:[...]}.
 */
public class VideoVfxTypeBeans {
    private List<VideoVfxTypeBean> specialEffect;
    private List<VideoVfxTypeBean> regulateList;

    public List<VideoVfxTypeBean> getSpecialEffect() {
        return specialEffect;
    }

    public List<VideoVfxTypeBean> getRegulateList() {
        return regulateList;
    }

    public static class VideoVfxTypeBean {
        /**
         * Effect code. The regulate codes are bit values that are summed into "sn".
         */
        private String code;
        private String desc;
        /**
         * Example video URL.
         */
        private String video;
        /**
         * A required item stays selected. Not part of the server data.
         */
        private boolean required;
        /**
         * Not part of the server data.
         */
        private boolean selected;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getVideo() {
            return video;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * code as a number, 0 when it is missing or not a number.
         */
        public int getCodeInt() {
            try {
                return Integer.parseInt(code.trim());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
