package com.dalsavan.app.ui.regist.adapter;

/** @noinspection ALL*/
public interface WheelAdapter<T> {
}
