/*
 * Public-field holder for an outline record: id, code, main idea, markdown, outline tree text and
 * output language.
 */
package com.velleria.czl.network.bean;

public class PPTOutlineTreeInfo<T> {
    public String id;
    public String code;
    public String mainIdea;
    public String markdown;
    public String outLineTree;
    public String outputLanguage;
}
