package com.sytavik.kcastle.bean;

/**
 * A watched video of the history list.
 */
public class VideoEntity {
}
