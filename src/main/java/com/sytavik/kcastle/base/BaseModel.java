/*
 * Marker with no methods; it bounds the model type argument in the base screens.
 */
package com.sytavik.kcastle.base;

public interface BaseModel {

   }
