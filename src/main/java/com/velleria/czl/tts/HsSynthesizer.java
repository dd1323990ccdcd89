/*
 * Declares an empty class with no members.
 */
package com.velleria.czl.tts;

public class HsSynthesizer {}
