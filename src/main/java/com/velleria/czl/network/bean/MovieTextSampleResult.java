/*
 * Read-only mapping of a sample list answer: a string status plus a list of sample entries. Every
 * field of an entry is a String.
 */
package com.velleria.czl.network.bean;

import java.util.List;

/**
 * Answer of c=1131 (movie text samples): {status, imgmovietexts:[{title, director, area, year, movieType, content}]}.
 */
public class MovieTextSampleResult {
    /**
     * "0" on success.
     */
    private String status;
    /**
     * Stays null if the answer has no list, so callers must check it before iterating.
     */
    private List<ImgmovietextsDTO> imgmovietexts;

    public String getStatus() {
        return status;
    }

    public List<ImgmovietextsDTO> getImgmovietexts() {
        return imgmovietexts;
    }

    /**
     * One sample entry. year is text, so numeric sorting or comparison needs parsing first. The
     * other details are returned exactly as received.
     */
    public static class ImgmovietextsDTO {
        private String title;
        private String director;
        private String area;
        private String year;
        private String movieType;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDirector() {
            return director;
        }

        public String getArea() {
            return area;
        }

        public String getYear() {
            return year;
        }

        public String getMovieType() {
            return movieType;
        }

        public String getContent() {
            return content;
        }
    }
}
