/*
 * Marker interface that declares no methods for implementers to provide.
 */
package com.dorrivik.hydriver.utils;

public interface IPresenter {
}
