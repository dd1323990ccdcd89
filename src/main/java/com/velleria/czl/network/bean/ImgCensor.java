/*
 * Holds the image moderation verdict returned by a review request.
 */
package com.velleria.czl.network.bean;

import java.io.Serializable;

public class ImgCensor implements Serializable {
    /**
     * 图片审查结果：pass审查通过，
     * fail内容中含有违规。
     * review需要进行人工审核
     */
    public String conclusion;//图片审查结果
}
