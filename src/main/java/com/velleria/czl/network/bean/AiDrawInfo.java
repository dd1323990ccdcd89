/*
 * Wraps a Parcelable entry type with no state, so it can travel as an Intent extra and is rebuilt
 * on the other side as a fresh, empty object.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AiDrawInfo {
    /**
     * An AI drawing entry handed to AIDrawActivity as a Parcelable extra ("key"). It carries no fields.
     */
    public static class ListDTO implements Parcelable {
        public ListDTO() {
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing. Any field added later must
         * be written and read in the same order in both places.
         */
        protected ListDTO(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are carried.
            return 0;
        }

        public static final Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
            @Override
            public ListDTO createFromParcel(Parcel in) {
                return new ListDTO(in);
            }

            @Override
            public ListDTO[] newArray(int size) {
                return new ListDTO[size];
            }
        };
    }
}
