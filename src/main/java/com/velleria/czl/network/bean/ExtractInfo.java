/*
 * Nested reply holder in which Response and Data reuse this class for the inner levels.
 */
package com.velleria.czl.network.bean;

public class ExtractInfo {
    public String AudioDuration;
    public String Result;
    public ExtractInfo Response;
    public ExtractInfo Data;
}
