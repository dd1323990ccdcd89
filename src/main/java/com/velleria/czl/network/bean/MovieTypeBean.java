/*
 * Selectable category item with an ID, a display label, the label sent to the server and a
 * selection flag.
 */
package com.velleria.czl.network.bean;

public class MovieTypeBean {
    private int id;
    /**
     * 展示名称
     */
    private String movieType;
    /**
     * 发送给后台的名称
     */
    private String movieTypeSend;

    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected = false;

    public MovieTypeBean() {
    }

    /**
     * Leaves movieTypeSend null; use the three-argument constructor when a server-side name is
     * needed.
     */
    public MovieTypeBean(String movieType, int id) {
        this.id = id;
        this.movieType = movieType;
    }

    public MovieTypeBean(String movieType, String movieTypeSend, int id) {
        this.id = id;
        this.movieType = movieType;
        this.movieTypeSend = movieTypeSend;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMovieType() {
        return movieType;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public String getMovieTypeSend() {
        return movieTypeSend;
    }

    public void setMovieTypeSend(String movieTypeSend) {
        this.movieTypeSend = movieTypeSend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
