/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): the design size in dp and whether dp and sp
 * sizes follow the adaptation.
 */
package me.jessyan.autosize.unit;

public class UnitsManager {

    private float designWidth;
    /**
     * Stored but never read in this stub, which has no getDesignHeight; the library's UnitsManager
     * also returns the design height.
     */
    private float designHeight;
    private boolean supportDP = true;
    private boolean supportSP = true;

    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        return this;
    }

    public UnitsManager setDesignWidth(float designWidth) {
        this.designWidth = designWidth;
        return this;
    }

    public UnitsManager setDesignHeight(float designHeight) {
        this.designHeight = designHeight;
        return this;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public float getDesignWidth() {
        return designWidth;
    }

    public boolean isSupportDP() {
        return supportDP;
    }

    public boolean isSupportSP() {
        return supportSP;
    }
}
