// Stand-in for MediaPicker (com.dmcbig.mediapicker): the extras and codes of PickerActivity.
package com.dmcbig.mediapicker;

/**
 * The app passes the same values as literals ("select_mode" 100/102, 19901026, ...).
 */
public class PickerConfig {
    /** int extra: what to list, one of PICKER_IMAGE, PICKER_IMAGE_VIDEO, PICKER_VIDEO */
    public static final String SELECT_MODE = "select_mode";
    /** long (or int) extra: largest file size in bytes that can be picked */
    public static final String MAX_SELECT_SIZE = "max_select_size";
    /** int extra: how many files can be picked */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /** result extra: ArrayList&lt;Media&gt; of the picked files */
    public static final String EXTRA_RESULT = "select_result";
    /** result code of a finished pick (the list may be empty) */
    public static final int RESULT_CODE = 19901026;

    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;

    public static final long DEFAULT_SELECTED_MAX_SIZE = 180L * 1024 * 1024;
    public static final int DEFAULT_SELECTED_MAX_COUNT = 40;
}
