package com.fenvero.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int centerColor = 2130968729;
        public static final int contentColor = 2130968821;
        public static final int contentMarginLeft = 2130968829;
        public static final int contentSize = 2130968836;
        public static final int content_gravity = 2130968838;
        public static final int contents = 2130968839;
        public static final int endColor = 2130968942;
        public static final int image = 2130969082;
        public static final int image_height = 2130969084;
        public static final int image_widget = 2130969085;
        public static final int isShowPress = 2130969106;
        public static final int left_bottom_radius = 2130969221;
        public static final int left_top_radius = 2130969222;
        public static final int miv_border_color = 2130969339;
        public static final int miv_border_overlay = 2130969340;
        public static final int miv_border_width = 2130969341;
        public static final int miv_corner_radius = 2130969342;
        public static final int miv_fill_color = 2130969343;
        public static final int miv_rotate_angle = 2130969344;
        public static final int miv_sides = 2130969345;
        public static final int pressEndColor = 2130969460;
        public static final int pressStartColor = 2130969461;
        public static final int pressTextColor = 2130969462;
        public static final int radius = 2130969473;
        public static final int right_bottom_radius = 2130969496;
        public static final int right_top_radius = 2130969497;
        public static final int round_left_bottom_radius = 2130969501;
        public static final int round_left_top_radius = 2130969502;
        public static final int round_radius = 2130969503;
        public static final int round_right_bottom_radius = 2130969504;
        public static final int round_right_top_radius = 2130969505;
        public static final int startColor = 2130969683;
        public static final int strokeColor = 2130969698;
        public static final int strokeSize = 2130969699;
        public static final int type = 2130969905;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099691;
        public static final int purple_200 = 2131099918;
        public static final int purple_500 = 2131099919;
        public static final int purple_700 = 2131099920;
        public static final int teal_200 = 2131099948;
        public static final int teal_700 = 2131099949;
        public static final int white = 2131100014;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231035;
        public static final int ic_launcher_foreground = 2131231036;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689713;
        public static final int ic_launcher_round = 2131689714;
        public static final int icon_defult_pic = 2131690065;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886134;

        private string() {
        }
    }

    public static final class styleable {
        public static final int MultiImageView_miv_border_color = 0;
        public static final int MultiImageView_miv_border_overlay = 1;
        public static final int MultiImageView_miv_border_width = 2;
        public static final int MultiImageView_miv_corner_radius = 3;
        public static final int MultiImageView_miv_fill_color = 4;
        public static final int MultiImageView_miv_rotate_angle = 5;
        public static final int MultiImageView_miv_sides = 6;
        public static final int MultiImageView_type = 7;
        public static final int[] MultiImageView;
        public static final int RoundCornerImageView_round_left_bottom_radius = 0;
        public static final int RoundCornerImageView_round_left_top_radius = 1;
        public static final int RoundCornerImageView_round_radius = 2;
        public static final int RoundCornerImageView_round_right_bottom_radius = 3;
        public static final int RoundCornerImageView_round_right_top_radius = 4;
        public static final int[] RoundCornerImageView;
        public static final int gradientView_centerColor = 0;
        public static final int gradientView_contentColor = 1;
        public static final int gradientView_contentMarginLeft = 2;
        public static final int gradientView_contentSize = 3;
        public static final int gradientView_content_gravity = 4;
        public static final int gradientView_contents = 5;
        public static final int gradientView_endColor = 6;
        public static final int gradientView_image = 7;
        public static final int gradientView_image_height = 8;
        public static final int gradientView_image_widget = 9;
        public static final int gradientView_isShowPress = 10;
        public static final int gradientView_left_bottom_radius = 11;
        public static final int gradientView_left_top_radius = 12;
        public static final int gradientView_pressEndColor = 13;
        public static final int gradientView_pressStartColor = 14;
        public static final int gradientView_pressTextColor = 15;
        public static final int gradientView_radius = 16;
        public static final int gradientView_right_bottom_radius = 17;
        public static final int gradientView_right_top_radius = 18;
        public static final int gradientView_startColor = 19;
        public static final int gradientView_strokeColor = 20;
        public static final int gradientView_strokeSize = 21;
        public static final int[] gradientView;

        static {
            final int[] multiImageViewAttrs = new int[8];
            multiImageViewAttrs[0] = 2130969339;
            multiImageViewAttrs[1] = 2130969340;
            multiImageViewAttrs[2] = 2130969341;
            multiImageViewAttrs[3] = 2130969342;
            multiImageViewAttrs[4] = 2130969343;
            multiImageViewAttrs[5] = 2130969344;
            multiImageViewAttrs[6] = 2130969345;
            multiImageViewAttrs[7] = 2130969905;
            MultiImageView = multiImageViewAttrs;
            final int[] roundCornerImageViewAttrs = new int[5];
            roundCornerImageViewAttrs[0] = 2130969501;
            roundCornerImageViewAttrs[1] = 2130969502;
            roundCornerImageViewAttrs[2] = 2130969503;
            roundCornerImageViewAttrs[3] = 2130969504;
            roundCornerImageViewAttrs[4] = 2130969505;
            RoundCornerImageView = roundCornerImageViewAttrs;
            final int[] gradientViewAttrs = new int[22];
            gradientViewAttrs[0] = 2130968729;
            gradientViewAttrs[1] = 2130968821;
            gradientViewAttrs[2] = 2130968829;
            gradientViewAttrs[3] = 2130968836;
            gradientViewAttrs[4] = 2130968838;
            gradientViewAttrs[5] = 2130968839;
            gradientViewAttrs[6] = 2130968942;
            gradientViewAttrs[7] = 2130969082;
            gradientViewAttrs[8] = 2130969084;
            gradientViewAttrs[9] = 2130969085;
            gradientViewAttrs[10] = 2130969106;
            gradientViewAttrs[11] = 2130969221;
            gradientViewAttrs[12] = 2130969222;
            gradientViewAttrs[13] = 2130969460;
            gradientViewAttrs[14] = 2130969461;
            gradientViewAttrs[15] = 2130969462;
            gradientViewAttrs[16] = 2130969473;
            gradientViewAttrs[17] = 2130969496;
            gradientViewAttrs[18] = 2130969497;
            gradientViewAttrs[19] = 2130969683;
            gradientViewAttrs[20] = 2130969698;
            gradientViewAttrs[21] = 2130969699;
            gradientView = gradientViewAttrs;
        }

        private styleable() {
        }
    }
}
