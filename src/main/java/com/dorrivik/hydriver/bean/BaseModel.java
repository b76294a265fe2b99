/*
 * Empty marker interface with no methods, so implementing it adds no obligations.
 */
package com.dorrivik.hydriver.bean;

public interface BaseModel {
}
