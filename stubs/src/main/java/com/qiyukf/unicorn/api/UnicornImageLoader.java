/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn): the image loader an app hands to Unicorn.config. The
 * stand-in shows no customer-service screens and so never asks it for an image; it is only kept.
 */
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
